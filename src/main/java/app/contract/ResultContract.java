package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.m_2;

/**
 * Describes how to build the {@link Intent} for an activity-result call and how to turn the
 * returned result code and data into an output value.
 *
 * @param <I> Type of input required to build the intent.
 * @param <O> Type of the parsed result.
 */
public abstract class ResultContract<I, O> {

    /**
     * Creates the intent that is started for a result.
     *
     * @param context Context that will be used to start the Activity for result.
     * @param input   Input to the contract.
     * @return intent.
     */
    public abstract Intent createIntent(ComponentActivity context, I input);


    /**
     * Returns a result right away when no activity has to be started, otherwise null.
     *
     * @param context Context that may be used to check if an API is available.
     * @param input   Input to the contract.
     * @return null if the synchronous result does not apply, returning {@link m_2}
     * otherwise.
     */
    public m_2 getSynchronousResult(
            ComponentActivity context,
            I input) {
        // Default for contracts that always need the started activity. Returning null means there
        // is no shortcut, so the intent from createIntent is launched and its outcome goes through
        // parseResult. Overrides return a non-null m_2 to skip the launch entirely.
        return null;
    }

    /**
     * Converts the result code and intent returned by the started activity into the output.
     *
     * @param resultCode int returned by the result code.
     * @param intent     the result Intent.
     * @return parsed output.
     */
    public abstract O parseResult(int resultCode, Intent intent);
}
