/*
 * Hands each message from the main-looper Handler to the owner's handleMainMessage; returning true
 * skips the Handler's own handleMessage.
 */
package com.dralenex.widget;

import android.os.Handler;
import android.os.Message;

final class MainHandlerCallback implements Handler.Callback {
    final BaseContainerView owner;

    MainHandlerCallback(BaseContainerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return owner.handleMainMessage(msg);
    }
}
