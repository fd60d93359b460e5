/*
 * Drives a RecyclerView in one of three modes chosen at construction and fixed in viewType; item
 * count, row creation and binding all switch on that field rather than on the per-position view
 * type. Mode 0 shows TeamMember rows with fixed drawables. Mode 1 shows EcosystemItem rows with a
 * remotely loaded logo and a click handler. Mode 2 shows TeamMember rows with their own image and
 * status resources. The list and context come from a constructor or are replaced through
 * updateData.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: team members (at most five), 1: ecosystem entries, 2: team members with their own icons
    public final int viewType;
    public List items;
    public Context context;

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                // Mode 0 caps the list at five rows: with eight members, positions 0 to 4 are
                // shown and the rest are never bound.
                return Math.min(this.items.size(), 5);
            case 1:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        switch (this.viewType) {
            case 0:
                TeamMemberViewHolder memberViewHolder = (TeamMemberViewHolder) recyclerViewHolder;
                TeamMember member = (TeamMember) this.items.get(position);

                String memberName = member.name;

                memberViewHolder.nameView.setText(memberName);
                // Mode 0 ignores the member's own image fields and shows the same avatar and
                // status icons on every row.
                memberViewHolder.avatarView.setImageResource(R.drawable.icon_man2);
                memberViewHolder.statusView.setImageResource(R.drawable.icon_status2);
                return;

            case 1:
                EcosystemViewHolder ecosystemViewHolder = (EcosystemViewHolder) recyclerViewHolder;
                EcosystemItem similarTokenItem = (EcosystemItem) this.items.get(position);

                // A new listener is made on each bind, so a recycled row's container always refers
                // to the item it now shows.
                ecosystemViewHolder.container.setOnClickListener(new ActionClickListener(4, this, similarTokenItem));

                String itemName = similarTokenItem.name;

                ecosystemViewHolder.nameView.setText(itemName);
                // Load the logo; Glide picks the transformation that matches the view's scale type
                com.bumptech.glide.Glide.with(this.context).load(similarTokenItem.imageUrl).into(ecosystemViewHolder.logoView);
                return;
            default:
                UserViewHolder userViewHolder = (UserViewHolder) recyclerViewHolder;
                TeamMember teamMember = (TeamMember) ((ArrayList) this.items).get(position);

                String teamMemberName = teamMember.name;
                userViewHolder.nameView.setText(teamMemberName);
                userViewHolder.imageView.setImageResource(teamMember.imageRes);
                userViewHolder.statusView.setImageResource(teamMember.statusRes);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        switch (this.viewType) {
            case 0:
                return new TeamMemberViewHolder(LayoutInflater.from(this.context).inflate(R.layout.team_member_row, recyclerView, false));
            case 1:
                return new EcosystemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ecosystem_row, recyclerView, false));
            default:
                return new UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.team_member_row, recyclerView, false));
        }
    }

    /**
     * Both branches swap in the new list and context. No notify call is made here, so the caller
     * must tell the RecyclerView about the change.
     */
    public final void updateData(Context context, ArrayList arrayList) {
        switch (this.viewType) {
            case 0:
                this.context = context;
                this.items = arrayList;
                return;
            default:
                this.context = context;
                this.items = arrayList;
                return;
        }
    }

    public MultiTypeAdapter(Context context, ArrayList arrayList) {
        super();
        this.viewType = 2;
        this.context = context;
        this.items = arrayList;
    }

    /**
     * This constructor leaves context null, so updateData has to supply one before rows are
     * created or bound, since the inflater and Glide calls use it.
     */
    public MultiTypeAdapter(int viewType) {
        super();
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                this.items = new ArrayList();
                break;
            default:
                this.items = new ArrayList();
                break;
        }
    }
}
