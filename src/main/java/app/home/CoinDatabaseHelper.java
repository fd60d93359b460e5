/*
 * Local SQLite store at schema version 1 for user profile rows, per-user coin balances and
 * timestamps, news items and speed settings. Writes go through insert and update helpers keyed by
 * user id or row id, and each getter queries one table and returns a column from the first
 * matching row. The string getters keep their cursor and result in public fields, so a lookup that
 * finds no row returns whatever an earlier call on this helper stored, starting from null.
 */
package app.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class CoinDatabaseHelper extends SQLiteOpenHelper {

    public CoinDatabaseHelper(Context context) {
        // The database name and version are fixed here; raising the version makes SQLiteOpenHelper
        // run onUpgrade on an existing database.
        super(context, "CometDataBase", null, 1);
    }

    /**
     * Each field holds the last result of the getter that assigns it and is overwritten on every
     * call.
     */
    public      String                      last_update, lastActive, s_base_speed, s_referral_boost, referral_last_update;
    /**
     * The cursors assigned by the getters below are closed before each getter returns.
     */
    public      Cursor                      c_u, c_b, r_u, n_e, s_r, s_s, t_s, st, nw;
    public      double                      balance;
    /**
     * Last answer from newsExists(Integer); starts as false.
     */
    public      Boolean                     newsExists = false;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes each statement a no-op when its table is already present, so
        // onCreate can be run again safely on an existing database.
        db.execSQL("CREATE TABLE IF NOT EXISTS UserTable (user_id VARCHAR, name VARCHAR, email VARCHAR, password VARCHAR,"
                + " username VARCHAR, date_created VARCAHAR, last_active VARCAHAR, profile_image VARCAHAR, status VARCAHAR,"
                + " otp INTEGER, refer_by VARCAHAR, mining_status VARCHAR)");
        // Balance rows are tied to users through user_tblc_id; that column is not unique, so the
        // getters read only the first match.
        db.execSQL("CREATE TABLE IF NOT EXISTS CoinTable (id INTEGER PRIMARY KEY, user_tblc_id VARCHAR, balance DECIMAL(10,4),"
                + " last_update VARCHAR, referral_last_update VARCHAR,"
                + "  FOREIGN KEY (user_tblc_id) REFERENCES UserTable(user_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS GraphTable (id INTEGER PRIMARY KEY, image_name VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS NewsTable (id INTEGER PRIMARY KEY, title VARCHAR, content VARCHAR,"
                + " content2 VARCHAR, content3 VARCHAR, date_created VARCHAR, image VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS SpeedTable (id INTEGER PRIMARY KEY, base_speed FLOAT,"
                + " referral_boost FLOAT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each drop is followed by onCreate, so every table ends up wiped and recreated empty;
        // ReferralTable is only dropped, because onCreate defines no such table.
        db.execSQL("DROP TABLE IF EXISTS UserTable");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS CoinTable");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS ReferralTable");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS GraphTable");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS NewsTable");
        onCreate(db);
        db.execSQL("DROP TABLE IF EXISTS SpeedTable");
        onCreate(db);
    }

    public final void insertUser(Integer user_id, String name, String email, String password, String username, String dateCreated,
                    String lastActive, String profile, Integer status, Integer otp, String refer, String minStatus) {
        SQLiteDatabase                          db = this.getWritableDatabase();
        ContentValues               values = new ContentValues();
        values.put("user_id",       user_id);
        values.put("name",          name);
        values.put("email",         email);
        values.put("password",      password);
        values.put("username",      username);
        values.put("date_created",  dateCreated);
        values.put("last_active",   lastActive);
        values.put("profile_image", profile);
        values.put("status",        status);
        values.put("otp",           otp);
        values.put("refer_by",      refer);
        values.put("mining_status", minStatus);
        db.insert("UserTable", null, values);
    }

    public final Boolean newsExists(Integer newsId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("NewsTable", null, " id=?", new String[]{String.valueOf(newsId)},
                null, null, null);
        // Also stored in the newsExists field; a count above zero means a row with that id is
        // already saved.
        newsExists = cursor.getCount() > 0;
        cursor.close();
        return newsExists;
    }

    public final void insertNews(Integer id, String title, String message, String message2, String message3, String date, String image) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The caller supplies id, which is the primary key, so insertNews with an id that already
        // exists adds no second row.
        values.put("id",            id);
        values.put("title",         title);
        values.put("content",       message);
        values.put("content2",      message2);
        values.put("content3",      message3);
        values.put("date_created",  date);
        values.put("image",         image);
        db.insert("NewsTable", null, values);
    }

    /**
     * Adds a new CoinTable row with an automatically assigned id; later updates and reads find it
     * by user_tblc_id.
     */
    public final void insertCoin(Integer userId, Double balance, String lastUpdate, String refLastUpdate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_tblc_id",              userId);
        values.put("balance",                   balance);
        values.put("last_update",               lastUpdate);
        values.put("referral_last_update",      refLastUpdate);
        db.insert("CoinTable", null, values);
    }

    public final ArrayList getNews(Integer newsId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Filtering on the primary key returns at most one row, so the list has zero or one entry.
        nw = db.query("NewsTable", null, " id=?", new String[]{String.valueOf(newsId)},
                null, null, null);
        ArrayList<NewsItem> list = new ArrayList<>();
        if (nw.moveToFirst()) {
            do {
                // Index 1 is title and index 5 is date_created in NewsTable's column order;
                // reordering the schema changes what these indexes read.
                NewsItem n_e = new NewsItem(nw.getString(1), nw.getString(5));
                list.add(n_e);
            } while (nw.moveToNext());
        }
        nw.close();
        return list;
    }

    public final void updateBalance(Integer iD, Double coin) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("balance", coin);
        // Changes only the balance of every CoinTable row for this user and leaves both timestamps
        // as they are; an unknown user updates nothing.
        db.update("CoinTable", values, "user_tblc_id=?", new String[]{String.valueOf(iD)});
    }

    public final void updateCoinRecord(Integer userId, Double balance, String lastUpdate, String refLastUpdate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("balance",               balance);
        values.put("last_update",           lastUpdate);
        values.put("referral_last_update",  refLastUpdate);
        db.update("CoinTable", values, "user_tblc_id=?", new String[]{String.valueOf(userId)});
    }

    /**
     * Writes the same three columns as updateCoinRecord, under the same user filter.
     */
    public final void updateCoinTimestamps(Integer iD, Double coin, String c_update, String r_update) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("balance",              coin);
        values.put("last_update",          c_update);
        values.put("referral_last_update", r_update);
        db.update("CoinTable", values, "user_tblc_id=?", new String[]{String.valueOf(iD)});
    }

    public final void updateLastActive(Integer userId, String c_update) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_active", c_update);
        // Only UserTable rows whose user_id matches are changed.
        db.update("UserTable", values, "user_id=?", new String[]{String.valueOf(userId)});
    }

    public final double getBalance(Integer user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("CoinTable", null, " user_tblc_id=?", new String[]{String.valueOf(user_id)},
                null, null, null);
        // Reset first, so an unknown user yields 0.0 instead of a previous balance.
        balance = 0;
        // The loop visits every row but reads only while on the first one, so the result is the
        // first matching row's balance; moveToFirst does not move the cursor there.
        while (cursor.moveToNext()) {
            if (cursor.isFirst()) {
                cursor.moveToFirst();
                balance = cursor.getDouble(cursor.getColumnIndexOrThrow("balance"));
            }
        }
        cursor.close();
        return balance;
    }

    public final String getLastUpdate(Integer userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        c_u = db.query("CoinTable", null, " user_tblc_id=?", new String[]{String.valueOf(userId)},
                null, null, null);
        while (c_u.moveToNext()) {
            if (c_u.isFirst()) {
                c_u.moveToFirst();
                // If no row matches, last_update keeps the value from an earlier call.
                last_update = c_u.getString(c_u.getColumnIndexOrThrow("last_update"));
            }
        }
        c_u.close();
        return last_update;
    }

    public final String getReferralLastUpdate(Integer iD) {
        SQLiteDatabase db = this.getWritableDatabase();
        r_u = db.query("CoinTable", null, " user_tblc_id=?", new String[]{String.valueOf(iD)}, null, null, null);
        while (r_u.moveToNext()) {
            if (r_u.isFirst()) {
                r_u.moveToFirst();
                referral_last_update = r_u.getString(r_u.getColumnIndexOrThrow("referral_last_update"));
            }
        }
        r_u.close();
        return referral_last_update;
    }

    public final String getLastActive(Integer userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        st = db.query("UserTable", null, " user_id=?", new String[]{String.valueOf(userId)},
                null, null, null);
        while (st.moveToNext()) {
            if (st.isFirst()) {
                st.moveToFirst();
                lastActive = st.getString(st.getColumnIndexOrThrow("last_active"));
            }
        }
        st.close();
        return lastActive;
    }

    public final String getBaseSpeed(Integer speedId) {
        SQLiteDatabase db = this.getWritableDatabase();
        t_s = db.query("SpeedTable", null, " id=?", new String[]{String.valueOf(speedId)},
                null, null, null);
        while (t_s.moveToNext()) {
            if (t_s.isFirst()) {
                t_s.moveToFirst();
                // getString on a FLOAT column returns SQLite's text form of the number, so 0.25
                // comes back as "0.25"; an id with no row returns the previous s_base_speed.
                s_base_speed = t_s.getString(t_s.getColumnIndexOrThrow("base_speed"));
            }
        }
        t_s.close();
        return s_base_speed;
    }

    public final String getReferralBoost(Integer speedId) {
        SQLiteDatabase db = this.getWritableDatabase();
        s_r = db.query("SpeedTable", null, " id=?", new String[]{String.valueOf(speedId)},
                null, null, null);
        while (s_r.moveToNext()) {
            if (s_r.isFirst()) {
                s_r.moveToFirst();
                // Uses the same first-row pattern as getBaseSpeed, applied to referral_boost.
                s_referral_boost = s_r.getString(s_r.getColumnIndexOrThrow("referral_boost"));
            }
        }
        s_r.close();
        return s_referral_boost;
    }
}
