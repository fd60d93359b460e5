/*
 * Caches the name text, avatar image and status image of one team_member_row layout, found by id
 * once when the row is created, for MultiTypeAdapter to fill when mode 0 rows are bound.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

public final class TeamMemberViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView avatarView;
    public final ImageView statusView;

    public TeamMemberViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.uname);
        this.avatarView = view.findViewById(R.id.uimg);
        this.statusView = view.findViewById(R.id.ustatus);
    }
}
