/*
 * Volley POST string request whose headers and form body are built from source and signature
 * according to variant. Volley calls getHeaders and getParams when it sends the request, so the
 * fields of source are read at send time, not at construction. Only variant 0 adds headers;
 * variants 0 to 3 each read a specific screen type, and any other variant posts just an email
 * taken from signature.
 */
package app.home;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.selvenex.mining.Add_Username_Activity;
import com.selvenex.mining.MainActivity;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ApiRequest extends StringRequest {
    /**
     * signature holds whatever the caller passed as sup: a header string, SharedPreferences, a
     * token or a time string, depending on variant.
     */
    public final Object source, signature;
    public final int    variant;

    @Override
    public final Map<String, String> getHeaders() {
        switch (variant) {
            case 0:
                HashMap<String, String> hm = new HashMap<>();
                // For variant 0, signature must be a String; it is sent as the X-Signature header.
                String x = (String) signature;
                Log.d("register api", "getHeaders");
                hm.put("X-Signature", x);
                hm.put("User-Agent",  "ExampleApp/0.2.0");
                return hm;
            default:
                // Every other variant sends no extra headers, and the returned map is immutable.
                return Collections.emptyMap();
        }
    }

    @Override
    public final Map<String, String> getParams() {
        switch (variant) {
            case 0:
                HashMap<String, String> hs = new HashMap<>();
                Add_Username_Activity a  = (Add_Username_Activity) source;
                hs.put("full_name",     a.fullName);
                hs.put("username",      a.username);
                hs.put("referby",       a.referBy);
                // Flag 2 is Base64.NO_WRAP, so the encoded value carries no line breaks inside the
                // form field.
                hs.put("email",         Base64.encodeToString(a.email.getBytes(), 2));
                hs.put("password",      Base64.encodeToString(a.password.getBytes(), 2));
                return hs;
            case 1:
                HomeFragment fr = (HomeFragment) source;
                // Cancels the fragment's t_u before the params are built; this side effect runs
                // each time Volley asks for params.
                fr.t_u.cancel();
                String LastUpdate = fr.dateFormat.format(new Date());
                HashMap<String, String> hm = new HashMap<>();
                // Refreshes the fragment's lastActive from the local database as a side effect;
                // that value is not posted, because last_active receives the current time instead.
                fr.lastActive = fr.dbHelper.getLastActive(fr.userId);
                SharedPreferences sp = (SharedPreferences) signature;
                int balance = sp.getInt("reward_coin", 0);
                int adsCoin = sp.getInt("ads_reward_coin", 0);
                String apiKey = Base64.encodeToString(fr.apiKey.getBytes(), 2);
                hm.put("email",                 fr.userName);
                hm.put("last_active",           LastUpdate);
                // balance and plus both carry stored reward coins plus ad coins: for example, 120
                // and 30 give "150" in each field, and a missing key counts as 0.
                hm.put("balance",               String.valueOf(balance + adsCoin));
                hm.put("plus",                  String.valueOf(balance + adsCoin));
                hm.put("apikey",                apiKey);
                hm.put("last_update",           LastUpdate);
                // All three timestamp fields share the single formatted value of now, so they
                // always match.
                hm.put("referral_last_update",  LastUpdate);
                return hm;
            case 2:
                HashMap<String, String> hMap = new HashMap<>();
                MainActivity m  = (MainActivity) source;
                hMap.put("token",   (String) signature);
                hMap.put("uid",     String.valueOf(m.userId));
                return hMap;
            case 3:
                HashMap<String, String> hashMap = new HashMap<>();
                NetworkFragment n = (NetworkFragment) source;
                hashMap.put("username",          n.username);
                hashMap.put("time",             (String) signature);
                return hashMap;
            default:
                // Default variant, for example 4: signature must be the email String.
                HashMap<String, String> h = new HashMap<>();
                h.put("email", (String) signature);
                return h;
        }
    }

    public ApiRequest(Object source, String url, com.android.volley.Response.Listener l, com.android.volley.Response.ErrorListener e, Object sup, int variant) {
        // Always POST; the listeners receive the raw response string.
        super(Request.Method.POST, url, l, e);
        this.variant    = variant;
        this.source     = source;
        this.signature  = sup;
    }
}
