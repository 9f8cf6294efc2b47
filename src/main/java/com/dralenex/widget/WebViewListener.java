/*
 * Receives page-load progress, the URLs of finished pages, and load error codes.
 */
package com.dralenex.widget;

public interface WebViewListener
{
    void onProgressChanged(int progress);

    void onPageLoaded(String url);
    
    void onError(int errcode);
}
