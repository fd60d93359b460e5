/*
 * Holds fragment_wallet_ views handed in by a caller; nothing is inflated or looked up, and each
 * argument is stored as given.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_wallet_.
 */
public final class WalletBinding {
    public final NestedScrollView root;
    public final LinearLayout coinLayout;
    public final TextView coinBalanceView;
    public final LinearLayout header;
    /**
     * Typed as plain View; only View methods reach these two without a cast.
     */
    public final View statusView1;
    public final View statusView3;
    public final TextView textBalance;
    public final TextView textHistory;
    public final LinearLayout walletStatus;

    /**
     * Three LinearLayouts, three TextViews and two Views share types, so a swap within a type
     * compiles and binds the wrong view.
     */
    public WalletBinding(NestedScrollView root, LinearLayout coinLayout, TextView coinBalanceView, LinearLayout header,
                         View statusView1, View statusView3, TextView textBalance, TextView textHistory, LinearLayout walletStatus) {
        this.root = root;
        this.coinLayout = coinLayout;
        this.coinBalanceView = coinBalanceView;
        this.header = header;
        this.statusView1 = statusView1;
        this.statusView3 = statusView3;
        this.textBalance = textBalance;
        this.textHistory = textHistory;
        this.walletStatus = walletStatus;
    }
}
