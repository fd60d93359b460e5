/*
 * Checks the permission request contract under Robolectric. The synchronous result answers only
 * when every requested permission is already granted, the intent carries the request action, and a
 * returned intent is read by pairing the names and grant codes by position.
 */
package app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsContractTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    @Test
    public void answersAtOnceOnlyWhenNothingIsMissing() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RequestPermissionsContract contract = new RequestPermissionsContract();
        String[] both = {CAMERA, AUDIO};

        // An empty request needs no dialog, so it answers at once with an empty map.
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(activity, new String[0]).getValue());
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Camera is granted but audio is not, so null means the request has to go through the
        // system dialog.
        assertNull(contract.getSynchronousResult(activity, both));

        shadowOf(activity.getApplication()).grantPermissions(AUDIO);
        Map<String, Boolean> granted = new LinkedHashMap<>();
        granted.put(CAMERA, true);
        granted.put(AUDIO, true);
        // Once both are granted, each name maps to true, and map equality ignores the insertion
        // order.
        assertEquals(granted, contract.getSynchronousResult(activity, both).getValue());
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS",
                contract.createIntent(activity, both).getAction());
    }

    @Test
    public void parsesGrantsByPositionUpToTheShorterArray() {
        RequestPermissionsContract contract = new RequestPermissionsContract();
        // Three names but only two grant codes, so only the first two names get entries and
        // READ_CONTACTS is left out.
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS",
                        new String[]{CAMERA, AUDIO, Manifest.permission.READ_CONTACTS})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put(CAMERA, false);
        expected.put(AUDIO, true);
        // DENIED maps to false and GRANTED to true.
        assertEquals(expected, contract.parseResult(Activity.RESULT_OK, data));
        // A cancelled result gives an empty map even when it carries the same data.
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_CANCELED, data));
    }
}
