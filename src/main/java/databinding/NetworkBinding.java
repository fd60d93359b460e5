/*
 * Holds fragment_network views passed in by a caller; the constructor does no lookup and stores
 * each argument unchecked.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_network.
 */
public final class NetworkBinding {
    public final ScrollView root;
    public final TextView activeReferral;
    public final TextView nbaseSpeed;
    public final TextView nboostSpeed;
    public final TextView pingBtn;
    public final RecyclerView recycler;
    public final TextView seeAllActive;
    public final LinearLayout activeUsersLayout;
    public final TextView test;
    public final TextView totalReferral;

    /**
     * Seven TextView parameters sit in fixed positions, so two of them can be swapped without a
     * compile error.
     */
    public NetworkBinding(ScrollView root, TextView activeReferral, TextView nbaseSpeed, TextView nboostSpeed, TextView pingBtn,
                          RecyclerView recycler, TextView seeAllActive, LinearLayout teamBox, TextView test, TextView totalReferral) {
        this.root = root;
        this.activeReferral = activeReferral;
        this.nbaseSpeed = nbaseSpeed;
        this.nboostSpeed = nboostSpeed;
        this.pingBtn = pingBtn;
        this.recycler = recycler;
        this.seeAllActive = seeAllActive;
        // The parameter teamBox is kept as activeUsersLayout; callers pass that layout eighth.
        this.activeUsersLayout = teamBox;
        this.test = test;
        this.totalReferral = totalReferral;
    }
}
