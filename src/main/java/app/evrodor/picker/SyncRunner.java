/*
 * Loads a user's friend list from the local database, from the server, or both, depending on mode.
 * run() must be called first, because it creates the main-looper handler that every other step
 * posts to; SyncHandler then forwards those messages to the SyncListener. SyncStarter reads the
 * database on a background thread and can post a request that starts startSync. Server pages
 * arrive through SyncCallback into handlePage, which merges them into localData and fetches the
 * next page by cursor. After the last page, SyncFinisher reconciles the database with syncDiff.
 */
package app.evrodor.picker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.db.DatabaseManager;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.LocalDataMode;
import com.jalnenia.shareresdata.PageState;
import com.jalnenia.shareresdata.User;
import social.friends.FriendsData;
import social.friends.FriendsRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SyncRunner implements Runnable {

	/**
	 * Created in run(), so no message can be posted before then.
	 */
	Handler handler;

	private SyncListener listener;

	/**
	 * pageIndex holds the server's next cursor, and 0 means there are no more pages; pageSize
	 * receives the previous cursor.
	 */
	public int pageIndex, pageSize;

	int total;

	/**
	 * Counts the server users received since startSync and is compared with total to decide
	 * whether to request another page.
	 */
	private int loaded;

	/** 错误次数 */
	int errorCount = 0;

	LocalDataMode mode = LocalDataMode.getLocalData;

	AccessToken token;

	FriendsRequest loader;

	/** 已经加载到本地的数据 */
	PageState localData;

	/**
	 * A snapshot of the local items taken in setLocalData; syncDiff compares the server list
	 * against it rather than against localData, which handlePage keeps changing.
	 */
	private PageState pendingData;

	PageState serverData;

	private Runnable startTask = new SyncStarter(this);

	private SyncHandler callback;

	public SyncRunner(AccessToken token, SyncListener l) {

		this.token = token;
		listener = l;

		mode = LocalDataMode.getLocalData;
	}

	private static void startThread(Runnable r) {
		new Thread(r).start();
	}

	/**
	 * Resets the counters and uses a fresh serverData, so a repeated sync does not mix in earlier
	 * results.
	 */
	final void startSync() {
		loaded = 0;
		total = 0;

		loader = new FriendsRequest(token);
		loader.setListener(new SyncCallback(this));

		serverData = new PageState();

		loader.execute();

	}

	/**
	 * Sends a copy so the listener receives a snapshot. Removing any undelivered message 21 first
	 * means only the newest list waits in the queue.
	 */
	private void sendPage(FriendsData fd) {

		FriendsData data = new FriendsData();
		data.totalNumber = fd.totalNumber;
		data.users.addAll(fd.users);

		handler.removeMessages(21);
		handler.obtainMessage(21, data).sendToTarget();
	}

	/**
	 * Compares by id only. For example, local {a, b} and server {b, c} delete a and save c, while
	 * b is left as stored even if its fields changed.
	 */
	protected final void syncDiff() {

		if (pendingData == null)
			pendingData = new PageState();

		DatabaseManager manager = DatabaseManager.getInstance(SpeedApp.instance);

		List<User> serverList = serverData.getItems();
		List<User> clientList = pendingData.getItems();

		HashSet<String> hash1 = new HashSet<String>();
		HashSet<String> hash2 = new HashSet<String>();

		List<User> differences = new ArrayList<User>();

		for (User user : serverList) {
			hash1.add(user.getId());
		}

		for (User user : clientList) {
			hash2.add(user.getId());
		}

		for (User user : clientList) {
			if (!hash1.contains(user.getId()))
				differences.add(user);
		}

		String uid = token.uid;

		// 删除无效的记录
		manager.deleteFriends(uid, differences);

		differences.clear();

		for (User user : serverList) {
			if (!hash2.contains(user.getId()))
				differences.add(user);
		}

		// 添加新增的记录
		manager.saveFriends(token.uid, differences);

		differences.clear();

	}

	public final void setMode(LocalDataMode mode) {
		this.mode = mode;
	}

	public final void setLocalData(PageState data) {
		localData = data;

		pendingData = new PageState();
		// Copies the items so that later merges into localData do not alter this baseline.
		pendingData.appendItems(localData.getItems());
		pendingData.setTotal(localData.getTotal());

	}

	/**
	 * Runs on the main looper, since SyncCallback's request reports here. Each page updates total
	 * and the cursor, adds to loaded, and replaces any local users with the same ids. The whole
	 * local list is then sent.
	 */
	public final void handlePage(FriendsData data) {

		int count = data.users.size();

		total = data.totalNumber;
		loaded += count;

		pageIndex = data.nextCursor;
		pageSize = data.previousCursor;

		serverData.setTotal(total);

		if (count > 0) {

			// 新增的数据
			serverData.appendItems(data.users);

			List<User> inserted = data.users;
			List<User> local = localData.getItems();

			if (inserted != null && inserted.size() > 0) {
				HashSet<String> hashset = new HashSet<String>();

				for (User user : inserted) {
					hashset.add(user.getId());
				}

				// Steps back after each removal so the element that moves into slot i is still
				// checked.
				for (int i = 0; i < local.size(); i++) {
					User user = local.get(i);

					if (hashset.contains(user.getId())) {
						local.remove(i);
						i--;
					}

				}

				// Updated users are appended, so a replaced user moves to the end of the list.
				local.addAll(inserted);
			}

		}

		data.totalNumber = total;
		data.users = localData.getItems();

		// A zero cursor marks the last page. If the cursor is nonzero but loaded already reaches
		// total, nothing more is sent or fetched.
		if (pageIndex == 0) {

			// 发送结果到显示列表
			sendPage(data);

			FriendsData data1 = new FriendsData();
			List<User> list = serverData.getItems();
			data1.users.addAll(list);
			data1.totalNumber = serverData.getTotal();
			// 发送信息到面板
			Message.obtain(handler, 21, data1).sendToTarget();
			// Started on a new thread because syncDiff writes to the database.
			new Thread(new SyncFinisher(this)).start();
		}

		else if (loaded < total) {
			sendPage(data);

			// 下一页
			int position = pageIndex;
			loader.setCursor(position);
			loader.execute();
		}
	}

	@Override
	public void run() {

		callback = new SyncHandler(this, listener);
		// Bound to the main looper, so every listener callback runs on the main thread, whatever
		// thread posts the message.
		handler = new Handler(Looper.getMainLooper(), callback);

		Message.obtain(handler, 15).sendToTarget();

		switch (mode) {

		case getLocalData:
			startThread(startTask);
			break;
		case forceUpdateLocalData:
			// This mode skips the database read and fetches from the server at once, on the thread
			// that called run().
			startSync();
			break;
		case forceGetLocalDataAndUpdate:
			startThread(startTask);
			break;
		case getLocalDataOnly:
			startThread(startTask);
			break;
		}

	}

}
