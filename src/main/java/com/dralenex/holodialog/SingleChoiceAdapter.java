/*
 * Supplies single-choice CheckedTextView rows from a private copy of the given list. A row is
 * inflated only when none is offered for reuse, and its text view is kept in a
 * SingleChoiceViewHolder tag. getItem and getItemId both return the position, not the stored
 * element.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dralenex.dralenex.R;

import java.util.ArrayList;
import java.util.List;

public final class SingleChoiceAdapter extends BaseAdapter
{

    private List items;
    private LayoutInflater inflater;

    public SingleChoiceAdapter(final Context context, final List items)
    {
        // Because of the copy, later changes to the caller's list are not seen; elements must be
        // CharSequence, since getView casts them.
        this.items = new ArrayList(items);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void removeLastItem()
    {
        // Does nothing on an empty list.
        if (this.items.size() > 0)
        {
            this.items.remove(this.items.size() - 1);
        }
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return position;
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        SingleChoiceViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new SingleChoiceViewHolder(this);
            convertView = this.inflater.inflate(
                    R.layout.dialog_layout_singlechoice_item, null);

            viewHolder.textView = (CheckedTextView) convertView.findViewById(R.id.text1);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled row's tag is assumed to be a holder made above.
            viewHolder = (SingleChoiceViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText((CharSequence) this.items.get(position));
        return convertView;
    }

}
