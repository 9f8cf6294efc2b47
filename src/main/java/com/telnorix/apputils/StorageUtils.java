/*
 * Reports free external storage in megabytes, but only after checking that the public DCIM folder
 * exists, or can be created, and is writable.
 */
package com.telnorix.apputils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils {
	// Returns -1 when storage is not writable and -2 when it could not be queried.
	public static float getAvailableStorageMb() {
		float bytesAvailable = -2.0F;
		try {
			if (!isDcimWritable()) {
				bytesAvailable = -1.0F;
			} else {
				String storageDirectory;
				storageDirectory =Environment.getExternalStorageDirectory().toString();
				StatFs stat = new StatFs(storageDirectory);
				// Casting to float before multiplying keeps blocks times size from overflowing an
				// int; 1,000 blocks of 4,096 bytes gives about 3.9 MB.
				bytesAvailable = (float) stat.getAvailableBlocks() * stat.getBlockSize() / 1048576.0F;
			}
		} catch (Exception e) {
		}
		return bytesAvailable;
	}

	public static boolean isDcimWritable() {
		boolean externalMounted = "mounted".equals(Environment.getExternalStorageState());
		if (externalMounted) {
			String dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
			File dcimFile = new File(dcimDirectory);
			// Creates DCIM when it is missing; if it can be neither found nor created, storage
			// counts as not writable.
			if ((!dcimFile.isDirectory()) && (!dcimFile.mkdirs())) {
				return false;
			}
			return dcimFile.canWrite();
		}
		return false;
	}
}
