package com.dralenex.widget;

/**
 * Receives view ids (ID_*), not the TAB_* indices.
 */
public interface TabSelectListener {
    /**
     * Called with the id of the clicked view.
     * 
     * @param tabId
     */
    void onTabSelected(int tabId);

}
