// Stand-in for the app's API server (not served here): one account as the server keeps it.
package apiserver;

import java.util.ArrayList;
import java.util.List;

/**
 * An account of the API stand-in. Times are epoch milliseconds; 0 means never.
 */
public final class Account {
    public int id;
    public String fullName, username, email, password, referBy, apiKey;
    public double balance;
    /** Start of the current or last 24-hour mining session. */
    public long lastActiveMs;
    /** Up to when the balance has been credited with mined coins. */
    public long lastUpdateMs;
    /** 1 active, 0 suspended. */
    public int status = 1;
    public long lastPingMs;
    public boolean rated;
    /** Messaging token sent through update_token. */
    public String token;
    /** Coins mined in the current session, at base speed and from referral boosts. */
    public double sessionBase, sessionBoost;
    /** What the account was credited, oldest first. */
    public final List<Credit> credits = new ArrayList<>();

    /** One credit of an account: what notifications lists. */
    public static final class Credit {
        public final double amount;
        public final long timeMs;
        public final String remark;

        public Credit(double amount, long timeMs, String remark) {
            this.amount = amount;
            this.timeMs = timeMs;
            this.remark = remark;
        }
    }
}
