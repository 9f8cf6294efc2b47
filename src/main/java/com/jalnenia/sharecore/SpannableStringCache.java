package com.jalnenia.sharecore;

import android.annotation.SuppressLint;
import android.text.SpannableString;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
// ignore warning about using sparse arrays
final public class SpannableStringCache 
{

	private long currentSize = 0;
	private final long capacity = 50;
	

	/**
	 * Access-ordered map, so iteration runs from least to most recently used. The eviction loop in
	 * put depends on that order.
	 */
	private final Map lruCache = Collections.synchronizedMap(new LinkedHashMap(10, 1.5f, true));

	/**
	 * Soft references to entries moved out of the LRU cache.
	 */
	private final HashMap softCache = new HashMap();


	private long evictionThreshold =  50;

	
	public final SpannableString get(String key) {
		SpannableString bitmap;

		try {
			 bitmap = (SpannableString) lruCache.get(key);
			if (bitmap != null) {
				// Removing and reinserting places the key at the most recently used end.
				lruCache.remove(key);
				lruCache.put(key, bitmap);
			} else {
				bitmap = null;
				// On a miss, fall back to the soft cache. A cleared reference is dropped, while a
				// live value is copied back into lruCache and also stays in softCache.
				SoftReference reference = (SoftReference) softCache.get(key);
				if (reference != null) {
					bitmap = (SpannableString) reference.get();
					if (bitmap == null) {
						softCache.remove(key);
					} else {
						lruCache.put(key, bitmap);
					}
				}
			}
		} catch (NullPointerException e) {
			// A NullPointerException here is treated as a miss rather than propagated.
			bitmap = null;
		}
		return bitmap;
	}

	public final void clear() {
		lruCache.clear();
		softCache.clear();
	}

	public final void put(String key, SpannableString value) {
		// Any Throwable is caught and printed, so put never throws. A failure partway can leave an
		// entry in both maps.
		try {
			if (lruCache.containsKey(key)) {
				lruCache.remove(key);
				
			}

			// sets the current cached version of the value
			lruCache.put(key, (SpannableString) value);
			currentSize = lruCache.size();

			// move entries to soft references while the size exceeds the threshold
			
			if(currentSize > evictionThreshold) {
				// get an iterator for all of the entries in the cache.
				// Entries are stored in order of least recently accessed
				// (get or put).
				final Iterator i = lruCache.entrySet().iterator();

					// iterate through the cache until complete
					while (i.hasNext()) {

						// get the entry
						Map.Entry nextElement = (Map.Entry) i.next();

						// get the key
						String mapKey = (String) nextElement.getKey();

						// get the value
						SpannableString mapValue = (SpannableString) nextElement.getValue();
							
							// place a softreference to the value in the soft cache
							softCache.put(mapKey, new SoftReference(mapValue));
							// remove the hard reference
							i.remove();
							currentSize = lruCache.size();

							if (currentSize <= evictionThreshold) {
								break;
							}
							
						// Stop once only the entry just put is left, so a value is never evicted
						// by its own put.
						if (lruCache.size() == 1) {
							break;
						}
					}
			}
		} catch (Throwable e) {
			// any issues here are not a concern.
			e.printStackTrace();
		}
	}

}
