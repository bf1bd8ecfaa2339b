/*
 * Exercises the timeline feature in one sequence against the local server: the feed, a video
 * import handed straight to the fragment's result handler, and a new post. It goes on to a comment
 * on that post, an edit through a recreated editor and a private message. feed lays the
 * RecyclerView out at a fixed size before collecting its texts. Later steps reuse screens and the
 * post card found earlier, so the steps must run in this order.
 */
package io.aida.plato.activities.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.activities.posts.EditPostModalActivity;
import io.aida.plato.activities.posts.NewPostActivity;
import io.aida.plato.activities.posts.PostPrivateMessageActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import java.io.ByteArrayInputStream;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.rics.india.R;

/** The timeline: the feed shows the seed post; a video imported from a content Uri reaches the new post as a local file; a new text post is sent and shows first in the feed, the older post once; a comment on it is sent and listed; its author edits it, the edit kept through a rotation, and the feed shows it; a private message to the organisers is sent. */
public class TimelineTest extends LocalServerTest {
    /** The feed's texts, its list laid out (Robolectric leaves it unlaid). */
    static String feed(Activity screen) {
        // Measuring exactly 1080 by 4000 and laying out at that size makes the list bind rows, so
        // their texts can be collected.
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppStartTest.texts(list);
    }

    @Test
    public void feedShowsPostsAndANewPostIsSent() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity timeline = AppStartTest.openFeature(home, "feature-timeline");
        // The seed post's text must show before anything is posted.
        String shown = feed(timeline);
        assertTrue(shown, shown.contains("Welcome to the conference!"));

        // an imported video from a picker's content Uri reaches the new post as a local file with its content
        TimelineFragment fragment = AppStartTest.fragment(timeline, TimelineFragment.class);
        // Registering four bytes for this Uri on the shadow resolver makes opening it return a
        // readable stream.
        Uri video = Uri.parse("content://com.android.providers.media.documents/document/video%3A12");
        shadowOf(timeline.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[] {0, 0, 0, 24}));
        // onActivityResult is called directly with request code 1013, RESULT_OK and the Uri. The
        // fragment then starts a screen for a result, whose intent carries the local file's path
        // as video_path.
        fragment.onActivityResult(1013, Activity.RESULT_OK, new Intent().setData(video));
        File imported = new File(shadowOf(timeline).getNextStartedActivityForResult().intent.getStringExtra("video_path"));
        // Four bytes were registered and the file holds 4, so the whole stream was copied.
        assertEquals(4, imported.length());

        timeline.findViewById(R.id.post_btn).performClick();
        Activity newPost = AppStartTest.follow(timeline, NewPostActivity.class, 10000);
        ((EditText) newPost.findViewById(R.id.message)).setText("Hello from row five");
        newPost.findViewById(R.id.post).performClick();
        AppStartTest.idle(2000);
        assertTrue(newPost.isFinishing());

        // Opening the feature again must show the new_data bar, and clicking it brings the new
        // post into the feed.
        timeline = AppStartTest.openFeature(home, "feature-timeline");
        assertTrue(timeline.findViewById(R.id.new_data).isShown());
        timeline.findViewById(R.id.new_data).performClick();
        shown = feed(timeline);
        assertTrue(shown, shown.contains("Hello from row five") && shown.contains("Welcome to the conference!"));
        // After a further wait the feed is read again to check order: the new post comes before
        // the first "Welcome", and "Welcome" appears only once, so the older post was not
        // duplicated.
        AppStartTest.idle(2000);
        shown = feed(timeline);
        assertTrue(shown, shown.indexOf("Hello from row five") < shown.indexOf("Welcome") && shown.indexOf("Welcome") == shown.lastIndexOf("Welcome"));

        RecyclerView list = timeline.findViewById(R.id.list);
        View card = null;
        // The card holding the new post is searched among the bound children. card stays null if
        // none matches, and the click below then throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStartTest.texts(list.getChildAt(i)).contains("Hello from row five")) card = list.getChildAt(i);
        }
        card.findViewById(R.id.comment).performClick();
        Activity comments = AppStartTest.follow(timeline, CommentsModalActivity.class, 10000);
        AppStartTest.idle(3000);
        EditText comment = comments.findViewById(R.id.comment_edit);
        comment.setText("See you at lunch");
        // Sending IME_ACTION_DONE to the comment field posts the comment, as the keyboard's done
        // key would.
        comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppStartTest.idle(3000);
        // feed works on any screen with an R.id.list, here the comments list.
        shown = feed(comments);
        assertTrue(shown, shown.contains("See you at lunch"));

        // The long click opens the bottom sheet whose Edit item starts the editor.
        card.performLongClick();
        AppStartTest.idle(1000);
        View sheet = timeline.findViewById(R.id.bottomsheet);
        java.util.ArrayList<View> edit = new java.util.ArrayList<>();
        sheet.findViewsWithText(edit, "Edit", View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();
        // The editor's intent is taken from the timeline's queue and built with an
        // ActivityController, so recreate can rebuild it as a rotation would.
        Intent editIntent = shadowOf(timeline).getNextStartedActivity();
        ActivityController<EditPostModalActivity> editor = Robolectric.buildActivity(EditPostModalActivity.class, editIntent).setup();
        assertEquals("Hello from row five", ((EditText) editor.get().findViewById(R.id.message)).getText().toString());
        ((EditText) editor.get().findViewById(R.id.message)).setText("Hello from row six");
        // recreate destroys and rebuilds the editor; the edited text must come back through its
        // saved state.
        editor.recreate();
        assertEquals("Hello from row six", ((EditText) editor.get().findViewById(R.id.message)).getText().toString());
        editor.get().findViewById(R.id.action).performClick();
        AppStartTest.idle(2000);
        assertTrue(editor.get().isFinishing());
        shown = feed(timeline);
        assertTrue(shown, shown.contains("Hello from row six"));

        // The private message button on the timeline opens the message screen; sending must finish
        // it.
        timeline.findViewById(R.id.private_msg_btn).performClick();
        Activity message = AppStartTest.follow(comments, PostPrivateMessageActivity.class, 10000);
        ((EditText) message.findViewById(R.id.message)).setText("Is there parking at the venue?");
        message.findViewById(R.id.post).performClick();
        AppStartTest.idle(2000);
        assertTrue(message.isFinishing());
    }
}
