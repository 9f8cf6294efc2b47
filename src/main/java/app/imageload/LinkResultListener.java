/*
 * Notified when a text item's link task finishes, on error as well as on success.
 */
package app.imageload;

/**
 * 文本链接解析完成监听接口<BR>
 */
public interface LinkResultListener {
    void onItemReady(TextItem item);
}
