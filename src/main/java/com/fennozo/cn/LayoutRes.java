/*
 * Integer identifiers for five layouts, including the intro screen, the main activity screen and
 * the menu include.
 */
package com.fennozo.cn;

public final class LayoutRes
{
    public static final int activity_intro = 2130903040;
    public static final int activity_main = 2130903041;
    public static final int include_menu = 2130903042;
    public static final int message_dialog = 2130903043;
    public static final int wx_pay_result = 2130903044;
}
