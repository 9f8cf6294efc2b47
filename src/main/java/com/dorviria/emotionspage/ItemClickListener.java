/*
 * Reports a tapped cell's current emoticon to its grid's listener, and does nothing while no
 * listener is set.
 */
package com.dorviria.emotionspage;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final EmotionItemView itemView;

    ItemClickListener(EmotionItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (itemView.grid.listenter != null) {
            itemView.grid.listenter.onEmotionSelected(itemView.emotion);
        }
    }

}
