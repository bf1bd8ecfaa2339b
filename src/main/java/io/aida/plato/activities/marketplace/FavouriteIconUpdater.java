/*
 * Sets CompanyFragment's favourite icon to one of two bookmark bitmaps. The choice depends on
 * whether the favourites repository holds an entry with the shown company's id. The repository,
 * the company and the icon view must all be present, and a null in any of them throws a
 * NullPointerException. Both branches differ only in which bitmap they set.
 */
package io.aida.plato.activities.marketplace;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Company;
import io.aida.plato.util.Task;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class FavouriteIconUpdater implements Task {
    final CompanyFragment fragment;

    @Override
    public final void execute() {
        EntityRepository favourites = CompanyFragment.getFavourites(this.fragment);
        if (favourites != null) {
            Company company = CompanyFragment.getCompany(this.fragment);
            if (company != null) {
                ImageView icon;
                Bitmap bitmap;
                // Any entity found for the company id counts as a favourite; a null result means
                // the company is not a favourite.
                if (favourites.findById(company.getId()) != null) {
                    icon = (ImageView) this.fragment.findViewCached(ViewIds.favourite);
                    if (icon != null) {
                        // The filled bookmark marks a company that is among the favourites.
                        bitmap = CompanyFragment.getBookmarkFilled(this.fragment);
                        icon.setImageBitmap(bitmap);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    icon = (ImageView) this.fragment.findViewCached(ViewIds.favourite);
                    if (icon != null) {
                        // The plain bookmark bitmap is used when no favourite entry exists for
                        // this company.
                        bitmap = CompanyFragment.getBookmark(this.fragment);
                        icon.setImageBitmap(bitmap);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FavouriteIconUpdater(CompanyFragment fragment) {
        this.fragment = fragment;
    }
}
