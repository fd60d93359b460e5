/*
 * Checks that GmaAdsError.queryNotFoundError builds an error with the query-not-found code, its
 * domain string, a message naming the placement, and args holding the placement's two values
 * followed by that message.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import adinfo.PlacementConfig;

import org.junit.Test;

public class GmaAdsErrorTest {

    @Test
    public void missingQueryInfoErrorCarriesPlacementAndMessage() {
        GmaAdsError error = GmaAdsError.queryNotFoundError(new PlacementConfig("video", "query-1"));

        assertEquals(ScarErrorCode.QUERY_NOT_FOUND_ERROR, error.code);
        assertEquals("GMA", error.getDomain());
        assertEquals("Missing queryInfoMetadata for ad video", error.message);
        assertArrayEquals(new Object[]{"video", "query-1", error.message}, error.args);
    }
}
