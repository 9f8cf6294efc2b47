/*
 * Handles choices from an account's option dialog for one list position. Choice 0 selects that
 * token and closes the current page, choice 1 asks to confirm reauthorization, and the dialog is
 * dismissed after any choice.
 */
package app.weibo;

import android.content.DialogInterface;

import com.dorviria.evrodor.SpeedActivity;

final class RemoveClickListener implements android.content.DialogInterface.OnClickListener {

	final TokenAccountView owner;

	private final int position;
	

	RemoveClickListener(TokenAccountView ui, int pos) {
		this.owner = ui;

		position = pos;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			// Selects the list row before the token itself, then closes the page.
			owner.tokenList.setSelectedIndex(position);
		    owner.selectToken(position);

				SpeedActivity.instance.popCurrentPage();
			

		}

			break;
		case 1:
			owner.showReauthConfirm(position);
			break;
		}

		dialog.dismiss();
	}

}
