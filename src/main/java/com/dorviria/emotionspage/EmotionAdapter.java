/*
 * Feeds an EmotionGrid's GridView from a list of EmotionBean objects, building one EmotionItemView
 * per cell and reusing recycled cells. Entries with an empty phrase show as invisible cells that
 * still take up a grid slot. Each item's position also serves as its id.
 */
package com.dorviria.emotionspage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.emotion.EmotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Very simple adapter for bridging the grid view and emoticon list.
 * 
 */
public final class EmotionAdapter extends BaseAdapter {

    /**
     * The list of emoticons.
     */
    public List items;

    private Context context;

    final EmotionGrid grid;

    public EmotionAdapter(EmotionGrid grid, Context c) {
        this.grid = grid;
        context = c;
        items = new ArrayList<EmotionBean>();
    }

    private EmotionBean getEmotion(int position) {
        return (EmotionBean) items.get(position);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * after the next notify.
     */
    public final void setItems(List arraylist) {
        items = arraylist;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEmotion(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only creates EmotionItemView cells, so any recycled
        // convertView is one of them.
        EmotionItemView itemView = (EmotionItemView) convertView;
        if (itemView == null) {
            itemView = new EmotionItemView(grid, context);
        }
        itemView.setEmotion(getEmotion(position));
        return itemView;
    }
}
