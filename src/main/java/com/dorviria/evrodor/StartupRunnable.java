/*
 * Starts a fresh thread running SendCachedMessagesRunnable, so stored records are queued without
 * blocking the thread that runs this.
 */
package com.dorviria.evrodor;

final class StartupRunnable implements Runnable {
    final SpeedActivity activity;

    StartupRunnable(SpeedActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run(){
        new Thread(new SendCachedMessagesRunnable(this)).start();
    }
}
