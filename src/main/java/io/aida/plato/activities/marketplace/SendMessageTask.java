/*
 * Reads the subject and message fields of NewCompanyMessageFragment and trims both. It then sends
 * them through the message repository with the current user and the fragment's company, and
 * MessageSentCallback handles the reply. If either trimmed text is blank, it shows an error toast
 * and sends nothing.
 */
package io.aida.plato.activities.marketplace;

import android.widget.EditText;

import io.aida.plato.api.MessageRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class SendMessageTask implements Task {
    final SendMessageClickListener listener;

    @Override
    public final void execute() {
        EditText subjectField = (EditText) this.listener.fragment.findCachedView(ViewIds.subject);
        if (subjectField == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Trims characters up to and including ' ' from both ends.
        CharSequence subjectText = subjectField.getText().toString();
        // The scan has two phases. First start moves right past characters at or below a space.
        // Then end moves left until it meets a kept character, or the indices cross.
        int end = subjectText.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // The phase decides which end is tested: start until the first kept character is
            // found, end afterwards.
            boolean match = subjectText.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!match) {
                    startFound = true;
                    // Continues without moving start, so the next pass tests the end instead.
                    continue;
                }
                start++;
                continue;
            }
            if (!match) {
                break;
            }
            end--;
        }
        // Example: for "  Hi " (length 5), start skips to 2 and end drops from 4 to 3, giving
        // subSequence(2, 4) = "Hi". An all-space or empty input leaves start at end + 1 and yields
        // an empty string.
        String subject = subjectText.subSequence(start, end + 1).toString();

        EditText messageField = (EditText) this.listener.fragment.findCachedView(ViewIds.message);
        if (messageField == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The message gets the same two-phase trim as the subject.
        CharSequence messageText = messageField.getText().toString();
        int messageEnd = messageText.length() - 1;
        int messageStart = 0;
        boolean messageStartFound = false;
        while (messageStart <= messageEnd) {
            boolean match = messageText.charAt(!messageStartFound ? messageStart : messageEnd) <= ' ';
            if (!messageStartFound) {
                if (!match) {
                    messageStartFound = true;
                    continue;
                }
                messageStart++;
                continue;
            }
            if (!match) {
                break;
            }
            messageEnd--;
        }
        String message = messageText.subSequence(messageStart, messageEnd + 1).toString();

        // Both texts must be non-blank after trimming; this is checked before any user or
        // repository is looked up.
        if (!StringUtils.isBlank(subject) && !StringUtils.isBlank(message)) {
            UserService userService = NewCompanyMessageFragment.getSession(this.listener.fragment);
            Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
            Attendee user = userService.getCurrentUser();
            // The repository comes from the fragment's getImageLoader accessor and must be
            // non-null to send.
            MessageRepository repository = NewCompanyMessageFragment.getImageLoader(this.listener.fragment);
            if (repository == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The callback gets this task so it can reach the fragment through the task's
            // listener.
            repository.sendMessage(user, NewCompanyMessageFragment.getCompany(this.listener.fragment), subject, message, new MessageSentCallback(this));
            return;
        }
        Toaster.showError(this.listener.fragment.getActivity(), "Subject and Message are mandatory");
    }

    SendMessageTask(SendMessageClickListener listener) {
        this.listener = listener;
    }
}
