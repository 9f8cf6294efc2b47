/*
 * Background startup step: it initializes SpeedApp and calls two SpeedActivity helpers. It then
 * checks the APK signature natively and posts the result as message 3921, with arg1 1 for pass and
 * 0 for fail.
 */
package com.dorviria.evrodor;

import android.os.Message;

import com.dorviria.utils.NativeUtils;

final class SignatureCheckTask implements Runnable {
    final SpeedActivity activity;

    SignatureCheckTask(SpeedActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run(){
        SpeedApp.instance.initialize();
        SpeedActivity.access$100(activity);
        SpeedActivity.access$200(activity);
        boolean ret = NativeUtils.checkApkSignature(activity);
        // Posting through the handler carries the result to the handler's thread, where
        // MessageHandlerCallback reads arg1.
        Message msg = activity.handler.obtainMessage(3921, ret ? 1 : 0, -1);
        msg.sendToTarget();
    }
}
