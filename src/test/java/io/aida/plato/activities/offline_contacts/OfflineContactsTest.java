/*
 * Adds a contact on the device through the edit form. It types a name into the first form row,
 * saves, and reopens the feature to check that the new name is listed.
 */
package io.aida.plato.activities.offline_contacts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Offline contacts: a contact added on the device is listed when the feature is opened again. */
public class OfflineContactsTest extends LocalServerTest {
    @Test
    public void addedContactIsListed() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity contacts = AppStartTest.openFeature(home, "feature-offlinecontacts");
        contacts.findViewById(org.rics.india.R.id.new_contact).performClick();
        Activity edit = AppStartTest.follow(contacts, EditOfflineContactModalActivity.class, 5000);
        AppStartTest.idle(1000);
        // The form is laid out so the RecyclerView has child rows to edit.
        AppStartTest.laidOut(edit);
        androidx.recyclerview.widget.RecyclerView list = edit.findViewById(org.rics.india.R.id.list);
        ((EditText) list.getChildAt(0).findViewById(org.rics.india.R.id.label_edit)).setText("Meera");
        edit.findViewById(org.rics.india.R.id.request).performClick();
        // Finishing is checked straight after the tap, with no idle wait, so the save must close
        // the form at once.
        assertTrue(edit.isFinishing());

        Activity again = AppStartTest.openFeature(home, "feature-offlinecontacts");
        assertTrue(AppStartTest.laidOut(again).contains("Meera"));
    }
}
