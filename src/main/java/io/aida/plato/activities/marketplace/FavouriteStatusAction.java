/*
 * Toggles whether the company shown in CompanyFragment is a favourite. It looks up a Membership in
 * the fragment's favourites repository by the company id. With none found it saves a new
 * membership remotely, otherwise it deletes the one found, and FavouriteAddedCallback or
 * FavouriteRemovedCallback then updates the icon. The favourites repository, the company and the
 * activity must all be non-null, and a missing one throws NullPointerException.
 */
package io.aida.plato.activities.marketplace;

import androidx.fragment.app.FragmentActivity;

import io.aida.plato.AppPreferences;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Company;
import io.aida.plato.model.Membership;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

final class FavouriteStatusAction implements Task {
    FavouriteStatusAction(FavouriteClickListener receiver) {
        this.listener = receiver;
    }

    final FavouriteClickListener listener;

    @Override
    public final void execute() {
        EntityRepository favourites = CompanyFragment.getFavourites(listener.fragment);
        if (favourites == null) {
            Intrinsics.throwNpe();
            throw new NullPointerException();
        } else {
            Company company = CompanyFragment.getCompany(listener.fragment);
            if (company == null) {
                Intrinsics.throwNpe();
                throw new NullPointerException();
            } else {
                // The lookup key is the company id, and a non-null result is treated as an
                // existing favourite, which leads to deletion instead of a save.
                Membership favourite = (Membership) favourites.findById(company.getId());
                if (favourite == null) {
                    // The new membership body holds two fields. For a company with id 42 it
                    // becomes company_id 42 plus user_id set to the attendee identity that
                    // AppPreferences returns for this activity and the fragment's level.
                    JsonBuilder json = new JsonBuilder();
                    Company currentCompany = CompanyFragment.getCompany(listener.fragment);
                    if (currentCompany == null) {
                        Intrinsics.throwNpe();
                        throw new NullPointerException();
                    } else {
                        json.put("company_id", currentCompany.getId());
                        FragmentActivity activity = listener.fragment.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                            throw new NullPointerException();
                        } else {
                            json.put("user_id", AppPreferences.getAttendeeIdentity(activity, CompanyFragment.getLevel(listener.fragment)));
                            // The built JSON object becomes the Membership that is sent, so these
                            // two keys are all the new record carries from this side.
                            JSONObject object = json.build();
                            EntityRepository repository = CompanyFragment.getFavourites(listener.fragment);

                            if (repository == null) {
                                Intrinsics.throwNpe();
                                throw new NullPointerException();
                            } else {
                                // The callback receives this action, through which it reaches the
                                // fragment's icon and bitmaps.
                                repository.saveRemote(new Membership(object), new FavouriteAddedCallback(this));
                            }
                        }
                    }
                } else {
                    EntityRepository repository = CompanyFragment.getFavourites(listener.fragment);

                    if (repository == null) {
                        Intrinsics.throwNpe();
                        throw new NullPointerException();
                    } else {
                        // The membership object found by findById is itself handed to the remote
                        // delete.
                        repository.deleteRemote(favourite, new FavouriteRemovedCallback(this));
                    }
                }
            }
        }
    }
}
