/*
 * Shows a list of post comments as themed cards, with optional vote controls and a standing badge
 * for each comment's author. The constructor sets the relative-time locale and the theme once, and
 * tints four shared vote icons. Each view holder applies the theme and attaches its vote click
 * listeners when it is created. Each bind then fills in the text, vote visibility, standing and
 * avatar, stores the comment on the holder, and passes a vote-state task to the access checker.
 * The holder's show-filled and show-empty methods switch each vote icon between the shared
 * bitmaps.
 */
package io.aida.plato.activities.posts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.Picasso
import io.aida.plato.AppConfig
import io.aida.plato.OrganisationKey
import io.aida.plato.api.ActivityReactionRepository
import io.aida.plato.api.DownVoteCommentRepository
import io.aida.plato.api.UserItemApi
import io.aida.plato.api.UpVoteCommentRepository
import io.aida.plato.components.feed.ItemListAdapter
import io.aida.plato.model.PostComment
import io.aida.plato.model.CommentList
import io.aida.plato.model.Standing
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.ThemeStyler
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils
import io.aida.plato.util.avatar.AvatarLoader
import org.ocpsoft.prettytime.PrettyTime
import org.rics.india.R

/**
 * Each getter looks the child up by id on every access, without caching, and the !! throws if the
 * inflated layout lacks that id.
 */
private val View.bottom_bar: View get() = findViewById<View>(R.id.bottom_bar)!!
private val View.bottom_separator: View get() = findViewById<View>(R.id.bottom_separator)!!
private val View.created_time: TextView get() = findViewById<TextView>(R.id.created_time)!!
private val View.downvote: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.downvote)!!
private val View.source_image_profile: agency.tango.android.avatarview.views.AvatarView get() = findViewById<agency.tango.android.avatarview.views.AvatarView>(R.id.source_image_profile)!!
private val View.source_name: TextView get() = findViewById<TextView>(R.id.source_name)!!
private val View.standing_container: View get() = findViewById<View>(R.id.standing_container)!!
private val View.standing_image: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.standing_image)!!
private val View.standing_image_card: View get() = findViewById<View>(R.id.standing_image_card)!!
private val View.standing_title: TextView get() = findViewById<TextView>(R.id.standing_title)!!
private val View.top_description: TextView get() = findViewById<TextView>(R.id.top_description)!!
private val View.upvote: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.upvote)!!
private val View.upvote_count: TextView get() = findViewById<TextView>(R.id.upvote_count)!!

/**
 * The same comments list goes to the base adapter and is read here by onBindViewHolder and
 * getItemCount. postId goes to the vote repositories, and showVoting applies to every row.
 */
class CommentAdapter(val context: Context, val level: OrganisationKey, private val comments: CommentList, private val postId: String?,
                     private val showVoting: Boolean) :
        ItemListAdapter<PostComment, CommentAdapter.CommentViewHolder>(comments){

    private var inflater: LayoutInflater? = null
    private var avatarLoader: AvatarLoader? = null

    private val prettyTime: PrettyTime
    private val theme: ThemeStyler
    /**
     * Built once per adapter; bindStanding reads its settings to decide whether standing badges
     * appear.
     */
    private val commentService = level.createStore(context).get()
    /**
     * All four icons are tinted once with the theme's secondary color and shared by every holder,
     * so changing a vote state only swaps which bitmap an ImageView shows.
     */
    private val upvoteBitmap: Bitmap
    private val downvoteBitmap: Bitmap
    private val upvoteFilledBitmap: Bitmap
    private val downvoteFilledBitmap: Bitmap


    init {
        prettyTime = PrettyTime()
        // The locale comes from the app config for this level, so relative times such as minutes
        // ago appear in that locale's language.
        prettyTime.setLocale(AppConfig.INSTANCE.getLocale(context, level))
        theme = ThemeStyler(context, level)
        upvoteBitmap = ImageUtils.tintedBitmap(context, R.drawable.upvote, theme.secondaryColor())
        downvoteBitmap = ImageUtils.tintedBitmap(context, R.drawable.downvote, theme.secondaryColor())
        upvoteFilledBitmap = ImageUtils.tintedBitmap(context, R.drawable.upvote_filled, theme.secondaryColor())
        downvoteFilledBitmap = ImageUtils.tintedBitmap(context, R.drawable.downvote_filled, theme.secondaryColor())
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {

        val avatar = holder.itemView.source_image_profile
        // Rows are recycled, so visibility is set again on every bind rather than trusted from an
        // earlier use.
        avatar.visibility = View.VISIBLE
        val comment = comments[position]


        if (showVoting) {
            holder.showVoting()
            val upVoteCount = comment.netVotes.toString()
            holder.itemView.upvote_count.text = upVoteCount

            if (StringUtils.isNotEmpty(upVoteCount)){
                // The description appends " Up Votes" to the count, so a count of 3 reads "3 Up
                // Votes". An empty count clears it so a recycled row keeps no stale description.
                holder.itemView.upvote_count.contentDescription = upVoteCount + " Up Votes"
            }else{
                holder.itemView.upvote_count.contentDescription = ""
            }

        } else {
            holder.hideVoting()
        }
        // The click listeners are attached once per holder, so these per-bind fields are how they
        // find the comment the recycled card now shows.
        holder.itemPosition = position

        holder.itemView.created_time.text = prettyTime.format(comment.editedAt)

        // An empty body sets the view to GONE, so the card takes no space for it.
        if (StringUtils.isNotEmpty(comment.body)){
            holder.itemView.top_description.visibility = View.VISIBLE
            holder.itemView.top_description.text = comment.body
        }else{
            holder.itemView.top_description.visibility = View.GONE
        }

        holder.itemView.source_name.text = comment.text
        holder.comment = comment
        val user = comment.user
        holder.bindStanding(user.standing)
        // The placeholder is set first so a recycled card does not show the previous author's
        // photo while the new one loads.
        avatar.setImageResource(R.drawable.profile_default)

        avatarLoader = AvatarLoader()
        avatarLoader!!.load(avatar, user.photoUrl, user.firstName)

        // The task gets the adapter, the comment and the holder, so it can act on this card once
        // the access check runs.
        AccessChecker.checkAccess(context, level, UpdateVoteStateTask(this, comment, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // The inflater is created when the first holder is made and reused after that.
        if (inflater == null)
            inflater = LayoutInflater.from(context)
        // The view is not attached here; the list attaches it itself.
        val view = inflater!!.inflate(R.layout.comment_card, parent, false)
        return CommentViewHolder(view)
    }

    /**
     * Both factories bind this adapter's postId into the repository they return: an
     * UpVoteCommentRepository here and a DownVoteCommentRepository below.
     */
    fun newCommentHandler(context: Context,
                                  level: OrganisationKey): ActivityReactionRepository {
        return UpVoteCommentRepository(context, level, postId)
    }

    fun newPostHandler(context: Context,
                                  level: OrganisationKey): UserItemApi {
        return DownVoteCommentRepository(context, level, postId)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    inner class CommentViewHolder(private val card: View) : BaseViewHolder(card) {
        /**
         * Exposed as a plain JVM field so code holding only the holder can reach its adapter.
         */
        @JvmField val outer: CommentAdapter = this@CommentAdapter


        var itemPosition: Int = 0
        var comment: PostComment? = null

        init {
            // Theming and listeners run once per holder, not on each bind. Each listener gets the
            // holder itself and so reads whatever comment is bound at click time.
            applyTheme()


            itemView.upvote.setOnClickListener(UpVoteClickListener(this))
            itemView.downvote.setOnClickListener(DownVoteClickListener(this))
        }

        /**
         * The opposite of showVoting: both touch the same five views, here setting them to GONE.
         */
        fun hideVoting() {
            itemView.bottom_separator.visibility = View.GONE
            itemView.bottom_bar.visibility = View.GONE
            itemView.upvote.visibility = View.GONE
            itemView.downvote.visibility = View.GONE
            itemView.upvote_count.visibility = View.GONE
        }

        fun showDownvoteFilled() {
            itemView.downvote.setImageBitmap(downvoteFilledBitmap)
        }
        fun showDownvoteEmpty() {
            itemView.downvote.setImageBitmap(downvoteBitmap)
        }
        fun showUpvoteEmpty() {
            itemView.upvote.setImageBitmap(upvoteBitmap)
        }

        fun applyTheme(){
            // Icons start in the empty state until something calls a show-filled method.
            itemView.upvote.setImageBitmap(upvoteBitmap)
            itemView.downvote.setImageBitmap(downvoteBitmap)
            itemView.bottom_separator.setBackgroundColor(theme.textOnCardColor())

            val textViews = arrayOf<TextView>(itemView.source_name, itemView.created_time, itemView.top_description)
            // Only these three texts get card text colors; the second list passed is empty.
            theme.applyCardAndTexts(card, textViews.asList(), ArrayList())

            itemView.standing_title.setTextColor(theme.fallbackColor9())
            // The cast requires the standing card's background to be a GradientDrawable, or it
            // throws. setColor changes that drawable in place.
            val color = (itemView.standing_image_card.background as GradientDrawable)
            color.setColor(theme.fallbackColor9())

            // At 0.2 alpha the badge card shows only a faint tint of the fallback color.
            itemView.standing_image_card.alpha = 0.2f

        }

        fun showUpvoteFilled() {
            itemView.upvote.setImageBitmap(upvoteFilledBitmap)
        }

        fun showVoting() {
            itemView.bottom_bar.visibility = View.VISIBLE
            itemView.bottom_separator.visibility = View.VISIBLE
            itemView.upvote.visibility = View.VISIBLE
            itemView.downvote.visibility = View.VISIBLE
            itemView.upvote_count.visibility = View.VISIBLE

        }

        fun bindStanding(standing: Standing?) {
            // The badge needs both standings enabled in settings and a non-null standing. Both
            // sides are plain booleans, so the !! below is reached only when standing is non-null.
            if (commentService.settings.isStandingsEnabled and (standing != null)) {
                itemView.standing_container.visibility = View.VISIBLE
                Picasso.get().load(standing!!.imageUrl)
                        .into(itemView.standing_image)
                itemView.standing_title.text = standing.title

                val color = (itemView.standing_container.background as GradientDrawable)
                // The standing's color string is parsed by the theme and fills the container's
                // background drawable.
                color.setColor(theme.parseColor(standing.color))
            } else {
                itemView.standing_container.visibility = View.GONE

            }
        }

    }


}
