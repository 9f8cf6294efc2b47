/*
 * Routes long presses by view id to the note, clipboard menu or picture info actions, and consumes
 * every long press by returning true.
 */
package com.dorviria.writepage;

import android.text.TextUtils;
import android.view.View;

import com.dralenex.holodialog.DialogHelper;

import java.io.File;
import java.text.DecimalFormat;

final class ItemLongClickListener implements View.OnLongClickListener {
	
	/**
	 * external class
	 */
	final EditPage page;

	ItemLongClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public boolean onLongClick(View view) {

		switch (view.getId()) {
		case 41:
			page.requestLongNote();
			break;

		case 48:
			page.showClipboardMenu();
			break;

		case 49:
			if (!TextUtils.isEmpty(page.picPath)) {
				final String template = page.resources.getString(2131165291);

				final File f = new File(page.picPath);

				final DecimalFormat df = new DecimalFormat("0.00");

				String s = "0Kb";

				// A missing file keeps "0Kb". Otherwise a size under 1024 shows bytes, under
				// 1024*1024 shows Kb, and anything larger shows Mb, all to two decimals.
				if (f.exists()) {
					final long len = f.length();

					int _1024_power2 = 1024 * 1024;

					if (len >= 1024) {
						// Example: 1536 bytes gives 1.50Kb, and 3145728 bytes gives 3.00Mb.
						s = (len < _1024_power2) ? (df.format(len / 1024.0f) + "Kb") : (df.format(len / 1024.0f / 1024.0f) + "Mb");
					} else {// display bytes
						// Example: 512 bytes gives 512.00B.
						s = df.format(len + 0.0f) + "B";
					}
				}

				DialogHelper.showMessageDialog(page.context, 2131165288, String.format(template, s, page.picPath));
			}
			break;

		default:
			break;
		}

		return true;
	}
}
