package recycler;

import android.view.View;

import h1.f1_2;

/**
 * The RecyclerView view holder of h1.f1_2 under this name.
 */
public class RecyclerViewHolder extends f1_2 {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
