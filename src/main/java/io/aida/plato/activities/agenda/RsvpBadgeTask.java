package io.aida.plato.activities.agenda;

import android.view.View;
import android.widget.TextView;

import app.ids2.ViewIds;

import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides an agenda row's RSVP badge. It looks up the session's status by identity in the
 * adapter's feature-config repository. The badge is visible only when a status exists and is
 * approved. The session, adapter and holder are fixed at construction, so each task acts on the
 * holder it was built for.
 */
final class RsvpBadgeTask implements Task {
    final EventSession session;
    final AgendaAdapter owner;
    final AgendaAdapter.SessionViewHolder holder;

    @Override
    public final void execute() {
        EntityRepository repository = this.owner.getFeatureConfig();
        EventSession session = this.session;
        Intrinsics.checkExpressionValueIsNotNull(session, "session");
        SessionStatus status = (SessionStatus) repository.findById(session.getIdentity());
        // A missing status counts as not approved, so the badge is hidden.
        if (status != null && status.isApproved()) {
            View itemView = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            TextView badge = (TextView) itemView.findViewById(ViewIds.rsvp_badge);
            // A row layout without the rsvp_badge view throws a NullPointerException.
            if (badge == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            badge.setVisibility(View.VISIBLE);
        } else {
            View itemView = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            TextView badge = (TextView) itemView.findViewById(ViewIds.rsvp_badge);
            if (badge == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            badge.setVisibility(View.GONE);
        }
    }

    RsvpBadgeTask(AgendaAdapter owner, EventSession session, AgendaAdapter.SessionViewHolder holder) {
        this.owner = owner;
        this.session = session;
        this.holder = holder;
    }
}
