/*
 * Signs in, opens the speakers feature and checks that both seed speakers appear. It then opens
 * search and types part of one name, after which only that speaker's row may remain. Tapping that
 * row must open the speaker's profile in a UserModalActivity.
 */
package io.aida.plato.speakers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.activities.connects.UserModalActivity;
import org.junit.Test;

/** The Speakers feature lists the speakers from the server, finds one by name and opens the profile. */
public class SpeakersTest extends LocalServerTest {
    @Test
    public void listsSearchesAndOpensAProfile() throws Exception {
        Activity speakers = AppStartTest.openFeature(AppStartTest.signIn(), "feature-speakers");
        android.view.View list = speakers.findViewById(org.rics.india.R.id.list);
        Rows.lay(list);
        // Names are read from the whole window, not only the list.
        String shown = AppStartTest.texts(speakers.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("Vikram Sen"));
        speakers.findViewById(org.rics.india.R.id.search).performClick();
        ((EditText) speakers.findViewById(org.rics.india.R.id.text)).setText("Vikram");
        // The typed filter is given half a second to apply before the rows are checked.
        AppStartTest.idle(500);
        android.view.View vikram = Rows.row(list, "Vikram Sen");
        // The failure message is the list text, so a failing run shows which rows were left.
        assertTrue(AppStartTest.texts(list), vikram != null && Rows.row(list, "Asha Rao") == null);
        vikram.performClick();
        Activity profile = AppStartTest.follow(speakers, UserModalActivity.class, 5000);
        AppStartTest.idle(1000);
        shown = AppStartTest.texts(profile.getWindow().getDecorView());
        assertTrue(shown, profile instanceof UserModalActivity && shown.contains("Vikram"));
    }
}
