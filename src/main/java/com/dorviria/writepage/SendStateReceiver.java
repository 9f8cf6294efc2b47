/*
 * Updates the page from send-state broadcasts keyed by the "result_key" int extra. Code 3669
 * refreshes the counts and the failed-post list, code 3670 refreshes only the counts, and code 87
 * updates one picker row when pickerView is set. A missing key reads as -1 and is ignored like any
 * other unknown code.
 */
package com.dorviria.writepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.jalnenia.sharebean.PostData;

import java.util.ArrayList;
import java.util.List;

/**
 * after sending, receive broadcast message
 *
 */
public class SendStateReceiver extends BroadcastReceiver {

	final EditPage page;

	public SendStateReceiver(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final int key = intent.getIntExtra("result_key", -1);

		switch (key) {
		case 3669:// 更新失败队列

			// Missing count extras default to 0.
			int failed_counts = intent.getIntExtra("result_key_send_failed_counts", 0);

			int total_counts = intent.getIntExtra("result_key_send_total_counts", 0);

			final List<PostData> data = new ArrayList<PostData>();

			// The failed-data array is read only when total_counts is positive; otherwise an empty
			// list goes to showPicList.
			if (total_counts > 0) {// 队列不为空
				Parcelable[] parcelables = intent.getParcelableArrayExtra("result_query_send_failed_data");

				// Each parcelable is cast to PostData, so the sender must put only PostData items
				// in this array.
				for (int i = 0; i < parcelables.length; i++) {
					data.add((PostData) parcelables[i]);
				}
			}

			page.updateCountLabel(failed_counts, total_counts);
			page.showPicList(data);
			break;

		case 3670:// 更新当前是否有正在进行的队列
			final int _failed_counts = intent.getIntExtra("result_key_send_failed_counts", 0);

			final int _total_counts = intent.getIntExtra("result_key_send_total_counts", 0);

			page.updateCountLabel(_failed_counts, _total_counts);
			break;

		case 87:

			final PostData sendingData = intent.getParcelableExtra("result_key_post_state_data");

			if (page.pickerView != null) {
				if (sendingData != null) {
					page.pickerView.updateItem(sendingData);
				}
			}

			break;

		default:
			break;
		}
	}
}
