package com.dorviria.homepage;

import android.content.Context;
import android.os.Message;

import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharebean.GetTimeLineData;
import com.jalnenia.sharecore.AsyncRequest;
import com.jalnenia.shareresdata.Status;

import java.util.List;

import app.db.DatabaseManager;
import app.statusitem.StatusItemModel;
import social.enums.FeedLoadType;

/**
 * The timeline tab of the home page: the statuses of the people the account follows. The stored
 * timeline shows first, then the server's newest page replaces it; a pull asks for newer statuses
 * and the footer for older ones. Every page from the server is stored.
 */
public final class FeedPage extends PullRefreshPage {

    public FeedPage(Context context) {
        super(context);
    }

    public final void sendWorkerMessage(Message msg) {
        workerHandler.sendMessage(msg);
    }

    /**
     * Worker messages: 9 reads the stored timeline for the first load, 10 stores the statuses in
     * obj.
     */
    @Override
    public final boolean handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case 9:
                List stored = DatabaseManager.getInstance(context).getTimeLines();
                uiHandler.obtainMessage(16, stored).sendToTarget();
                return true;
            case 10:
                DatabaseManager.getInstance(context).saveStatuses((List<Status>) msg.obj);
                return true;
            default:
                return false;
        }
    }

    /**
     * UI message 16 shows the stored timeline, then asks the server for the newest page.
     */
    @Override
    public final boolean handleUiMessage(Message msg) {
        if (msg.what == 16) {
            List stored = (List) msg.obj;
            if (!stored.isEmpty()) {
                showStatuses(FeedLoadType.normal, stored);
            }
            requestTimeline(FeedLoadType.normal);
            return true;
        }
        return false;
    }

    /**
     * Asks the server for a page: normal is the newest page, since the statuses newer than the
     * first row, more those older than the last row.
     */
    final void requestTimeline(FeedLoadType type) {
        GetTimeLineData data = new GetTimeLineData();
        data.accessToken = SpeedApp.instance.getAccessToken();
        data.count = pageSize;
        if (listAdapter.getCount() > 0) {
            if (type == FeedLoadType.since) {
                data.sinceId = ((StatusItemModel) listAdapter.getFirst()).status.id;
            } else if (type == FeedLoadType.more) {
                data.maxId = ((StatusItemModel) listAdapter.getLast()).status.id - 1;
            }
        }
        AsyncRequest request = data.toRequest();
        request.setListener(new TimelineCallback(this, type));
        request.execute();
    }

    /**
     * Puts the statuses into the list: normal replaces it, since adds them on top (they come newest
     * first), more adds them at the end.
     */
    final void showStatuses(FeedLoadType type, List statuses) {
        if (type == FeedLoadType.normal) {
            listAdapter.clear();
        }
        for (int i = 0; i < statuses.size(); i++) {
            Status status = (Status) statuses.get(type == FeedLoadType.since ? statuses.size() - 1 - i : i);
            if (status == null) {
                continue;
            }
            if (type == FeedLoadType.since) {
                listAdapter.addFirst(new StatusItemModel(status));
            } else {
                listAdapter.addLast(new StatusItemModel(status));
            }
        }
        listAdapter.notifyDataSetChanged();
        finishLoading();
    }

    /**
     * Ends a load: the pull header closes, the footer shows "more" or the empty hint, and the first
     * load's animation leaves.
     */
    final void finishLoading() {
        completeRefresh();
        if (listAdapter.getCount() == 0) {
            showEmptyFooter();
        } else {
            showNormalFooter();
        }
        if (loading) {
            loading = false;
            ready = true;
            animateLoadingOut();
        }
    }

    @Override
    protected final void onLoadingHidden() {
        removeLoadingView();
        showListView();
    }

    @Override
    public final void onFooterClicked() {
        requestTimeline(FeedLoadType.more);
    }

    @Override
    public final void onRefreshRequested() {
        requestTimeline(FeedLoadType.since);
    }
}
