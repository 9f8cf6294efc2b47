package app.evrodor.picker;

import android.os.Handler;
import android.os.Message;

import com.jalnenia.sharecore.IErroValue;
import social.friends.FriendsData;

final class SyncHandler implements Handler.Callback {

	final SyncRunner owner;

	private SyncListener listener;

	SyncHandler(SyncRunner ui, SyncListener l) {
		this.owner = ui;

		listener = l;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what)

		{

		// loading started
		case 15:
			if (listener != null)
				listener.onStart();
			break;
		// progress range, total in the "TOTAL" extra
		case 16:
			if (listener != null)
				listener.onProgress(msg.arg1, msg.arg2, msg.getData().getInt("TOTAL"));
			break;
		// request failed
		case 17:
			// The cast happens before the listener check, so msg.obj must be an IErroValue.
			IErroValue error = (IErroValue) (msg.obj);
			if (listener != null)
				listener.onError(error.errCode, error.errMsg);
			break;
		// remote data finished
		case 18:
			if (listener != null)
				listener.onRemotePage((FriendsData) msg.obj);
			break;
		// local data loaded
		case 19:
			if (listener != null)
				listener.onLocalPage((FriendsData) msg.obj);
			break;
		// local database being updated
		case 20:
			if (listener != null)
				listener.onSaved();
			break;
		// a page is ready
		case 21:
			if (listener != null)
				listener.onPage((FriendsData) msg.obj);
			break;

		// fetch from the server
		case 22:
			owner.startSync();
			break;
		}
		return true;
	}

}
