package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import adinfo.AdMetadata;
import loading.AdRequestLoader;

/**
 * Base Scar Adapter
 */
public abstract class f_2 implements d_2 {
    /**
     * The configuration.
     */
    public final c_2 d;

    /**
     * This map is shared across threads. ConcurrentHashMap rejects null keys and values.
     */
    public final ConcurrentHashMap<String, Object> b = new ConcurrentHashMap<>();

    /**
     * This is set after construction and stays null until it is assigned.
     */
    public AdMetadata c;

    public AdRequestLoader a;

    /**
     * Initialize the requirements for the adapter.
     *
     * @param config The configuration.
     */
    public f_2(c_2 config) {
        this.d = config;
    }
}
