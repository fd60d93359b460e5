/*
 * Drives a SwipeDismissBehavior, after a MultiDelegate has been built on it, with synthetic touch
 * events on a CoordinatorLayout. swipe records the child's left edge and alpha just before release
 * in static fields and returns the child once its animation has settled. A last test checks
 * encoding.Hmac.sha256Hex against a fixed hex digest.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissDragCallbackTest {
    /**
     * These statics are swipe's second output; each call overwrites them, so a test must read them
     * before swiping again.
     */
    private static int leftBeforeUp;
    private static float alphaBeforeUp;

    // Drags the 400 px wide child from x 50 through xs, 100 ms apart, and lets it settle.
    private static View swipe(int... xs) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View child = new View(activity);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        new MultiDelegate(behavior);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(400, 100);
        params.setBehavior(behavior);
        parent.addView(child, params);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        // Every event shares this down time as its gesture start, while the event times advance
        // 100 ms per move.
        long down = SystemClock.uptimeMillis();
        send(parent, down, down, MotionEvent.ACTION_DOWN, 50);
        long time = down;
        for (int x : xs) {
            time += 100;
            send(parent, down, time, MotionEvent.ACTION_MOVE, x);
        }
        leftBeforeUp = child.getLeft();
        alphaBeforeUp = child.getAlpha();
        send(parent, down, time + 100, MotionEvent.ACTION_UP, xs[xs.length - 1]);
        // Idling two seconds of looper time lets the settle animation after the release run to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return child;
    }

    private static void send(View parent, long down, long time, int action, int x) {
        // y stays at 50, inside the 100 px tall child, so only x changes during the drag.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, 50, 0);
        parent.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void longDragIsClampedAndDismisses() {
        View child = swipe(150, 250, 700);
        // The finger at 700 would put the left edge at 650, but the drag clamps it to the child's
        // own width of 400.
        assertEquals(400, leftBeforeUp);
        assertEquals(400, child.getLeft());
        assertEquals(0f, child.getAlpha(), 0f);
    }

    @Test
    public void shortDragFadesAndReturnsOpaque() {
        View child = swipe(150, 250, 240, 230, 220, 210);
        // The view follows the finger from x 50 and is moving back at release. 160 px lies between
        // the fade bounds 40 and 240.
        assertEquals(160, leftBeforeUp);
        // Alpha falls linearly across the fade bounds: 1 − (160 − 40) / (240 − 40) = 0.4.
        assertEquals(0.4f, alphaBeforeUp, 0.001f);
        // Released short of dismissal, the view settles back to left 0 at full opacity.
        assertEquals(0, child.getLeft());
        assertEquals(1f, child.getAlpha(), 0f);
    }

    @Test
    public void signsWithHmacSha256() throws Exception {
        // RFC 4231, test case 2.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                encoding.Hmac.sha256Hex("what do ya want for nothing?", "Jefe"));
    }
}
