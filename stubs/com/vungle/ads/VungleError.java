/* Stand-in for the Vungle SDK's error (see VungleAds). */
package com.vungle.ads;

public class VungleError extends Exception {
    public VungleError(String message) {
        super(message);
    }

    public final String getErrorMessage() {
        return getMessage();
    }
}
