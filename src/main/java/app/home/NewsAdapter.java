/*
 * Fills a RecyclerView of news rows from a list of NewsItem objects: onCreateViewHolder inflates a
 * news_row into a NewsViewHolder, and onBindViewHolder copies the item's title and date into it
 * and sets the same drawable for each row.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

import java.util.ArrayList;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public NewsItem selected;
    public final Context context;
    /**
     * Raw list; each element must be a NewsItem, or binding throws ClassCastException.
     */
    public final ArrayList items;

    public NewsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        final NewsViewHolder newsViewHolder = (NewsViewHolder)recyclerViewHolder;
        // Holds the most recently bound item.
        this.selected = (NewsItem)this.items.get(position);
        newsViewHolder.title.setText(this.selected.title);
        newsViewHolder.date.setText(this.selected.date);
        newsViewHolder.image.setImageResource(R.drawable.news2);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new NewsViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.news_row, recyclerView, false));
    }
}
