/*
 * Hands each message from the worker-thread Handler to the owner's handleWorkerMessage; returning
 * true skips the Handler's own handleMessage.
 */
package com.dralenex.widget;

import android.os.Handler;
import android.os.Message;

final class WorkerHandlerCallback implements Handler.Callback {
    final BaseContainerView owner;

    WorkerHandlerCallback(BaseContainerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return owner.handleWorkerMessage(msg);
    }
}
