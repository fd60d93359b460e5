package state;

/**
 * Switch map over the output-device status, indexed by the status's ordinal. Status 1 (ordinal
 * 0) means that no audio output device was found and maps to case 1; status 2 (ordinal 1),
 * unknown, maps to 0, the default case.
 */
public final class OutputStates {
    /**
     * An ordinal beyond 1 throws ArrayIndexOutOfBoundsException, so a new status needs an entry
     * here.
     */
    public static final int[] ordinalMap = {1, 0};

    private OutputStates() {
    }
}
