/*
 * Integer identifiers for views: the intro background, the WebView, the menu bar and its five
 * buttons, the top layout, and the popup body with its close and go buttons. It also holds one
 * identifier for a settings action.
 */
package com.fennozo.cn;

public final class IdRes
{
    public static final int action_settings = 2131230733;
    public static final int intro_bg = 2131230720;
    public static final int layout_top = 2131230729;
    public static final int menu = 2131230722;
    public static final int menu_home = 2131230726;
    public static final int menu_mypage = 2131230728;
    public static final int menu_next = 2131230725;
    public static final int menu_prev = 2131230724;
    public static final int menu_recent = 2131230727;
    public static final int menubar = 2131230723;
    public static final int popup_body = 2131230731;
    public static final int popup_btn_close = 2131230730;
    public static final int popup_btn_go = 2131230732;
    public static final int webview = 2131230721;
}
