/*
 * Launches ActTerms with the _TERM_MODE extra and checks what each mode shows. true titles the
 * screen 이용약관 and fills header_terms with the server's terms, while false fills detail_terms and
 * places section_2 at its parent's left padding. Both tests poll the main looper because the text
 * only arrives once the server has answered.
 */
package app.core.monkeysphone;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms viewer shows the stand-in server's terms under the title its mode asks for. */
@RunWith(RobolectricTestRunner.class)
public class TermsViewerTest {
    /**
     * Each test gets a freshly started server, from which the screen loads its text.
     */
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void termsModeShowsTheTermsText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActTerms.class).putExtra("_TERM_MODE", true);
        ActTerms activity = Robolectric.buildActivity(ActTerms.class, intent).setup().get();
        assertEquals("이용약관", ((TextView) activity.findViewById(R.id.titleBar)).getText().toString());
        TextView terms = activity.findViewById(R.id.header_terms);
        // Polls until the server's text has been set; the exact string checked next comes from the
        // server's reply.
        waitFor(() -> terms.getText().length() > 0);
        assertEquals("서비스 이용약관", terms.getText().toString());
    }

    /** The privacy policy, the terms' second section, takes the width the hidden first one leaves. */
    @Test
    public void privacyModeShowsThePolicyAcrossTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActTerms.class).putExtra("_TERM_MODE", false);
        ActTerms activity = Robolectric.buildActivity(ActTerms.class, intent).setup().get();
        TextView policy = activity.findViewById(R.id.detail_terms);
        // Waits for both text and a nonzero width, since the position check below needs a
        // measured, laid-out view.
        waitFor(() -> policy.getText().length() > 0 && policy.getWidth() > 0);
        android.view.View section = activity.findViewById(R.id.section_2);
        // A left edge equal to the parent's left padding means section_2 is placed first, with no
        // width taken before it.
        assertEquals(((android.view.View) section.getParent()).getPaddingLeft(), section.getLeft());
    }
}
