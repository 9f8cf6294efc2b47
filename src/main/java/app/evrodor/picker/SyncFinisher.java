/*
 * Runs on its own thread after the last server page has arrived. If the server returned any users,
 * it posts message 20, which SyncHandler maps to onSaved, and writes the differences to the
 * database. It then always posts the server list with its total as message 18, which reaches
 * onRemotePage.
 */
package app.evrodor.picker;

import android.os.Message;

import com.jalnenia.shareresdata.User;
import social.friends.FriendsData;

import java.util.List;

final class SyncFinisher implements Runnable {

	final SyncRunner owner;

	SyncFinisher(SyncRunner ui) {
		this.owner = ui;
	}

	@Override
	public void run() {

		List<User> list = owner.serverData.getItems();

		if (list.size() > 0) {

			Message.obtain(owner.handler, 20).sendToTarget();

			owner.syncDiff();
		}

		FriendsData data = new FriendsData();
		data.users = list;
		data.totalNumber = owner.total;

		// 发送信息到面板
		Message.obtain(owner.handler, 18, data).sendToTarget();

	}

}
