/*
 * Binds polls from a paged, sorted collection into themed cards that show the question, the first
 * two options, their vote percentages, a relative edit time and an optional question image. Each
 * holder is themed once when it is created, and every bind first resets it, because recycled
 * holders keep whatever state the previous poll left. Closed or always-show polls fade the card
 * and swap the option icons for percentages. An access check then receives a ShowAnsweredTask with
 * the adapter, poll and holder, and taps go through OpenPostsClickListener, which is built around
 * the holder.
 */
package io.aida.plato.activities.polls

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids2.ViewIds
import com.squareup.picasso.Picasso
import io.aida.plato.AppConfig
import io.aida.plato.OrganisationKey
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.StringResolver
import io.aida.plato.base.ThemeStyler
import io.aida.plato.components.aspectviews.AspectImageView
import io.aida.plato.components.feed.EndlessScrollListener
import io.aida.plato.components.feed.PagedCollectionAdapter
import io.aida.plato.model.Poll
import io.aida.plato.model.SortedList
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils
import org.ocpsoft.prettytime.PrettyTime
import org.rics.india.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Arrays

/**
 * Context, level, data, scroll listener and header view are handed to PagedCollectionAdapter,
 * which supplies visibleItems for binding.
 */
class PollCardAdapter(val context: Context, data: SortedList, scrollListener: EndlessScrollListener, headerView: View, val level: OrganisationKey, val featureId: String) : PagedCollectionAdapter<Poll, PollCardAdapter.PollViewHolder>(context, level, data, scrollListener, headerView) {

    private val inflater = LayoutInflater.from(context)
    private val themer: ThemeStyler = ThemeStyler(context, level)
    /**
     * Relative times such as edit age are phrased in the locale that AppConfig gives for this
     * organisation level.
     */
    private val prettyTime: PrettyTime = PrettyTime().setLocale(AppConfig.INSTANCE.getLocale(context, level))
    /**
     * Two colours built from the card colour; index 0 and 1 fill the first and second percentage
     * badges in initViews.
     */
    private val colorPalette = themer.buildColorPalette(themer.cardColor(), 2)

    val translator = StringResolver(context, level)

    /**
     * Sets the defaults first, then the poll's content, then applies the closed or always-show
     * state, and runs the access check last once the holder is fully populated.
     */
    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        holder.resetViews() //due to views being reused from a common pool, we need to reset it before use
        // The holder keeps this poll so the click listener and the access task can read it after
        // binding.
        val poll = visibleItems[position]
        val pollOptions = poll.pollOptions

        holder.poll = poll

        val question = holder.itemView.findViewById<TextView>(ViewIds.question)
        question.text = poll.question

        //first option
        val op1 = holder.itemView.findViewById<TextView>(ViewIds.option_text1)
        // Indices 0 and 1 are read unconditionally, so every poll bound here must have at least
        // two options.
        op1.text = pollOptions[0].option

        //second option
        val op2 = holder.itemView.findViewById<TextView>(ViewIds.option_text2)
        op2.text = pollOptions[1].option

        //calculate percentages
        val op1Percentage = poll.getOptionPercent(pollOptions[0].id)
        val op2Percentage = poll.getOptionPercent(pollOptions[1].id)

        //first percentage
        val per1 = holder.itemView.findViewById<TextView>(ViewIds.percentage_text1)
        // A value of 7 shows as "7.0%", while exactly 100 shows as "100%".
        per1.text = "${formatPercentage(op1Percentage)}" + "%"

        //second percentage
        val per2 = holder.itemView.findViewById<TextView>(ViewIds.percentage_text2)
        per2.text = "${formatPercentage(op2Percentage)}" + "%"

        //time
        val time = holder.itemView.findViewById<TextView>(ViewIds.time)
        time.text = prettyTime.format(poll.editedAt)

        //show question image if available
        if (StringUtils.isNotEmpty(poll.questionImageUrl)) {
            //there is a question image
            val questionImage = holder.itemView.findViewById<AspectImageView>(ViewIds.content_image)
            // The image stays hidden unless the URL is non-empty, since resetViews sets it to GONE
            // on every bind.
            questionImage.visibility = View.VISIBLE
            val request = Picasso.get().load(poll.questionImageUrl)
            // The loading placeholder stays visible until Picasso finishes loading the image into
            // the view.
            request.placeholder(R.drawable.image_loading_placeholder)
            request.into(holder.itemView.findViewById<AspectImageView>(ViewIds.content_image))
        }

        //show more link if the options exceed 2
        if (pollOptions.size > 2) {
            // Only two options fit on the card, so a third or later option reveals the more label
            // instead.
            holder.itemView.findViewById<TextView>(ViewIds.more).visibility = View.VISIBLE
        }

        //check whether the poll is closed or set to always show results
        if (poll.isClosed || poll.isAlways) {
            // An always-show poll that is still open shows results but no closed label.
            if (poll.isClosed) {
                //show the closed status
                holder.itemView.findViewById<TextView>(ViewIds.status).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(ViewIds.status).text = translator.getString("polls.labels.closed")
            }
            //set alpha on the container color to show results
            holder.itemView.findViewById<LinearLayout>(ViewIds.container).setBackgroundColor(ImageUtils.withAlpha(themer.cardColor(), 0.8f))
            // Percentages replace the option icons only in this branch; otherwise resetViews
            // leaves them hidden.
            holder.showPercentages()
        }

        AccessChecker.checkAccess(context, level, ShowAnsweredTask(this, poll, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {

        // attachToRoot is false because the RecyclerView attaches the card itself.
        val view = inflater.inflate(R.layout.poll_card, parent, false)
        return PollViewHolder(view)
    }

    /**
     * Inner so it can share the adapter's themer, translator, palette and context.
     */
    inner class PollViewHolder(private val rootView: View) : BaseViewHolder(rootView) {
        @JvmField val adapter: PollCardAdapter = this@PollCardAdapter
        /**
         * Stays null until the first bind and is replaced on each later bind.
         */
        var poll: Poll? = null

        init {
            // The listener is created once per holder, so a click acts on whichever poll was bound
            // most recently.
            rootView.setOnClickListener(OpenPostsClickListener(this))
            initViews()
        }


        /**
         * Undoes every per-poll change that onBindViewHolder can make: labels, image, more link,
         * status, icons, percentages and the faded background.
         */
        fun resetViews() {
            itemView.findViewById<TextView>(ViewIds.status).text = ""
            itemView.findViewById<TextView>(ViewIds.poll_label).text = translator.getString("polls.action")
            itemView.findViewById<TextView>(ViewIds.more).text = translator.getString("poll.labels.more")
            //reset content image
            itemView.findViewById<AspectImageView>(ViewIds.content_image).visibility = View.GONE
            //hide more
            itemView.findViewById<TextView>(ViewIds.more).visibility = View.GONE
            //hide status
            itemView.findViewById<TextView>(ViewIds.status).visibility = View.GONE
            //show status 1 & 2
            itemView.findViewById<ImageView>(ViewIds.status1).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(ViewIds.status2).visibility = View.VISIBLE
            //hide percentages
            itemView.findViewById<TextView>(ViewIds.percentage_text1).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.percentage_text2).visibility = View.GONE
            //reset color
            itemView.findViewById<LinearLayout>(ViewIds.container).setBackgroundColor(themer.cardColor())
        }

        /**
         * Applies one-time theming that does not depend on the poll, so it runs in init instead of
         * on every bind.
         */
        fun initViews() {
            //set the colors
            themer.applyCardAndTexts(itemView.findViewById<LinearLayout>(ViewIds.container),
                    Arrays.asList(
                            itemView.findViewById<TextView>(ViewIds.poll_label),
                            itemView.findViewById<TextView>(ViewIds.time),
                            itemView.findViewById<TextView>(ViewIds.question),
                            itemView.findViewById<TextView>(ViewIds.option_text1),
                            itemView.findViewById<TextView>(ViewIds.option_text2),
                            itemView.findViewById<TextView>(ViewIds.more),
                            itemView.findViewById<TextView>(ViewIds.status)),

                    ArrayList())

            // Icons are tinted with the text-on-card colour so they match the themed text.
            itemView.findViewById<AspectImageView>(ViewIds.poll_image).setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.polls, themer.textOnCardColor()))
            itemView.findViewById<ImageView>(ViewIds.status1).setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.poll_unchecked, themer.textOnCardColor()))
            // Both unchecked option icons are dimmed to half opacity.
            itemView.findViewById<ImageView>(ViewIds.status1).alpha = 0.5f
            itemView.findViewById<ImageView>(ViewIds.status2).setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.poll_unchecked, themer.textOnCardColor()))
            itemView.findViewById<ImageView>(ViewIds.status2).alpha = 0.5f

            (itemView.findViewById<TextView>(ViewIds.percentage_text1).background as GradientDrawable).setColor(colorPalette[0])
            // The badge background mutation needs the layout background to be a GradientDrawable;
            // otherwise the cast throws.
            itemView.findViewById<TextView>(ViewIds.percentage_text1).setTextColor(themer.textOnCardColor())
            (itemView.findViewById<TextView>(ViewIds.percentage_text2).background as GradientDrawable).setColor(colorPalette[1])
            itemView.findViewById<TextView>(ViewIds.percentage_text2).setTextColor(themer.textOnCardColor())
            // The status badge gets the theme gradient, which shows when the closed label is
            // visible.
            themer.applyGradientBackground(itemView.findViewById<TextView>(ViewIds.status))
        }

        /**
         * Icons and percentages are shown one at a time: this hides the icons and reveals the
         * badges.
         */
        fun showPercentages() {
            itemView.findViewById<ImageView>(ViewIds.status1).visibility = View.GONE
            itemView.findViewById<ImageView>(ViewIds.status2).visibility = View.GONE
            //show percentages
            itemView.findViewById<TextView>(ViewIds.percentage_text1).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.percentage_text2).visibility = View.VISIBLE
        }
    }

    /**
     * An exact 100.0 drops the decimal ("100"), and any other value keeps one place, so 33.333
     * gives "33.3" and 99.96 rounds to "100.0".
     */
    private fun formatPercentage(percentage: Double): String {
        val primaryFormat = DecimalFormat("#0.0")
        val secondaryFormat = DecimalFormat("#0")
        if (percentage == 100.0) {
            return secondaryFormat.format(percentage)
        } else {
            return primaryFormat.format(percentage)
        }
    }
}
