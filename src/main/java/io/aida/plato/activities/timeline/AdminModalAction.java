/*
 * Task that runs once an access check is made: it collapses the fragment's floating menu, then
 * opens AdminModalActivity with the fragment's level in the intent under "level".
 */
package io.aida.plato.activities.timeline;

import android.content.Intent;

import io.aida.plato.activities.admin.AdminModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class AdminModalAction implements Task {

    final AdminModalClickListener clickListener;

    AdminModalAction(AdminModalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        this.clickListener.fragment.menuButton.collapse();
        Intent intent = new Intent(this.clickListener.fragment.getActivity(), AdminModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.clickListener.fragment.level);
        // apply comes after the put and before the intent is started.
        intentBuilder.apply();
        this.clickListener.fragment.startActivity(intent);
    }
}
