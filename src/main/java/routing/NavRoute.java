package routing;

/**
 * A route to a server; routes are compared by identity.
 */
public final class NavRoute {
}
