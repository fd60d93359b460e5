package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * Click listener whose kind fixes the type of target: 8 a news row's holder, 12 the share
 * dialog of the referral code.
 */
public final class NewsShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NewsShareClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                // Shows the item at the tapped row's own position.
                NewsViewHolder holder = (NewsViewHolder) target;
                // The position is read at tap time, so a row that moved since binding still shows
                // its own item.
                NewsItem item = (NewsItem) holder.adapter.items.get(holder.getAdapterPosition());
                new AlertDialog.Builder(view.getContext())
                        .setTitle(item.title)
                        .setMessage(item.date)
                        .show();
                break;
            }
            default: {
                ShareFragment fragment = (ShareFragment) target;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // Message and code are joined with no separator, so any spacing must be in the
                // message.
                send.putExtra(Intent.EXTRA_TEXT, fragment.referralMessage + fragment.referralCode);
                // A null title leaves the chooser with its default title.
                fragment.startActivity(Intent.createChooser(send, null));
                break;
            }
        }
    }
}
