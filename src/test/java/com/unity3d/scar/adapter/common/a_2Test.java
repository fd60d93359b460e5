package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import adinfo.PlacementConfig;

import org.junit.Test;

public class a_2Test {

    @Test
    public void missingQueryInfoErrorCarriesPlacementAndMessage() {
        a_2 error = a_2.b(new PlacementConfig("video", "query-1"));

        assertEquals(b_2.QUERY_NOT_FOUND_ERROR, error.code);
        assertEquals("GMA", error.getDomain());
        assertEquals("Missing queryInfoMetadata for ad video", error.message);
        assertArrayEquals(new Object[]{"video", "query-1", error.message}, error.args);
    }
}
