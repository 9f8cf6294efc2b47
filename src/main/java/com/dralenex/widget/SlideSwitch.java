package com.dralenex.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * On/off switch for SwitchItemView. A user toggle reports onAccept (on) or onCancel (off) to the
 * ActionCallback; setChecked from code reports nothing, because SwitchItemView.bind already set
 * the text.
 */
public final class SlideSwitch extends Switch {

    private ActionCallback listener;

    private boolean settingFromCode;

    private boolean inTouch;

    public SlideSwitch(Context context) {
        super(context);
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (settingFromCode || listener == null) {
                    return;
                }
                if (isChecked) {
                    listener.onAccept();
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public final void setOnSwitchListener(ActionCallback listener) {
        this.listener = listener;
    }

    /** User toggles (tap, drag) land here and do report to the listener. */
    @Override
    public void toggle() {
        super.setChecked(!isChecked());
    }

    /** A drag ends in setChecked from inside onTouchEvent; that one is a user toggle too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        inTouch = true;
        try {
            return super.onTouchEvent(event);
        } finally {
            inTouch = false;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (inTouch) {
            super.setChecked(checked);
            return;
        }
        settingFromCode = true;
        try {
            super.setChecked(checked);
        } finally {
            settingFromCode = false;
        }
    }
}
