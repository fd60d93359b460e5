/*
 * Builds a one-column list, then posts the group number from the launching intent to the server.
 * The reply handler gets the same adapter and fills it, and failures go to ErrorCallback kind 5,
 * so the list stays empty until a reply arrives.
 */
package com.selvenex.mining;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.scorpian.mining.R;

import app.home.MultiTypeAdapter;
import app.response.ApiResponseHandler;
import errors.ErrorCallback;
import network.ApiQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the apps of one ecosystem group (extra "type", 1 to 4) as the server sends them; a row
 * opens its link.
 */
public class Ecosystem_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecosystem);
        // An absent extra gives 0, and that value is still posted as it is.
        final int type = getIntent().getIntExtra("type", 0);

        // Mode 1 binds EcosystemItem rows; the reply handler (kind 5) fills it.
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        RecyclerView recycler = findViewById(R.id.ecosystem_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        ApiQueue.get(this).add(new StringRequest(Request.Method.POST, "https://api.service.example/apis/v1/ecosystem.php",
                new ApiResponseHandler(5, this, adapter), new ErrorCallback(5)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(type));
                return params;
            }
        });
    }
}
