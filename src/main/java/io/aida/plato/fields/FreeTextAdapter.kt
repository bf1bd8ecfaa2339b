/*
 * Backs a list of editable text rows that can be reordered and removed. Each row binds one entry
 * of strings, and the adapter changes that list in place when a row is dragged or swiped, then
 * tells RecyclerView about the move or removal. Holders are themed with ThemeStyler colours for
 * level when they are created. Each holder attaches its remove-button and text listeners once,
 * passing itself; the holder exposes the adapter and a live position.
 */
package io.aida.plato.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.aida.plato.OrganisationKey
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.ThemeStyler
import io.aida.plato.util.ImageUtils
import eu.dragswipe.recyclerview.DragSwipeAdapter
import org.rics.india.R
import java.util.Collections

class FreeTextAdapter(private val context: Context, var strings: ArrayList<String>, private val level: OrganisationKey) : RecyclerView.Adapter<FreeTextAdapter.FreeTextHolder>(), DragSwipeAdapter {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This is built once per adapter, so every holder gets the same colours for level.
     */
    private val helper: ThemeStyler = ThemeStyler(context, level)

    override fun onBindViewHolder(holder: FreeTextHolder, position: Int) {
        // This is kept as the fallback that boundPosition returns when the holder has no adapter
        // position.
        holder.boundPosition = position
        // setText also fires the watcher added in init, so that watcher sees each bound value.
        holder.labelEdit.setText(strings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeTextHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val root = inflater.inflate(R.layout.user_removable_free_text_field, parent, false)
        return FreeTextHolder(root)
    }

    override fun getItemCount(): Int = strings.size

    // Moves an item by swapping it with the one at the target position
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        swapItems(fromPosition, toPosition)
        return false
    }

    // Removes the item at the given position
    override fun onItemDismiss(position: Int, direction: Int) {
        removeItem(position)
    }

    private fun swapItems(from: Int, to: Int) {
        // strings is the list the caller passed in, not a copy, so the caller sees the new order
        // too.
        Collections.swap(strings, from, to)
        notifyItemMoved(from, to)
    }

    private fun removeItem(position: Int) {
        // Removing before notifying keeps getItemCount in step when RecyclerView reacts. A
        // position outside strings throws IndexOutOfBoundsException.
        strings.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class FreeTextHolder(item: View) : BaseViewHolder(item) {

        // The holder's current position: a move or a swipe shifts rows without binding them again.
        var boundPosition = 0
            get() = if (adapterPosition != RecyclerView.NO_POSITION) adapterPosition else field
        @JvmField val adapter: FreeTextAdapter = this@FreeTextAdapter
        val labelEdit: EditText = item.findViewById(R.id.label_edit)
        private val removeButton: ImageView = item.findViewById(R.id.remove_button)
        private val handleView: ImageView = item.findViewById(R.id.handle)

        /**
         * Listeners are attached once per holder, not on each bind, so they read the row's
         * position when the event happens.
         */
        init {
            setupViews()
            removeButton.setOnClickListener(RemoveItemListener(this))
            labelEdit.addTextChangedListener(LabelTextWatcher(this))
        }
        fun setupViews() {
            helper.applySecondaryBackground(labelEdit)
            ImageUtils.tintedBitmap(context!!, R.drawable.delete_black_filled, helper.secondaryColor()).let {
                removeButton.setImageBitmap(it)
            }
            ImageUtils.tintedBitmap(context!!, R.drawable.hamburger, helper.textOnCardColor()).let {
                handleView.setImageBitmap(it)
            }

        }

    }


}
