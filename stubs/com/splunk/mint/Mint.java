// Stand-in for Splunk Mint, which no registry here serves: the session only goes to the log.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {
    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "session started");
    }
}
