/*
 * Groups many small callbacks in one class whose single source field is read as whatever type the
 * calling method needs. For notification data, it wraps a message Bundle and reads typed values.
 * Each key is tried as given and then in its gcm.notification. form, and localized text is
 * resolved from string resources. Other methods add window insets to padding, walk a view's
 * children in index or z order for a visitor, write a report as JSON, open a file channel, report
 * a view's screen bounds and load a rewarded ad once the ad library has started. The constructor
 * used decides which of these methods can work.
 */
package app.mining;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.services.core.properties.ClientProperties;
import com.vungle.ads.AdConfig;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleError;

import app.home.HomeFragment;
import checks.ArgChecks;
import encoding.EncoderConfig;
import encoding.JsonEncoder;
import factory.ValueFactory;
import insets.InsetsListener;
import jsonutil.JsonBuilder;
import model.ReportPayload;
import padding.ViewPadding;
import pool.IdleConnectionPool;
import processor.AdListener;
import processor.ViewVisitor;
import providers.InstanceProvider;
import provision.ValueSource;
import storage.ChannelSource;
import supplier.ValueSupplier;
import tasks.TaskScheduler;
import viewcompat.InsetsWrapper;
import walker.AdViewer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method reads `source` as a different type, so an instance only works for the methods that
 * match how it was built. A Bundle suits the notification getters, an int[2] suits getViewState
 * and a File suits c(). Any other method then fails with ClassCastException or
 * NullPointerException.
 */
public final class NotificationParams implements ValueFactory, InsetsListener, ValueSupplier, AdListener, InitializationListener, ValueSource, ChannelSource {
    public Object source;

    // Constructor that accepts Bundle and wraps in new Bundle
    public NotificationParams(Bundle bundle) {
        // Copies the bundle so that later puts or removes on the caller's bundle do not affect
        // this one.
        this.source = new Bundle(bundle);
    }

    // Constructor that accepts any source object
    public NotificationParams(Object source) {
        this.source = source;
    }

    public NotificationParams(TimeUnit timeUnit) {
        initWithTimeUnit(timeUnit);
    }

    /**
     * initForType decides what source holds for each type value.
     */
    public NotificationParams(int type) {
        initForType(type);
    }

    /**
     * Adds the insets to the values already in padding, changing padding in place, so the view
     * keeps its own padding plus the system bar sizes. Only the bottom, start and end edges grow;
     * the top inset is not applied.
     */
    @Override
    public InsetsWrapper onApplyInsets(View view, InsetsWrapper insets, ViewPadding padding) {
        int bottom = insets.getBottomInset();
        padding.bottom += bottom;
        // In right-to-left layout the start edge is on the right. For example, left 0 and right 48
        // add 48 to start and 0 to end.
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int startInset = insets.getLeftInset();
        int endInset = insets.getRightInset();
        padding.start += isRtl ? endInset : startInset;
        padding.end += isRtl ? startInset : endInset;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

    /**
     * Visits each direct child of rootView with the callback, which must be an AdViewer, and
     * passes this object along. A root that is not a ViewGroup has no children, so the method
     * returns at once.
     */
    @Override
    public void iterateChildren(View rootView, JSONObject treeInfo, ViewVisitor callback, boolean zOrder, boolean visibleOnly) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) rootView;
        int i = 0;
        // Children are grouped by their exact z value, and the groups are visited from the lowest
        // z upward. Within a group, children keep their index order; for example, z values 4, 0
        // and 4 visit child 1, then child 0, then child 2.
        if (zOrder) {
            HashMap<Float, ArrayList<View>> zMap = new HashMap<>();
            for (i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                ArrayList list = zMap.get(child.getZ());
                if (list == null) {
                    list = new ArrayList();
                    zMap.put(child.getZ(), list);
                }
                list.add(child);
            }

            ArrayList sortedZList = new ArrayList(zMap.keySet());
            Collections.sort(sortedZList);

            Iterator keyIterator = sortedZList.iterator();
            while (keyIterator.hasNext()) {
                Object key = keyIterator.next();
                ArrayList viewsAtZLevel = zMap.get(key);
                Iterator viewIterator = viewsAtZLevel.iterator();

                while (viewIterator.hasNext()) {
                    View v = (View) viewIterator.next();
                    ((AdViewer) callback).visit(v, this, treeInfo, visibleOnly);
                }
            }
        } else {
            // Without z ordering, children are visited in plain index order.
            while (i < parent.getChildCount()) {
                View child = parent.getChildAt(i);
                ((AdViewer) callback).visit(child, this, treeInfo, visibleOnly);
                ++i;
            }
        }
    }

    /**
     * source must be an EncoderConfig. finish completes the JSON before the writer is flushed, so
     * no encoded text stays buffered after the call.
     */
    public void writeEvent(ReportPayload event, BufferedWriter writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.source;
        JsonEncoder encoder = new JsonEncoder(writer, config.encoding, config.logSources, config.responseFormat, config.payload);
        encoder.writeValue(event);
        encoder.finish();
        encoder.writer.flush();
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        // Returns true for "1" or for "true" in any letter case. A missing value or any other text
        // gives false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public Integer getInteger(String key) {
        String value = getString(key);
        // A missing or empty value gives null without a log entry. A value that is not a valid int
        // is logged with the short key and also gives null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int");
            return null;
        }
    }

    // Helper method to strip "gcm.n." prefix
    public static String stripNotificationPrefix(String key) {
        String FCM_PREFIX = "gcm.n.";
        // For example, gcm.n.title becomes title. A key without the prefix comes back unchanged.
        return key.startsWith(FCM_PREFIX) ? key.substring(FCM_PREFIX.length()) : key;
    }

    public static boolean isNotificationEnabled(Bundle data) {
        // Check for notification enabled flag in both formats
        return "1".equals(data.getString("gcm.n.e")) ||
                "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public JSONArray getJsonArray(String key) {
        String value = getString(key);

        // A missing or empty value gives null without a log entry. Malformed JSON is logged and
        // also gives null, so callers fall back to their defaults.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        try {
            return new JSONArray(value);
        } catch (JSONException ex) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + value + ", falling back to default");
            return null;
        }
    }

    /**
     * Resolves the text for key. A direct value wins. Otherwise, key_loc_key names a string
     * resource, which is formatted with the array in key_loc_args when one is present. A null
     * result means the caller should use its default.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        // First check for direct string value
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // Check for localization key
        String locKey = getString(key + "_loc_key");
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }

        // Get resource identifier
        int resId = resources.getIdentifier(locKey, "string", packageName);
        if (resId == 0) {
            Log.w(
                    "NotificationParams",
                    stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            );
            return null;
        }

        // Get localization arguments
        JSONArray jsonArray = getJsonArray(key + "_loc_args");
        String[] locArgs = null;
        if (jsonArray != null) {
            int length = jsonArray.length();
            locArgs = new String[length];
            for (int i = 0; i < length; i++) {
                // optString turns each element into text; for example, [3,"x"] gives the arguments
                // "3" and "x".
                locArgs[i] = jsonArray.optString(i);
            }
        }

        // Format the string
        if (locArgs == null) {
            // Without an argument array the resource text is returned as stored, with no
            // formatting.
            return resources.getString(resId);
        } else {
            try {
                // If there are fewer arguments than placeholders, MissingFormatArgumentException
                // is thrown and the result is null. Extra arguments are ignored by the formatter.
                return resources.getString(resId, (Object[]) locArgs);
            } catch (MissingFormatArgumentException e) {
                Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
                return null;
            }
        }
    }

    /**
     * Checks the key exactly as given first. A gcm.n. key that is absent then tries its long form,
     * for example gcm.notification.title for gcm.n.title. The result is null when neither form is
     * present.
     */
    public String getString(String key) {
        // First try with original key
        if (((Bundle) source).containsKey(key)) {
            return ((Bundle) source).getString(key);
        }

        // If not found, try with notification prefix
        String FCM_PREFIX = "gcm.n.";
        if (!key.startsWith(FCM_PREFIX)) {
            return ((Bundle) source).getString(key);
        }

        String notificationKey = key.startsWith(FCM_PREFIX) ?
                key.replace(FCM_PREFIX, "gcm.notification.") : key;

        if (((Bundle) source).containsKey(notificationKey)) {
            return ((Bundle) source).getString(notificationKey);
        }

        return ((Bundle) source).getString(key);
    }

    // Keeps only the "google.c.a." keys and "from"; every other key is removed from the copy
    public Bundle copyNonSystemBundle() {
        // The copy is edited while the original's key set is iterated, because removing keys from
        // the set being iterated would throw ConcurrentModificationException.
        Bundle copy = new Bundle((Bundle) source);

        Iterator keyIterator = ((Bundle) source).keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            boolean isSystemKey = key.startsWith("google.c.a.") || key.equals("from");
            if (!isSystemKey) {
                copy.remove(key);
            }
        }

        return copy;
    }

    @Override
    public Object get() {
        // source must be an InstanceProvider that yields a Context. The result is that context's
        // package name.
        Context context = (Context) ((InstanceProvider)source).get();
        String packageName = context.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public FileChannel openChannel() throws FileNotFoundException {
        // Opens source, which must be a File, for reading. A missing or unreadable file throws
        // FileNotFoundException, and closing the returned channel also closes its stream.
        File file = (File) source;
        return new FileInputStream(file).getChannel();
    }

    @Override
    public JSONObject getViewState(View view) {
        // A null view gives bounds of all zeros.
        if (view == null) {
            return JsonBuilder.createBounds(0, 0, 0, 0);
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            // source is the int[2] created for type 9, and it is reused on every call. It receives
            // the view's on-screen x and y, which are combined with the view's current width and
            // height.
            view.getLocationOnScreen((int[]) source);
            int[] array = (int[]) source;
            return JsonBuilder.createBounds(array[0], array[1], width, height);
        }
    }

    @Override
    public void onError(VungleError error) {
        Log.d("vungle", "onError():" + error.getErrorMessage());
    }

    /**
     * Runs after the ad library has started. It creates a rewarded ad on the HomeFragment held in
     * source, makes that fragment the ad's listener and starts loading, so source must be that
     * fragment.
     */
    @Override
    public void onSuccess() {
        Log.d("vungle", "Vungle SDK init onSuccess()");
        ((HomeFragment) source).rewardedAd = new RewardedAd(ClientProperties.getApplicationContext(), "YOUR_PLACEMENT_ID", new AdConfig());
        ((HomeFragment) source).rewardedAd.setAdListener((HomeFragment) source);
        ((HomeFragment) source).rewardedAd.load(null);
    }

    private void initWithTimeUnit(TimeUnit timeUnit) {
        ArgChecks.checkNotNull(timeUnit, "timeUnit");
        // The pool runs on the shared TaskScheduler and uses timeUnit for its timing.
        this.source = new IdleConnectionPool(TaskScheduler.shared, timeUnit);
    }

    // Type 9 holds the screen location buffer, type 15 a pool measured in minutes
    private void initForType(int type) {
        if (type == 9) {
            this.source = new int[2];
        } else if (type == 15) {
            initWithTimeUnit(TimeUnit.MINUTES);
        } else {
            // Any other type leaves source null, so every method that reads source fails with
            // NullPointerException.
            this.source = null;
        }
    }
}
