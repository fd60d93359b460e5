// Stand-in for the Unity Ads SCAR adapter's configuration (the SDK is not served here).
package com.unity3d.scar.adapter.common;

public final class ScarAdapterConfig {
}
