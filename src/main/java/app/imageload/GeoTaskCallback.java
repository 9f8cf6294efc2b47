package app.imageload;

/**
 * task回调<BR>
 */
public interface GeoTaskCallback {
    
    /**
     * 任务执行成功<BR>
     */
    void onTaskSuccess(GeoTask task);
    
    /**
     * 任务执行失败<BR>
     */
    void onTaskFailure(GeoTask task);
}
