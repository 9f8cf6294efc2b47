package com.telnorix.location;

import com.telnorix.apputils.OnTimeoutListener;

final class CountdownTick implements OnTimeoutListener {
   final AmapLocator outer;

   CountdownTick(AmapLocator amaplocator) {
      super();
      outer = amaplocator;
   }

   @Override
   public final void onTimeout() {
      AmapLocator amaplocator = outer;
      amaplocator.countdown = amaplocator.countdown - 1;
      if (outer.countdown == 0 ) {
         if (outer.callback != null) {
            outer.callback.onLocationResult(outer.lastLocation);
         }
         outer.stop();
      } else {
         if (outer.countdown <= 30 && outer.callback != null) {
            outer.callback.onCountdown(outer.countdown);
         }
      }
   }
}
