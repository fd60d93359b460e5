/*
 * Bundles views of fragment_profile that a caller has already found; unlike the inflating bindings
 * there is no lookup or inflate here, and the constructor only stores each argument as given,
 * nulls included.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of fragment_profile.
 */
public final class FragmentProfileBinding {
    public final ScrollView rootView;
    public final ImageView fbBtn;
    public final ImageView igBtn;
    public final LinearLayout language;
    public final LinearLayout logoutbox;
    public final TextView pfullname;
    public final TextView pusername;
    public final LinearLayout rate;
    public final LinearLayout textNews;
    public final LinearLayout textSupport;
    public final ImageView tlBtn;
    public final ImageView twBtn;
    public final LinearLayout whitepaper;

    /**
     * Arguments are positional and several share a type (four ImageViews, six LinearLayouts, two
     * TextViews), so swapping two of the same type compiles and quietly binds the wrong view.
     */
    public FragmentProfileBinding(ScrollView rootView, ImageView fbBtn, ImageView igBtn, LinearLayout language, LinearLayout logoutbox,
                                  TextView pfullname, TextView pusername, LinearLayout rate, LinearLayout textNews,
                                  LinearLayout textSupport, ImageView tlBtn, ImageView twBtn, LinearLayout whitepaper) {
        this.rootView = rootView;
        this.fbBtn = fbBtn;
        this.igBtn = igBtn;
        this.language = language;
        this.logoutbox = logoutbox;
        this.pfullname = pfullname;
        this.pusername = pusername;
        this.rate = rate;
        this.textNews = textNews;
        this.textSupport = textSupport;
        this.tlBtn = tlBtn;
        this.twBtn = twBtn;
        this.whitepaper = whitepaper;
    }
}
