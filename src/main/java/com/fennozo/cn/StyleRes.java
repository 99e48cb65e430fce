/*
 * Integer identifiers for the base theme, the app theme and the dialog style.
 */
package com.fennozo.cn;

public final class StyleRes
{
    public static final int AppBaseTheme = 2131099648;
    public static final int AppTheme = 2131099649;
    public static final int MyDialog = 2131099650;
}
