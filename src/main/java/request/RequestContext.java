package request;

/**
 * The request a payload is being prepared for, handed to a transform.
 */
public interface RequestContext {
}
