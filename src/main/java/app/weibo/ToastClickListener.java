/*
 * Dialog listener that shows a toast from a fixed string resource, using the application context,
 * whichever button is pressed; the dialog is not dismissed here.
 */
package app.weibo;

import android.content.DialogInterface;

import com.dralenex.widget.ToastUtils;

final class ToastClickListener implements android.content.DialogInterface.OnClickListener {

	final TokenAccountView owner;

	ToastClickListener(TokenAccountView ui) {
		this.owner = ui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		ToastUtils.makeToast(owner.context.getApplicationContext(), 2131165220, 0).show();
		
	}

}
