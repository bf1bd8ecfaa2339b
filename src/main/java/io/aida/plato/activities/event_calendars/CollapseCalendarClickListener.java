/*
 * Click handler that hides the month calendar: it fades out the calendar container over 150 ms and
 * hides the mask, reversing ExpandCalendarClickListener.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class CollapseCalendarClickListener implements View.OnClickListener {

    final EventCalendarMonthFragment parent;

    @Override public final void onClick(View it) {
        com.easyandroidanimations.library.FadeOutAnimation animation = new com.easyandroidanimations.library.FadeOutAnimation((RelativeLayout) this.parent.findCachedView(ViewIds.calendar_container));
        animation.setDuration(150L);
        animation.animate();
        View mask = this.parent.findCachedView(ViewIds.mask);
        // This Kotlin intrinsic throws a NullPointerException naming "mask" if the cached view
        // lookup returned null.
        Intrinsics.checkExpressionValueIsNotNull(mask, "mask");
        mask.setVisibility(View.GONE);
    }

    CollapseCalendarClickListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }
}
