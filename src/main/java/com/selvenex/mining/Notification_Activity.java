/*
 * Builds the notifications screen in one pass of onCreate: it reads the stored user id, points the
 * back button at MainActivity, attaches an empty TransactionAdapter to a vertical list, and only
 * then queues the request, whose reply handler (kind 8) gets both this activity and the adapter.
 */
package com.selvenex.mining;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

import app.home.ActionClickListener;
import app.home.ParamsRequest;
import app.home.TransactionAdapter;
import app.response.ApiResponseHandler;
import errors.ErrorCallback;
import network.ApiQueue;

/**
 * Lists the logged-in user's credits as the server sends them; with none (code 2) it shows
 * noNotificationText. Back returns to the main screen.
 */
public class Notification_Activity extends AppCompatActivity {
    /**
     * 0 when MyPrefsFiles has no UserId, since 0 is the default passed to getInt.
     */
    public Integer userId;
    /**
     * Set in onCreate before the request is queued, so it is in place when the reply handler,
     * which holds this activity, reaches for it.
     */
    public AppCompatTextView noNotificationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        SharedPreferences prefs = getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
        userId = prefs.getInt("UserId", 0);
        noNotificationText = findViewById(R.id.no_notification_text);
        findViewById(R.id.notification_back).setOnClickListener(
                new ActionClickListener(0, this, new Intent(this, MainActivity.class)));

        // The adapter is attached before the request goes out, so the reply has a list to fill.
        TransactionAdapter adapter = new TransactionAdapter();
        RecyclerView recycler = findViewById(R.id.notification_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // ParamsRequest kind 7 sends uid; the reply handler's default kind fills the adapter.
        ApiQueue.get(this).add(new ParamsRequest(this, "https://api.service.example/apis/v1/notifications.php",
                new ApiResponseHandler(8, this, adapter), new ErrorCallback(7), 7));
    }
}
