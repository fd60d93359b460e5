package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import adinfo.AdMetadata;
import loading.AdRequestLoader;

/**
 * Base Scar Adapter
 */
public abstract class ScarAdapterBase implements ScarAdapter {
    /**
     * The configuration.
     */
    public final ScarAdapterConfig config;

    /**
     * This map is shared across threads. ConcurrentHashMap rejects null keys and values.
     */
    public final ConcurrentHashMap<String, Object> b = new ConcurrentHashMap<>();

    /**
     * This is set after construction and stays null until it is assigned.
     */
    public AdMetadata adMetadata;

    /**
     * No constructor here sets it, so it stays null until assigned.
     */
    public AdRequestLoader requestLoader;

    /**
     * Initialize the requirements for the adapter.
     *
     * @param config The configuration.
     */
    public ScarAdapterBase(ScarAdapterConfig config) {
        // config is stored as given and can't be replaced afterwards.
        this.config = config;
    }
}
