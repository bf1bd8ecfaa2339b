/*
 * Click handler that starts a send intent addressed to the venue's email; it is skipped when there
 * is no single venue or the email is null or empty.
 */
package io.aida.plato.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.VenueDetails;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class EmailClickListener implements View.OnClickListener {
    final InfoFragment outer;

    @Override
    public final void onClick(View it) {
        VenueDetails info = outer.getInfoHolder().getSingle();
        if (info != null && info.getEmail() != null && info.getEmail().length() > 0) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setData(Uri.parse("mailto:" + info.getEmail()));
            intent.setType("message/rfc822");
            // Extras are gathered in an IntentBuilder wrapping this intent and applied before it
            // starts: the address as a one-element array, plus an empty subject and body.
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("android.intent.extra.EMAIL", new String[] { info.getEmail() });
            builder.put("android.intent.extra.SUBJECT", "");
            builder.put("android.intent.extra.TEXT", "");
            builder.apply();
            Activity activity = outer.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // A detached fragment has no activity, and the click then ends in a
                // NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }

    }

    EmailClickListener(InfoFragment outer) {
        this.outer = outer;
    }
}
