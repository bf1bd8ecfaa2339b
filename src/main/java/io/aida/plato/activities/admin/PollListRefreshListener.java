/*
 * Lets PollListAdapter ask its fragment to reload after a publish, by rerunning the fragment's
 * onShow.
 */
package io.aida.plato.activities.admin;

class PollListRefreshListener implements PollListAdapter.ApplyCallback {

    final PollListFragment owner;

    PollListRefreshListener(PollListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void apply() {
        owner.onShow();
    }
}
