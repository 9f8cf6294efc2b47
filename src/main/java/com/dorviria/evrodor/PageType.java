/*
 * Lists the app's page kinds, each paired with a privately stored integer code.
 */
package com.dorviria.evrodor;

public enum PageType {
    PAGE_LOGIN(0),
    PAGE_MANI(1),
    PAGE_EDIT(2),
    PAGE_LONGNOTE(3),
    PAGE_MENTIONS(4),
    PAGE_GALLERY(5);
    
    private int code;

    private PageType(int code) {
        this.code = code;
    }
}
