package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.a_2;

import device.DeviceUtils;

/**
 * Starts the given intent unchanged and wraps the returned result code and data.
 */
public final class PassThroughContract extends ResultContract<Intent, a_2> {

    @Override
    public final Intent createIntent(ComponentActivity context, Intent input) {
        DeviceUtils.checkParameterNotNull(context, "context");
        DeviceUtils.checkParameterNotNull(input, "input");
        // The caller's intent is started as it is, with no extras added.
        return input;
    }

    @Override
    public final a_2 parseResult(int resultCode, Intent intent) {
        // The code and data are passed on unread, and the intent may be null.
        return new a_2(resultCode, intent);
    }
}
