/*
 * Refreshes the contact shown by an OfflineContactFragment with its stored copy. The fragment's
 * onShow hands this handler to the repository's loadAll. onResult looks for the entry whose
 * timestamp equals the shown contact's timestamp. When one matches, it stores that entry through
 * the fragment's static setter and calls reloadView so the name, phone and email are filled again.
 */
package io.aida.plato.activities.offline_contacts;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.OfflineContact;
import io.aida.plato.model.WorkerList;
import io.aida.plato.base.BaseStarterFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsLoadCallback extends ResultHandler<WorkerList> {
   final OfflineContactFragment fragment;

   @Override
   protected void onResult(boolean success, WorkerList offlineContacts) {
      // The list must be non-null. The success flag is not read, so only the list decides what
      // happens.
      Intrinsics.checkParameterIsNotNull(offlineContacts, "offlineContacts");
      // Picks the reloaded contact that matches the one being shown.
      Iterator<OfflineContact> iterator = offlineContacts.iterator();
      OfflineContact match;
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            OfflineContact candidate = (OfflineContact)element;
            // Uses areEqual, so the boxed timestamps match by equals and not by identity. The
            // shown contact's timestamp is the database_id that onCreate set.
            if (!Intrinsics.areEqual(candidate.getTimestamp(), OfflineContactFragment.getOfflineContact(this.fragment).getTimestamp())) {
               continue;
            }

            match = (OfflineContact)element;
            break;
         }

         // Reached only when the iterator runs out without a match. The fragment then keeps its
         // current contact and views unchanged.
         match = null;
         break;
      }

      OfflineContact found = match;
      if (found != null) {
         OfflineContactFragment.setOfflineContact(this.fragment, found);
         OfflineContactFragment.reloadView(this.fragment);
      }

   }

   /**
    * OfflineContactFragment passes itself as both the target fragment and the host that
    * ResultHandler receives.
    */
   ContactsLoadCallback(OfflineContactFragment fragment, BaseStarterFragment host) {
      super(host);
      this.fragment = fragment;
   }
}
