/*
 * Reducer that adds each PollOption's votes to a running integer total; Poll uses it to compute
 * its vote count.
 */
package io.aida.plato.model;

import kotlin.jvm.internal.Intrinsics;

import io.aida.plato.util.functional.Reducer;

final class PollVoteCounter extends Reducer {
   public Integer addVotes(PollOption input, int total) {
      Intrinsics.checkParameterIsNotNull(input, "input");
      return Integer.valueOf(input.getVotes() + total);
   }

   PollVoteCounter() {
      super();
   }

   @Override
   public Object apply(Object value, Object total) {
      // The casts throw ClassCastException if the list holds anything but PollOption or the total
      // is not a Number.
      return this.addVotes((PollOption)value, ((Number)total).intValue());
   }
}
