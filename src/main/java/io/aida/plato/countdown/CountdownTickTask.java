package io.aida.plato.countdown;

import java.util.Date;

// Refreshes the remaining time and schedules the next tick
final class CountdownTickTask implements Runnable {

        final CountdownFragment fragment;
        final Date date;

        @Override
        public final void run() {
            // Views are drawn before the next tick is posted. Each run posts one successor a
            // second later, so the chain continues until the handler's callbacks are removed.
            CountdownFragment.updateViews(fragment, date);
            CountdownFragment.startTicking(fragment, date);
        }
        CountdownTickTask(CountdownFragment fragment, Date date) {
            this.fragment = fragment;
            this.date = date;
        }

}
