/*
 * Once the permission is granted, starts loading tickets on the scan screen and pauses scanning;
 * TicketLogsLoadCallback is where scanning resumes and starts after the ticket logs load.
 */
package io.aida.plato.activities.ticket_master;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class PermissionGrantListener extends BasePermissionListener {
    final TMOrganiserScanActivity activity;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.activity.loadTickets();
        this.activity.pauseScanning();
    }

    PermissionGrantListener(TMOrganiserScanActivity activity) {
        this.activity = activity;
    }

}
