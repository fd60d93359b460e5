/*
 * Caches the title, date and image views of one news_row, looked up once by id, so NewsAdapter
 * only sets their content on each bind.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

public final class NewsViewHolder extends RecyclerView.ViewHolder
{
    public final NewsAdapter adapter;
    public final TextView title;
    public final TextView date;
    public final ImageView image;

    public NewsViewHolder(NewsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = view.findViewById(R.id.ntitle);
        this.date = view.findViewById(R.id.ndate);
        this.image = view.findViewById(R.id.nimg);
        // A tap anywhere on the row goes to a NewsShareClickListener that is given this holder.
        view.setOnClickListener(new NewsShareClickListener(this, 8));
    }
}
