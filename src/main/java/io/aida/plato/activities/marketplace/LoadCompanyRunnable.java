/*
 * Runnable that passes the edited company's latitude and longitude to
 * EditCompanyFragment.showLocation when it runs. It skips the call if the fragment is no longer
 * ready.
 */
package io.aida.plato.activities.marketplace;

final class LoadCompanyRunnable implements Runnable {
    LoadCompanyRunnable(EditCompanyFragment receiver) {
        this.fragment = receiver;
    }

    final EditCompanyFragment fragment;

    @Override
    public final void run() {
        if (fragment.isReady()) {
            fragment.showLocation(fragment.getCompany().getLat(), fragment.getCompany().getLng());
        }
    }
}
