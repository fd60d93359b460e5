package payload;

import java.util.Arrays;

/**
 * The bytes an event carries; equal when the bytes are equal.
 */
public final class Payload {
    public final byte[] bytes;

    /**
     * The array is kept without a copy, so changing it later changes equals and hashCode.
     */
    public Payload(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return (this == o) || ((o instanceof Payload) && Arrays.equals(bytes, ((Payload) o).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "Payload{bytes=" + Arrays.toString(bytes) + "}";
    }
}
