/*
 * Callback for the marketplace home data. When a loaded MarketplaceHome differs from the one
 * MarketplaceHomeFragment holds, it stores the new one, rebuilds the grid and shows the content,
 * all through the fragment's static accessors.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.MarketplaceHome;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a loaded MarketplaceHome to the marketplace home, only on success and while the fragment is
 * ready.
 */
public final class CompanyCallback extends Callback<MarketplaceHome> {
    CompanyCallback(MarketplaceHomeFragment receiver) {
        this.fragment = receiver;
    }

    final MarketplaceHomeFragment fragment;

    @Override
    public void onResult(boolean success, MarketplaceHome data) {
        if (success && fragment.isReady()) {
            // Equality is null-safe. An unchanged result leaves the grid and content visibility as
            // they are, while a null result with a non-null stored value throws
            // NullPointerException.
            if (!Intrinsics.areEqual(MarketplaceHomeFragment.getCategory(fragment), data)) {
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw new NullPointerException();
                }
                MarketplaceHomeFragment.setCategory(fragment, data);
                MarketplaceHomeFragment.setupGrid(fragment);
                MarketplaceHomeFragment.showContent(fragment);
            }
        }
    }
}
