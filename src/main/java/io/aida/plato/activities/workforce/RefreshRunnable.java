/*
 * Calls setupMap on the CustomerJobFragment only when the fragment reports it is ready; otherwise
 * the run does nothing.
 */
package io.aida.plato.activities.workforce;

final class RefreshRunnable implements Runnable {
    final CustomerJobFragment owner;

    @Override
    public final void run() {
        if (owner.isReady()){
            owner.setupMap();
        }
    }

    RefreshRunnable(CustomerJobFragment owner) {
        this.owner = owner;
    }
}
