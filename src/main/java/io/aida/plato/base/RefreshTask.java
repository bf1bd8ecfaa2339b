/*
 * A delayed refresh posted by showContent. It skips onRefreshContent once the fragment has lost
 * its activity or its view.
 */
package io.aida.plato.base;

class RefreshTask implements Runnable {
    final BaseStarterFragment owner;

    RefreshTask(BaseStarterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isReady()) {
            owner.onRefreshContent();
        }
    }
}
