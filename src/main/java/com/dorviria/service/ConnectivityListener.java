/*
 * On each timeout of its timer, asks EvroDorService to query the network and then restarts the
 * timer, so the check repeats.
 */
package com.dorviria.service;

import com.telnorix.apputils.OnTimeoutListener;

final class ConnectivityListener implements OnTimeoutListener
{
    final EvroDorService service;

    ConnectivityListener(EvroDorService service)
    {
        this.service = service;
    }

    @Override
    public final void onTimeout()
    {
        service.queryNetwork();
        service.restartTimer();
    }

}
