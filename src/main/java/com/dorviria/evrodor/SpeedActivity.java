/*
 * Hosts the app's pages as a stack of views inside a swipe layout and relays commands to
 * EvroDorService through startService intents carrying a command_key. onCreate sets up the window,
 * a worker thread, a main-thread handler and the empty page stack, then posts a delayed startup
 * runnable. access$100 loads preferences, and access$200 restores a valid account and picks
 * currentPage, which startPushService then shows. showPage pushes a page and pauses the one below
 * it. popPage, popCurrentPage and onBackPressed remove the top page, release its worker and resume
 * the next one, and camera and gallery results go to whichever page is on top.
 */
package com.dorviria.evrodor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.db.DatabaseManager;
import app.editor.NoteEditor;
import app.evrodor.picker.UserPickerPage;
import app.weibo.TokenAccountView;
import com.dorviria.homepage.HomePage;
import com.dorviria.service.EvroDorService;
import com.dorviria.writepage.EditPage;
import com.telnorix.apputils.ScreenUtils;
import com.telnorix.apputils.Statebar;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.LifecycleListener;
import com.dralenex.widget.NoSearchActivity;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.IntentShareBean;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharecore.AccessTokenChecker;
import com.jalnenia.shareresdata.User;
import evrodor.history.HistoryPage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App's main activity.
 */
public class SpeedActivity extends NoSearchActivity {
	/**
	 * Singleton instance.
	 */
	public static SpeedActivity instance = null;
	/**
	 * Bundle passed to the latest onCreate, kept for static access; onDestroy resets it to null.
	 */
	public static Bundle savedState = null;

	/**
	 * Set by access$200 on an ACTION_SEND launch and cleared once an edit page has received
	 * shareBean, so only the first edit page gets the shared content.
	 */
	protected boolean openedFromShare;
	/**
	 * Chosen by access$200 and shown by startPushService; it must be set before that call, because
	 * the switch in showPage throws NullPointerException on a null enum.
	 */
	protected PageType currentPage;

	/**
	 * Swipe layout holding the view of every page on pageStack; removePage takes a view out of
	 * both its swipe stack and its children.
	 */
	protected SwipeLayout pageView;
	protected FrameLayout container;
	/**
	 * Pages in the order shown, with the active page on top. Every entry must be both a
	 * LifecycleListener and a View, as the casts in showPage and removePage require.
	 */
	private Stack pageStack;

	/**
	 * Content parsed from an ACTION_SEND launch, handed to the first EditPage that showPage
	 * creates.
	 */
	IntentShareBean shareBean;
	Handler handler;
	/**
	 * True from onCreate until onPageReady clears it; while true, onBackPressed skips its own
	 * extra base call after emptying the stack, though popPage still makes one.
	 */
	boolean backHandled = false;
	boolean loggedIn;
	FirstEntryPrefs prefs;



	private static Uri resolveMediaUri(Uri uri) {
		Pattern p = Pattern.compile("(content://media/.*\\d)");
		String uristr = uri.getPath();
		if (uristr.contains("content")) {
			Matcher m = p.matcher(uristr);
			if (m.find()) {
				uristr = m.group(1);
				uri = Uri.parse(uristr);
			} else {
				throw new IllegalArgumentException("Cannot handle this URI");
			}
		}
		return uri;
	}
	/**
	 * Callback for handler, which onCreate binds to the main looper.
	 */
	private Handler.Callback handlerCallback = new MessageHandlerCallback(this);

	/**
	 * Clears the back-press guard set in onCreate.
	 */
	static void access$000(SpeedActivity activity) {
		activity.backHandled = false;
	}

	/**
	 * Called by the edit page once its preferences are loaded; clears the back-press guard too.
	 */
	public final void onPageReady() {
		access$000(this);
	}

	/**
	 * Releases the page's worker and detaches its view from pageView; the caller must already have
	 * popped it from pageStack. A null page is ignored.
	 */
	private void removePage(LifecycleListener pha) {
		if (pha != null) {
			pha.releaseWorker();
			pageView.removeFromStack((View) pha);
			pageView.removeView((View) pha);
		}
	}

	/**
	 * Loads the first-entry preferences.
	 */
	static void access$100(SpeedActivity activity) {
		// Mode 0 is Context.MODE_PRIVATE; the file name comes from ScreenUtils.buildClassKey for
		// this activity's class.
		SharedPreferences sp = activity.getSharedPreferences(
				ScreenUtils.buildClassKey(activity, activity.getClass()), 0);
		activity.prefs = new FirstEntryPrefs(sp);
		activity.prefs.loadFirstEntry();
	}

	/**
	 * Restores the logged-in account, drops expired tokens and picks the
	 * first page to show.
	 */
	static void access$200(SpeedActivity activity) {
		DatabaseManager store = DatabaseManager.getInstance(activity);
		// First try the account whose key was saved last; an empty key skips the lookup and leaves
		// token null.
		String savedKey = SpeedApp.instance.loadAccessToken();
		AccessToken token = null;
		if (!TextUtils.isEmpty(savedKey)) {
			token = store.getAccount(savedKey);
		}
		boolean found;
		// A stored, unexpired token becomes the current session straight away.
		if (token != null && !AccessTokenChecker.isExpired(token)) {
			SpeedApp.instance.saveAccessToken(token.accessToken);
			SpeedApp.instance.setAccessToken(token);
			User user = store.getUser(token.uid);
			SpeedApp.instance.setCurrentUser(user);
			found = true;
		} else {
			found = false;
		}
		// Sweep every stored account: expired ones are deleted, valid ones are kept in order, and
		// the uids set makes sure each distinct uid's user is cached only once.
		List tokens = store.getAccounts();
		Set uids = new HashSet();
		List validTokens = new ArrayList();
		if (tokens != null && tokens.size() > 0) {
			for (AccessToken each : (List<AccessToken>) tokens) {
				if (AccessTokenChecker.isExpired(each)) {
					store.deleteAccessToken(each);
					continue;
				}
				validTokens.add(each);
				if (!uids.contains(each.uid)) {
					uids.add(each.uid);
					User user = store.getUser(each.uid);
					SpeedApp.instance.cacheUser(user);
				}
			}
		}
		// Fallback when the saved token was missing or expired: use the first account stored for
		// the same uid, else the first valid account. Example: the saved token of uid A has
		// expired and the valid list is [B1, A2], so the first entry of getAccountsByUid(A) is
		// used, or B1 if that list is empty.
		if (!found) {
			if (validTokens.size() > 0) {
				if (token != null) {
					List sameUser = store.getAccountsByUid(token.uid);
					if (sameUser != null && sameUser.size() > 0) {
						token = (AccessToken) sameUser.get(0);
					} else {
						token = (AccessToken) validTokens.get(0);
					}
				} else {
					token = (AccessToken) validTokens.get(0);
				}
				found = true;
			} else {
				// With no valid account, found stays false, so loggedIn is false and the login
				// page is chosen below.
				SpeedApp.instance.saveAccessToken(" ");
			}
			if (found) {
				SpeedApp.instance.saveAccessToken(token.accessToken);
				SpeedApp.instance.setAccessToken(token);
				User user = store.getUser(token.uid);
				SpeedApp.instance.setCurrentUser(user);
			}
		}
		activity.loggedIn = found;
		Intent intent = activity.getIntent();
		boolean fromShare = false;
		String action = intent.getAction();
		// Only ACTION_SEND launches parse the share intent here.
		if (action != null && action.equals(Intent.ACTION_SEND)) {
			activity.shareBean = activity.parseShareIntent();
			fromShare = true;
		}
		activity.openedFromShare = fromShare;
		// Logged-in users start on the edit page whether or not they arrived by share; everyone
		// else gets the login page.
		if (activity.loggedIn) {
			if (activity.openedFromShare) {
				activity.currentPage = PageType.PAGE_EDIT;
			} else {
				activity.currentPage = PageType.PAGE_EDIT;
			}
		} else {
			activity.currentPage = PageType.PAGE_LOGIN;
		}
	}
	
	
	/**
	 * Uses the static instance, which is null before onCreate and after onDestroy; calling this
	 * then throws NullPointerException.
	 */
	public static void finishActivity(){
	    instance.finish();
	}

	/**
	 * Builds the share bean from the launch intent. text/plain gives content, a single image gives
	 * imagePath, and ACTION_SEND_MULTIPLE images give imagePaths; other types leave all three
	 * null.
	 */
	final IntentShareBean parseShareIntent() {
		String imagePath = null;
		String[] imagePaths = null;
		String content = null;
		Cursor c = null;
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if ("text/plain".equals(type)) {
				content = intent.getStringExtra(Intent.EXTRA_TEXT);
			} else if (type.startsWith("image/")) {
				Uri stream = (Uri) intent
						.getParcelableExtra(Intent.EXTRA_STREAM);
				if (stream != null) {
					// file: URIs already carry a filesystem path; any other URI is resolved to a
					// MediaStore row and its DATA column is read.
					if (stream.toString().startsWith("file:")) {
						imagePath = stream.getPath();
					} else {
						// resolveMediaUri runs outside the try, so its IllegalArgumentException
						// leaves this method instead of nulling the path.
						Uri localFile = resolveMediaUri(stream);
						try {
							String[] cols = { Media.DATA };
							c = getContentResolver().query(localFile, cols,
									null, null, null);
							int colIndex = c.getColumnIndexOrThrow(cols[0]);
							// A null cursor or an empty one makes a call here throw, which the
							// catch turns into a null imagePath.
							c.moveToFirst();
							imagePath = c.getString(colIndex);
						} catch (Exception e) {
							imagePath = null;
						} finally {
							if (c != null) {
								c.close();
							}
						}
					}
				}
			}
		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				ArrayList<Uri> streams = intent
						.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
				if (streams != null) {
					// Slots line up with positions in streams, because index also advances past
					// null entries and leaves null in their slot.
					imagePaths = new String[streams.size()];
					int index = 0;
					for (Uri stream : streams) {
						if (stream != null) {
							if (stream.toString().startsWith("file:")) {
								imagePaths[index] = stream.getPath();
							} else {
								Uri localFiles = resolveMediaUri(stream);
								String path = null;
								// Reset so that if the query throws, the finally block does not
								// close the previous entry's cursor again.
								c = null;

								try {
									String[] cols = { Media.DATA };
									c = getContentResolver().query(localFiles,
											cols, null, null, null);
									int colIndex = c
											.getColumnIndexOrThrow(cols[0]);
									c.moveToFirst();
									path = c.getString(colIndex);
								} catch (Exception e) {
									path = null;
								} finally {
									if (c != null) {
										c.close();
									}
								}
								imagePaths[index] = path;
							}
						}
						index++;
					}
				}
			}
		}

		IntentShareBean shareBean = new IntentShareBean(content, imagePath,
				imagePaths);
		return shareBean;
	}

	/**
	 * Gets the path from an intent.
	 * 
	 * @param data
	 *            The intent which has the path data.
	 * 
	 * @return The path.
	 */
	public final String getPathFromIntent(Intent data) {
		String result = null;
		if (data != null) {
			Uri picUri = data.getData();
			String sourcePath = null;
			String[] proj = { Media.DATA };
			Cursor cursor = managedQuery(picUri, proj, null, null, null);
			// A non-null cursor decides the result even when it has no DATA column or no rows,
			// giving null. A file: URI is used directly only when the query returns no cursor.
			if (cursor != null) {
				int index = cursor.getColumnIndex(Media.DATA);
				if (index >= 0 && cursor.moveToFirst()) {
					sourcePath = cursor.getString(index);
				}
				result = sourcePath;
			} else if (picUri.toString().startsWith("file:")) {
				sourcePath = picUri.getPath();
				result = sourcePath;
			}
		}
		return result;
	}

	/**
	 * Starts the EvroDorService and shows the current page.
	 */
	public final void startPushService() {
		// Command 2593 carries the status bar height; the page shown afterwards is the one
		// access$200 chose.
		Intent pushintent = new Intent(this, EvroDorService.class);
		pushintent.putExtra("command_key", 2593);
		pushintent.putExtra("statusbarheigth",
				Statebar.getStatusBarHeigth(this));
		this.startService(pushintent);

		this.showPage(this.currentPage);
	}

	/**
	 * Adds post data to the service.
	 * 
	 * @param pd
	 *            The post data.
	 */
	public final void addPost(PostData pd) {
		Intent pushintent = new Intent(this, EvroDorService.class);
		pushintent
				.putExtra("command_key", 2851);
		pushintent.putExtra("add_post_data", pd);
		this.startService(pushintent);
	}

	/**
	 * Requests a capture photo intent.
	 * 
	 * @param imagePath
	 *            The image path.
	 */
	public final void capturePhoto(File imagePath) {
		// Request code 33 comes back through onActivityResult to the top page; the camera is asked
		// to write the photo to imagePath.
		Intent lastcameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		lastcameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(imagePath));
		this.startActivityForResult(lastcameraIntent,
				33);
	}

	/**
	 * Requests pick image intent.
	 */
	public final void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 34 also reaches the top page through onActivityResult; the string here is
		// the chooser title.
		this.startActivityForResult(Intent.createChooser(intent, "选择图片"),
				34);
	}

	/**
	 * Creates the page for pageType, pauses the previous top page, then pushes, attaches and
	 * starts the new page, and returns its view.
	 */
	public final View showPage(PageType pageType) {
		LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		BaseContainerView baseContainer = null;
		switch (pageType) {
		case PAGE_LOGIN:
			baseContainer = new TokenAccountView(this);
			break;
		case PAGE_MANI:
			baseContainer = new HomePage(this);
			break;
		case PAGE_GALLERY:
			baseContainer = new HistoryPage(this);
			break;
		case PAGE_EDIT:
			baseContainer = new EditPage(this);
			// The share bean is handed over once; clearing openedFromShare means edit pages opened
			// later start without it.
			if (openedFromShare) {
				((EditPage) baseContainer).setShareBean(shareBean);
				openedFromShare = false;
			}
			break;
		case PAGE_LONGNOTE:
			baseContainer = new NoteEditor(this);
			break;
		case PAGE_MENTIONS:
			baseContainer = new UserPickerPage(this);
			break;
		default:
			break;
		}

		// The old top page is paused before the new one is pushed, so the page below the top stays
		// paused until popPage or popCurrentPage resumes it.
		if (!pageStack.isEmpty()) {
			((LifecycleListener) pageStack.peek()).onPause();

		}
		LifecycleListener pageHandler = (LifecycleListener) baseContainer;
		pageStack.push(pageHandler);
		pageView.addView(baseContainer, params);
		pageHandler.startWorker();
		return baseContainer;
	}
	
	/**
	 * Removes the top page and resumes the one below. Whenever the stack ends up empty, whether
	 * now or already on entry, the base back handling runs. Returns false only if the stack was
	 * empty on entry.
	 */
	public final boolean popPage() {
		boolean removed = false;
		if (!pageStack.isEmpty()) {
			removePage((LifecycleListener) pageStack.pop());
			if (!pageStack.isEmpty()) {
				((LifecycleListener) pageStack.peek()).onResume();

			}
			removed = true;
		}
		if (pageStack.isEmpty()) {
			super.onBackPressed();
		}
		return removed;
	}

	/**
	 * Requires a non-empty stack, since Stack.pop throws EmptyStackException. If the popped page
	 * was the last one, a new edit page is shown before the old page is removed, so the activity
	 * is not left without a page.
	 */
	public final boolean popCurrentPage() {
		LifecycleListener top = (LifecycleListener) pageStack.pop();
		if (pageStack.size() == 0) {
			showPage(PageType.PAGE_EDIT);
		} else {
			((LifecycleListener) pageStack.peek()).onResume();
		}
		removePage(top);
		return true;
	}

	/**
	 * Sends command 2867 to EvroDorService; requestResume below sends 3110 the same way.
	 */
	public final void requestPause() {
		Intent stopintent = new Intent(this, EvroDorService.class);
		stopintent.putExtra("command_key",
				2867);
		this.startService(stopintent);
	}

	@Override
	public void finish() {
		super.finish();
	}
	public final void requestResume() {
		Intent resumeintent = new Intent(this, EvroDorService.class);
		resumeintent.putExtra("command_key",
				3110);
		this.startService(resumeintent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results reach the top page; cancelled or failed ones are dropped here.
		if (resultCode == RESULT_OK && !pageStack.isEmpty()) {
			((LifecycleListener) pageStack.peek()).onPageActivityResult(requestCode,
					resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The top page gets the first chance: if releaseWorkerIfIdle returns true, the press is
		// consumed. Otherwise, or with no page, the top page is popped, and the extra base call
		// happens only once onPageReady has cleared backHandled.
		boolean twice = true;
		if (!pageStack.isEmpty()) {
			twice = !((LifecycleListener) pageStack.peek()).releaseWorkerIfIdle();
		}
		if (twice) {
			popPage();
			if (pageStack.isEmpty() && !backHandled) {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Started on its own thread by onCreate; as a field initializer it is already assigned when
	 * onCreate runs.
	 */
	public Runnable workRunnable = new SignatureCheckTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		savedState = savedInstanceState;
		backHandled = true;

		// Sets FLAG_HARDWARE_ACCELERATED by reflection; if the field or method is absent, the
		// Throwable is swallowed and startup continues.
		try {
			Field flagHardwareAccel = WindowManager.LayoutParams.class
					.getField("FLAG_HARDWARE_ACCELERATED");

			if (flagHardwareAccel != null) {
				int togle = flagHardwareAccel.getInt(null);
				Method setFlag = Window.class.getMethod("setFlags",
						int.class, int.class);
				if (setFlag != null) {
					setFlag.invoke(this.getWindow(), togle, togle);
				}
			}
		} catch (Throwable t) {
		}
		ScreenUtils.initScreenMetrics(this);

		handler = new Handler(Looper.getMainLooper(), handlerCallback);
		new Thread(workRunnable).start();

		SpeedApp.instance.getThreadPool();
		SpeedApp.instance.getLooperThread();
		SpeedApp.instance.getMessageDispatcher();

		// The runnable goes to the main looper, so it cannot run until onCreate returns, and by
		// then pageStack and pageView exist.
		handler.postDelayed(new StartupRunnable(this), 100);

		pageStack = new Stack();

		// The layout's rootContainer FrameLayout hosts pageView at full size.
		setContentView(2130903059);
		container = (FrameLayout) this.findViewById(R.id.rootContainer);
		container.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams params = null;

		params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		pageView = new SwipeLayout(this);
		// ActivityCallbackAdapter receives pageView's close events.
		pageView.setOnCloseListener(new ActivityCallbackAdapter(this));
		pageView.setBackgroundColor(Color.TRANSPARENT);

		container.addView(pageView, params);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Tears down the pages first, releasing each worker, then sends command 2855 to the
		// service, clears the static references and kills this process.
		pageView.destroy();
		while (!pageStack.empty()) {
			removePage((LifecycleListener) pageStack.pop());
		}
		SpeedApp.instance.release();
		Intent stopintent = new Intent(this, EvroDorService.class);
		stopintent.putExtra("command_key", 2855);
		this.startService(stopintent);
		savedState = null;
		instance = null;
		SpeedApp.instance = null;
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (!pageStack.isEmpty()) {
			((LifecycleListener) pageStack.peek()).isSticky();
		}
		super.onPause();
	}

	@Override
	protected void onRestart() {
		if (!pageStack.isEmpty()) {
			pageStack.peek();
		}
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if (!pageStack.isEmpty()) {
			((LifecycleListener) pageStack.peek()).isModal();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		if (!pageStack.isEmpty()) {
			pageStack.peek();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (!pageStack.isEmpty()) {
			pageStack.peek();
		}
		super.onStop();
	}
}
