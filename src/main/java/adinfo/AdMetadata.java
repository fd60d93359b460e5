package adinfo;

/**
 * Metadata an ad adapter is given after it is built.
 */
public final class AdMetadata {
}
