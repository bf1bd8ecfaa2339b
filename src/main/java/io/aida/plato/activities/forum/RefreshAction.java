/*
 * Collapses the fragment's floating actions menu and then shows its image picker;
 * RefreshClickListener hands it to AccessChecker.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.util.Task;

class RefreshAction implements Task
    {
        final RefreshClickListener owner;

        RefreshAction(final RefreshClickListener owner)
        {
            this.owner = owner;
        }

        @Override
        public void execute()
        {
            owner.owner.actionsMenu.collapse();
            owner.owner.showImagePicker();
        }
    }
