package app.home;

import android.view.View;
import android.widget.TextView;

import com.scorpian.mining.R;

import h1.f1_2;

/**
 * Holds the amount, time and remark views of one notification row.
 */
public final class TransactionViewHolder extends f1_2 {
    public final TextView amountView;
    public final TextView dateTimeView;
    public final TextView remarkView;

    public TransactionViewHolder(View view) {
        super(view);
        this.amountView = (TextView) view.findViewById(R.id.amount);
        this.dateTimeView = (TextView) view.findViewById(R.id.date_time);
        this.remarkView = (TextView) view.findViewById(R.id.remark);
    }
}
