/*
 * RecyclerView adapter that shows each question of a QuestionList as a card with the asker's
 * avatar, name, a relative time, the title and an optional standing badge. The constructor builds
 * the theme styler, a PrettyTime formatter set to the level's locale, and the level's site record
 * once, and every bound row reuses them. Each holder applies card styling once when it is created,
 * while binding sets the per-row texts, visibility and badge.
 */
package io.aida.plato.activities.agenda;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Question;
import io.aida.plato.model.QuestionList;
import io.aida.plato.model.Standing;
import io.aida.plato.model.Site;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

    /**
     * Rows and the item count both read this list directly, so a different list needs a new
     * adapter, as QuestionsLoadCallback does.
     */
    private QuestionList questions;
    private Context context;
    private LayoutInflater inflater;
    private OrganisationKey sessionLevel;
    /**
     * Formats question times as relative phrases in the locale that AppConfig gives for this
     * level.
     */
    private PrettyTime dateFormatter;
    private final ThemeStyler styler;
    private final AvatarLoader imageLoader;
    /**
     * Site record from the level's store; showStanding reads its standings switch for every row.
     */
    private final Site userSettings;

    public QuestionsAdapter(Context context, OrganisationKey sessionLevel, QuestionList questions) {
        this.sessionLevel = sessionLevel;
        PrettyTime dateFormatter = new PrettyTime();
        dateFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, sessionLevel));
        this.dateFormatter = dateFormatter;
        this.questions = questions;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.styler = new ThemeStyler(context, sessionLevel);
        this.userSettings = sessionLevel.createStore(context).getSite();
        imageLoader = new AvatarLoader();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // The position indexes the same list that getItemCount sizes, so it is always in range for
        // rows RecyclerView asks for.
        Question comment = questions.get(position);
        imageLoader.load(holder.avatar, comment.getUser().getPhotoUrl(), comment.getUser().getFullName());
        // For a question posted two hours earlier in an English locale, PrettyTime yields a phrase
        // such as "2 hours ago".
        holder.createdTime.setText(dateFormatter.format(comment.getTime()));
        // The else branch matters: a recycled holder may have been made visible or hidden by an
        // earlier row, so both states are set explicitly.
        if (StringUtils.isNotEmpty(comment.getTitle())) {
            holder.questionText.setVisibility(View.VISIBLE);
            holder.questionText.setText(comment.getTitle());
        } else {
            holder.questionText.setVisibility(View.GONE);
        }

        holder.authorName.setText(comment.getUser().getFullName());
        // Replaced on every bind, so a recycled holder always refers to the question it currently
        // shows.
        holder.question = comment;
        holder.showStanding(comment.getUser().getStanding());
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.session_quesions_item, parent, false);
        return new QuestionViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }


    /**
     * Row holder that looks up the card, text and standing views once and styles the card when it
     * is created.
     */
    public class QuestionViewHolder extends BaseViewHolder {

        public View itemView;
        public LinearLayout card;
        private final AvatarView avatar;
        private final TextView createdTime;
        private final TextView authorName;
        private final TextView questionText;
        public Question question;

        private final View standingImageCard;
        private final RelativeLayout standingContainerProfile;
        private final ImageView standingImageProfile;
        private final TextView standingTitleProfile;
        private final View standingImageCardProfile;

        private final RelativeLayout standingContainer;
        private final  ImageView standingImage;
        private final TextView standingTitle;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.card = (LinearLayout) itemView.findViewById(R.id.card);
            this.avatar = (AvatarView) itemView.findViewById(R.id.source_image_profile);
            this.createdTime = (TextView) itemView.findViewById(R.id.created_time);
            this.authorName = (TextView) itemView.findViewById(R.id.name);
            this.questionText = (TextView) itemView.findViewById(R.id.question);

            standingImageCard = itemView.findViewById(R.id.standing_image_card);
            standingContainerProfile = (RelativeLayout) itemView.findViewById(R.id.standing_container_profile_card);
            standingImageProfile = (ImageView) itemView.findViewById(R.id.standing_image_profile_card);
            standingTitleProfile = (TextView) itemView.findViewById(R.id.standing_title_profile_card);
            standingImageCardProfile = itemView.findViewById(R.id.standing_image_card_profile_card);

            standingContainer = (RelativeLayout) itemView.findViewById(R.id.standing_container);
            standingImage = (ImageView) itemView.findViewById(R.id.standing_image);
            standingTitle = (TextView) itemView.findViewById(R.id.standing_title);
            // Runs once per holder rather than per bind, since the styling takes only the views
            // and no question data.
            applyCardLayout();
        }

        public void applyCardLayout() {
            // Created time, author name and question text are styled as the card's texts; the
            // second text list is passed empty.
            styler.applyCardAndTexts(card, Arrays.asList(new TextView[]{createdTime, authorName, questionText}), new ArrayList<TextView>());
        }

        /**
         * Shows the badge only when the site has standings enabled and the user has a standing.
         * Otherwise the container is hidden, which also clears a badge left by a recycled row.
         */
        public void showStanding(Standing standing) {
            if (userSettings.getSettings().isStandingsEnabled() && standing != null) {
                standingContainer.setVisibility(View.VISIBLE);
                Picasso.get().load(standing.getImageUrl()).into(standingImage);
                standingTitle.setText(standing.getTitle());
                // The container background must be a GradientDrawable or this cast throws; its
                // fill takes the standing's colour string as parsed by the styler.
                GradientDrawable background = (GradientDrawable) standingContainer.getBackground();
                background.setColor(styler.parseColor(standing.getColor()));
            } else {
                standingContainer.setVisibility(View.GONE);
            }
        }
    }


}
