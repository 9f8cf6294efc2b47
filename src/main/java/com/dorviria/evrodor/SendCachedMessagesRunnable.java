/*
 * Calls SpeedApp.sendCachedMessages; StartupRunnable runs it on a freshly started thread.
 */
package com.dorviria.evrodor;

final class SendCachedMessagesRunnable implements Runnable {
    final StartupRunnable data;

    SendCachedMessagesRunnable(StartupRunnable startupRunnable){
        data = startupRunnable;
    }

    @Override
    public final void run(){
    	SpeedApp.sendCachedMessages();
    }
}
