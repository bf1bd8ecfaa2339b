/*
 * Feed entry for a poll, parsed from one JSON object into a question, an optional image, options
 * with vote counts, a closed flag and a results-visibility setting. The constructor reads all
 * fields and then sums the options' votes once into voteCount, which isLeading and
 * getOptionPercent rely on. Generic feed accessors map onto poll fields: getText gives the
 * notification author, getAuthorName the question and getCreatedAt the edit time. Polls sort
 * newest first and compare equal by time.
 */
package io.aida.plato.model;

import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * Poll built from a feed JSON object. The type name "Poll" is what type() returns and what
 * matchesFilter() compares against.
 */
public final class Poll extends BaseModel implements Identifiable, Typed {
   public static final Companion Companion;
   private static String typeName;
   private final String id;
   private final java.util.Date time;
   private final String author;
   private final String identity;
   private final String question;
   private final String questionImageUrl;
   private final String featureSelectionId;
   /**
    * Options are parsed from poll_options; each element is cast to PollOption here and in
    * PollVoteCounter.
    */
   private IdentifiableList pollOptions;
   private final boolean closed;
   private final Attendee user;
   private final String viewResults;
   /**
    * Sum of all option votes, set once at the end of the constructor and not recounted later.
    */
   private int voteCount;

   public static final String getTypeName() {
      return typeName;
   }

   @Override
   public String getId() {
      return this.id;
   }

   public String getFeatureId() {
      return this.featureSelectionId;
   }

   public IdentifiableList getPollOptions() {
      return this.pollOptions;
   }

   public String getQuestion() {
      return this.question;
   }

   public String getQuestionImageUrl() {
      return this.questionImageUrl;
   }

   public boolean isClosed() {
      return this.closed;
   }

   public boolean isAfterVoting() {
      // view_results defaults to after_voting when absent; any other value makes both
      // isAfterVoting and isAlways false.
      return "after_voting".equals(this.viewResults);
   }

   public boolean isAlways() {
      return "always".equals(this.viewResults);
   }

   public String getIdentity() {
      return this.identity;
   }

   @Override
   public String getText() {
      return this.author;
   }

   @Override
   public java.util.Date getCreatedAt() {
      return this.getEditedAt();
   }

   @Override
   public String getAuthorName() {
      return this.question;
   }

   @Override
   public String getImageUrl() {
      return this.questionImageUrl;
   }

   @Override
   public java.util.Date getEditedAt() {
      return this.time;
   }

   /**
    * Polls carry no comments.
    */
   @Override
   public int getCommentCount() {
      return 0;
   }

   @Override
   public String type() {
      return getTypeName();
   }

   @Override
   public boolean matchesFilter(String typeName) {
      return Intrinsics.areEqual(typeName, getTypeName());
   }

   public int getIcon() {
      return R.drawable.polls;
   }

   private boolean hasVotes() {
      return this.voteCount > 0;
   }

   private void computeVoteCount() {
      // Folds the options with PollVoteCounter starting from 0; options with 3, 5 and 0 votes give
      // a total of 8.
      Object total = CollectionUtils.reduce(this.pollOptions, new PollVoteCounter(), Integer.valueOf(0));
      this.voteCount = ((Number) total).intValue();
   }

   /**
    * True only when there are votes and no option has strictly more votes than option, so tied
    * options all lead; with votes 3, 3 and 1, both options with 3 lead. The do-while returns false
    * at the first option with more votes and true once the iterator is exhausted.
    */
   public boolean isLeading(PollOption option) {
      if(!this.hasVotes()) {
         return false;
      } else {
         Iterator iterator = this.pollOptions.iterator();

         PollOption pollOption;
         do {
            if(!iterator.hasNext()) {
               return true;
            }

            pollOption = (PollOption)iterator.next();
         } while(pollOption.getVotes() <= option.getVotes());

         return false;
      }
   }

   /**
    * Returns the option's share of all votes from 0 to 100; for example, 2 of 8 votes gives 25.0.
    * With no votes it returns 0.0 without a lookup, and an id not in the list throws.
    */
   public double getOptionPercent(String pollOptionId) {
      double percentVotes = 0.0D;
      if(this.hasVotes()) {
         PollOption option = (PollOption)this.pollOptions.findById(pollOptionId);
         if(option == null) {
            Intrinsics.throwNpe();
         }
         percentVotes = (double)option.getVotes() / (double)this.voteCount * 100.0D;
      }

      return percentVotes;
   }

   @Override
   public int compareTo(Object another) {
      // Orders newer edit times first: a poll edited before another returns 1 and sorts after it.
      // Arguments that are not Identifiable throw.
      if(another instanceof Identifiable) {
         return Intrinsics.areEqual(this.getEditedAt(), ((Identifiable)another)
            .getEditedAt())? 0:(this.getEditedAt().before(((Identifiable)another)
            .getEditedAt())? 1:-1);
      } else {
         throw new RuntimeException("Incompatible comparison");
      }
   }

   @Override
   public boolean equals(Object o) {
      // Equality rests only on edited time, so any two Identifiable items with the same time are
      // equal.
      return o instanceof Identifiable && this.compareTo(o) == 0;
   }

   public Poll(JSONObject jsonObject) {
      super(jsonObject.toString());
      Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
      String text = JsonUtils.getString(jsonObject, "id");
      Intrinsics.checkExpressionValueIsNotNull(text, "Json.getString(jsonObject, \"id\")");
      this.id = text;
      java.util.Date date = JsonUtils.getDate(jsonObject, "time");
      Intrinsics.checkExpressionValueIsNotNull(date, "Json.getDate(jsonObject, \"time\")");
      this.time = date;
      // notification_author and feature_selection_id fall back to empty strings, while id, time,
      // question and identity have no default and throw if the lookup yields null.
      text = JsonUtils.getString(jsonObject, "notification_author", "");
      Intrinsics.checkExpressionValueIsNotNull(text, "Json.getString(jsonObjec…notification_author\", \"\")");
      this.author = text;
      this.pollOptions = new IdentifiableList(JsonUtils.getArray(jsonObject, "poll_options"));
      text = JsonUtils.getString(jsonObject, "question");
      Intrinsics.checkExpressionValueIsNotNull(text, "Json.getString(jsonObject, \"question\")");
      this.question = text;
      this.questionImageUrl = JsonUtils.getString(jsonObject, "question_image_url");
      text = JsonUtils.getString(jsonObject, "identity");
      Intrinsics.checkExpressionValueIsNotNull(text, "Json.getString(jsonObject, \"identity\")");
      this.identity = text;
      text = JsonUtils.getString(jsonObject, "feature_selection_id", "");
      Intrinsics.checkExpressionValueIsNotNull(text, "Json.getString(jsonObjec…eature_selection_id\", \"\")");
      this.featureSelectionId = text;
      Boolean isClosedValue = JsonUtils.getBoolean(jsonObject, "is_closed", false);
      Intrinsics.checkExpressionValueIsNotNull(isClosedValue, "Json.getBoolean(jsonObject, \"is_closed\", false)");
      this.closed = isClosedValue.booleanValue();
      JSONObject userJson = JsonUtils.getJSONObject(jsonObject, "user");
      // user stays null when the object is absent.
      this.user = userJson != null?new Attendee(userJson):null;
      text = JsonUtils.getString(jsonObject, "view_results", "after_voting");
      Intrinsics.checkExpressionValueIsNotNull(text, "Json.getString(jsonObjec…results\", \"after_voting\")");
      this.viewResults = text;
      // This must run after pollOptions is set, since it sums their votes.
      this.computeVoteCount();
   }

   static {
      typeName = "Poll";
      Companion = new Companion((DefaultConstructorMarker)null);
      typeName = "Poll";
   }

   /**
    * Static holder through which callers read the type name as Poll.Companion.
    */
   public static final class Companion {
      public final String getTypeName() {
         return Poll.getTypeName();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
