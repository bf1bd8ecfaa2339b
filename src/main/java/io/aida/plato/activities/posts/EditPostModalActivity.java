/*
 * Modal screen for editing the message of one timeline post. onCreate parses the post JSON passed
 * in the intent and creates a PostRemoteResource for the feature and level. onLoadContent finds
 * the message field and onLoadStart fills it on a fresh start. Pressing the action sends the
 * trimmed text to updatePost with a PostSaveCallback, but only after checking that the user has an
 * attendee identity for the level and that the text is not empty.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.widget.TextView;

import org.rics.india.R;

import io.aida.plato.AppPreferences;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.PostRemoteResource;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

public class EditPostModalActivity extends ModalActivity {
    private TimelinePost post;
    private PostRemoteResource editService;
    private TextView messageField;
    /**
     * True when onCreate received a saved state bundle, meaning the screen was recreated.
     */
    private boolean restored;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restored = bundle != null;

        Bundle extras = this.getIntent().getExtras();

        String featureId = extras.getString("feature_id");
        // The intent must carry the post as a JSON string under "post".
        post = new TimelinePost(JsonUtils.parseObject(extras.getString("post")));

        editService = new PostRemoteResource(this, featureId, level);
    }

    @Override
    protected int getLayoutRes() {
        return org.rics.india.R.layout.timeline_post_message;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("post.labels.edit");
    }

    @Override
    protected void onActionClicked() {
        if (AppPreferences.hasAttendeeIdentity(this, level)) {
            // Trimmed, so text made only of whitespace counts as empty and is rejected below.
            String messageText = messageField.getText().toString().trim();

            if (!(messageText.isEmpty())) {
                editService.updatePost(messageText, post, new PostSaveCallback(this));
            } else {
                Toaster.showWarning(this, featureHelper.getString("post.message.validation"));
                // Re-enables closing after the warning so the user can correct the text or leave.
                enableCloseAction();
            }

        } else {
            // Without an attendee identity nothing is sent; the error asks the user to log in and
            // closing is allowed again.
            Toaster.showError(this, featureHelper.getString("login.alert.message"));
            enableCloseAction();
        }
    }

    @Override
    public void onLoadStart() {
        // Reads messageField, so onLoadContent must have assigned it before this runs. A recreated
        // screen keeps the text being edited, which the field restored before this.
        if (!restored) messageField.setText(post.getAuthorName());

    }

    @Override
    public void onLoadContent() {
        messageField = (TextView) findViewById(R.id.message);
    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    public void closeScreen() {
        super.closeScreen();
    }
}
