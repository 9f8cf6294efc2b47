package app.imageload;

import com.jalnenia.shareresdata.Geo;

/**
 * Geo地址请求接口回调<BR>
 */
public interface GeoListener {
    /**
     * 开始进行请求时回调方法<BR>
     */
    void onStart();
    
    /**
     * 请求进度汇报<BR>
     * 
     * @param progress 当前进度
     * @param total 总大小
     */
    void onProgress(float progress, float total);
    
    /**
     * 请求返回结果<BR>
     * 
     * @param address 解析得到的地址
     */
    void onResult(Geo address);
    
    /**
     * 请求返回错误<BR>
     * 
     * @param errCode 错误码
     * @param errMsg 错误消息
     */
    void onError(String errCode, String errMsg);
}
