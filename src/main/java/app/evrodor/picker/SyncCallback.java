/*
 * Receives the friend request's results for a SyncRunner and turns them into handler messages.
 * Progress and error messages are handled by SyncHandler, while successful pages go straight to
 * handlePage.
 */
package app.evrodor.picker;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;
import social.friends.FriendsData;

final class SyncCallback implements AsyncCallback {

	final SyncRunner owner;

	SyncCallback(SyncRunner ui) {
		this.owner = ui;
	}

	@Override
	public final void onStart() {

		int requestSize = owner.loader.getEventOrdinals();

		// Caps the range at the known total, for example pageIndex 180, page size 50 and total 200
		// gives 180 to 200. When total is still 0, no cap is applied.
		if (owner.pageIndex + requestSize > owner.total && owner.total > 0) {
			requestSize = owner.total - owner.pageIndex;
		}

		Message msg = Message.obtain(owner.handler, 16, owner.pageIndex, owner.pageIndex + requestSize);
		Bundle data = new Bundle();
		data.putInt("TOTAL", owner.total);
		msg.setData(data);
		msg.sendToTarget();

	}

	@Override
	public final void onError(IErroValue error) {

		// The counter is raised before the test, so errors one and two retry and the third is
		// reported. onSuccess resets it, so only consecutive failures count.
		owner.errorCount++;

		// Only errors without an error code are retried.
		boolean shouldTry = owner.errorCount < 3 && TextUtils.isEmpty(error.errCode);

		if (shouldTry) {

			// 重新获取
			owner.loader.execute();

		}

		else {

			// 回调给业务处理层处理错误
			Message.obtain(owner.handler, 17, error).sendToTarget();

		}

	}

	@Override
	public final void onProgress(IProgressValue progress) {

	}

	@Override
	public final void onSuccess(Object result) {
		owner.errorCount = 0;
		owner.handlePage((FriendsData) result);

	}

}
