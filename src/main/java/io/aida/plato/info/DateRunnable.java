/*
 * Ticks a countdown toward a fixed date: it updates the fragment's countdown views first, then
 * asks the fragment to schedule the next tick.
 */
package io.aida.plato.info;

import java.util.Date;

final class DateRunnable implements Runnable {

  final InfoFragment outer;
  final Date date;

  @Override
  public final void run() {
    outer.updateCountdownViews(date);
    outer.scheduleCountdownTick(date);
  }

  DateRunnable(InfoFragment outer, Date date) {
    this.outer = outer;
    this.date = date;
  }

}
