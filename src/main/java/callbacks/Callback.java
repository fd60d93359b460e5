package callbacks;

/**
 * Marks a callback object; its calls are declared by the other interfaces it implements.
 */
public interface Callback {
}
