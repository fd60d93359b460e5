// Stand-in for the Unity Ads SCAR adapter's base ad error (the SDK is not served here).
package com.unity3d.scar.adapter.common;

public abstract class ScarAdsError {
    public final ScarErrorCode code;
    public final String message;
    public final Object[] args;

    public ScarAdsError(ScarErrorCode code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    /** The part of the SDK the error comes from. */
    public abstract String getDomain();
}
