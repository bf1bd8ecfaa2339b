package io.aida.plato.activities.marketplace;

/**
 * The company form's save round: holds the edit tab (the save listener and, through it, the edit
 * fragment) for the create and update callbacks, which reach the form as editTab.fragment.
 */
public final class CompanyTabsFragment {
    final SaveClickListener editTab;

    CompanyTabsFragment(SaveClickListener editTab) {
        this.editTab = editTab;
    }
}
