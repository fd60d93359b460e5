package app.home;

/**
 * One notification entry: its time, its amount and its remark.
 */
public final class ConfigEntry {
    public final String label;
    public final int index;
    public final String value;

    /**
     * The fields are set once here and never change afterwards.
     */
    public ConfigEntry(String label, int index, String value) {
        this.label = label;
        this.index = index;
        this.value = value;
    }
}
