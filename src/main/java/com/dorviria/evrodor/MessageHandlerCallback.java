/*
 * Handles the result that SignatureCheckTask posts to the activity's handler. A failed check
 * finishes the activity; a passed one starts the push service and continues startup through a
 * SpeedActivity helper.
 */
package com.dorviria.evrodor;

import android.os.Handler;
import android.os.Message;

final class MessageHandlerCallback implements Handler.Callback {
    final SpeedActivity activity;

    MessageHandlerCallback(SpeedActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message){
        switch (message.what) {
            case 3921:
                // arg1 is 0 when the APK signature check failed
                if (message.arg1 == 0) {
                    SpeedActivity.finishActivity();
                    break;
                }

                activity.startPushService();
                SpeedActivity.access$000(activity);

                break;
            default:
            	break;
        }

        // Returning false lets the Handler run its own handleMessage after this callback, even for
        // the message handled above.
        return false;
    }
}
