/*
 * Declares an empty public final class with no members at all.
 */
package com.dralenex.holodialog;

public final class Constants2
{
}
