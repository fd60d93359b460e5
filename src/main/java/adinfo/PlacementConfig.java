package adinfo;

/**
 * The placement an ad is loaded for and the query info it was requested with.
 */
public final class PlacementConfig {
    public final String placementId;
    public final String queryInfo;

    /**
     * Both values are stored exactly as given; neither is checked here.
     */
    public PlacementConfig(String placementId, String queryInfo) {
        this.placementId = placementId;
        this.queryInfo = queryInfo;
    }
}
