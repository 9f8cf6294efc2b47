package com.dorviria.homepage;

import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;
import social.enums.FeedLoadType;
import social.friends.FriendsTimelineData;

/**
 * Receives one timeline page on the main thread: shows it and hands it to the worker to store.
 */
final class TimelineCallback implements AsyncCallback {

    final FeedPage page;
    private final FeedLoadType type;

    TimelineCallback(FeedPage page, FeedLoadType type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(IErroValue error) {
        page.finishLoading();
    }

    @Override
    public final void onProgress(IProgressValue progress) {
    }

    @Override
    public final void onSuccess(Object result) {
        FriendsTimelineData data = (FriendsTimelineData) result;
        page.showStatuses(type, data.statuses);
        if (!data.statuses.isEmpty()) {
            page.workerHandler.obtainMessage(10, data.statuses).sendToTarget();
        }
    }
}
