/*
 * Walks the app screen by screen from Splash_Activity against the shared API server. For each
 * screen it waits for the next started intent, dumps the screen's texts and a PNG, then builds the
 * next activity from that intent. A dialog is saved too, but only when it is showing and owned by
 * the current screen. The walk ends when no intent comes within 4 seconds, when an intent has no
 * component, or after 10 screens.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenex.mining.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import support.TestServer;

/**
 * Starts the app from its splash screen against the API stand-in and follows it from screen to
 * screen, printing each screen's visible texts and saving a picture of it under target/screens.
 * Run: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * This is a relative path, so it resolves against the working directory of the test JVM.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void run() throws Exception {
        System.out.println("API stand-in at " + TestServer.start().baseUrl());
        // The folder must exist before save opens its FileOutputStream; mkdirs does nothing when
        // it is already there.
        SCREENS.mkdirs();
        Activity screen = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The cap of 10 ends the walk if screens keep starting one another.
        for (int n = 1; n <= 10; n++) {
            // Waiting first gives the screen time to run its looper work and replies before it is
            // printed and drawn.
            Intent next = waitForNext(screen);
            show(n, screen);
            // A null component means an implicit intent, which targets no class to build, so the
            // walk stops there.
            if (next == null || next.getComponent() == null) {
                System.out.println(next == null ? "(the app stays on this screen)" : "(leaves the app: " + next + ")");
                return;
            }
            // asSubclass throws ClassCastException when the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent lets the new activity read the extras the previous screen put in
            // it.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /** Runs the app until the screen starts another one, or 4 seconds pass. */
    private static Intent waitForNext(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs the tasks posted to the main looper, and the 50 ms sleep gives
            // background threads such as HTTP calls time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(int n, Activity screen) throws Exception {
        String name = n + "-" + screen.getClass().getSimpleName();
        System.out.println("== screen " + name + " ==");
        save(screen.getWindow().getDecorView(), name);
        // The latest dialog may belong to an earlier screen, so the owner check keeps it off this
        // screen's output.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
            System.out.println("  -- dialog --");
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void save(View root, String name) throws Exception {
        printTexts(root);
        // createBitmap rejects zero sizes, so a view that was never laid out still gets a 1 × 1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree under a hidden or gone view, not just the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A hint is printed only when the text is empty, and in brackets so it reads apart
            // from real text.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order, which sets the order of the printed
            // lines.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
