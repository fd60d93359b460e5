/*
 * Holds the three views of one ecosystem row: the clickable container, the logo image and the name
 * text. They are looked up once from the inflated row so MultiTypeAdapter can bind them without
 * repeated lookups.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

public final class EcosystemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final ImageView logoView;
    public final TextView nameView;

    public EcosystemViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.main);
        this.logoView = view.findViewById(R.id.logo);
        this.nameView = view.findViewById(R.id.name);
    }
}
