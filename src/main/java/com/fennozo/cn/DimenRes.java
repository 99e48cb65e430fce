/*
 * Integer resource identifiers for the activity's horizontal and vertical margin dimensions.
 */
package com.fennozo.cn;

public final class DimenRes
{
    public static final int activity_horizontal_margin = 2130968576;
    public static final int activity_vertical_margin = 2130968577;
}
