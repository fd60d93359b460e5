// Stand-in for the Unity Ads SCAR adapter's error codes (the SDK is not served here).
package com.unity3d.scar.adapter.common;

public enum ScarErrorCode {
    SCAR_NOT_PRESENT,
    QUERY_NOT_FOUND_ERROR,
    AD_NOT_LOADED_ERROR
}
