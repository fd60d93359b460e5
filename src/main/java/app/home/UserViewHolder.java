/*
 * Holds the name, image and status views found once in a RecyclerView row, so binding can reuse
 * them without searching the row again.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView imageView, statusView;

    public UserViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.uname);
        this.imageView = view.findViewById(R.id.uimg);
        this.statusView =  view.findViewById(R.id.ustatus);
    }
}
