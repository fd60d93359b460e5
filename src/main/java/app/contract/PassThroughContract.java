/*
 * Lets a caller launch any prebuilt Intent through the Activity Result API: createIntent
 * null-checks its arguments and returns the input as it is, and parseResult packs the result code
 * and data into an ActivityResult without inspecting them.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import device.DeviceUtils;

/**
 * Starts the given intent unchanged and wraps the returned result code and data.
 */
public final class PassThroughContract extends ActivityResultContract<Intent, ActivityResult> {

    @Override
    public final Intent createIntent(Context context, Intent input) {
        DeviceUtils.checkParameterNotNull(context, "context");
        DeviceUtils.checkParameterNotNull(input, "input");
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
