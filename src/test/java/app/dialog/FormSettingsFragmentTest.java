/*
 * Checks that FormSettingsFragment saves a chosen size and font, and that a newly created fragment
 * opened afterwards shows them checked. Three fragments open in turn on one activity under one
 * user index set in PrefStore. Each save reaches the settings listener, and the next opening shows
 * what was saved. The StandInRule is a class rule, so it wraps the whole class once rather than
 * each test.
 */
package app.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.FontSettings;
import app.ui.PrefStore;

/** The form print settings as the form screen opens them, saved to and read back from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class FormSettingsFragmentTest {
    @ClassRule public static final StandInRule server = new StandInRule();

    /**
     * Drains the looper, waits 300 ms of real time and drains again, so work finishing off the
     * main thread can post its results before the view is handed back.
     */
    private static View open(AppCompatActivity activity, FormSettingsFragment fragment) throws Exception {
        fragment.show(activity.getSupportFragmentManager(), "settings");
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return fragment.requireView();
    }

    @Test
    public void chosenSizeAndFontAreSavedAndShownNextTime() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set once before the first opening; all three fragments open under this index.
        PrefStore.setUserIndex(activity, "42");
        try {
            // Picasso lets its singleton be set only once per process and throws
            // IllegalStateException after that, so a second set in the same run is swallowed.
            Picasso.setSingletonInstance(new Picasso.Builder(activity.getApplicationContext()).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this run set it
        }
        List<FontSettings> saved = new ArrayList<>();
        FormSettingsFragment fragment = new FormSettingsFragment.Factory().create();
        fragment.setSettingsListener(saved::add);
        View root = open(activity, fragment);

        root.findViewById(R.id.radio_size_small).performClick();
        root.findViewById(R.id.radio_font_gothic).performClick();
        root.findViewById(R.id.save_button).performClick();
        // The listener can be called after work off the main thread finishes, so the test waits
        // for a value instead of asserting at once.
        waitFor(() -> !saved.isEmpty());
        assertEquals(FontSettings.Size.SMALL, saved.get(0).getSize());
        assertEquals(FontSettings.Font.GOTHIC, saved.get(0).getFont());
        assertFalse(fragment.isAdded());

        FormSettingsFragment second = new FormSettingsFragment.Factory().create();
        second.setSettingsListener(saved::add);
        View again = open(activity, second);
        // Waiting on the small radio shows that the saved settings were loaded into the new
        // fragment; the font is then checked without waiting.
        waitFor(() -> ((RadioButton) again.findViewById(R.id.radio_size_small)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.radio_font_gothic)).isChecked());
        // A change saved over the first settings is what the next opening shows.
        again.findViewById(R.id.radio_size_big).performClick();
        again.findViewById(R.id.save_button).performClick();
        // The size reaches 2 only when the second save arrives; the third fragment gets no
        // listener and is opened only to read back the big size.
        waitFor(() -> saved.size() == 2);
        View third = open(activity, new FormSettingsFragment.Factory().create());
        waitFor(() -> ((RadioButton) third.findViewById(R.id.radio_size_big)).isChecked());
        assertTrue(((RadioButton) third.findViewById(R.id.radio_font_gothic)).isChecked());
    }
}
