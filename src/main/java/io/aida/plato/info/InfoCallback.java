/*
 * Handles a fetched venue list: when the fetch succeeded and the fragment is ready, a list that
 * differs from the stored one replaces it and a permission request follows.
 */
package io.aida.plato.info;

import io.aida.plato.api.Callback;
import io.aida.plato.model.VenueDetailsList;

import kotlin.jvm.internal.Intrinsics;

public final class InfoCallback extends Callback<VenueDetailsList> {

  final InfoFragment outer;

  InfoCallback(InfoFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onResult(boolean success, VenueDetailsList info) {
    if (success && outer.isReady()) {
      VenueDetailsList currentInfo = outer.getInfoHolder();
      // areEqual is null-safe, so two nulls count as equal and change nothing.
      if (!Intrinsics.areEqual(currentInfo, info)) {
        InfoFragment fragment = outer;
        if (info != null) {
          fragment.setInfoHolder(info);
          outer.requestPermission();
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }
    }

  }

}
