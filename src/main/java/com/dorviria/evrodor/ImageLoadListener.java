/*
 * Declares no methods; CachedImageView holds an optional instance of it.
 */
package com.dorviria.evrodor;

public interface ImageLoadListener {
}
