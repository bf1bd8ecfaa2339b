/*
 * Clears the fragment's last scanned id, so the next read of that same code counts as new.
 */
package io.aida.plato.activities.my_contacts;

final class ClearScanResultRunnable implements Runnable {
    final ScannedUserCallback parent;

    @Override
    public final void run() {
        this.parent.scanHandler.permissionListener.fragment.userId = "";
    }

    ClearScanResultRunnable(ScannedUserCallback parent) {
        this.parent = parent;
    }
}
