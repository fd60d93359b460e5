/*
 * Routes clicks on the home screen by kind to news, a language picker, a share sheet, or the
 * ecosystem screen in one of four modes. Each branch acts through the held HomeFragment and its
 * context.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.scorpian.mining.R;
import com.selvenex.mining.Ecosystem_Activity;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.News_Activity;

public final class SettingsClickListener implements View.OnClickListener {
	public final int  kind;
    public final HomeFragment 	fragment;
    
	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				// getClass() is called only so that a null fragment fails at once with
				// NullPointerException.
				fragment.getClass();
				Intent i = new Intent(fragment.getContext(), News_Activity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				fragment.startActivity(i);
				break;
			case 1:
				fragment.getClass();
				try {
					MainActivity m_a = (MainActivity) fragment.getActivity();
					SharedPreferences s_p = m_a.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE);
					int l_id = s_p.getInt("app_lang_id", 0);
					String[] lang = {"English", "हिंदी", "中国人", "عربي", "বাংলা",
							"Indonesia", "한국어", "Francais", "Deutsch", "日本",
							"Русский", "española", "Português", "اردو","Tiếng Việt","afrikaans"};
					AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
					builder.setTitle(R.string.select_language);
					// Here the selection goes to DialogClickListener with code 0, with the
					// HomeFragment as owner.
					builder.setSingleChoiceItems(lang, l_id, new DialogClickListener(fragment, 0));
					builder.create();
					builder.show();
				} catch (Exception e) {
					Log.e("Language_change", "Error : " + e);
				}
				break;
			case 2:
				fragment.getClass();
				ShareFragment shareFragment = new ShareFragment();
				// A new ShareFragment is created on each click and shown through the parent
				// fragment manager.
				shareFragment.show(fragment.getParentFragmentManager(), shareFragment.getTag());
				break;
			case 3:
				fragment.getClass();
				Intent veri = new Intent(fragment.getContext(), Ecosystem_Activity.class);
				// The type extra selects the Ecosystem_Activity mode: 1 here, then 2, 3 and 4 in
				// the branches below, and any kind above 5 also gets 4.
				veri.putExtra("type", 1);
				fragment.startActivity(veri);
				break;
			case 4:
				fragment.getClass();
				Intent recent = new Intent(fragment.getContext(), Ecosystem_Activity.class);
				recent.putExtra("type", 2);
				fragment.startActivity(recent);
				break;
			case 5:
				fragment.getClass();
				Intent curr = new Intent(fragment.getContext(), Ecosystem_Activity.class);
				curr.putExtra("type", 3);
				fragment.startActivity(curr);
				break;
			default:
				fragment.getClass();
				Intent eco = new Intent(fragment.getContext(), Ecosystem_Activity.class);
				eco.putExtra("type", 4);
				fragment.startActivity(eco);
		}
	}

	public SettingsClickListener(HomeFragment f, int kind) {
		this.kind   	  = kind;
		this.fragment     = f;
	}
}
