/*
 * Hands each message sent to a page's workerHandler to handleWorkerMessage on the page's worker
 * thread.
 */
package com.dorviria.homepage;

import android.os.Handler;
import android.os.Message;

final class WorkerMessageCallback implements Handler.Callback {

    final PullRefreshPage owner;

    WorkerMessageCallback(PullRefreshPage owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return owner.handleWorkerMessage(msg);
    }

}
