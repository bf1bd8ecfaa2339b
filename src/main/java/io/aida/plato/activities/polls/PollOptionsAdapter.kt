/*
 * Renders each option of a Poll as a card that acts either as a ballot or as a results row.
 * onBindViewHolder picks the mode from the poll's closed, after-voting and always flags together
 * with selectedAnswer. In ballot mode a row shows a checked or unchecked icon. In results mode it
 * shows the option's percentage plus "top choice" and "your choice" badges. isChosen links the
 * user's vote to an option only when AccessChecker grants access. The tinted icons and a
 * per-position color palette are built once at construction. Each holder attaches an
 * OptionClickListener that reaches the adapter and the bound option through the holder's fields.
 */
package io.aida.plato.activities.polls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids2.ViewIds
import io.aida.plato.OrganisationKey
import io.aida.plato.api.PollAnswersRepository
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.StringResolver
import io.aida.plato.base.ThemeStyler
import io.aida.plato.model.Poll
import io.aida.plato.model.PollOption
import io.aida.plato.model.PollVote
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.ImageUtils
import org.rics.india.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Arrays

class PollOptionsAdapter(val context: Context, val level: OrganisationKey,featureId: String, var poll: Poll, val fragment: PollFragment) : RecyclerView.Adapter<PollOptionsAdapter.PollOptionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val themer = ThemeStyler(context, level)

    val pollService = PollAnswersRepository(context,featureId,level)

    /**
     * Both icons are tinted with the card text color once here, so binding only swaps bitmaps
     * instead of tinting again for each row.
     */
    private val checkedIcon: Bitmap = ImageUtils.tintedBitmap(context,R.drawable.poll_checked,themer.textOnCardColor())
    private val uncheckedIcon: Bitmap = ImageUtils.tintedBitmap(context,R.drawable.poll_unchecked,themer.textOnCardColor())
    val cardStyler = StringResolver(context, level)

    /**
     * Holds one color per option and is indexed by position during binding. itemCount is read at
     * this point, so the palette's size equals the option count of the poll passed to the
     * constructor.
     */
    private val colorPalette = themer.buildColorPalette(themer.cardColor(), itemCount)
    /**
     * The user's vote, or null when none is known; it affects both the ballot/results choice and
     * isChosen.
     */
    var selectedAnswer: PollVote? = null

    init {
        // At construction, a PollRefreshTask bound to this adapter is handed to the access check.
        AccessChecker.checkAccess(context, level, PollRefreshTask(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollOptionViewHolder {
        val view = inflater.inflate(R.layout.poll_option_card, parent, false)
        return PollOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PollOptionViewHolder, position: Int) {
        val option = poll!!.getPollOptions().get(position)
        val text = option.getOption()

        val optionText: TextView = holder.itemView.findViewById(ViewIds.title)
        optionText.text = text
        holder.option = option

        val pollVotePercentage: TextView = holder.itemView.findViewById(ViewIds.percentage_text)
        // The percentage is hidden first and only the results branch shows it again, so a ballot
        // row never keeps a percentage left over from a recycled holder.
        pollVotePercentage.visibility = View.GONE

        // The first card has no divider above it. Both cases set the visibility explicitly because
        // a recycled holder may have been the first row before.
        if (position == 0){
            holder.itemView.findViewById<View>(ViewIds.divider).visibility = View.GONE
        }
        else{
            holder.itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE
        }

        // Ballot mode needs an open poll that is not marked always, and either no vote yet or a
        // poll that is not after-voting. For example, an open after-voting poll with
        // selectedAnswer set falls to results, while the same poll with selectedAnswer null stays
        // a ballot.
        if (!poll!!.isClosed && (selectedAnswer == null || !poll!!.isAfterVoting()) && !poll!!.isAlways()) {

            holder.itemView.findViewById<ImageView>(ViewIds.status).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(ViewIds.your_choice).visibility = View.GONE
            holder.itemView.findViewById<TextView>(ViewIds.top_choice).visibility = View.GONE
            holder.itemView.findViewById<TextView>(ViewIds.percentage_text).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(ViewIds.status).setImageBitmap(uncheckedIcon)

            if (isChosen(option)) {
                holder.itemView.findViewById<ImageView>(ViewIds.status).setImageBitmap(checkedIcon)
            }
            else{
                holder.itemView.findViewById<ImageView>(ViewIds.status).setImageBitmap(uncheckedIcon)
            }

        }
        else{
            // The status icon is hidden only once the poll is closed or the user has voted.
            if((poll!!.isClosed || selectedAnswer != null)){
                holder.itemView.findViewById<ImageView>(ViewIds.status).visibility = View.GONE
            }

            holder.itemView.findViewById<TextView>(ViewIds.percentage_text).visibility = View.VISIBLE

            if(poll!!.isLeading(option)){
                holder.itemView.findViewById<TextView>(ViewIds.top_choice).visibility = View.VISIBLE
            }
            else{
                holder.itemView.findViewById<TextView>(ViewIds.top_choice).visibility = View.GONE
            }

            // The percentage is looked up by option id, not by row position.
            val percentage = poll!!.getOptionPercent(option.id)

            holder.itemView.findViewById<TextView>(ViewIds.percentage_text).text = formatPercentage(percentage)+"%"

            if(isChosen(option)){
                holder.itemView.findViewById<TextView>(ViewIds.your_choice).visibility = View.VISIBLE
            }
            else{
                holder.itemView.findViewById<TextView>(ViewIds.your_choice).visibility = View.GONE
            }

            // The badge strip is shown only when at least one of its two badges applies, so an
            // option that is neither leading nor chosen shows no empty strip.
            if(!poll!!.isLeading(option) && !isChosen(option)){
                val choiceCard: LinearLayout = holder.itemView.findViewById(ViewIds.choice_card)
                choiceCard.visibility = View.GONE
            }
            else{
                holder.itemView.findViewById<LinearLayout>(ViewIds.choice_card).visibility = View.VISIBLE
            }
        }

        // The percentage label's background must be a GradientDrawable for this cast. Recoloring
        // it gives each option its own palette color in both modes.
        val background = holder.itemView.findViewById<TextView>(ViewIds.percentage_text).getBackground() as GradientDrawable
        background.setColor(colorPalette[position])
    }

    private fun isChosen(option: PollOption): Boolean {
        // Returns true only with access, a known vote and a matching option id; without access,
        // even a matching vote is not marked.
        if(AccessChecker.hasAccess(context, level) && selectedAnswer != null && option.id == selectedAnswer!!.pollOptionId){
            return true
        }

        return false

    }

    private fun formatPercentage(percentage: Double): String {
        val df = DecimalFormat("#0.0")
        val df0 = DecimalFormat("#0")

        // Exactly 100 is printed with no decimal, so a unanimous option reads "100%" rather than
        // "100.0%". Any other value keeps one decimal: 33.333 gives "33.3" and 0.0 gives "0.0".
        return if(percentage==100.toDouble()) df0.format(percentage) else df.format(percentage)
    }

    override fun getItemCount(): Int {
        // The count is read from poll each time, so replacing poll changes the number of rows.
        return poll!!.pollOptions.size
    }

    inner class PollOptionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @JvmField val adapter: PollOptionsAdapter = this@PollOptionsAdapter

        var option: PollOption? = null

        init {
            // The listener gets both the holder, for its option and adapter, and the card view.
            val optionClickListener = OptionClickListener(this,itemView)
            itemView.setOnClickListener(optionClickListener)

            applyTheme()
        }

        fun applyTheme(){
            val status: ImageView = itemView.findViewById(ViewIds.status)
            status.setAlpha(1.0f)
            val cardLayout: RelativeLayout = itemView.findViewById(ViewIds.card)
            val cardOptions = arrayOf<TextView>(
                itemView.findViewById(ViewIds.title),
                itemView.findViewById(ViewIds.your_choice),
                itemView.findViewById(ViewIds.top_choice)
            )
            themer.applyCardAndTexts(cardLayout,Arrays.asList<TextView>(*cardOptions), ArrayList<TextView>())

            itemView.findViewById<View>(ViewIds.divider).setBackgroundColor(themer.textOnCardColor())
            // The divider uses the card text color at 10% opacity, which gives a faint line that
            // follows any theme.
            itemView.findViewById<View>(ViewIds.divider).setAlpha(0.1f)
            // The percentage text takes fallbackColor9 because it sits on the palette-colored
            // background set at bind time.
            itemView.findViewById<TextView>(ViewIds.percentage_text).setTextColor(themer.fallbackColor9())

            themer.applyCardColor(itemView.findViewById(ViewIds.top_choice))
            themer.applyCardColor(itemView.findViewById(ViewIds.your_choice))

        }

    }

}
