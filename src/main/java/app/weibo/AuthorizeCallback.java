/*
 * Receives the outcome of the per-token request that handleWorkerMessage starts for code 13, and
 * reports it back to the owning view. Both outcomes clear paused and close the progress dialog. A
 * failure either drops the account or shows an error dialog, and a success shows a toast. onStart
 * and onProgress rewrite the dialog's message without a null check, so authorizeToken must create
 * the dialog before it queues the request.
 */
package app.weibo;

import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.widget.ToastUtils;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

final class AuthorizeCallback implements AsyncCallback {
  final TokenAccountView owner;

  private final AccessToken token;

  AuthorizeCallback(TokenAccountView context, AccessToken accessToken) {
    owner = context;
    token = accessToken;
  }

  @Override
  public final void onError(IErroValue erro) {
    owner.paused = false;
    if (owner.progressDialog != null)
      owner.progressDialog.dismiss();

    // Error code "21317" takes the same path as a true result: the token is removed instead of an
    // error dialog being shown.
    if ("21317".equals(erro.errCode)) {
      owner.removeAccount(token);
    } else {
      HoloAlertDialogBuilder dialog = new HoloAlertDialogBuilder(owner.context);
      dialog.setMessage(String.format("errCode:%s\nerrMsg:%s", erro.errCode, erro.errMsg));
      dialog.setTitle(owner.resources.getString(2131165224));
      dialog.setPositiveButton(2131165187, new EmptyDialogClickListener(owner));
      HoloAlertDialog alertDialog = dialog.create();
      alertDialog.show();
      alertDialog.setCanceledOnTouchOutside(false);
    }
  }

  @Override
  public final void onProgress(IProgressValue value) {
    // The progress text has the form "<string>(progress:p/m)", with both numbers formatted to two
    // decimals, so progress 3 of 10 reads "(progress:3.00/10.00)".
    owner.progressDialog.setMessage(String.format("%s(progress:%.2f/%.2f)",
        owner.resources.getString(2131165228), Float.valueOf(value.progress),
        Float.valueOf(value.max)));
  }

  @Override
  public final void onStart() {
    owner.progressDialog.setMessage(owner.resources.getString(2131165228));
  }

  @Override
  public final void onSuccess(Object result) {
    owner.paused = false;
    if (owner.progressDialog != null)
      owner.progressDialog.dismiss();

    // The result must be a Boolean. True shows one toast and removes the account; false shows the
    // other toast and keeps the account in the list.
    boolean flag = ((Boolean) result).booleanValue();
    ToastUtils
        .makeToast(
            owner.context.getApplicationContext(),
            flag ? owner.resources.getString(2131165226)
                : owner.resources.getString(2131165227)).show();

    if (flag)
      owner.removeAccount(token);
  }
}
