/*
 * Shows a confirm dialog for assigning a badge to the adapter's current user, with a text box for
 * a reason. The dialog's labels and button captions come from the adapter's StringResolver, and
 * its ThemeStyler styles the card, message and comment box. Yes hands the comment box to a
 * SendMessageClickListener, and No goes to a NoOpClickListener.
 */
package io.aida.plato.activities.connects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

class BadgeAssignClickListener implements View.OnClickListener {
    final BadgeAdapter.BadgeViewHolder holder;
    final BadgeAdapter adapter;

    BadgeAssignClickListener(BadgeAdapter.BadgeViewHolder holder, BadgeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.adapter.context);
        final View content = LayoutInflater.from(this.adapter.context).inflate(R.layout.dialog_badge_assign, null);
        builder.setView(content);
        TextView messageView = (TextView) content.findViewById(org.rics.india.R.id.message);
        EditText commentView = (EditText) content.findViewById(R.id.comment);
        commentView.setHint(this.adapter.helper.getString("badge_assignment.labels.reason"));
        List<TextView> dialogLabels = Arrays.asList(messageView);
        this.adapter.viewHelper.applyCardAndTexts(content, dialogLabels, new ArrayList<TextView>());
        List<TextView> textBoxes = Arrays.<TextView>asList(commentView);
        this.adapter.viewHelper.applyCardTextColors(textBoxes);

        // currentUser is set only by the five-argument BadgeAdapter constructor, and this listener
        // is attached only when that constructor turned searchOnly on. The user is therefore
        // present here as long as that caller passed one.
        messageView.setText(this.adapter.helper.getString("badge_assignment.message.confirm") + " " + this.adapter.currentUser.getFullName());
        commentView.setAlpha(0.8f);

        builder.setPositiveButton(this.adapter.helper.getString("badge_assignment.labels.yes"), new SendMessageClickListener(this, commentView));
        builder.setNegativeButton(this.adapter.helper.getString("badge_assignment.labels.no"), new NoOpClickListener(this));
        builder.create().show();
        // Focus is requested after show(), so it lands on the reason box of the visible dialog.
        commentView.requestFocus();
    }
}
