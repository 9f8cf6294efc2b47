/*
 * Application singleton that owns app-wide caches, lazily started workers, login state and
 * encrypted access token storage. onCreate publishes the instance that other classes read.
 * initialize must run before the caches or prefsKey are used; SignatureCheckTask calls it off the
 * main thread. getThreadPool, getLooperThread and getMessageDispatcher create their worker on
 * first use. release stops whichever exist and clears the caches. sendCachedMessages turns stored
 * history records into load work for the dispatcher.
 */
package com.dorviria.evrodor;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import app.cache.BitmapCache;
import app.crash.CrashHandler;
import evrodor.history.Record;
import evrodor.history.RecordStore;
import image.SquareCropProcessor;
import app.imageload.LoaderThread;
import app.imageload.StatusItem;
import app.util.EncryptedPreferences;
import app.util.ValueCipher;
import com.telnorix.apputils.DeviceInfo;
import com.telnorix.apputils.ScreenUtils;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharecore.GeoCache;
import com.jalnenia.sharecore.SpannableStringCache;
import com.jalnenia.shareresdata.User;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SpeedApp extends Application {
    /**
     * Set in onCreate. Static helpers such as sendCachedMessages, and CachedImageView's
     * constructor, read it and need it non-null.
     */
    public static SpeedApp instance;
    /**
     * Supplies the threads for the fixed pool built in getThreadPool.
     */
    private static final ThreadFactory threadFactory = new PoolThreadFactory();
    public BitmapCache imageCache;
    public GeoCache shareManager;
    public ImageCacheDir cacheDir;
    public SpannableStringCache dataManager;
    public LoaderThread looperThread;
    public TaskScheduler messageDispatcher;
    private String prefsKey;

    private User currentUser;
    private AccessToken accessToken;
    private boolean loggedIn = false;
    private int maxCount = Integer.MAX_VALUE;

    private ExecutorService threadPool;
    /**
     * Keyed by User.idstr; filled by cacheUser and read by getUser.
     */
    private HashMap userCache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
    }

    /**
     * Queues one work message per stored record, each loading the record's path through a single
     * square crop processor shared by all records. One final message follows them. Nothing is
     * queued when the list is null or empty.
     */
    public static void sendCachedMessages() {
        List<Record> records = RecordStore.loadRecords(instance);
        if (records != null && records.size() > 0) {
            // Thumbnail width: a quarter of the screen after three gaps
            int margin = ScreenUtils.scaleByDensity(4);
            // For example, with a minimum screen side of 1080 and a margin that scales to 12
            // pixels, width is (1080 - 36) / 4 = 261, with integer division dropping any
            // remainder.
            int width = (ScreenUtils.getMinPixels() - (margin * 3)) / 4;
            SquareCropProcessor processor = new SquareCropProcessor(width);
            for (Record record : records) {
                WorkMsg m = new WorkMsg();
                m.what = 2872;
                StatusItem loadItem = new StatusItem(record.path);
                loadItem.setCallback(processor);
                m.obj = loadItem;
                instance.getMessageDispatcher().sendWork(m);
            }
            WorkMsg m = new WorkMsg();
            // Sent last, after every record message has been handed to the dispatcher.
            m.what = 2887;
            instance.getMessageDispatcher().sendWork(m);
        }
    }

    public final void initialize() {
        // Key for the encrypted preferences, derived from the build and the device
        this.prefsKey = getClass().getSimpleName() + Build.FINGERPRINT.hashCode();
        // The plain key is replaced by its encrypted form under a cipher built from the device
        // identifier. saveAccessToken and loadAccessToken both use this value, so initialize must
        // run before either.
        ValueCipher cipher = new ValueCipher(DeviceInfo.getDeviceIdentifier(this));
        this.prefsKey = cipher.encrypt(this.prefsKey);
        this.imageCache = new BitmapCache();
        this.cacheDir = new ImageCacheDir(this);
        this.dataManager = new SpannableStringCache();
        this.shareManager = new GeoCache();
        this.userCache = new HashMap();
    }

    public final void setAccessToken(AccessToken token) {
        // Setting a token marks the session logged in; logout clears only the flag and leaves the
        // token in place.
        this.loggedIn = true;
        this.accessToken = token;
    }

    public final void setCurrentUser(User user) {
        this.currentUser = user;
    }

    public final void saveAccessToken(String value) {
        // Uses a private (mode 0) preferences file named after the class's simple name, wrapped by
        // EncryptedPreferences keyed with prefsKey.
        SharedPreferences prefs = getSharedPreferences(getClass().getSimpleName(), 0);
        EncryptedPreferences encryptedPrefs = new EncryptedPreferences(prefs, this.prefsKey);
        SharedPreferences.Editor editor = encryptedPrefs.edit();
        editor.putString("m_access_token", value);
        // commit writes synchronously, so this call blocks until the write finishes.
        editor.commit();
    }
    
    public final void cacheUser(User user) {
        // Removing before putting ends in the same state as a plain put: the newest User object
        // for an id replaces the old one.
        if (this.userCache.containsKey(user.idstr)) {
            this.userCache.remove(user.idstr);
        }
        this.userCache.put(user.idstr, user);
    }

    public final String loadAccessToken() {
        SharedPreferences prefs = getSharedPreferences(getClass().getSimpleName(), 0);
        EncryptedPreferences encryptedPrefs = new EncryptedPreferences(prefs, this.prefsKey);
        // Returns an empty string when no token has been saved.
        return encryptedPrefs.getString("m_access_token", "");
    }
    
    public final AccessToken getAccessToken() {
        return this.accessToken;
    }
    
    public final boolean isLoggedIn() {
    	return this.loggedIn;
    }
    
    public final void logout() {
    	this.loggedIn = false;
    }
    
    public final User getUser(String userId) {
        User u;
        // Ids never passed to cacheUser yield null.
        if (this.userCache.containsKey(userId)) {
            u = (User) this.userCache.get(userId);
        } else {
            u = null;
        }
        return u;
    }

    public final ExecutorService getThreadPool() {
        if (this.threadPool == null) {
            synchronized (this) {
                // Five worker threads from the shared factory; later calls return this same pool
                // until release shuts it down.
                this.threadPool = Executors.newFixedThreadPool(5, threadFactory);
            }
        }
        return this.threadPool;
    }

    public final LoaderThread getLooperThread() {
        if (this.looperThread == null) {
            synchronized (this) {
                getApplicationContext();
                // The thread is started as soon as it is created; release quits it.
                this.looperThread = new LoaderThread();
                this.looperThread.start();
            }
        }
        return this.looperThread;
    }

    public final TaskScheduler getMessageDispatcher() {
        if (this.messageDispatcher == null) {
            synchronized (this) {
                // The dispatcher is started before being returned, and release stops it.
                this.messageDispatcher = new TaskScheduler();
                this.messageDispatcher.start();
            }
        }
        return this.messageDispatcher;
    }
    
    public final void release() {
        // Each worker is stopped only if it was created. The caches are cleared unconditionally,
        // so initialize must have run before release.
        if (this.looperThread != null) {
            this.looperThread.quit();
        }
        if (this.messageDispatcher != null) {
            this.messageDispatcher.stop();
        }
        if (this.threadPool != null) {
            this.threadPool.shutdown();
        }
        this.imageCache.clear();
        // cacheDir is dropped rather than cleared, so it stays null until initialize runs again.
        this.cacheDir = null;
        this.dataManager.clear();
        this.shareManager.clear();
        this.userCache.clear();
    }
}
