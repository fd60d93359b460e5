package h1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter under short names: a() counts the items, c binds a row, d creates a row,
 * and a.b() tells the list that the items changed.
 */
public abstract class g0_2 extends RecyclerView.Adapter<f1_2> {
    public final Observers a = new Observers();

    public abstract int a();

    public abstract void c(f1_2 holder, int position);

    public abstract f1_2 d(RecyclerView recyclerView);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(f1_2 holder, int position) {
        c(holder, position);
    }

    @Override
    public final f1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return d((RecyclerView) parent);
    }

    /**
     * The adapter's observers.
     */
    public final class Observers {
        public final void b() {
            notifyDataSetChanged();
        }
    }
}
