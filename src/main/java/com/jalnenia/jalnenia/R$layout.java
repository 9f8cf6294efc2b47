/*
 * Gives eighteen layout names distinct ints between 2130903040 and 2130903058, rising in listing
 * order.
 */
package com.jalnenia.jalnenia;

public final class R$layout {
    public static final int dialog_color_picker = 2130903040;
    public static final int dialog_holo_seekbar = 2130903041;
    public static final int dialog_layout_bottom_button_panel = 2130903042;
    public static final int dialog_layout_full_main = 2130903043;
    /**
     * The dialog_layout_ list, item and choice entries take values from 2130903044 up to
     * 2130903050 in listing order.
     */
    public static final int dialog_layout_list = 2130903044;
    public static final int dialog_layout_list_item = 2130903045;
    public static final int dialog_layout_list_item_match = 2130903046;
    public static final int dialog_layout_main = 2130903047;
    public static final int dialog_layout_multichoice_item = 2130903048;
    public static final int dialog_layout_singlechoice_item = 2130903050;
    /**
     * The three dialog_progress_ entries hold 2130903051 to 2130903053, in the order horizontal,
     * progressbar, spinner.
     */
    public static final int dialog_progress_horizontal = 2130903051;
    public static final int dialog_progress_progressbar = 2130903052;
    public static final int dialog_progress_spinner = 2130903053;
    public static final int holo_edittext = 2130903054;
    public static final int lined_edittext = 2130903055;
    /**
     * The two pull_to_refresh_header entries sit on adjacent values 2130903056 and 2130903057, and
     * pulllistvew takes the highest value, 2130903058.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903056;
    public static final int pull_to_refresh_header_vertical = 2130903057;
    public static final int pulllistvew = 2130903058;
}
