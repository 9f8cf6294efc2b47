/*
 * Handles taps on the two bottom-bar buttons, told apart by the view ids set in prepareItemView.
 * Id 11 queues a login with the first app configuration after a short delay. Id 12 toggles a popup
 * listing every app configuration by name, and a tap on one of its rows starts login with that
 * configuration.
 */
package app.weibo;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telnorix.apputils.ScreenUtils;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.jalnenia.R;

final class TokenClickListener implements View.OnClickListener {
  final TokenAccountView owner;

  TokenClickListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onClick(View view) {
    switch (view.getId()) {
      case 11:
        // Task 11 is removed only by LoginCallback, so taps made before a login outcome arrives
        // start no second login.
        if (!this.owner.pendingTasks.contains(11)) {
          this.owner.pendingTasks.add(11);
          // The runnable is posted on the view's queue 100 ms later, so the network check and
          // login run after this click returns.
          this.owner.postDelayed(new DelayedLoginRunnable(this), 100);
        }

        break;
      case 12:
        // With no configurations, tapping this button does nothing and opens no popup.
        if (this.owner.appConfigs == null || this.owner.appConfigs.size() <= 0)
          return;

        // Names are copied in list order, so a popup row's position equals its index in
        // appConfigs, which AppItemClickListener relies on.
        String[] apps = new String[this.owner.appConfigs.size()];
        for (int i = 0; i < apps.length; i++) {
          apps[i] = ((Constants) this.owner.appConfigs.get(i)).appName;
        }

        // A second tap while the popup is showing only closes it, so the button works as a toggle.
        if (owner.appPopup != null && owner.appPopup.isShowing()) {
          owner.appPopup.dismiss();
          return;
        }

        LayoutInflater inflater =
            (LayoutInflater) owner.context.getSystemService("layout_inflater");
        ListView appListView = (ListView) inflater.inflate(R.layout.dialog_layout_list, null);
        ArrayAdapter< String> adapter =
            new ArrayAdapter< String>(owner.context, R.layout.dialog_layout_list_item,
                R.id.text1, apps);
        appListView.setAdapter(adapter);
        appListView.setOnItemClickListener(new AppItemClickListener(owner));
        // This reuses the owner's shared rowParams field, overwriting what prepareItemView last
        // stored there.
        owner.rowParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout container = new RelativeLayout(owner.context);
        ((RelativeLayout) container).setBackgroundColor(Color.WHITE);
        container.addView(appListView, owner.rowParams);
        owner.appPopup =
            new PopupWindow(container, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        owner.appPopup.setBackgroundDrawable(new BitmapDrawable());
        // The popup's bottom offset is the bar height, the same scaled 82 used in prepareItemView,
        // plus one pixel, so the popup opens just above the bottom bar.
        int translate = ScreenUtils.scaleByDensity(82);
        owner.appPopup.showAtLocation(owner.bottomBar, Gravity.BOTTOM | Gravity.LEFT, 0,
            translate + 1);
        owner.appPopup.setFocusable(true);
        owner.appPopup.setTouchable(true);
        owner.appPopup.setOutsideTouchable(true);
        owner.appPopup.update();
        // The dismiss listener is attached after show and update; its body is empty.
        owner.appPopup.setOnDismissListener(new PopupDismissListener(owner));
    }
  }
}
