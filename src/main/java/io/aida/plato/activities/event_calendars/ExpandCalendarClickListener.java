/*
 * Click handler that shows the month calendar by fading in its container over 150 ms and making
 * the mask visible; CollapseCalendarClickListener and HideCalendarClickListener reverse it.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class ExpandCalendarClickListener implements View.OnClickListener {

    final EventCalendarMonthFragment parent;

    @Override public final void onClick(View view) {
        // The cast requires the cached calendar_container view to be a RelativeLayout.
        com.easyandroidanimations.library.FadeInAnimation animation = new com.easyandroidanimations.library.FadeInAnimation((RelativeLayout)this.parent.findCachedView(ViewIds.calendar_container));
        animation.setDuration(150L);
        animation.animate();
        View mask = this.parent.findCachedView(ViewIds.mask);
        Intrinsics.checkExpressionValueIsNotNull(mask, "mask");
        mask.setVisibility(View.VISIBLE);
    }

    ExpandCalendarClickListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }
}
