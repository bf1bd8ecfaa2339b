/*
 * Signs in, opens the FAQs feature, checks that two seeded questions are shown, taps the first one
 * and checks that its answer appears on the detail screen.
 */
package io.aida.plato.activities.faqs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;

/** The FAQs feature lists the organisation's questions from the server and opens one's details. */
public class FaqsTest extends LocalServerTest {
    @Test
    public void listsTheQuestionsAndOpensOne() throws Exception {
        Activity faqs = AppStartTest.openFeature(AppStartTest.signIn(), "feature-faqs");
        View first = Rows.row(faqs.findViewById(org.rics.india.R.id.list), "Where is the venue?");
        String shown = AppStartTest.texts(faqs.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Where is the venue?") && shown.contains("Is there parking?"));
        first.performClick();
        Activity faq = AppStartTest.follow(faqs, FaqModalActivity.class, 5000);
        AppStartTest.idle(1000);
        // The detail list is laid out before the window's texts are read, since the answer sits in
        // its rows.
        Rows.lay(faq.findViewById(org.rics.india.R.id.list));
        shown = AppStartTest.texts(faq.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Take the metro to Central."));
    }
}
