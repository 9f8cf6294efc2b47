/*
 * Bullet span type that keeps BulletSpan's default look and behavior.
 */
package com.dralenex.richeditetext;

import android.text.style.BulletSpan;

public class BulletListSpan extends BulletSpan{

}
