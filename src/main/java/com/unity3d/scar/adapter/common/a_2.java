package com.unity3d.scar.adapter.common;

import adinfo.PlacementConfig;

@SuppressWarnings("UnusedDeclaration")
public final class a_2 extends g_2 {
    /**
     * The arguments are kept with the error code for the base class g_2.
     */
    public a_2(b_2 errorCode, String message, Object... args) {
        super(errorCode, message, args);
    }

    /**
     * This has no message and always uses the SCAR_NOT_PRESENT code.
     */
    public a_2(Object... args) {
        super(b_2.SCAR_NOT_PRESENT, null, args);
    }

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
    public static a_2 b(PlacementConfig config) {
        // config must be non-null, since placementId is read here. The message is also passed as
        // the last extra argument.
        final String message = String
                .format("Missing queryInfoMetadata for ad %s", config.placementId);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, message, config.placementId,
                config.queryInfo, message);
    }

    /**
     * The ad was not loaded.
     *
     * @param config That ad was not loaded.
     * @return The exception.
     */
    public static a_2 a(PlacementConfig config) {
        // Same argument layout as b: placement id, queryInfo, then the message.
        final String message = String
                .format("Cannot show ad that is not loaded for placement %s", config.placementId);
        return new a_2(b_2.AD_NOT_LOADED_ERROR, message, config.placementId, config.queryInfo, message);
    }
}
