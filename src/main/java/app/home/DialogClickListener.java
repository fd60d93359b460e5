/*
 * Routes dialog clicks for several screens through one listener chosen by mode. Modes 0, 2 and 3
 * map a list position to a language code and hand both to the target's language method. Mode 1
 * closes MainActivity and ends the process, and mode 4 closes the splash screen. Any other mode
 * forwards the click to NativeAdPresenter.b. The target is stored as Object and cast per mode, so
 * each caller must pair a mode with the matching class.
 */
package app.home;

import android.content.DialogInterface;

import com.selvenex.mining.LoginOptions_Activity;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.Splash_Activity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

/**
 * One instance serves one dialog; both fields are fixed at construction and never change.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 HomeFragment, 1 MainActivity, 2 LoginOptions_Activity, 3 ProfileFragment, 4
     * Splash_Activity; any other value expects a NativeAdPresenter target.
     */
    public final int mode;
    /**
     * Cast to the class the mode expects; a mismatched pair throws ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface di, int i) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                HomeFragment owner = (HomeFragment) target;
                // i is the tapped item position, so the list shown must use this same order of
                // sixteen languages; e.g. item 3 gives "ar" and calls owner.setLanguage(3, "ar").
                switch (i) {
                    case 0:
                        // The position is passed along with the code so the receiver can keep
                        // both.
                        owner.setLanguage(i, "en");
                        break;
                    case 1:
                        owner.setLanguage(i, "hi");
                        break;
                    case 2:
                        owner.setLanguage(i, "zh");
                        break;
                    case 3:
                        owner.setLanguage(i, "ar");
                        break;
                    case 4:
                        owner.setLanguage(i, "bn");
                        break;
                    case 5:
                        owner.setLanguage(i, "in");
                        break;
                    case 6:
                        owner.setLanguage(i, "ko");
                        break;
                    case 7:
                        owner.setLanguage(i, "fr");
                        break;
                    case 8:
                        owner.setLanguage(i, "de");
                        break;
                    case 9:
                        owner.setLanguage(i, "ja");
                        break;
                    case 10:
                        owner.setLanguage(i, "ru");
                        break;
                    case 11:
                        owner.setLanguage(i, "es");
                        break;
                    case 12:
                        owner.setLanguage(i, "pt");
                        break;
                    case 13:
                        owner.setLanguage(i, "ur");
                        break;
                    case 14:
                        owner.setLanguage(i, "vi");
                        break;
                    case 15:
                        owner.setLanguage(i, "af");
                        break;
                    // Any index outside 0 to 15, such as a negative button constant, changes
                    // nothing; getClass only throws if the owner is null.
                    default:
                        owner.getClass();
                        break;
                }
                break;
            }
            case 1: {
                MainActivity owner = (MainActivity) target;
                // finish runs first so the activity starts closing; System.exit(0) then ends the
                // whole process and does not return, so the break after it is never reached.
                owner.finish();
                System.exit(0);
                break;
            }
            case 2: {
                LoginOptions_Activity owner = (LoginOptions_Activity) target;
                // Same sixteen-entry table as mode 0, applied to the login options screen; the
                // three tables must keep one order if a language is added.
                switch (i) {
                    case 0:
                        owner.setLanguage(i, "en");
                        break;
                    case 1:
                        owner.setLanguage(i, "hi");
                        break;
                    case 2:
                        owner.setLanguage(i, "zh");
                        break;
                    case 3:
                        owner.setLanguage(i, "ar");
                        break;
                    case 4:
                        owner.setLanguage(i, "bn");
                        break;
                    case 5:
                        owner.setLanguage(i, "in");
                        break;
                    case 6:
                        owner.setLanguage(i, "ko");
                        break;
                    case 7:
                        owner.setLanguage(i, "fr");
                        break;
                    case 8:
                        owner.setLanguage(i, "de");
                        break;
                    case 9:
                        owner.setLanguage(i, "ja");
                        break;
                    case 10:
                        owner.setLanguage(i, "ru");
                        break;
                    case 11:
                        owner.setLanguage(i, "es");
                        break;
                    case 12:
                        owner.setLanguage(i, "pt");
                        break;
                    case 13:
                        owner.setLanguage(i, "ur");
                        break;
                    case 14:
                        owner.setLanguage(i, "vi");
                        break;
                    case 15:
                        owner.setLanguage(i, "af");
                        break;
                    default:
                        owner.getClass();
                        break;
                }
                break;
            }
            case 3: {
                ProfileFragment owner = (ProfileFragment) target;
                // Same table again, but ProfileFragment's method is changeLanguage, which saves
                // the choice and recreates the activity.
                switch (i) {
                    case 0:
                        owner.changeLanguage(i, "en");
                        break;
                    case 1:
                        owner.changeLanguage(i, "hi");
                        break;
                    case 2:
                        owner.changeLanguage(i, "zh");
                        break;
                    case 3:
                        owner.changeLanguage(i, "ar");
                        break;
                    case 4:
                        owner.changeLanguage(i, "bn");
                        break;
                    case 5:
                        owner.changeLanguage(i, "in");
                        break;
                    case 6:
                        owner.changeLanguage(i, "ko");
                        break;
                    case 7:
                        owner.changeLanguage(i, "fr");
                        break;
                    case 8:
                        owner.changeLanguage(i, "de");
                        break;
                    case 9:
                        owner.changeLanguage(i, "ja");
                        break;
                    case 10:
                        owner.changeLanguage(i, "ru");
                        break;
                    case 11:
                        owner.changeLanguage(i, "es");
                        break;
                    case 12:
                        owner.changeLanguage(i, "pt");
                        break;
                    case 13:
                        owner.changeLanguage(i, "ur");
                        break;
                    case 14:
                        owner.changeLanguage(i, "vi");
                        break;
                    case 15:
                        owner.changeLanguage(i, "af");
                        break;
                    default:
                        owner.getClass();
                        break;
                }
                break;
            }
            case 4: {
                // Only finishes the splash screen; unlike mode 1 the process keeps running.
                Splash_Activity owner = (Splash_Activity) target;
                owner.finish();
                break;
            }
            default: {
                // Passes the dialog and button index unchanged to the presenter's static handler.
                NativeAdPresenter.b((NativeAdPresenter) target, di, i);
                break;
            }
        }
    }

    /**
     * Nothing is checked here; a wrong target and mode pair only fails when onClick casts.
     */
    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
