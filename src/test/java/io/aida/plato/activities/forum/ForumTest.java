/*
 * Walks the forum: the category list, a refresh of the categories, one category's posts, and a new
 * post found again behind the new-data button. Every list read goes through the static list
 * helper, which lays the list out first so its rows exist. The same category row is clicked twice,
 * once before and once after posting.
 */
package io.aida.plato.activities.forum;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.posts.NewPostActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.rics.india.R;

/** The forum: its categories and their refresh, the posts of one, and a new post in it. */
public class ForumTest extends LocalServerTest {
    /** The list, laid out (Robolectric leaves it unlaid). */
    static RecyclerView list(Activity screen) {
        // The list is measured and laid out at a fixed 1080 by 4000 pixels. Without this,
        // Robolectric gives it no size and creates no rows to read.
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void categoryPostsAndANewPost() throws Exception {
        Activity forum = AppStartTest.openFeature(AppStartTest.signIn(), "feature-forum");
        View category = list(forum).getChildAt(0);
        String shown = AppStartTest.texts(category);
        assertTrue(shown, shown.contains("Travel"));
        // a pull-to-refresh of the categories ends once their refetch is in
        boolean[] refreshed = {false};
        // The callback flips a one-element array because a lambda cannot assign a local variable.
        // waitFor then polls that flag for up to 5000 ms.
        AppStartTest.fragment(forum, CategoriesFragment.class).onRefreshComplete(() -> refreshed[0] = true);
        assertTrue("categories refresh never completed", AppStartTest.waitFor(() -> refreshed[0], 5000));

        category.performClick();
        Activity posts = AppStartTest.follow(forum, ForumPostsModalActivity.class, 10000);
        AppStartTest.idle(3000);
        shown = AppStartTest.texts(list(posts));
        assertTrue(shown, shown.contains("Anyone going from the airport on Monday?"));

        posts.findViewById(R.id.post_btn).performClick();
        Activity newPost = AppStartTest.follow(posts, NewPostActivity.class, 10000);
        ((EditText) newPost.findViewById(R.id.title)).setText("Hotel shuttle");
        ((EditText) newPost.findViewById(R.id.message)).setText("It leaves at eight from the lobby");
        newPost.findViewById(R.id.post).performClick();
        AppStartTest.idle(2000);
        // The new-post screen finishing is taken as the post having been sent.
        assertTrue(newPost.isFinishing());

        category.performClick();
        posts = AppStartTest.follow(forum, ForumPostsModalActivity.class, 10000);
        AppStartTest.idle(3000);
        // On reopening, the new post is reached through the new-data button, which must be
        // showing. Tapping it brings the post into the list before the texts are read.
        assertTrue(posts.findViewById(R.id.new_data).isShown());
        posts.findViewById(R.id.new_data).performClick();
        shown = AppStartTest.texts(list(posts));
        assertTrue(shown, shown.contains("It leaves at eight from the lobby") && shown.contains("Hotel shuttle"));
    }
}
