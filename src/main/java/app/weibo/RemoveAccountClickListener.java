/*
 * Dialog listener that removes the account for the token given at construction, whichever button
 * is pressed; the dialog is not dismissed here.
 */
package app.weibo;

import android.content.DialogInterface;

import com.jalnenia.sharebean.AccessToken;

final class RemoveAccountClickListener implements android.content.DialogInterface.OnClickListener {

	final TokenAccountView owner;

	private final AccessToken token;

	RemoveAccountClickListener(TokenAccountView ui, AccessToken tk) {
		this.owner = ui;

		token = tk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		owner.removeAccount(token);
	}

}
