/*
 * Turns each decoded barcode into a ticket lookup on the organiser scan screen. A code equal to
 * the last one stored in scannedCode is ignored, so a code held under the camera opens its ticket
 * only once. A new code beeps, vibrates and is looked up in the loaded tickets. A match opens
 * TMTicketActivity with the ticket, its check-in logs as JSON and the scan context, while no match
 * shows an error toast.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import io.aida.plato.model.CheckinList;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonArrayBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScanResultCallback implements BarcodeCallback {
    final TMOrganiserScanActivity activity;

    @Override
    public void barcodeResult(BarcodeResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        // Comparing with scannedCode before storing the new code is what suppresses repeats:
        // scanning A, A, B opens A once and then B, and scanning A again after B opens A again.
        if (result.getText() != null && !Intrinsics.areEqual(result.getText(), this.activity.scannedCode)) {
            this.activity.scannedCode = result.getText();
            this.activity.scanHelper.playBeepSoundAndVibrate();
            String scannedCode = this.activity.scannedCode;

            if (scannedCode != null) {
                String code = scannedCode;
                Ticket ticket = this.activity.scanCounter.findBy(code);

                if (ticket != null) {
                    String logsJson;
                    // Logs come from the per-ticket map built by TicketLogsLoadCallback. A ticket
                    // with no logs gets an empty JSON array, so the tm_ticket_logs extra is set on
                    // both paths.
                    CheckinList logs = (CheckinList) this.activity.tmTicketLogsByTicket.get(ticket.getId());
                    if (logs != null) {
                        CheckinList ticketLogs = logs;
                        logsJson = ticketLogs.toString();
                        Intrinsics.checkExpressionValueIsNotNull(logsJson, "logs.toString()");
                    } else {
                        logsJson = (new JsonArrayBuilder()).build().toString();
                        Intrinsics.checkExpressionValueIsNotNull(logsJson, "JsonArrayBuilder().build().toString()");
                    }

                    String ticketLogsJson = logsJson;
                    Intent intent = new Intent(this.activity, TMTicketActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    // The level, organisation id, ticket JSON, logs JSON and selected location id
                    // travel to the ticket screen as intent extras.
                    builder.put("level", this.activity.level);
                    builder.put("organisation_id", this.activity.organisation.getId());
                    builder.put("tm_ticket", ticket.toString());
                    builder.put("tm_ticket_logs", ticketLogsJson);
                    builder.put("location_id", this.activity.selectedLocationId);
                    builder.apply();
                    this.activity.startActivity(intent);
                } else {
                    Toaster.showError(this.activity, "Ticket not found");
                }
            } else {
                Toaster.showWarning(this.activity, "Scanned null ?!?!");
            }
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
        Intrinsics.checkParameterIsNotNull(resultPoints, "resultPoints");
    }

    ScanResultCallback(TMOrganiserScanActivity activity) {
        this.activity = activity;
    }

}
