/*
 * Integer identifiers for image resources: the dialog and launcher icons, the intro and popup
 * backgrounds, the popup title and buttons, and the menu bar graphics. Each of the five menu
 * buttons (home, mypage, next, prev, recent) has a base constant plus an _off and an _on variant,
 * one for each button state.
 */
package com.fennozo.cn;

public final class DrawableRes
{
    public static final int dialog_icon = 2130837504;
    public static final int ic_launcher = 2130837505;
    public static final int intro_bg = 2130837506;
    public static final int menu_btn_home = 2130837507;
    public static final int menu_btn_home_off = 2130837508;
    public static final int menu_btn_home_on = 2130837509;
    public static final int menu_btn_mypage = 2130837510;
    public static final int menu_btn_mypage_off = 2130837511;
    public static final int menu_btn_mypage_on = 2130837512;
    public static final int menu_btn_next = 2130837513;
    public static final int menu_btn_next_off = 2130837514;
    public static final int menu_btn_next_on = 2130837515;
    public static final int menu_btn_prev = 2130837516;
    public static final int menu_btn_prev_off = 2130837517;
    public static final int menu_btn_prev_on = 2130837518;
    public static final int menu_btn_recent = 2130837519;
    public static final int menu_btn_recent_off = 2130837520;
    public static final int menu_btn_recent_on = 2130837521;
    public static final int popup_bg = 2130837522;
    public static final int popup_btn_close = 2130837523;
    public static final int popup_btn_go = 2130837524;
    public static final int popup_title = 2130837525;
}
