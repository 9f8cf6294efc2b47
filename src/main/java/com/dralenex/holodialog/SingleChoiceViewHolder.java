/*
 * Stores a row's CheckedTextView so SingleChoiceAdapter looks it up once per inflated row.
 */
package com.dralenex.holodialog;

import android.widget.CheckedTextView;

final class SingleChoiceViewHolder
{

    final SingleChoiceAdapter adapter;
    CheckedTextView textView;

    SingleChoiceViewHolder(final SingleChoiceAdapter adapter)
    {
        this.adapter = adapter;
    }

}
