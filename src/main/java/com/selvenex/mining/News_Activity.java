package com.selvenex.mining;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

import app.home.CoinDatabaseHelper;
import app.home.NewsAdapter;

import java.util.ArrayList;

/**
 * Lists the news the main screen has stored, newest first; tapping a row shows it in a dialog.
 */
public class News_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        CoinDatabaseHelper dbHelper = new CoinDatabaseHelper(this);

        // getNews reads the rows of one id, so the stored ids are walked first.
        ArrayList news = new ArrayList();
        // Walking the ids newest first is what orders the list; the rows getNews returns for one
        // id keep their order.
        Cursor ids = dbHelper.getReadableDatabase().query("NewsTable", new String[]{"id"}, null, null, null, null, "id DESC");
        while (ids.moveToNext()) {
            news.addAll(dbHelper.getNews(ids.getInt(0)));
        }
        // The id cursor is done with once the list is built; an empty table gives an empty list.
        ids.close();

        RecyclerView recycler = findViewById(R.id.news_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new NewsAdapter(this, news));
    }
}
