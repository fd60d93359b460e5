/*
 * Shows a list of ConfigEntry objects, one transaction_item_layout row per entry, inflating from
 * the parent's context so the adapter stores no context of its own.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

import java.util.ArrayList;
import java.util.List;

public final class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so nothing is shown until callers assign items; every element must be a
     * ConfigEntry or the cast in onBindViewHolder throws.
     */
    public List items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.transaction_item_layout, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) recyclerViewHolder;
        ConfigEntry wallet = (ConfigEntry) this.items.get(position);

        // The entry's index is shown as the amount text, its label in the date/time view and its
        // value as the remark.
        String amountText = String.valueOf(wallet.index);

        transactionViewHolder.amountView.setText(amountText);
        transactionViewHolder.dateTimeView.setText(wallet.label);
        transactionViewHolder.remarkView.setText(wallet.value);

    }
}
