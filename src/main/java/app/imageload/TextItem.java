/*
 * Key and label of a text to parse for links, plus the start and end indices passed to RetryRange.
 */
package app.imageload;

/**
 * 文本Link解析Item<BR>
 */
public final class TextItem extends RetryRange {
    public String key;
    
    public String label;
    
    public TextItem(String key, String text, int startIndex, int endIndex) {
        super(startIndex, endIndex);
        this.key = key;
        this.label = text;
    }
}
