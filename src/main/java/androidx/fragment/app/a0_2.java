package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity whose fragment manager is handed out by f().
 */
public class a0_2 extends AppCompatActivity {
    public final v0_2 f() {
        return new v0_2(getSupportFragmentManager());
    }
}
