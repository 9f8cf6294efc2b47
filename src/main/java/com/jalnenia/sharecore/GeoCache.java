/*
 * Two-level cache of Geo objects keyed by int. A hot map in access order holds strong references,
 * and an overflow map holds soft references that the garbage collector may clear. put moves the
 * least recently used hot entries into the soft map once the hot map exceeds 50 entries. getGeo
 * moves a still-live soft entry back into the hot map. The soft map shrinks only when a lookup
 * finds a cleared reference or when clear is called.
 */
package com.jalnenia.sharecore;

import android.annotation.SuppressLint;

import com.jalnenia.shareresdata.Geo;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public final class GeoCache {

	private static final long			CACHE_CAPACITY		= 50;
	/**
	 * 根据LRU原则进行存储
	 */
	private final Map	hotCache			= Collections.synchronizedMap(new LinkedHashMap(10, 1.5F, true));

	/**
	 * 基于软引用的弱储备策略
	 */
	private final HashMap	softCache			= new HashMap();

	/**
	 * 储量信息
	 */
	private long						size				= 0l;

	/**
	 * 储量限制
	 */
	private long						limit				= CACHE_CAPACITY;

	/**
	 * 获取缓存中的地址信息
	 * 
	 * @param key 位置编码
	 * @return 地址信息
	 */
	public Geo getGeo(int key) {
		Geo geo = null;
		try {
			geo = (Geo) this.hotCache.get(key);
			if (geo != null) {
				// 根据LRU算法对key重新进行排序
				this.hotCache.remove(key);
				this.hotCache.put(key, geo);
			} else {
				SoftReference t = (SoftReference) this.softCache.get(key);
				if (t == null) {
					geo = null;
				} else {
					geo = (Geo) t.get();
					// A cleared soft reference is removed so later lookups do not find it again.
					if (geo == null) {
						this.softCache.remove(key);
					} else {
						// 从软引用中取出数据后放入强引用
						this.hotCache.put(key, geo);
					}
				}
			}
		} catch (NullPointerException e) {
			geo = null;
		}
		return geo;
	}

	/**
	 * 清除缓存
	 */
	public void clear() {
		this.hotCache.clear();
		this.softCache.clear();
	}

	/**
	 * 将地址信息放入缓存
	 * 
	 * @param key 位置编码
	 * @param geo 地址信息
	 */
	public void put(int key, Geo geo) {
		try {
			if (this.hotCache.containsKey(key)) {
				this.hotCache.remove(key);
			}
			this.hotCache.put(key, geo);
			this.size = this.hotCache.size();

			// Example: with a limit of 50, adding a 51st distinct key makes size 51, and the loop
			// moves the eldest entry to softCache and stops at 50.
			if (this.size > this.limit) {
				Iterator iter = this.hotCache.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					this.softCache.put((Integer) entry.getKey(), new SoftReference((Geo) entry.getValue()));
					iter.remove();
					this.size = this.hotCache.size();

					// The single-entry check keeps the loop from emptying the hot map.
					if ((this.size <= this.limit) || (this.hotCache.size() == 1)) {
						break;
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

}
