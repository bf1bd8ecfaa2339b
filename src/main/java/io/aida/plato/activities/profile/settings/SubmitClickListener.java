/*
 * Submit handler for NewSlotFragment's request button. Each click disables and dims the button,
 * serialises the fragment's poll fields to JSON and sends them through its PollRepository. A
 * CreatePollCallback then restores the button and reports the result.
 */
package io.aida.plato.activities.profile.settings;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

final class SubmitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // Disabling the button first prevents a second submission while the update is still in
        // flight.
        Button request = (Button) this.fragment.findCachedView(ViewIds.request);
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        request.setEnabled(false);
        request = (Button) this.fragment.findCachedView(ViewIds.request);
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        request.setAlpha(0.5F);
        NewSlotFragment.getPollsService(this.fragment).updateConfig(NewSlotFragment.getPolls(this.fragment).toJsonObject(), new CreatePollCallback(this));
    }

    SubmitClickListener(NewSlotFragment fragment) {
        this.fragment = fragment;
    }

    final NewSlotFragment fragment;
}
