/*
 * Runs about 100 ms after the add button is tapped. It starts login with the first app
 * configuration, but only when the network check passes and at least one configuration exists.
 */
package app.weibo;

import com.dorviria.evrodor.LongNoteExporter;
import com.jalnenia.sharebean.Constants;

final class DelayedLoginRunnable implements Runnable {
  final TokenClickListener owner;

  DelayedLoginRunnable(TokenClickListener host) {
    this.owner = host;
  }

  @Override
  public final void run() {
    if (LongNoteExporter.checkNetworkAvailable(owner.owner.context))
      if (this.owner.owner.appConfigs != null && this.owner.owner.appConfigs.size() > 0)
        this.owner.owner.startLogin((Constants) this.owner.owner.appConfigs.get(0));
  }
}
