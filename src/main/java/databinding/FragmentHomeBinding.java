/*
 * Binds fragment_home's views for a fragment: inflate is the only way to build one, since the
 * constructor is private, and each field is found by id once under the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpian.mining.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of fragment_home.
 */
public final class FragmentHomeBinding {
    public final View root;
    public final TextView balanceText;
    public final TextView speedText;
    public final CircleImageView miningButton;
    public final CircleImageView circleImage;
    /**
     * Typed as plain View, so only View methods such as click listeners reach these without a
     * cast.
     */
    public final View newsButton, languageButton, shareButton, notificationButton;
    public final View ecosystem1, ecosystem2, ecosystem3, ecosystem4;
    public final RecyclerView ecosystemList;

    private FragmentHomeBinding(View root) {
        this.root = root;
        this.balanceText = root.findViewById(R.id.balance_text);
        this.speedText = root.findViewById(R.id.speed_text);
        this.miningButton = root.findViewById(R.id.mining_button);
        // Looked up under R.id.loot_box; the field's name does not follow the id.
        this.circleImage = root.findViewById(R.id.loot_box);
        this.newsButton = root.findViewById(R.id.news_button);
        this.languageButton = root.findViewById(R.id.language_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.notificationButton = root.findViewById(R.id.notification_button);
        this.ecosystem1 = root.findViewById(R.id.ecosystem_1);
        this.ecosystem2 = root.findViewById(R.id.ecosystem_2);
        this.ecosystem3 = root.findViewById(R.id.ecosystem_3);
        this.ecosystem4 = root.findViewById(R.id.ecosystem_4);
        this.ecosystemList = root.findViewById(R.id.ecosystem_list);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The container supplies the layout params, while attachToRoot false leaves the caller to
        // add root itself, for example by returning it from onCreateView.
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, container, false));
    }
}
