/* Stand-in for the Vungle SDK's native-ad presenter (see VungleAds): a click on its dialog closes it. */
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public final class NativeAdPresenter {
    public static void b(NativeAdPresenter presenter, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
