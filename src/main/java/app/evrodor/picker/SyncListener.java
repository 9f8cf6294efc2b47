/*
 * Callbacks for a friend sync; SyncHandler invokes them on the main looper as it receives messages
 * from the loading threads.
 */
package app.evrodor.picker;

import social.friends.FriendsData;

public interface SyncListener {

	public void onStart();

	public void onProgress(int startPostion, int endPosition, int total);

	public void onError(String errCode, String error);

	public void onPage(FriendsData data);

	public void onSaved();

	public void onRemotePage(FriendsData data);

	public void onLocalPage(FriendsData data);

}
