/*
 * Names fifty view ids and gives each a distinct int. Together they fill 2131296256 through
 * 2131296305 exactly, although the listing order does not follow the values.
 */
package com.jalnenia.jalnenia;

public final class R$id {
    public static final int alertTitle = 2131296286;
    public static final int both = 2131296259;
    /**
     * The button numbers do not match the value order: button1 is 2131296277, button3 is
     * 2131296279 and button2 is 2131296281.
     */
    public static final int button1 = 2131296277;
    public static final int button2 = 2131296281;
    public static final int button3 = 2131296279;
    public static final int buttonPanel = 2131296276;
    public static final int change_mode = 2131296271;
    public static final int color_picker_layout = 2131296268;
    public static final int color_picker_view = 2131296269;
    public static final int contentPanel = 2131296288;
    public static final int custom = 2131296292;
    public static final int customPanel = 2131296291;
    public static final int disabled = 2131296260;
    public static final int editetext_note = 2131296299;
    public static final int fl_inner = 2131296300;
    public static final int flip = 2131296266;
    /**
     * gridview holds the lowest id, 2131296256; pull_refresh_list holds the highest, 2131296305.
     */
    public static final int gridview = 2131296256;
    public static final int hex_val = 2131296272;
    public static final int holoediteview = 2131296298;
    /**
     * This icon, 2131296285, is not interchangeable with R$drawable.icon.
     */
    public static final int icon = 2131296285;
    public static final int leftdivider = 2131296278;
    public static final int manualOnly = 2131296261;
    public static final int message = 2131296290;
    public static final int new_color_panel = 2131296274;
    public static final int old_color_panel = 2131296273;
    public static final int parentPanel = 2131296282;
    /**
     * progress, progress_percent and progress_number take 2131296295, 2131296296 and 2131296297,
     * so percent comes before number in value.
     */
    public static final int progress = 2131296295;
    public static final int progress_number = 2131296297;
    public static final int progress_percent = 2131296296;
    public static final int pullDownFromTop = 2131296262;
    public static final int pullFromEnd = 2131296263;
    public static final int pullFromStart = 2131296264;
    public static final int pullUpFromBottom = 2131296265;
    public static final int pull_refresh_list = 2131296305;
    public static final int pull_to_refresh_image = 2131296301;
    public static final int pull_to_refresh_progress = 2131296302;
    public static final int pull_to_refresh_sub_text = 2131296304;
    public static final int pull_to_refresh_text = 2131296303;
    public static final int rightdivider = 2131296280;
    public static final int rotate = 2131296267;
    /**
     * scrollView (2131296289) and scrollview (2131296258) differ only in letter case. Java treats
     * them as two constants with different values, so a one-letter slip picks the other id without
     * a compile error.
     */
    public static final int scrollView = 2131296289;
    public static final int scrollview = 2131296258;
    public static final int seekbar1 = 2131296275;
    public static final int select_dialog_listview = 2131296293;
    public static final int text1 = 2131296294;
    public static final int text_hex_wrapper = 2131296270;
    public static final int titleDivider = 2131296287;
    public static final int title_template = 2131296284;
    public static final int topPanel = 2131296283;
    public static final int webview = 2131296257;
}
