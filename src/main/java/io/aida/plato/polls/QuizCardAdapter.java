/*
 * Feeds quizzes into a paged feed list as cards. Each row inflates the shared adaptive card layout
 * and binds its quiz through FeedCardViewHolder, then puts the quiz title in the card's source
 * name text. Paging and the footer are handled by the PagedCollectionAdapter base from the items,
 * scroll listener and footer passed in.
 */
package io.aida.plato.polls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.ItemList;
import io.aida.plato.model.Quiz;
import io.aida.plato.base.ThemeStyler;

import org.rics.india.R;

/**
 * Quiz rows use the generic feed card holder rather than a quiz-specific one.
 */
public class QuizCardAdapter extends PagedCollectionAdapter<Quiz, FeedCardViewHolder<Quiz>> {

    private final LayoutInflater inflater;
    private final ThemeStyler styler;
    /**
     * The organisation key is also given to the base class; this copy is passed to each new card
     * holder.
     */
    private OrganisationKey session;
    private Context context;

    public QuizCardAdapter(Context context, ItemList items, EndlessScrollListener endlessScrollListener, View footerView, OrganisationKey organisationKey) {
        super(context, organisationKey, items, endlessScrollListener, footerView);
        this.session = organisationKey;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // One styler is built per adapter and shared by every card it creates.
        this.styler = new ThemeStyler(context, organisationKey);
    }

    @Override
    public void onBindViewHolder(FeedCardViewHolder<Quiz> itemViewHolder, int position) {
        // Position indexes the visible items, so it must be within getVisibleItems, not the full
        // item list.
        Quiz quiz = this.getVisibleItems().get(position);
        // The holder is reset before binding because recycled holders carry the previous quiz's
        // views.
        itemViewHolder.resetViews();
        itemViewHolder.bindItem(position, quiz);
        // Set after bindItem, so the title wins over whatever bindItem put in sourceName.
        itemViewHolder.sourceName.setText(quiz.getTitle());
    }

    @Override
    public FeedCardViewHolder<Quiz> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.adaptive_card, parent, false);
        // Every card gets the same fixed flags and a null last argument.
        return new FeedCardViewHolder<>(view, this.session, this.context, this.styler, true, true, true, true, true, null);
    }
}
