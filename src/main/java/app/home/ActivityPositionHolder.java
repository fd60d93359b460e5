package app.home;

import com.selvenex.mining.MainActivity;

import k4.i_2;

/**
 * Pairs a MainActivity with a position so both can be used later through i_2.
 */
public final class ActivityPositionHolder implements i_2 {
    public final int position;
    public final MainActivity activity;

    public ActivityPositionHolder(MainActivity mainActivity, int position) {
        this.position = position;
        this.activity = mainActivity;
    }
}
