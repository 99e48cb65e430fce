/*
 * Integer identifiers for three string resources, among them app_name.
 */
package com.fennozo.cn;

public final class StringRes
{
    public static final int action_settings = 2131034113;
    public static final int app_name = 2131034112;
    public static final int hello_world = 2131034114;
}
