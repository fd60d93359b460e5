/*
 * Stand-in for the Vungle SDK (not served here): no network and no real ads. Starting the SDK
 * reports success to the listener at once.
 */
package com.vungle.ads;

import android.content.Context;

public final class VungleAds {
    public static void init(Context context, String appId, InitializationListener listener) {
        // Succeeds at once; the SDK starts asynchronously.
        listener.onSuccess();
    }
}
