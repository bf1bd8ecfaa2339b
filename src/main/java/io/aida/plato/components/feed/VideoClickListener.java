package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.camera.FullScreenPlayerModalActivity;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.IntentBuilder;

/**
 * Plays the item's video full screen. It assumes the bound item is a TimelinePost; any other type fails
 * the cast below with ClassCastException.
 */
class VideoClickListener implements  View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    VideoClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, FullScreenPlayerModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        // The player is opened without its toolbar, and with the video URL and the level as
        // extras.
        intentBuilder.put("hide_toolbar", true);
        intentBuilder.put("video_path", ((TimelinePost) owner.item).getVideoUrl());
        intentBuilder.put("level", level);
        intentBuilder.apply();
        context.startActivity(intent);
    }
}
