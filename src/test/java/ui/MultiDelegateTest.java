/*
 * Robolectric tests of MultiDelegate, each building it through a different constructor and
 * checking one behaviour. They cover shifting and hiding a view, walking the view roots held in
 * SessionRegistry into JSON, the noOutputDevice flag of getViewState, clearing a preference file,
 * opening a file channel, removing a route from its target set, and applying window insets to a
 * bottom sheet. Tests that change static state, such as SessionRegistry.instance,
 * DeviceUtils.uiModeManager and AudioLog.outputStatus, restore it in finally blocks so later tests
 * in the JVM start from it unchanged.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mining.NotificationParams;
import bottomsheet.BottomSheetActivity;
import device.AudioLog;
import device.DeviceUtils;
import registry.SessionRegistry;
import routing.NavRoute;
import session.ViewRef;
import viewsupport.WindowInsetsState;
import walker.AdViewer;

@RunWith(RobolectricTestRunner.class)
public class MultiDelegateTest {

    @Test
    public void performShiftsTheViewAWidthAndHidesIt() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // Built with the behavior alone, as the drag test also does; the instance is not kept.
        new MultiDelegate(behavior);
        View view = new View(RuntimeEnvironment.getApplication());
        // The layout gives the view a width of 100, so a shift of one width puts its left edge at
        // 100.
        view.layout(0, 0, 100, 10);
        assertTrue(new MultiDelegate(behavior, 5).perform(view));
        assertEquals(100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void rootWalkVisitsASharedRootOnceAndChildrenByZ() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout frame = new FrameLayout(activity);
        // Each pair is {width, z}. With z values 2, 0, 2, a walk by z then index gives widths 20,
        // 10, 30.
        int[][] sizes = {{10, 2}, {20, 0}, {30, 2}};
        for (int[] size : sizes) {
            View child = new View(activity);
            child.setZ(size[1]);
            frame.addView(child, new FrameLayout.LayoutParams(size[0], 5));
        }
        activity.setContentView(frame);
        // Idling runs the layout pass, so the children have the widths the JSON reports.
        shadowOf(Looper.getMainLooper()).idle();
        // The first two refs share the activity's root. The third wraps a view that was never
        // added to a window, yet the walk still yields one root.
        ViewRef[] refs = {new ViewRef(frame.getChildAt(0)), new ViewRef(frame.getChildAt(1)),
                new ViewRef(new View(activity))};
        for (ViewRef ref : refs) {
            SessionRegistry.instance.add(ref);
        }
        JSONObject tree = new JSONObject();
        try {
            new MultiDelegate(new NotificationParams(9), 1).iterateChildren(null, tree, new AdViewer(), false, false);
        } finally {
            for (ViewRef ref : refs) {
                SessionRegistry.instance.remove(ref);
            }
        }
        JSONArray roots = tree.getJSONArray("childViews");
        assertEquals(1, roots.length());
        List<Integer> widths = new ArrayList<>();
        leaves(roots.getJSONObject(0), widths);
        // contains allows other leaves of the root's tree around the three children, and the list
        // itself is the failure message.
        assertTrue(widths.toString(), widths.toString().contains("20, 10, 30"));
    }

    /**
     * Recurses depth first and records the width of each node that has no childViews array, in the
     * JSON's order.
     */
    private static void leaves(JSONObject node, List<Integer> widths) throws Exception {
        JSONArray children = node.optJSONArray("childViews");
        if (children == null) {
            widths.add(node.getInt("width"));
            return;
        }
        for (int i = 0; i < children.length(); i++) {
            leaves(children.getJSONObject(i), widths);
        }
    }

    @Test
    public void viewStateFlagsNoOutputDeviceOnlyOnATelevision() throws Exception {
        MultiDelegate delegate = new MultiDelegate(null, 1);
        // The default Robolectric device is not a television, so the flag is false.
        assertFalse(delegate.getViewState(null).getBoolean("noOutputDevice"));
        UiModeManager uiModeManager = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        DeviceUtils.uiModeManager = uiModeManager;
        // With the mode set to television and outputStatus 1 the flag turns true. The finally
        // block puts back null and 2.
        AudioLog.outputStatus = 1;
        try {
            assertTrue(delegate.getViewState(null).getBoolean("noOutputDevice"));
        } finally {
            DeviceUtils.uiModeManager = null;
            AudioLog.outputStatus = 2;
        }
    }

    @Test
    public void restoredPreferencesAreClearedOnlyOncePerInstall() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // The first construction empties this file. After the token is written again, the second
        // construction leaves it in place.
        prefs.edit().putString("token", "t").commit();
        new MultiDelegate(context);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("token", "t").commit();
        new MultiDelegate(context);
        assertEquals("t", prefs.getString("token", null));
    }

    @Test
    public void fileChannelRoutesAndToString() throws Exception {
        File file = File.createTempFile("delegate", ".bin");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Four zero bytes give the channel a size of 4.
            stream.write(new byte[4]);
        }
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // Left open: a close under Robolectric needs --add-opens java.base/java.io.
        FileChannel channel = new MultiDelegate(descriptor, 1).openChannel();
        assertEquals(4, channel.size());
        MultiDelegate routes = new MultiDelegate();
        NavRoute route = new NavRoute();
        // The unchecked cast relies on the no-argument constructor making target a Set of
        // NavRoute.
        Set<NavRoute> set = (Set<NavRoute>) routes.target;
        set.add(route);
        routes.removeRoute(route);
        assertTrue(set.isEmpty());
        // The string and 12 constructor prints the string in angle brackets.
        assertEquals("<x>", new MultiDelegate("x", 12).toString());
    }

    @Test
    public void bottomSheetInsetsKeepOneCallback() {
        BottomSheetActivity activity = Robolectric.setupActivity(BottomSheetActivity.class);
        MultiDelegate delegate = new MultiDelegate(activity, 0);
        WindowInsetsState insets = new WindowInsetsState(new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        delegate.onApplyInsets(activity.container, insets);
        // The second application must return the same insets object and add no second sheet
        // callback, while the padding still equals the 24 top inset.
        assertSame(insets, delegate.onApplyInsets(activity.container, insets));
        assertEquals(1, activity.sheetBehavior.callbacks.size());
        assertSame(activity.insetsCallback, activity.sheetBehavior.callbacks.get(0));
        assertEquals(24, activity.container.getPaddingTop());
    }
}
