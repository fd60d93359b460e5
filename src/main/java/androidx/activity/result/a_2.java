package androidx.activity.result;

import android.content.Intent;

/**
 * The result code and data an activity started for a result sent back.
 */
public final class a_2 {
    public final int resultCode;
    /** The returned data; null when the activity set none. */
    public final Intent data;

    public a_2(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
