/*
 * Opens a feature group and finds the child row by its title. It clicks the row, then builds the
 * activity that the click requested and checks that it shows the same child feature.
 */
package io.aida.plato.featuregroups;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import android.content.Intent;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;

/** A feature group shows its child features in a grid and opens one. */
public class FeatureGroupsTest extends LocalServerTest {
    @Test
    public void showsTheChildFeaturesAndOpensOne() throws Exception {
        Activity group = AppStartTest.openFeature(AppStartTest.signIn(), "feature-featuregroup");
        // The row is looked up by its visible title; the next assert treats a missing row as null
        // and prints the screen's texts.
        android.view.View child = Rows.row(group.findViewById(org.rics.india.R.id.list), "Group questions");
        assertTrue(AppStartTest.texts(group.getWindow().getDecorView()), child != null);
        child.performClick();
        // Robolectric only records the started intent, so the test takes it and builds the modal
        // activity from it by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(FeatureModalActivity.class, next).setup().get();
        AppStartTest.idle(1000);
        String shown = AppStartTest.texts(opened.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Group questions"));
    }
}
