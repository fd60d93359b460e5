/* Stand-in for the Vungle SDK's ad settings (see VungleAds); it carries nothing. */
package com.vungle.ads;

public final class AdConfig {
}
