package io.aida.plato.activities.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.rics.india.R;
import org.robolectric.shadows.ShadowAlertDialog;

/** The blog: the list shows the seed post, a like is sent (the reloaded list counts it), the post opens to read, and the admin deletes it. */
public class BlogTest extends LocalServerTest {
    /** The list, laid out (Robolectric leaves it unlaid). */
    static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void blogListOpensAPostAndLikesIt() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity blogs = AppStartTest.openFeature(home, "feature-blogs");
        View card = list(blogs).getChildAt(0);
        String shown = AppStartTest.texts(card);
        assertTrue(shown, shown.contains("Notes from the opening day"));

        card.findViewById(R.id.like).performClick();
        AppStartTest.idle(1500);
        card.performClick();
        Activity post = AppStartTest.follow(blogs, BlogModalActivity.class, 10000);
        AppStartTest.idle(3000);
        shown = AppStartTest.texts(post.getWindow().getDecorView());
        assertTrue(shown, shown.contains("The halls filled early."));

        Activity again = AppStartTest.openFeature(home, "feature-blogs");
        card = list(again).getChildAt(0);
        assertEquals("1", ((TextView) card.findViewById(R.id.like_count)).getText().toString());

        // the admin deletes the post from its long-press menu (Edit, Delete), confirmed: it leaves the list
        card.performLongClick();
        AppStartTest.idle(1000);
        ViewGroup sheet = ((ViewGroup) list(again).getParent()).findViewById(R.id.bottomsheet);
        ViewGroup menu = (ViewGroup) ((ViewGroup) ((ViewGroup) sheet.getChildAt(sheet.getChildCount() - 1)).getChildAt(0)).getChildAt(0);
        menu.getChildAt(1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        assertEquals(0, list(again).getAdapter().getItemCount());
    }
}
