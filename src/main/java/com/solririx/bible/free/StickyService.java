/*
 * Does no work when started; START_STICKY asks the system to recreate it after its process is
 * killed, and onBind returning null refuses binding.
 */
package com.solririx.bible.free;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by SplashScreen; asks Android to start it again if its process is killed.
 */
public class StickyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
