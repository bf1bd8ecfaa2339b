/*
 * Collapses the floating actions menu and opens ScanContactModalActivity for the tabs fragment's
 * feature. The intent carries the level, a request to hide the toolbar and the feature id. A
 * missing menu view or activity throws before anything is launched.
 */
package io.aida.plato.activities.my_contacts;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

final class ScanContactAction implements Task {
    final ScanButtonClickListener listener;

    @Override
    public final void execute() {
        FloatingActionsMenu menu = (FloatingActionsMenu) this.listener.fragment.findCachedView(ViewIds.menu);
        if (menu == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        menu.collapse();
        Intent intent = new Intent(this.listener.fragment.getActivity(), ScanContactModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        // The keys "level", "hide_toolbar" and "feature_id" are the extras the scan modal
        // receives; changing a key here changes what that screen gets.
        intentBuilder.put("level", this.listener.fragment.level);
        intentBuilder.put("hide_toolbar", true);
        intentBuilder.put("feature_id", this.listener.fragment.getFeatureId());
        intentBuilder.apply();
        Activity activity = this.listener.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        activity.startActivity(intent);
    }

    ScanContactAction(ScanButtonClickListener listener) {
        this.listener = listener;
    }
}
