/*
 * Lists the contacts of a WorkerList in a RecyclerView and, through the StickyHeaderAdapter
 * contract, groups them under one-letter headers. Rows are bound by position straight from the
 * list. Headers are keyed by the list's section index and titled from the contact at that
 * position. Each row holder keeps its bound contact and a reference back to the adapter, so the
 * ShowOfflineContactClickListener attached when the holder is created can work on the tapped item.
 */
package io.aida.plato.activities.offline_contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import app.ids2.ViewIds
import io.aida.plato.OrganisationKey
import io.aida.plato.api.OrganisationRepository
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.ThemeStyler
import io.aida.plato.model.Site
import io.aida.plato.model.OfflineContact
import io.aida.plato.model.WorkerList
import org.rics.india.R
import java.util.ArrayList
import java.util.Arrays

class OfflineContactsAdapter(
    val context: Context,
    private val offlineContacts: WorkerList,
    private val layout: View,
    val level: OrganisationKey,
    val featureId: String) : RecyclerView.Adapter<OfflineContactsAdapter.OfflineContactViewHolder>(), StickyHeaderAdapter<OfflineContactsAdapter.HeaderViewHolder> {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val themer = ThemeStyler(context, level)

    private val organisations: Site = OrganisationRepository(context, level).get()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineContactViewHolder {
        val view = inflater.inflate(R.layout.offline_contact_item, parent, false)
        return OfflineContactViewHolder(view)
    }

    inner class OfflineContactViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Replaced on every bind because holders are recycled, so it holds the contact currently
         * shown in this row; it is null before the first bind.
         */
        var contact: OfflineContact? = null

        @JvmField val adapter = this@OfflineContactsAdapter

        init {
            // One listener is made per holder and given the holder itself, not a contact, so the
            // same listener stays valid as the holder is rebound to other positions.
            val showOfflineContactClickListener = ShowOfflineContactClickListener(this)
            itemView.setOnClickListener(showOfflineContactClickListener)

            // Theming runs once per holder because the colors do not depend on which contact is
            // bound.
            applyTheme()
        }

        fun applyTheme(){
            val nameText : RelativeLayout = itemView.findViewById(ViewIds.name_card)
            val nameTextViews = listOf<TextView>(itemView.findViewById(ViewIds.name))

            themer.applyCardAndTexts(nameText, nameTextViews, listOf())
        }
    }

    override fun onBindViewHolder(holder: OfflineContactViewHolder, position: Int) {
        val contact = offlineContacts.get(position)
        holder.contact = contact

        val nameText: TextView = holder.itemView.findViewById(ViewIds.name)
        nameText.text = contact.getFullName()
    }

    // Header id: contacts in the same section share one header
    override fun getHeaderId(position: Int): Long {
        // Neighbouring positions with the same section index share a header. For example, sections
        // 0,0,0,1 give ids 0,0,0,1, so a new header starts at position 3.
        return offlineContacts.getSectionIndex(position).toLong()

    }

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): HeaderViewHolder {
        val view = inflater.inflate(R.layout.text_header_item, viewGroup, false)
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(headerViewHolder: HeaderViewHolder, position: Int) {
        val organisation = offlineContacts.get(position)
        // The title comes from the contact at this position, not from the section itself: a full
        // name "Maria Lopez" gives the header "M".
        headerViewHolder.title.text = organisation.getFullName()[0].toString()
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val title: TextView

        init {

            title = itemView.findViewById(org.rics.india.R.id.title)

            applyTheme()
        }

        fun applyTheme() {
            val headerTextViews = Arrays.asList(title)


            // Header text gets the primary card styling, and no text is styled as plain card text.
            themer.applyPrimaryCardAndTexts(itemView, ArrayList<TextView>(), headerTextViews);
        }

    }

    override fun getItemCount(): Int {
        // Only contacts are counted, because the sticky headers are drawn as decorations rather
        // than as adapter items.
        return offlineContacts.count()
    }
}
