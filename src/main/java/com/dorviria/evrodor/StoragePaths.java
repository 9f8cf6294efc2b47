/*
 * Resolves the app's storage directories and builds file names for saved content. Each directory
 * getter first tries a folder under external storage. That folder is used only when StorageUtils
 * reports the DCIM area writable and the folder exists or can be created. Otherwise the getter
 * falls back to a private app directory from Context.getDir with the matching name. File names
 * join a fixed prefix, a DateUtils timestamp and an extension.
 */
package com.dorviria.evrodor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.util.DateUtils;
import com.telnorix.apputils.StorageUtils;

import java.io.File;

public final class StoragePaths {
    /**
     * Relative paths under the external storage root, for example evrodor/longnote where the
     * separator is /.
     */
    public static final String EMOTIONS_DIR = ("evrodor" + File.separator + "emotions");
    public static final String IMAGE_PICS_DIR = ("evrodor" + File.separator + "imagepics");
    public static final String IMAGE_TEMP_DIR = ("evrodor" + File.separator + "imagetemporary");
    public static final String LONGNOTE_DIR = ("evrodor" + File.separator + "longnote");
    public static final String NOTEFONT_DIR = ("evrodor" + File.separator + "notefont");
    public static final String TEMPORARY_DIR = ("evrodor" + File.separator + "temporary");

    public static String getImageTempDir(Context context) {
        String baseDir = getExternalDirOrNull(IMAGE_TEMP_DIR);
        if (TextUtils.isEmpty(baseDir)) {
            // getDir with mode 0 returns a private app directory and creates it if it is missing.
            baseDir = context.getDir("imagetemporary", 0).toString();
        }
        return baseDir;
    }

    public static String getImagePicsDir(Context context) {
        String baseDir = getExternalDirOrNull(IMAGE_PICS_DIR);
        if (TextUtils.isEmpty(baseDir)) {
            baseDir = context.getDir("imagepics", 0).toString();
        }
        return baseDir;
    }

    public static String createScreenshotName() {
        return "ScreenShoot" + DateUtils.timestampFileName() + ".jpg";
    }

    public static String getLongNoteDir(Context context) {
        String baseDir = getExternalDirOrNull(LONGNOTE_DIR);
        if (TextUtils.isEmpty(baseDir)) {
            baseDir = context.getDir("longnote", 0).toString();
        }
        return baseDir;
    }

    public static String getLongNoteBackupDir(Context context) {
        String cacheDir = getLongNoteDir(context);
        // The backup folder sits inside whichever long note directory was chosen, external or
        // private.
        String baseDir = cacheDir + File.separator + "backup";
        File file = new File(baseDir);
        // Falls back to the parent long note directory when the backup folder can't be created.
        return (file.isDirectory() || file.mkdirs()) ? baseDir : cacheDir;
    }

    public static String createLongNoteImageName() {
        return "LongNotes" + DateUtils.timestampFileName() + ".png";
    }

    public static String createLongNoteTextName() {
        return "LongNotes" + DateUtils.timestampFileName() + ".txt";
    }

    public static String getNoteFontDir(Context context) {
        String baseDir = getExternalDirOrNull(NOTEFONT_DIR);
        if (TextUtils.isEmpty(baseDir)) {
            baseDir = context.getDir("notefont", 0).toString();
        }
        return baseDir;
    }

    public static String getEmotionsDir(Context context) {
        String baseDir = getExternalDirOrNull(EMOTIONS_DIR);
        if (TextUtils.isEmpty(baseDir)) {
            baseDir = context.getDir("emotions", 0).toString();
        }
        return baseDir;
    }

    /**
     * Returns null, never an empty string, when the external folder is unusable. Callers test with
     * TextUtils.isEmpty, which treats null as empty.
     */
    private static String getExternalDirOrNull(String fileDir) {
        String destDir = null;
        boolean ok = false;
        if (StorageUtils.isDcimWritable()) {
            destDir = Environment.getExternalStorageDirectory().getPath() + File.separator + fileDir;
            File file = new File(destDir);
            // An existing directory counts as success without calling mkdirs. mkdirs also creates
            // missing parents such as evrodor.
            if (file.isDirectory() || file.mkdirs()) {
                ok = true;
            }
        }
        if (!ok) {
            return null;
        }
        return destDir;
    }

    public static File getPhotoFile(Context mContext) {
        // The photo name is only the timestamp plus .jpg, with no prefix, in the image pics
        // directory.
        return new File(getImagePicsDir(mContext), DateUtils.timestampFileName() + ".jpg");
    }
}
