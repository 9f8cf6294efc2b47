/*
 * Shows stored account tokens as a choice list, labeled by screen name and app name, and drives
 * adding, selecting, reauthorizing and removing them. postMessage sets paused and queues work for
 * handleWorkerMessage. That handler does the database and network calls and answers through
 * mainHandler with the same code (10 load, 11 saved login, 12 removal), so handleMainMessage
 * updates the rows and clears paused. Code 13 gets no reply; AuthorizeCallback clears paused
 * instead. Code 17, sent after a failed signature check, leaves paused set. Row and button
 * callbacks index into tokens, which the worker fills.
 */
package app.weibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.db.AccountTokenDao;
import app.db.DatabaseManager;
import app.dbfactory.AccountDaoProvider;
import app.util.StringHelper;
import app.weibo.post.RevokeTokenRequest;

import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.dorviria.utils.NativeUtils;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.holodialog.ProgressDialog;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.ChoiceListLayout;
import com.dralenex.widget.TabButton;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharebean.PostSendState;
import com.jalnenia.sharecore.AuthController;
import com.jalnenia.sharecore.AuthResultListener;
import com.jalnenia.sharecore.ShareState;
import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import com.jalnenia.jalnenia.R;

public final class TokenAccountView extends BaseContainerView {
  /**
   * Visible rows; row i must describe tokens.get(i), because selection and removal use the same
   * index on both.
   */
  ChoiceListLayout tokenList;

  /**
   * AccessToken records from the database. The worker replaces the whole list on load and after a
   * saved login, and removeToken deletes entries in place.
   */
  List tokens;

  /**
   * Holds the accessToken string of the current account and is compared with
   * AccessToken.accessToken, never with uid. It is null until the worker loads the saved value.
   */
  private String selectedUid = null;

  private TabButton addButton;

  private TabButton deleteButton;

  FrameLayout bottomBar;

  private FrameLayout listContainer;

  /**
   * Created by TokenClickListener the first time bottom button 12 opens the picker, so it is null
   * before that.
   */
  PopupWindow appPopup;

  /**
   * Parsed from NativeUtils by loadAppConfigs. It stays null when no entries exist, and every
   * caller checks for that.
   */
  List appConfigs;

  /**
   * One slot shared by the delete and reauthorize confirmations, so opening either one first
   * dismisses whichever is showing.
   */
  private HoloAlertDialog confirmDialog;

  private boolean signatureValid;

  /**
   * Access token strings that already have a row. A login that returns one of these adds no
   * duplicate row.
   */
  private Set listedTokens;

  /**
   * Maps a user idstr to a screen name. A uid with no entry gives a null string, which
   * String.valueOf turns into "null", so a label can read "null:AppName".
   */
  private Bundle userNames;

  /**
   * Built by authorizeToken. It is null before the first reauthorization, which is why
   * AuthorizeCallback checks it before dismissing.
   */
  ProgressDialog progressDialog;

  /**
   * The most recent request created for code 13; ShareTaskDismissListener cancels it when the
   * progress dialog closes.
   */
  RevokeTokenRequest shareTask;

  public TokenAccountView(Context context) {
    super(context);
  }

  private void loadTokens() {
    // Runs on the worker thread and replaces the whole list with a fresh database read.
    tokens = DatabaseManager.getInstance(SpeedApp.instance).getAccounts();
  }

  private void loadAppConfigs() {
    // Each native entry is split into fields: field 0 becomes appName, and fields 1 to 3 go to the
    // Constants constructor. If the native list is null or empty, appConfigs keeps its previous
    // value.
    String[] array = NativeUtils.getAppKeyAndSecret();
    if (array == null || array.length <= 0) {
      return;
    }

    appConfigs = new ArrayList();
    String[] parts;
    for (String key : array) {
      parts = StringHelper.parseArray(key);
      if (parts != null && parts.length > 0) {
        Constants config = new Constants(parts[1], parts[2], parts[3]);
        config.appName = parts[0];
        appConfigs.add(config);
      }
    }
  }

  /**
   * Created once per view. The click and long-click listeners are shared by both bottom-bar
   * buttons, which TokenClickListener tells apart by view id.
   */
  private AuthResultListener loginCallback = new LoginCallback(this);

  private View.OnClickListener clickListener = new TokenClickListener(this);

  private View.OnLongClickListener longClickListener = new LongClickConsumer(this);

  /**
   * Set to start by startLogin, and set to cancel, succesed or failed by LoginCallback.
   */
  ShareState loginState = ShareState.ready;

  private AuthController loginTask;

  void startLogin(Constants config) {
    // The state becomes start before the key check, so an empty appKey returns with the state left
    // at start and no request made.
    this.loginState = ShareState.start;
    if (TextUtils.isEmpty(config.appKey))
      return;

    // CookieSyncManager must exist before CookieManager is used on older Android versions.
    // Clearing all cookies means no earlier web session is sent to the login page.
    CookieSyncManager.createInstance(context.getApplicationContext());
    CookieManager.getInstance().removeAllCookie();
    this.loginTask = new AuthController(context, config, loginCallback);
    loginTask.authorize();
  }

  private void hasPopups() {
    // With no tokens this returns early, leaving userNames untouched. Otherwise the distinct uids
    // go into a set, one query fetches their users, and each screen name is stored under its
    // idstr. Entries are only added or overwritten.
    if (tokens == null || tokens.size() <= 0) {
      return;
    }

    Set tokenIds = new TreeSet();
    for (Object o : tokens) {
      AccessToken token = (AccessToken) o;
      tokenIds.add(token.uid);
    }

    List users = DatabaseManager.getInstance(SpeedApp.instance).getUsersByIdstr(tokenIds);
    if (users != null && users.size() > 0) {
      User user;
      for (Object o : users) {
        user = (User) o;
        userNames.putString(user.idstr, user.screenName);
      }
    }
  }

  /**
   * prepareItemView runs after the base startWorker, and it ends by posting message 10 through
   * workerHandler.
   */
  @Override
  public final void startWorker() {
    super.startWorker();
    prepareItemView();
  }

  protected final void showTokenOptions(final int position) {
    AccessToken token = (AccessToken) tokens.get(position);
    // The title label joins screen name and app name with "/", while the rows use ":"; for user
    // "ann" on app "A" the title ends with "(ann/A)".
    String s =
        String.valueOf(userNames.getString(token.uid)) + "/" + token.constants.appName;
    String[] items = getResources().getStringArray(R.array.pref_longclick_choose);
    ArrayAdapter adapter =
        new ArrayAdapter(context, R.layout.dialog_layout_list_item, R.id.text1, items);
    HoloAlertDialogBuilder dialog = new HoloAlertDialogBuilder(context);
    dialog.setTitle(resources.getString(2131165221) + ":(" + s
        + ")");
    // Choosing an entry passes the row position, not the token, to RemoveClickListener.
    dialog.setAdapter(adapter, new RemoveClickListener(this, position));
    dialog.setNegativeButton(2131165220, new ToastClickListener(this));
    dialog.setCancelable();
    HoloAlertDialog alertDialog = dialog.show();
    alertDialog.setCanceledOnTouchOutside(false);
  }

  public final void removeAccount(AccessToken token) {
    // The token is dropped from listedTokens on the main thread at once, so a later login
    // returning the same token gets a row again. The database deletion happens on the worker
    // thread under code 12.
    listedTokens.remove(token.accessToken);
    Message message = workerHandler.obtainMessage();
    message.what = 12;
    message.obj = token;
    postMessage(message);
  }

  @Override
  public final boolean handleMainMessage(Message message) {
    int count;
    switch (message.what) {
      case 10:
        // For code 10, every token gets a label and a listedTokens entry, and then the saved
        // account is selected. Example: with tokens [t0, t1] and selectedUid equal to t1's
        // accessToken, row 1 is chosen; if selectedUid is null or matches nothing, row 0 is
        // chosen.
        if (tokens.size() > 0) {
          List displayNames = new ArrayList();
          for (Object o : tokens) {
            AccessToken token = (AccessToken) o;
            listedTokens.add(token.accessToken);
            displayNames
                .add(String.valueOf(userNames.getString(token.uid)) + ":" + token.constants.appName);
          }

          tokenList.addItems(displayNames);
          count = findSelectedIndex();
          if (count == -1)
            count = 0;

          AccessToken token = (AccessToken) tokens.get(count);
          // Writing back the chosen row's value makes a fallback to row 0 the current selection in
          // memory; it is not persisted here.
          selectedUid = token.accessToken;
          tokenList.setSelectedIndex(count);
        }
        paused = false;
        break;
      case 12:
        removeToken((AccessToken) message.obj);
        // arg1 is -1 when the worker changed at least one stored post, and only then is
        // requestResume called on the activity.
        if (message.arg1 == -1) {
          SpeedActivity.instance.requestResume();
        }
        paused = false;
        break;
      case 11:
        Bundle bundle = (Bundle) message.obj;
        AccessToken token = (AccessToken) bundle.getParcelable("accesToken");
        User user = (User) bundle.getParcelable("user");
        // The user is cached first, and a row is appended only for a token not yet listed. The
        // selection is then re-applied by matching selectedUid, falling back to row 0.
        SpeedApp.instance.cacheUser(user);

        if (!listedTokens.contains(token.accessToken)) {
          String displayName =
              String.valueOf(userNames.getString(token.uid)) + ":" + token.constants.appName;
          tokenList.addItem(displayName);

          count = findSelectedIndex();
          count = count == -1 ? 0 : count;
          tokenList.setSelectedIndex(count);
          listedTokens.add(token.accessToken);
        }

        if (message.arg1 == -1) {
          SpeedActivity.instance.requestResume();
        }

        paused = false;
        break;
      case 17:
        // Sent when the signature check fails. It sets paused and nothing clears it, so the screen
        // stays paused.
        paused = true;
    }

    return true;
  }

  private void removeToken(AccessToken token) {
    // Only the first token equal to the argument is removed, together with the row at the same
    // index; an unknown token leaves the rows untouched. The new selection is the still-selected
    // account, else the first token with the same uid, else row 0. Example: with [A(uid1),
    // B(uid1), C(uid2)], selected A, removing A leaves [B, C]; the search for A fails, and uid1
    // matches B at index 0, so B becomes selected.
    String uid = token.uid;
    int position = -1;
    for (int i = 0; i < tokens.size(); i++) {
      if (token.equals(tokens.get(i))) {
        position = i;
        tokens.remove(i);
        break;
      }
    }

    int index = findSelectedIndex();
    if (index == -1) {
      for (int i = 0; i < tokens.size(); i++) {
        AccessToken t = (AccessToken) tokens.get(i);
        if (uid.equals(t.uid)) {
          index = i;
          break;
        }
      }

      index = index == -1 ? 0 : index;
    }

    if (position != -1) {
      tokenList.removeItem(position);
    }

    // selectToken persists the new choice. Once no tokens remain, the app logs out instead.
    if (tokens.size() > 0) {
      AccessToken t = (AccessToken) tokens.get(index);
      selectedUid = t.accessToken;
      tokenList.setSelectedIndex(index);
      selectToken(index);
    } else {
      SpeedApp.instance.logout();
    }
  }

  protected final void selectToken(int position) {
    // Makes the row's token current in SpeedApp and stores its accessToken string, which message
    // 10 later reads back as selectedUid.
    AccessToken token = (AccessToken) tokens.get(position);
    selectedUid = token.accessToken;
    SpeedApp.instance.saveAccessToken(selectedUid);
    SpeedApp.instance.setAccessToken(token);
  }

  private int findSelectedIndex() {
    // A linear scan comparing accessToken strings. It returns -1 when selectedUid is null or
    // belongs to a token no longer in the list.
    int len = tokens.size();
    for (int i = 0; i < len; i++) {
      AccessToken t = (AccessToken) tokens.get(i);
      if (t.accessToken.equals(selectedUid)) {
        return i;
      }
    }

    return -1;
  }

  public final void authorizeToken(AccessToken token) {
    // A dialog that is already showing is reused; otherwise a new one is built. Its cancel
    // listener clears paused, and its dismiss listener cancels shareTask. The request itself runs
    // on the worker as code 13, and AuthorizeCallback later closes the dialog.
    if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog = new ProgressDialog(context);
      progressDialog.computeScreenSize();
      progressDialog.setIndeterminate(false);
      progressDialog.setMessage(resources.getString(2131165228));
      progressDialog.setCancelable(true);
      progressDialog.setOnCancelListener(new AuthorizeCancelListener(this));
      progressDialog.setOnDismissListener(new ShareTaskDismissListener(this));
      progressDialog.show();
    }

    Message message = workerHandler.obtainMessage();
    message.what = 13;
    message.obj = token;
    postMessage(message);
  }

  @Override
  public final boolean handleWorkerMessage(Message message) {
    switch (message.what) {
      case 10:
        // The signature check gates all loading. Order matters: configs and tokens load first,
        // then hasPopups reads tokens to fill userNames, and only then does main code 10, which
        // reads all of them, get sent. listedTokens and userNames start empty on every load.
        signatureValid = NativeUtils.checkApkSignature(context);
        if (signatureValid) {
          listedTokens = new TreeSet();
          userNames = new Bundle();
          selectedUid = SpeedApp.instance.loadAccessToken();
          loadAppConfigs();
          loadTokens();
          hasPopups();
          mainHandler.obtainMessage(10).sendToTarget();
        } else {
          mainHandler.obtainMessage(17).sendToTarget();
        }
        break;
      case 13: {
        AccessToken token = (AccessToken) message.obj;
        shareTask = new RevokeTokenRequest(token.accessToken);
        // The callback captures the token, so a true result or error 21317 can remove exactly that
        // account.
        shareTask.setListener(new AuthorizeCallback(this, token));
        shareTask.execute();
        break;
      }
      case 11: {
        Bundle bundle = (Bundle) message.obj;
        AccessToken token = (AccessToken) bundle.getParcelable("accesToken");
        User user = (User) bundle.getParcelable("user");
        // The token and user are saved, and tokens and names are reloaded so the main handler can
        // label the new row. Stored posts with the same uid and app key then receive the new token
        // fields.
        DatabaseManager.getInstance(SpeedApp.instance).saveAccessToken(token);
        DatabaseManager.getInstance(SpeedApp.instance).saveUser(user);
        loadTokens();
        hasPopups();
        boolean flag = false;
        DatabaseManager dbman = new DatabaseManager(getContext());
        Object item;
        for (Iterator iter = dbman.getPostData().iterator(); iter.hasNext();) {
          item = iter.next();
          PostData data = (PostData) item;
          AccessToken t = data.getAccessToken();
          if (t.uid.equals(token.uid)
              && data.getConstants().appKey.equals(token.constants.appKey)) {
            data.getAccessToken().bindTime = token.bindTime;
            data.getAccessToken().expiresIn = token.expiresIn;
            data.getAccessToken().remindIn = token.remindIn;
            data.getAccessToken().accessToken = token.accessToken;
            // Only posts that code 12 marked as failed with "Token Overdue Time" are relabeled
            // "Get Token Ok!" and set the flag; their sendState stays sendfailed.
            if (data.sendState == PostSendState.sendfailed
                && "Token Overdue Time".equals(data.failedErrMsg)) {
              flag = true;
              data.failedErrMsg = "Get Token Ok!";
            }

            dbman.updatePostData(data);
          }
        }

        // arg1 is -1 when any post was relabeled, otherwise 0. The original Bundle is reused as
        // obj for the main handler.
        mainHandler.obtainMessage(11, flag ? -1 : 0, -1, message.obj).sendToTarget();
        break;
      }
      case 12: {
        AccessToken token = (AccessToken) message.obj;
        // The account row is deleted through the DAO. Then every stored post with the same uid and
        // app key gets bindTime 0, sendState sendfailed and the message "Token Overdue Time",
        // which code 11 searches for on a later login.
        AccountTokenDao dao = (AccountTokenDao) new AccountDaoProvider().getDao(context);
        dao.deleteByKey(token);
        boolean flag = false;
        DatabaseManager dbman = new DatabaseManager(getContext());
        Object item;
        for (Iterator iter = dbman.getPostData().iterator(); iter.hasNext();) {
          item = iter.next();
          PostData data = (PostData) item;
          AccessToken t = data.getAccessToken();
          if (t.uid.equals(token.uid)
              && data.getConstants().appKey.equals(token.constants.appKey)) {
            data.getAccessToken().bindTime = 0L;
            data.sendState = PostSendState.sendfailed;
            data.failedErrMsg = "Token Overdue Time";
            dbman.updatePostData(data);
            flag = true;
          }
        }
        // arg1 is -1 when at least one post was marked; the token is passed back so removeToken
        // can find its row.
        mainHandler.obtainMessage(12, flag ? -1 : 0, -1, token).sendToTarget();
        break;
      }
    }

    return true;
  }

  protected final void showDeleteConfirm(final int position) {
    // Any showing confirmation is closed first, because the delete and reauthorize dialogs share
    // this one field.
    if (confirmDialog != null && confirmDialog.isShowing()) {
      confirmDialog.dismiss();
    }

    AccessToken token = (AccessToken) tokens.get(position);
    String displayName =
        String.valueOf(userNames.getString(token.uid)) + ":" + token.constants.appName;
    HoloAlertDialogBuilder dialog = new HoloAlertDialogBuilder(context);
    dialog.setMessage(resources.getString(2131165218)
        + "\n\n" + displayName);
    dialog.setTitle(resources.getString(2131165217));
    // The token itself, not the row position, is handed to RemoveAccountClickListener.
    dialog.setPositiveButton(2131165219, new RemoveAccountClickListener(this, token));
    dialog.setNegativeButton(2131165220, new ToastClickListener(this));
    confirmDialog = dialog.create();
    confirmDialog.show();
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.setOnDismissListener(new EmptyPopupDismissListener(this));
    confirmDialog.setOnCancelListener(new LoginCancelListener(this));
  }

  public final void postMessage(Message message) {
    // Every worker request goes through here, so paused is true from the moment a message is
    // queued until the matching reply or callback clears it.
    paused = true;
    workerHandler.sendMessage(message);
  }

  protected final void showReauthConfirm(int position) {
    if (confirmDialog != null && confirmDialog.isShowing()) {
      confirmDialog.dismiss();
    }

    AccessToken token = (AccessToken) tokens.get(position);
    String displayName =
        String.valueOf(userNames.getString(token.uid)) + ":" + token.constants.appName;
    HoloAlertDialogBuilder dialog = new HoloAlertDialogBuilder(context);
    dialog.setMessage(resources.getString(2131165225)
        + "\n\n" + displayName);
    dialog.setTitle(resources.getString(2131165217));
    // The positive button calls authorizeToken with this token; both negative paths only show a
    // toast.
    dialog.setPositiveButton(2131165219, new ReauthorizeClickListener(this, token));
    dialog.setNegativeButton(2131165220, new ReauthCancelClickListener(this));
    confirmDialog = dialog.create();
    confirmDialog.show();
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.setOnDismissListener(new ReauthDismissListener(this));
    confirmDialog.setOnCancelListener(new ReauthCancelListener(this));
  }

  @Override
  public final void prepareItemView() {
    super.prepareItemView();

    header.setTitle(2131165211);
    header.setListener(new TitleBarListener(this));

    rowParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.scaleByDensity(82));
    rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    bottomBar = new FrameLayout(context);
    bottomBar.setId(13);
    // A color of -1 is 0xFFFFFFFF, opaque white.
    bottomBar.setBackgroundColor(-1);
    contentLayout.addView(bottomBar, rowParams);

    frameParams =
        new FrameLayout.LayoutParams(ScreenUtils.scaleByDensity(82),
            FrameLayout.LayoutParams.MATCH_PARENT);
    frameParams.gravity = Gravity.CENTER;
    addButton = new TabButton(context);
    addButton.setId(11);
    addButton.setMinimumWidth(82);
    addButton.setIconResource(R.drawable.ic_add_black_24dp);
    addButton.setOnClickListener(clickListener);
    addButton.setOnLongClickListener(longClickListener);
    bottomBar.addView(addButton, frameParams);

    frameParams =
        new FrameLayout.LayoutParams(ScreenUtils.scaleByDensity(82),
            FrameLayout.LayoutParams.MATCH_PARENT);
    // The add button sits at the center of the bar, while this one sits at the left edge,
    // vertically centered.
    frameParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    deleteButton = new TabButton(context);
    deleteButton.setId(12);
    deleteButton.setIconResource(R.drawable.ic_more_vert_black_24dp);
    deleteButton.setOnClickListener(clickListener);
    deleteButton.setOnLongClickListener(longClickListener);
    bottomBar.addView(deleteButton, frameParams);

    rowParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    rowParams.addRule(RelativeLayout.ABOVE, 13);
    listContainer = new FrameLayout(context);
    contentLayout.addView(listContainer, rowParams);

    frameParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    tokenList = new ChoiceListLayout(context, new TokenListListener(this));
    tokenList.prepareItemView();
    listContainer.addView(tokenList, frameParams);

    // load the accounts on the worker thread
    Message message = workerHandler.obtainMessage();
    // The worker answers with main code 10, which fills the rows once tokens and names are loaded.
    message.what = 10;
    postMessage(message);
  }
}
