package padding;

/**
 * Padding in relative terms: start and end follow the layout direction.
 */
public final class ViewPadding {
    /**
     * The fields are public and mutable; any holder of the object can change them.
     */
    public int start;
    public int top;
    public int end;
    public int bottom;

    public ViewPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
