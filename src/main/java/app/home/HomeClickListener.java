/*
 * Handles clicks on the profile screen and chooses the action by kind. Kinds 0 to 6 open news, an
 * external link or a language picker, and any other kind starts an email compose intent. Every
 * branch uses the owning ProfileFragment's context and startActivity.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.News_Activity;

public final class HomeClickListener implements View.OnClickListener {
    public final ProfileFragment owner;
    public final int  kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // getClass() is called only so that a null owner fails at once with
                // NullPointerException.
                owner.getClass();
                Intent i = new Intent(owner.getContext(), News_Activity.class);
                // CLEAR_TOP plus SINGLE_TOP brings an existing news screen forward instead of
                // adding another one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                owner.startActivity(i);
                break;
            case 1:
                owner.getClass();
                // Opens the fragment's whitepaperReward string with whichever app handles a view
                // intent for that URI.
                Intent wp_r = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.whitepaperReward));
                owner.startActivity(wp_r);
                break;
            case 2:
                owner.getClass();
                try {
                    // The cast and the preference read are inside the try block, so a host that is
                    // not a MainActivity is logged instead of crashing the click.
                    MainActivity m_a = (MainActivity) owner.getActivity();
                    SharedPreferences s_p = m_a.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE);
                    // The stored value indexes this 16-name list and preselects that entry; the
                    // default 0 selects English.
                    int l_id = s_p.getInt("app_lang_id", 0);
                    String[] lang = {"English", "हिंदी", "中国人", "عربي", "বাংলা",
                            "Indonesia", "한국어", "Francais", "Deutsch", "日本",
                            "Русский", "española", "Português", "اردو","Tiếng Việt","afrikaans"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                    builder.setTitle(R.string.select_language);
                    // A tap on an entry goes to DialogClickListener with code 3, which receives
                    // the chosen index.
                    builder.setSingleChoiceItems(lang, l_id, new DialogClickListener(owner, 3));
                    builder.create();
                    builder.show();
                } catch (Exception e) {
                    Log.e("Language_change", "Error : " + e);
                }
                break;
            case 3:
                owner.getClass();
                // Cases 3 to 6 differ only in which URL field of the fragment they open.
                Intent fb = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.facebookUrl));
                owner.startActivity(fb);
                break;
            case 4:
                owner.getClass();
                Intent insta = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.instagramUrl));
                owner.startActivity(insta);
                break;
            case 5:
                owner.getClass();
                Intent tele = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.telegramUrl));
                owner.startActivity(tele);
                break;
            case 6:
                owner.getClass();
                Intent twit = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.twitterUrl));
                owner.startActivity(twit);
                break;
            default:
                owner.getClass();
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:help@exampleapp.example"));
                owner.startActivity(intent);
        }
    }

    public HomeClickListener(ProfileFragment pt, int kind) {
        this.kind   = kind;
        this.owner  = pt;
    }
}
