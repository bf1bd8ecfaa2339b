/*
 * Handles the contact search started by a QR scan. If the scan fragment is still ready, it hides
 * the loading view and schedules the scanned id to be cleared after 3000 ms. For a found user who
 * is not yet a contact, it opens AddContactModalActivity with a new note for that user. Otherwise
 * it shows an "already exists" or QR error message. For example, scanning code A hides the loader
 * when the reply comes, and rescanning A within the next three seconds is ignored; after that, A
 * is searched again.
 */
package io.aida.plato.activities.my_contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import io.aida.plato.api.Callback;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.BaseModel;
import io.aida.plato.model.Note;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class ScannedUserCallback extends Callback<Attendee> {
    final QrResultHandler scanHandler;

    @Override
    public void onResult(boolean success, Attendee model) {
        ScanContactFragment fragment = this.scanHandler.permissionListener.fragment;
        // When the fragment is not ready, the loading view is left alone and no clearing is
        // scheduled.
        if (fragment.isReady()) {
            LinearLayout loadingContainer = (LinearLayout) fragment.findCachedView(ViewIds.loading_container);
            if (loadingContainer == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            loadingContainer.setVisibility(View.GONE);
            // allow the same code to be scanned again after a short delay
            new Handler().postDelayed(new ClearScanResultRunnable(this), 3000L);
            if (success) {
                EntityRepository repository = fragment.contactsProvider;
                if (repository == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (model == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // A user is new only when findById returns null for their id. The draft note wraps
                // the user's parsed JSON with empty notes and category -1, so no category tab 1 to
                // 3 shows it until a category is chosen.
                if (repository.findById(model.getId()) == null) {
                    JsonBuilder jsonBuilder = new JsonBuilder();
                    jsonBuilder.put("user", JsonUtils.parseObject(model.toString()));
                    jsonBuilder.put("notes", "");
                    jsonBuilder.put("category", -1);
                    JSONObject json = jsonBuilder.build();
                    BaseModel item = new Note(json);
                    Intent intent = new Intent(fragment.getActivity(), AddContactModalActivity.class);
                    IntentBuilder intentBuilder = new IntentBuilder(intent);
                    intentBuilder.put("level", fragment.level);
                    intentBuilder.put("contact", item.toString());
                    // The modal passes "contact" and "feature_id" on to AddContactFragment, so
                    // these keys must match the ones it reads.
                    intentBuilder.put("feature_id", fragment.featureId);
                    intentBuilder.apply();
                    Activity activity = fragment.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    activity.startActivity(intent);
                } else {
                    Toaster.showError(fragment.getActivity(), fragment.stringResolver.getString("my_contacts.message.already_exists"));
                }
            } else {
                // A failed search shows the QR error message, and the delayed clear still lets the
                // same code be scanned again.
                Toaster.showError(fragment.getActivity(), fragment.stringResolver.getString("my_contacts.message.qr_error"));
            }
        }

    }

    ScannedUserCallback(QrResultHandler scanHandler) {
        super();
        this.scanHandler = scanHandler;
    }
}
