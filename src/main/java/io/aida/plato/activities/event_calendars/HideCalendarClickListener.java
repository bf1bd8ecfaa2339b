/*
 * Click handler that closes the calendar and resets the selection: it sets the selected date back
 * to the fragment's today value, fades out the calendar container over 150 ms, re-initialises the
 * calendar and hides the mask.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class HideCalendarClickListener implements View.OnClickListener {

    final EventCalendarMonthFragment parent;

    @Override public final void onClick(View view) {
        EventCalendarMonthFragment p = this.parent;
        // The reset comes before initCalendar, so the rebuilt calendar starts from the today value
        // that DateSelectedListener and DateChangedListener keep current.
        p.setSelectedDate(p.getToday());
        com.easyandroidanimations.library.FadeOutAnimation animation = new com.easyandroidanimations.library.FadeOutAnimation((RelativeLayout)this.parent.findCachedView(ViewIds.calendar_container));
        animation.setDuration(150L);
        animation.animate();
        this.parent.initCalendar();
        View mask = this.parent.findCachedView(ViewIds.mask);
        Intrinsics.checkExpressionValueIsNotNull(mask, "mask");
        mask.setVisibility(View.GONE);
    }

    HideCalendarClickListener(EventCalendarMonthFragment calendarFragment) {
        this.parent = calendarFragment;
    }
}
