/*
 * A Task that, when run, tells the ConversationManager for the given context and level to raise
 * the unread count of the conversation named by the action's host. showNotification hands it to
 * TaskRunner.
 */
package io.aida.plato.model;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ConversationManager;
import io.aida.plato.util.Task;

final class ShareTask implements Task {

    final Context context;
    final OrganisationKey level;
    final ParsedUri action;

    ShareTask(Context context, OrganisationKey level, ParsedUri action) {
        this.context = context;
        this.level = level;
        this.action = action;
    }

    @Override
    public void execute() {
        new ConversationManager(context, level).incrementUnread(action.getHost());
    }
}
