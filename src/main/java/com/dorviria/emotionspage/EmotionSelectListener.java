package com.dorviria.emotionspage;

import app.emotion.EmotionBean;

/**
 * Listener should do the responding job when some emoticon is selected.
 * 
 */
public interface EmotionSelectListener {
    /**
     * Called on a cell click with the bean bound to that cell at click time.
     */
    public void onEmotionSelected(EmotionBean e);
}
