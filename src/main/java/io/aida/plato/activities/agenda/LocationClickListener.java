package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.model.Place;
import io.aida.plato.util.IntentBuilder;

/**
 * Opens LocationModalActivity for the session shown in SessionDetailFragment, passing the level
 * and the location's string form as extras.
 */
class LocationClickListener implements View.OnClickListener {
    final SessionDetailFragment owner;

    @Override
    public void onClick(View v) {
        Place location = this.owner.session.getLocation();
        // A click does nothing when the session has no location, or when the location has neither
        // an address nor a location.
        if (location != null && (location.hasAddress() || location.hasLocation())) {
            Intent intent = new Intent(this.owner.getActivity(), LocationModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.owner.level);
            builder.put("location", location.toString());
            builder.apply();
            this.owner.getActivity().startActivity(intent);
        }
    }

    LocationClickListener(SessionDetailFragment owner) {
        this.owner = owner;
    }
}
