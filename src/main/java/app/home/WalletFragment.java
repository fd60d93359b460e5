/*
 * Builds the wallet screen. It inflates the layout, checks that eight required child views exist
 * and wraps them in a WalletBinding. It then fills the coin balance from CoinDatabaseHelper for
 * the user id held by the hosting MainActivity. A missing child ends view creation with an
 * exception that names it, rather than a failure later on first use.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import databinding.WalletBinding;

public class WalletFragment extends Fragment {
    /**
     * Set from the hosting activity each time onCreateView succeeds in finding every view.
     */
    public int userId;
    /**
     * Assigned only after every required view is found; if onCreateView throws, it keeps its
     * earlier value.
     */
    public WalletBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_, container, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.coin;
        LinearLayout coinLayout = (LinearLayout) util.ViewFinder.findChildViewById(view, R.id.coin);
        if (coinLayout != null) {
            missingId = R.id.coin_balance;
            TextView coinBalance = (TextView) util.ViewFinder.findChildViewById(view, R.id.coin_balance);
            if (coinBalance != null) {
                missingId = R.id.header;
                LinearLayout header = (LinearLayout) util.ViewFinder.findChildViewById(view, R.id.header);
                if (header != null) {
                    missingId = R.id.status_view1;
                    View statusView1 = util.ViewFinder.findChildViewById(view, R.id.status_view1);
                    if (statusView1 != null) {
                        missingId = R.id.status_view3;
                        View statusView3 = util.ViewFinder.findChildViewById(view, R.id.status_view3);
                        if (statusView3 != null) {
                            missingId = R.id.text_balance;
                            TextView textBalance = (TextView) util.ViewFinder.findChildViewById(view, R.id.text_balance);
                            if (textBalance != null) {
                                missingId = R.id.text_history;
                                TextView textHistory = (TextView) util.ViewFinder.findChildViewById(view, R.id.text_history);
                                if (textHistory != null) {
                                    missingId = R.id.wallet_status;
                                    LinearLayout walletStatus = (LinearLayout) util.ViewFinder.findChildViewById(view, R.id.wallet_status);
                                    if (walletStatus != null) {
                                        // The inflated root is cast to NestedScrollView, so the
                                        // layout's top element must be one.
                                        binding = new WalletBinding((NestedScrollView) view, coinLayout, coinBalance,
                                                header, statusView1, statusView3, textBalance, textHistory,
                                                walletStatus);
                                        // The fragment must be hosted by a MainActivity; any other
                                        // host makes this cast throw.
                                        MainActivity mainActivity = (MainActivity) getActivity();
                                        userId = mainActivity.userId;
                                        CoinDatabaseHelper databaseHelper = new CoinDatabaseHelper(getContext());
                                        // The balance is cast to int and shown as decimal text, so
                                        // a balance of 250 reads "250".
                                        int balance = (int) databaseHelper.getBalance(userId);
                                        ((TextView) binding.coinBalanceView).setText(String.valueOf(balance));
                                        return (NestedScrollView) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null. getResourceName gives its
        // package:type/name form, so a missing header yields a message ending in ":id/header".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
