package io.aida.plato.activities.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.rics.india.R;

/** The blog: the list shows the seed post, a like is sent (the reloaded list counts it), and the post opens to read. */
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

        card = list(AppStartTest.openFeature(home, "feature-blogs")).getChildAt(0);
        assertEquals("1", ((TextView) card.findViewById(R.id.like_count)).getText().toString());
    }
}
