/*
 * Bundles several unrelated callbacks in one class: an instance wraps one target object, and each
 * method that uses target casts it to the type it needs, such as a swipe-dismiss behavior, a file
 * descriptor, shared preferences, a route set, a navigation host, a home fragment or a
 * bottom-sheet activity. Calling a method on an instance built around another target type fails
 * with ClassCastException. The tag field records the role, but only toString reads it. The context
 * constructor runs the backup-restore check at once, and the no-argument constructor creates the
 * set that removeRoute edits.
 */
package ui;

import accessibility.ViewCommand;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.home.ActivityPositionHolder;
import app.home.HomeFragment;
import app.home.NetworkFragment;
import app.home.ProfileFragment;
import app.home.WalletFragment;

import bottomsheet.BottomSheetActivity;
import bottomsheet.BottomSheetCallback;

import callbacks.Callback;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scorpian.mining.R;
import com.unity3d.services.core.properties.ClientProperties;
import com.vungle.ads.AdConfig;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleError;

import content.ContextHelper;

import device.AudioLog;
import device.DeviceUtils;

import enums.EnumOrdinals;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import menu.MenuCallback;
import menu.MenuModel;

import navigation.ActivityCallback;
import navigation.NavHost;

import org.json.JSONException;
import org.json.JSONObject;

import processor.AdListener;
import processor.ViewVisitor;

import registry.SessionRegistry;

import routing.NavRoute;

import session.ViewRef;

import state.OutputStates;
import state.StateFactory;

import storage.ChannelSource;
import storage.StorageDirs;

import text.StringUtils;

import viewsupport.InsetsListener;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsState;

import walker.AdViewer;

public final class MultiDelegate implements ViewCommand, InsetsListener, MenuCallback, AdListener, InitializationListener, Callback, ChannelSource {
    /**
     * Set by each constructor (13, 7 and 4 in the dedicated ones); only toString reads it, where
     * 12 means target is a String.
     */
    public final int tag;
    /**
     * Untyped so one class can serve every role; for example it holds SharedPreferences for tag 7
     * and a LinkedHashSet for tag 13.
     */
    public Object target;

    /**
     * The caller must pair the tag with a target of the matching type, as nothing here checks them
     * against each other.
     */
    public MultiDelegate(Object obj, int tag) {
        this.tag = tag;
        this.target = obj;
    }

    // Dismisses the view: moves it off screen in the swipe direction and hides it.
    @Override
    public final boolean perform(View child) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        if (behavior.canSwipeDismissView(child)) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = behavior.swipeDirection;
            // The offset is negative, so the view moves left, only for direction 0 in
            // right-to-left layout or direction 1 in left-to-right layout; for example width 300,
            // direction 0 and RTL give -300, while direction 2 always gives +300.
            int width = (!(swipeDirection == 0 && isRtl) && (swipeDirection != 1 || isRtl)) ? child.getWidth() : -child.getWidth();
            ViewSupport.offsetHorizontally(child, width);
            // Alpha 0 hides the view while it keeps its place in the layout.
            child.setAlpha(0.0f);
            behavior.getClass();
            return true;
        }
        // False tells the caller nothing was dismissed, because the behavior refused this view.
        return false;
    }

    // Collects the visible root views of all tracked sessions, ordered by Z, and visits each one.
    @Override
    public final void iterateChildren(View view, JSONObject json, ViewVisitor visitor, boolean isFirstLevel, boolean recursive) {
        View hiddenAncestor;
        ArrayList arrayList = new ArrayList<>();
        // With no registry instance the list stays empty and the visitor is never called.
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            Collection sessions = registry.sessions();
            // Used as an identity set, so several sessions sharing one root view add that root
            // only once.
            IdentityHashMap identityHashMap = new IdentityHashMap((sessions.size() * 2) + 3);
            Iterator it = sessions.iterator();
            while (it.hasNext()) {
                View trackedView = (View) ((ViewRef) it.next()).viewReference.get();
                if (trackedView != null) {
                    // Walks from the tracked view itself up through its View parents, stopping at
                    // the first fully transparent one or at the top.
                    View ancestor = trackedView;
                    while (true) {
                        if (ancestor == null) {
                            hiddenAncestor = null;
                            break;
                        }
                        if (ancestor.getAlpha() == 0.0f) {
                            hiddenAncestor = ancestor;
                            break;
                        } else {
                            ViewParent parent = ancestor.getParent();
                            ancestor = (parent instanceof View) ? (View) parent : null;
                        }
                    }
                    // A root is only collected when the tracked view is attached, shown, and has
                    // no transparent ancestor, since such a view cannot be seen.
                    if (trackedView.isAttachedToWindow() && trackedView.isShown() && hiddenAncestor == null) {
                        View rootView = trackedView.getRootView();
                        if (rootView != null && !identityHashMap.containsKey(rootView)) {
                            identityHashMap.put(rootView, rootView);
                            float rootZ = rootView.getZ();
                            // Insertion sort by Z: scan back past roots with greater Z so the list
                            // stays ascending; equal Z keeps arrival order. Example: list Z values
                            // [0, 2] and a new root at Z 1 gives index 1 and [0, 1, 2].
                            int size = arrayList.size();
                            while (size > 0 && ((View) arrayList.get(size - 1)).getZ() > rootZ) {
                                size--;
                            }
                            arrayList.add(size, rootView);
                        }
                    }
                }
            }
        }
        // Roots are visited from lowest to highest Z, with target passed as the ad listener; the
        // visitor must be an AdViewer.
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            View rootView2 = (View) it2.next();
            ((AdViewer) visitor).visit(rootView2, (AdListener) this.target, json, recursive);
        }
    }

    @Override
    public final FileChannel openChannel() throws IOException {
        // getStatSize returns -1 when the descriptor is not a regular file, for example a pipe or
        // socket.
        if (((ParcelFileDescriptor) this.target).getStatSize() != -1) {
            // The auto-close stream closes the descriptor when it is closed, so the caller owns
            // the returned channel.
            return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.target).getChannel();
        }
        ((ParcelFileDescriptor) this.target).close();
        throw new IllegalArgumentException("Not a file: " + ((ParcelFileDescriptor) this.target));
    }

    @Override
    public final JSONObject getViewState(View view) {
        boolean noOutputDevice = false;
        JSONObject state = StateFactory.create(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceUtils.uiModeManager;
        int defaultStatus = 2;
        // Device type: 1 television, 2 normal, 3 other.
        int deviceType = 3;
        // Mode type 4 (television) maps to 1 and mode type 1 (normal) to 2; with no manager or any
        // other mode the value stays 3.
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1) {
                if (currentModeType == 4) {
                    deviceType = 1;
                }
            } else {
                deviceType = 2;
            }
        }
        // Only on a television is the recorded audio output status used; every other device type
        // falls back to status 2.
        int outputStatus = deviceType == 1 ? AudioLog.outputStatus : defaultStatus;
        // The status is mapped through the ordinal table, and only a mapped value of 1 sets the
        // flag.
        switch (OutputStates.ordinalMap[EnumOrdinals.ordinal(outputStatus)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            state.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the state is returned without the key.
            AudioLog.logError("Error with setting output device status", e);
        }
        return state;
    }

    // A missing marker file in the no-backup dir means the data was restored from a backup.
    public final void clearIfRestored(Context context) {
        Object obj = ContextHelper.lock;
        File noBackupDir = StorageDirs.noBackupDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // An existing marker means this install was already checked, so nothing is cleared.
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile is true only when this call created the marker, so the clearing runs
            // at most once while the marker stays in place.
            if (file.createNewFile()) {
                boolean isEmpty;
                // Locks the same monitor as clearPreferences, so the emptiness check does not
                // overlap a clear.
                synchronized (this) {
                    isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
                }
                // Empty preferences have nothing to clear, so the log line and commit are skipped.
                if (!isEmpty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG; the failure is logged only when debug logging is enabled, and
            // the preferences stay as they are.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    /**
     * commit writes synchronously and returns only after the clear reaches storage.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Requires the LinkedHashSet target from the no-argument constructor; synchronized because
     * that set is not thread-safe on its own, and removing an absent route changes nothing.
     */
    public final synchronized void removeRoute(NavRoute navRoute) {
        DeviceUtils.checkNotNull(navRoute, "route");
        ((Set<NavRoute>) this.target).remove(navRoute);
    }

    //menu click
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, final MenuItem menuItem){
        // Nothing happens unless the host has a listener; the listener's position chooses which
        // item set is handled.
        final NavHost navHost = (NavHost) this.target;
        int defaultStyle = NavHost.defaultStyle;
        navHost.getClass();
        ActivityCallback activityCallback = navHost.listener;
        if (activityCallback != null) {

            Fragment fragment = null;
            // Position 0 handles home, network and profile; any other position also handles the
            // wallet item.
            int i = ((ActivityPositionHolder)activityCallback).position;
            FragmentActivity activity = ((ActivityPositionHolder)activityCallback).activity;
            switch (i) {
                case 0:
                    activity.getClass();
                    int itemId = menuItem.getItemId();
                    if (itemId == R.id.home) {
                        fragment = new HomeFragment();
                    } else if (itemId == R.id.network) {
                        fragment = new NetworkFragment();
                    } else if (itemId == R.id.profile) {
                        fragment = new ProfileFragment();
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace removes whatever fragment the frame holds, so one page is shown at a
                    // time, each time as a new instance.
                    transaction.replace(R.id.frame_layout, fragment);
                    transaction.commit();
                    break;
                default:
                    activity.getClass();
                    switch (menuItem.getItemId()){
                        case R.id.home:
                            fragment = new HomeFragment();
                            break;
                        case R.id.network:
                            fragment = new NetworkFragment();
                            break;
                        case R.id.profile:
                            fragment = new ProfileFragment();
                            break;
                        case R.id.wallet:
                            fragment = new WalletFragment();
                            break;
                    }

                    FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
                    fragmentManager2.getClass();
                    FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                    transaction2.replace(R.id.frame_layout, fragment);
                    transaction2.commit();
                    break;
            }

        }
        // Returns false in every case, after any fragment switch.
        return false;
    }

    @Override
    public final void onMenuChanged(MenuModel menu) {
    }

    // vungle
    @Override
    public final void onSuccess() {
        // Builds the rewarded ad only once the ad SDK reports it is ready, storing it on the home
        // fragment.
        Log.d("vungle", "Vungle SDK init onSuccess()");
        ((HomeFragment)this.target).rewardedAd = new RewardedAd(ClientProperties.getApplicationContext(), 
                                                                "PLACEMENT_ID", new AdConfig());
        ((HomeFragment)this.target).rewardedAd.setAdListener((HomeFragment)this.target);
        ((HomeFragment)this.target).rewardedAd.load((String)null);
    }

    @Override
    public final void onError(VungleError vungleError) {
        // Only logs; no ad is created, so the fragment keeps whatever rewarded ad it already had.
        Log.d("vungle", "onError():" + vungleError.getErrorMessage());
    }

    @Override
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        // The old callback is removed first, so each insets change leaves only the newest callback
        // registered on the sheet.
        BottomSheetActivity bottomSheetActivity = (BottomSheetActivity) this.target;
        BottomSheetCallback bottomSheetCallback = bottomSheetActivity.insetsCallback;
        if (bottomSheetCallback != null) {
            ArrayList arrayList = bottomSheetActivity.sheetBehavior.callbacks;
            arrayList.remove(bottomSheetCallback);
        }

        bottomSheetActivity.insetsCallback = new BottomSheetCallback(bottomSheetActivity.container, insets);
        // The new callback is applied to the window right away, before it is registered for later
        // sheet events.
        bottomSheetActivity.insetsCallback.applyToWindow(bottomSheetActivity.getWindow());

        BottomSheetBehavior bottomSheetBehavior = bottomSheetActivity.sheetBehavior;
        BottomSheetCallback newCallback = bottomSheetActivity.insetsCallback;
        ArrayList arrayList2 = bottomSheetBehavior.callbacks;
        // The contains check keeps the same callback from being added twice.
        if (!arrayList2.contains(newCallback)) {
            arrayList2.add(newCallback);
        }
        // The insets are returned as received, without consuming any of them.
        return insets;
    }

    @Override
    public final String toString() {
        int i = this.tag;
        switch (i) {
            case 12:
                // For tag 12 the String target is shown in angle brackets, for example "<abc>".
                return StringUtils.appendAndBuild(new StringBuilder("<"), (String)this.target, '>');
            default:
                return super.toString();
        }
    }

    public MultiDelegate() {
        // Route-set role: LinkedHashSet keeps routes in insertion order and ignores duplicates.
        this.tag = 13;
        this.target = new LinkedHashSet();
    }

    public MultiDelegate(Context context) {
        this.tag = 7;
        // Opens the private preferences before clearIfRestored runs, because that check reads
        // target.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        clearIfRestored(context);
    }

    public MultiDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        this.tag = 4;
        // getClass throws NullPointerException for a null behavior before any field is written.
        swipeDismissBehavior.getClass();
        // Each value is clamped to 0..1, leaving 0.1 and 0.6, the fractions of width where fading
        // begins and ends while dragging.
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        // Direction 0 lets the view move right in left-to-right layout and left in right-to-left
        // layout.
        swipeDismissBehavior.swipeDirection = 0;
    }
}
