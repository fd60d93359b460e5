package androidx.fragment.app;

import com.scorpian.mining.R;

/**
 * Transaction that puts one fragment into the main screen's container: d sets it, f commits.
 */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(v0_2 fragmentManager) {
        this.transaction = fragmentManager.manager.beginTransaction();
    }

    public final void d(Fragment fragment) {
        transaction.replace(R.id.frame_layout, fragment);
    }

    public final void f() {
        transaction.commit();
    }
}
