/*
 * Shows TermsFragment in a single-pane layout. The "_TERM_MODE" extra sets both the title (terms
 * of use or privacy policy) and whether the fragment uses full width.
 */
package app.core.monkeysphone;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.join.TermsFragment;

public class ActTerms extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_single);
		TextView title = findViewById(R.id.titleBar);
		Bundle bundle = getIntent().getExtras();
		// getBoolean returns false when the key is absent, which selects the privacy-policy title.
		boolean termMode = bundle.getBoolean("_TERM_MODE");

		TermsFragment frag = new TermsFragment();
		frag.setAdultOnly(false);
		frag.setFullWidth(termMode);

		title.setText(termMode ? "이용약관" : "개인정보 처리방침");
		FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
		tr.replace(R.id.scrollView, frag);
		tr.commit();
	}
}
