/*
 * Looks up the amount, date-time and remark text views once, when a row is created, so binding a
 * row later only sets text without searching the layout again.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

/**
 * Holds the amount, time and remark views of one notification row.
 */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountView;
    public final TextView dateTimeView;
    public final TextView remarkView;

    public TransactionViewHolder(View view) {
        super(view);
        this.amountView = view.findViewById(R.id.amount);
        this.dateTimeView = view.findViewById(R.id.date_time);
        this.remarkView = view.findViewById(R.id.remark);
    }
}
