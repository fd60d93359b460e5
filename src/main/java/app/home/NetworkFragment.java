/*
 * Builds the team screen: onCreateView inflates the layout, checks that every required child view
 * exists, and wraps them in a NetworkBinding. It then reads total and active referral counts from
 * shared preferences, computes base and boost speeds from CoinDatabaseHelper, and shows them. The
 * ping button gets a PingClickListener that reads this fragment's inactiveMiners, and a
 * ParamsRequest of kind 6 posts this fragment's username to load the team list into a
 * MultiTypeAdapter. The public fields are the state these collaborators read, so they must be
 * filled before the listener and the request are created.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.response.ApiResponseHandler;
import com.android.volley.RequestQueue;
import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import databinding.NetworkBinding;
import errors.ErrorCallback;
import network.ApiQueue;
import util.ViewFinder;

public class NetworkFragment extends Fragment
{
    /**
     * Holds the views found in onCreateView; stays null until that method gets past every view
     * check.
     */
    public NetworkBinding binding;
    /**
     * Speeds shown with a leading '+'; boostSpeed scales with activeMiners.
     */
    public float boostSpeed;
    public float baseSpeed;
    /**
     * Referral counts from preferences; inactiveMiners is derived as total minus active, and
     * PingClickListener checks it on each click.
     */
    public int activeMiners;
    public int inactiveMiners;
    public int totalMiners;
    /**
     * Referral code taken from MainActivity; ParamsRequest kind 6 sends it as the username
     * parameter.
     */
    public String username;
    public CoinDatabaseHelper rateCalc;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_network, viewGroup, false);
        // missingId always names the view being looked up, so if a lookup returns null, the
        // exception after the nested checks reports that view's resource name.
        int missingId = R.id.active_referral;
        final TextView activeReferral = (TextView)ViewFinder.findChildViewById(view, R.id.active_referral);
        if (activeReferral != null) {
            missingId = R.id.nbase_speed;
            final TextView nbaseSpeed = (TextView)ViewFinder.findChildViewById(view, R.id.nbase_speed);
            if (nbaseSpeed != null) {
                missingId = R.id.nboost_speed;
                final TextView nboostSpeed = (TextView)ViewFinder.findChildViewById(view, R.id.nboost_speed);
                if (nboostSpeed != null) {
                    missingId = R.id.ping_btn;
                    final TextView pingBtn = (TextView)ViewFinder.findChildViewById(view, R.id.ping_btn);
                    if (pingBtn != null) {
                        missingId = R.id.recycler;
                        final RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(view, R.id.recycler);
                        if (recyclerView != null) {
                            missingId = R.id.seeAllActive;
                            final TextView seeAllActive = (TextView)ViewFinder.findChildViewById(view, R.id.seeAllActive);
                            if (seeAllActive != null) {
                                missingId = R.id.team_box;
                                final LinearLayout teamBox = (LinearLayout)ViewFinder.findChildViewById(view, R.id.team_box);
                                if (teamBox != null) {
                                    missingId = R.id.test;
                                    final TextView test = (TextView)ViewFinder.findChildViewById(view, R.id.test);
                                    if (test != null) {
                                        missingId = R.id.total_referral;
                                        final TextView totalReferral = (TextView)ViewFinder.findChildViewById(view, R.id.total_referral);
                                        if (totalReferral != null) {
                                            this.binding = new NetworkBinding((ScrollView)view, activeReferral, nbaseSpeed, nboostSpeed, pingBtn, recyclerView, seeAllActive, teamBox, test, totalReferral);
                                            this.rateCalc = new CoinDatabaseHelper(this.getContext());
                                            // The host must be MainActivity; any other activity
                                            // makes this cast throw ClassCastException.
                                            final MainActivity activity = (MainActivity)this.getActivity();
                                            activity.userId.intValue();
                                            // Set before the request at the end is queued, because
                                            // that request reads it back from this fragment when
                                            // its body is built.
                                            this.username = activity.referralCode;
                                            final SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
                                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                                            // Missing counts default to 0. Example: TotalMiners 10
                                            // and ActiveMiners 4 give inactiveMiners 6, which lets
                                            // the ping button proceed.
                                            this.totalMiners = sharedPreferences.getInt("TotalMiners", 0);
                                            this.activeMiners = sharedPreferences.getInt("ActiveMiners", 0);
                                            this.inactiveMiners = this.totalMiners - this.activeMiners;
                                            ((TextView)this.binding.totalReferral).setText(String.valueOf(this.totalMiners));
                                            ((TextView)this.binding.activeReferral).setText(String.valueOf(this.activeMiners));
                                            // Both speeds come back as strings and are parsed, so
                                            // a non-numeric value throws NumberFormatException
                                            // here. Boost is the per-referral rate times the
                                            // active count, e.g. 4 × 0.25 = 1.0.
                                            this.baseSpeed = Float.parseFloat(this.rateCalc.getBaseSpeed(1));
                                            this.boostSpeed = this.activeMiners * Float.parseFloat(this.rateCalc.getReferralBoost(1));
                                            final TextView baseSpeedView = (TextView)this.binding.nbaseSpeed;
                                            // A '0' is appended to the Float.toString output, so
                                            // 1.0 shows as '+1.00' and 0.25 as '+0.250'.
                                            final StringBuilder sb = new StringBuilder("+");
                                            sb.append(this.baseSpeed);
                                            sb.append("0");
                                            baseSpeedView.setText(sb.toString());
                                            final TextView boostSpeedView = (TextView)this.binding.nboostSpeed;
                                            final StringBuilder sb2 = new StringBuilder("+");
                                            sb2.append(this.boostSpeed);
                                            sb2.append("0");
                                            boostSpeedView.setText(sb2.toString());
                                            ((TextView)this.binding.pingBtn).setOnClickListener(new PingClickListener(this, activity, sharedPreferences, alertDialog));
                                            ((RecyclerView)this.binding.recycler).setLayoutManager(new LinearLayoutManager(this.getContext()));
                                            // The same adapter instance is attached to the list
                                            // and handed to the response handler below, which
                                            // receives the team-list reply.
                                            final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(0);
                                            ((RecyclerView)this.binding.recycler).setAdapter(multiTypeAdapter);
                                            final RequestQueue requestQueue = ApiQueue.get(this.requireContext());
                                            final ApiResponseHandler responseHandler = new ApiResponseHandler(7, this, multiTypeAdapter);
                                            // Posts the kind 6 parameters (username, type, current
                                            // time, max); the reply goes to responseHandler and
                                            // failures go to ErrorCallback.
                                            requestQueue.add(new ParamsRequest(this, "https://api.coinapp.example/apis/mine/v1/get-users.php", responseHandler, new ErrorCallback(12), 6));
                                            return (ScrollView)this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; getResourceName turns missingId into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Adds nothing to the base onCreate; all view and data setup happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
    }
}
