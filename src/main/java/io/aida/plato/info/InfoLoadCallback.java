/*
 * Applies a fully loaded venue list to the info fragment. The list is stored first. When it holds
 * a single venue, its cover is set, each contact icon is shown or hidden by whether its field is
 * present, and the venue details are shown. Tabs are then set up on the pager and the content is
 * revealed, even when there is no single venue.
 */
package io.aida.plato.info;

import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import app.ids2.ViewIds;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.TabViewPager;
import io.aida.plato.model.VenueDetails;
import io.aida.plato.model.VenueDetailsList;
import io.aida.plato.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InfoLoadCallback extends ResultHandler<VenueDetailsList> {

  final InfoFragment outer;

  InfoLoadCallback(InfoFragment outer, BaseStarterFragment it) {
    super(it);
    this.outer = outer;
  }

  @Override
  public void onResult(boolean success, VenueDetailsList info) {
    // A null list throws a NullPointerException before anything is stored.
    if (info == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    outer.setInfoHolder(info);
    // Read back through the getter, so the steps below work on what setInfoHolder stored.
    VenueDetails singleInfo = outer.getInfoHolder().getSingle();
    if(singleInfo !=null) {
      // Every cached view looked up below must exist; a missing one throws a NullPointerException.
      CoverImageView cover = (CoverImageView)this.outer.findCachedView(ViewIds.cover_image);

      if (cover!=null) {
        cover.setCover(singleInfo.getCover());
      } else {
        Intrinsics.throwNpe();
        throw null;
      }

      // The email icon is visible only for a non-empty email and is otherwise set to GONE, so it
      // takes no space.
      if (StringUtils.isNotEmpty(singleInfo.getEmail())) {
        ImageView emailView = (ImageView)this.outer.findCachedView(ViewIds.email);

        if (emailView!=null) {
          emailView.setVisibility(View.VISIBLE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        ImageView emailView = (ImageView)this.outer.findCachedView(ViewIds.email);

        if (emailView!=null) {
          emailView.setVisibility(View.GONE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }

      // The call icon follows the same rule, based on the phone number.
      if (StringUtils.isNotEmpty(singleInfo.getPhone())) {
        ImageView callView = (ImageView)this.outer.findCachedView(ViewIds.call);

        if (callView!=null) {
          callView.setVisibility(View.VISIBLE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        ImageView callView = (ImageView)this.outer.findCachedView(ViewIds.call);
        if (callView!=null) {
          callView.setVisibility(View.GONE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }

      // The location icon needs both coordinates to be non-null; unlike the text fields, no
      // emptiness check applies.
      if (singleInfo.getLat() != null && singleInfo.getLng() != null) {
        ImageView locationView = (ImageView)this.outer.findCachedView(ViewIds.location);

        if (locationView!=null) {
          locationView.setVisibility(View.VISIBLE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        ImageView locationView = (ImageView)this.outer.findCachedView(ViewIds.location);

        if (locationView!=null) {
          locationView.setVisibility(View.GONE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }

      // The web icon follows the same rule as the email icon, based on the website.
      if (StringUtils.isNotEmpty(singleInfo.getWebsite())) {
        ImageView webView = (ImageView)this.outer.findCachedView(ViewIds.web);

        if (webView!=null) {
          webView.setVisibility(View.VISIBLE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        ImageView webView = (ImageView)this.outer.findCachedView(ViewIds.web);

        if (webView!=null) {
          webView.setVisibility(View.GONE);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }

      outer.showInfo(singleInfo);
    }

    // An IllegalStateException from tab setup is logged to Crashlytics and swallowed, so
    // showContent below still runs.
    try {
      TabViewPager pager = (TabViewPager)this.outer.findCachedView(ViewIds.pager);
      outer.setupTabs(pager);
    } catch (IllegalStateException exception) {
      Crashlytics.logException(exception);
    }

    outer.showContent();

  }
}
