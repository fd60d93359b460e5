/*
 * Asks for several runtime permissions at once and turns the answer into a map from permission to
 * granted flag. The framework calls getSynchronousResult first. When every permission is already
 * held, it answers at once with all values true. Otherwise it returns null, so the framework
 * launches the intent from createIntent. The result intent carries the permission and grant-code
 * arrays back, and parseResult pairs them up by position.
 */
package app.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

import collect.ArrayConversions;
import collect.EmptyMapHolder;
import collect.PairMaps;

import iterables.IterableSizes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tuple.ValuePair;

import device.AudioLog;
import device.DeviceUtils;

/**
 * Requests a set of runtime permissions and reports, per permission, whether it was granted.
 */
public final class RequestPermissionsContract extends ActivityResultContract<String[],
        Map<String, Boolean>> {

    @Override
    public final Intent createIntent(Context context, String[] input) {
        DeviceUtils.checkParameterNotNull(context, "context");
        DeviceUtils.checkParameterNotNull(input, "input");
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public final SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context,
            String[] input
    ) {
        DeviceUtils.checkParameterNotNull(context, "context");
        DeviceUtils.checkParameterNotNull(input, "input");

        // With no permissions requested, the answer is EmptyMapHolder.EMPTY and nothing is
        // launched.
        if (input.length == 0) {
            return new SynchronousResult<>(EmptyMapHolder.EMPTY);
        }

        boolean allGranted = true;
        // Stops at the first permission not yet granted, because one refusal is enough to need the
        // request dialog.
        for (String perm : input) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            // Create a map of all granted permissions
            int capacity = AudioLog.mapCapacity(input.length);
            if (capacity < 16) {
                capacity = 16;
            }
            Map<String, Boolean> permissions = new LinkedHashMap<>(capacity);
            for (String permission : input) {
                permissions.put(permission, true);
            }
            return new SynchronousResult<>(permissions);
        }
        // Null tells the Activity Result framework that no immediate answer exists, so it goes on
        // to launch the intent.
        return null;
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled or failed request, a missing intent, or either missing array yields
        // EmptyMapHolder.EMPTY rather than null.
        if (resultCode != Activity.RESULT_OK) {
            return EmptyMapHolder.EMPTY;
        }
        if (intent == null) {
            return EmptyMapHolder.EMPTY;
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return EmptyMapHolder.EMPTY;
        }

        // A grant code becomes true only when it equals PERMISSION_GRANTED; any other value, such
        // as PERMISSION_DENIED, becomes false.
        List<Boolean> grantStates = new ArrayList<>(grantResults.length);
        for (int result : grantResults) {
            grantStates.add(result == PackageManager.PERMISSION_GRANTED);
        }
        List<String> permissionList = ArrayConversions.toArrayList(permissions);

        Iterator<String> permissionsIt = permissionList.iterator();
        Iterator<Boolean> grantStatesIt = grantStates.iterator();
        // The initial size is the smaller of the two sizes, and IterableSizes.sizeOrDefault is
        // given 10 as its fallback.
        List<ValuePair> list =
                new ArrayList<>(
                        Math.min(IterableSizes.sizeOrDefault(permissionList, 10),
                                IterableSizes.sizeOrDefault(grantStates, 10)
                        )
                );
        // Pairs entries by position and stops at the shorter list. For example, three permissions
        // with two grant codes give two pairs, and the third permission is left out of the map.
        while (permissionsIt.hasNext() && grantStatesIt.hasNext()) {
            list.add(new ValuePair(permissionsIt.next(), grantStatesIt.next()));
        }
        return PairMaps.toMap(list);
    }
}
