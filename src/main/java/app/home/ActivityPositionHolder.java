package app.home;

import com.selvenex.mining.MainActivity;

import navigation.ActivityCallback;

/**
 * Pairs a MainActivity with a position so both can be used later through ActivityCallback.
 */
public final class ActivityPositionHolder implements ActivityCallback {
    public final int position;
    public final MainActivity activity;

    public ActivityPositionHolder(MainActivity mainActivity, int position) {
        this.position = position;
        this.activity = mainActivity;
    }
}
