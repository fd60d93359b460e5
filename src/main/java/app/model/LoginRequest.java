package app.model;

/**
 * Optional data sent along with an event; compared by identity.
 */
public final class LoginRequest {
}
