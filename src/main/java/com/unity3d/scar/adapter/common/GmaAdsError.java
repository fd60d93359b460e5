package com.unity3d.scar.adapter.common;

import adinfo.PlacementConfig;

@SuppressWarnings("UnusedDeclaration")
public final class GmaAdsError extends ScarAdsError {
    /**
     * The arguments are kept with the error code for the base class ScarAdsError.
     */
    public GmaAdsError(ScarErrorCode errorCode, String message, Object... args) {
        super(errorCode, message, args);
    }

    /**
     * This has no message and always uses the SCAR_NOT_PRESENT code.
     */
    public GmaAdsError(Object... args) {
        super(ScarErrorCode.SCAR_NOT_PRESENT, null, args);
    }

    /**
     * Returned for every instance, whatever its error code.
     */
    @Override
    public final String getDomain() {
        // This identifies the domain these errors belong to.
        return "GMA";
    }

    /**
     * Missing queryInfo for the ad.
     *
     * @param config That ad was missing the info.
     * @return The exception.
     */
    public static GmaAdsError queryNotFoundError(PlacementConfig config) {
        // config must be non-null, since placementId is read here. The message is also passed as
        // the last extra argument.
        final String message = String
                .format("Missing queryInfoMetadata for ad %s", config.placementId);
        // The placement id is used twice, once in the message and once as the first argument.
        return new GmaAdsError(ScarErrorCode.QUERY_NOT_FOUND_ERROR, message, config.placementId,
                config.queryInfo, message);
    }

    /**
     * The ad was not loaded.
     *
     * @param config That ad was not loaded.
     * @return The exception.
     */
    public static GmaAdsError adNotLoadedError(PlacementConfig config) {
        // Same argument layout as queryNotFoundError: placement id, queryInfo, then the message.
        final String message = String
                .format("Cannot show ad that is not loaded for placement %s", config.placementId);
        // config must be non-null here too. A null placementId appears as "null" in the message.
        return new GmaAdsError(ScarErrorCode.AD_NOT_LOADED_ERROR, message, config.placementId, config.queryInfo, message);
    }
}
