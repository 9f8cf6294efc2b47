/*
 * Reads the user's friends from the database page by page on a background thread. After each page
 * it posts progress (16) and the whole list so far (21). It then posts the full local list (19)
 * and, depending on the mode, message 22, which makes SyncHandler call startSync on the main
 * thread.
 */
package app.evrodor.picker;

import android.os.Bundle;
import android.os.Message;

import app.db.DatabaseManager;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.shareresdata.PageState;
import com.jalnenia.shareresdata.User;
import social.friends.FriendsData;

import java.util.List;

final class SyncStarter implements Runnable {

	final SyncRunner owner;

	SyncStarter(SyncRunner ui) {
		this.owner = ui;
	}

	@Override
	public void run() {

		// 从本地数据库读取数据
		owner.localData = new PageState();
		owner.localData.resetPageSize();
		owner.localData.setTotal(DatabaseManager.getInstance(SpeedApp.instance).countFriends(owner.token.uid));

		int total = owner.localData.getTotal();

		// Ends when the page state reports no more items, or early when a page comes back empty,
		// so the loop stops even if the stored count is larger than the rows actually read.
		while (owner.localData.hasMore()) {
			Bundle data = new Bundle();
			data.putInt("TOTAL", total);
			Message msg = Message.obtain(owner.handler, 16, owner.localData.getPosition(), owner.localData.getNextEnd());
			msg.setData(data);

			msg.sendToTarget();

			int pageSize = owner.localData.getPageSize();
			int pageIndex = owner.localData.getPosition();

			List<User> list = DatabaseManager.getInstance(SpeedApp.instance).getFriendsPage(owner.token.uid, pageSize, pageIndex);
			owner.localData.appendItems(list);

			if (list.size() > 0) {

				FriendsData data1 = new FriendsData();
				data1.totalNumber = total;

				data1.users.addAll(owner.localData.getItems());

				// Drops any undelivered cumulative page, since the new message already contains
				// it.
				owner.handler.removeMessages(21);
				owner.handler.obtainMessage(21, data1).sendToTarget();
			}

			else
				break;

		}

		int request = total;

		// With an empty database nothing is sent here; only the getLocalDataOnly branch below then
		// sends an empty result.
		if (request > 0) {
			FriendsData data = new FriendsData();
			data.users = owner.localData.getItems();
			data.totalNumber = owner.localData.getTotal();

			Message.obtain(owner.handler, 19, data).sendToTarget();
		}

		switch (owner.mode) {
		// Fetches from the server only when the database held no friends.
		case getLocalData:
			if (request == 0)
				Message.obtain(owner.handler, 22).sendToTarget();
			break;

		case forceUpdateLocalData:
			break;

		// Always fetches from the server after showing the local data.
		case forceGetLocalDataAndUpdate:
			Message.obtain(owner.handler, 22).sendToTarget();
			break;
		case getLocalDataOnly:
			if (request == 0) {
				FriendsData data = new FriendsData();
				data.users = owner.localData.getItems();
				data.totalNumber = owner.localData.getTotal();

				Message.obtain(owner.handler, 19, data).sendToTarget();
			}
			break;
		}

	}

}
