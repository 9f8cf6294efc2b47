/*
 * Handles the UI-side messages of EvroDorService. 2841 reads the current network type on this
 * handler's thread and forwards it to serviceHandler as 2595. 2853 wraps a dequeued PostData in a
 * new PostRecord that becomes currentRecord and is sent, and the remaining codes stop the service,
 * hide the status strip or exit the app.
 */
package com.dorviria.service;

import android.os.Handler;
import android.os.Message;

import com.telnorix.apputils.NetworkType;
import com.telnorix.apputils.NetworkUtils;
import com.jalnenia.sharebean.PostData;

/**
 * Message handler for EvroDorService.
 */
final class UiMessageHandler implements Handler.Callback
{
    final EvroDorService service;

    /**
     * Constructs a {@code UiMessageHandler}.
     * 
     * @param service
     *            The associated EvroDorService.
     */
    UiMessageHandler(EvroDorService service)
    {
        this.service = service;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2841:
                NetworkType nt = NetworkUtils.getNetworkType(service
                        .getApplicationContext());
                Message nm = Message.obtain(service.serviceHandler,
                        2595, nt);
                nm.sendToTarget();
                break;
            case 2832:
                service.stop();
                break;
            case 2833:
                EvroDorService.hideStatusStrip(service);
                break;
            case 2834:
                service.exitApp();
                break;
            case 2853:
            {
                PostData pd = (PostData) msg.obj;
                // currentRecord is replaced for each post dispatched from the queue.
                service.currentRecord = new PostRecord(pd);
                service.sendPost(service.currentRecord);
            }
                break;
            default:
                break;
        }
        return true;
    }
}
