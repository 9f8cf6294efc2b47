/*
 * Handles a tap in the app-picker popup: the popup closes and, if the network check passes, login
 * starts with the app configuration whose index in appConfigs equals the tapped row.
 */
package app.weibo;

import android.view.View;
import android.widget.AdapterView;

import com.dorviria.evrodor.LongNoteExporter;
import com.jalnenia.sharebean.Constants;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
  final TokenAccountView owner;

  AppItemClickListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onItemClick(AdapterView< ?> parent, View view, int position, long id) {
    owner.appPopup.dismiss();
    if (LongNoteExporter.checkNetworkAvailable(owner.context))
      owner.startLogin((Constants) owner.appConfigs.get(position));
  }
}
