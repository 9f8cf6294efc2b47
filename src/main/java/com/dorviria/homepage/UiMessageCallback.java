/*
 * Runs each message sent to a page's uiHandler through that page's handleUiMessage on the main
 * thread.
 */
package com.dorviria.homepage;

import android.os.Handler;
import android.os.Message;

final class UiMessageCallback implements Handler.Callback {

    final PullRefreshPage owner;

    UiMessageCallback(PullRefreshPage owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return owner.handleUiMessage(msg);
    }

}
