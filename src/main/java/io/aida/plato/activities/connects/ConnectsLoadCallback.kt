/*
 * Takes the result of the background group load started by UsersConnectFragment.buildTabs and
 * fills the fragment's list with it. The result is kept as the fragment's connectsAdapter and
 * shown through a linear RecyclerView.
 */
package io.aida.plato.activities.connects

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ids2.ViewIds

import com.arasthel.asyncjob.AsyncJob.AsyncResultAction

import io.aida.plato.model.AttendeeArrayList

/**
 * Builds the users list once loading completes. The result must be an AttendeeList instance or the cast
 * throws.
 */
internal class ConnectsLoadCallback(private val fragment: UsersConnectFragment) : AsyncResultAction<Any> {

    override fun onResult(result: Any?) {
        // Does nothing when the fragment reports it is not ready, so a late result never reaches
        // the views.
        if (fragment.isReady()) {
            val layoutManager = LinearLayoutManager(fragment.activity)
            val level = fragment.level
            fragment.connectsAdapter = UserCardAdapter(fragment.activity, result as AttendeeArrayList, level, null)
            fragment.requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = layoutManager
            fragment.requireView().findViewById<RecyclerView>(ViewIds.list).setHasFixedSize(true)
            // The list shows the wrapper returned by createAdapter, while the raw UserCardAdapter
            // stays on the fragment as connectsAdapter.
            fragment.requireView().findViewById<RecyclerView>(ViewIds.list).adapter = fragment.createAdapter(fragment.connectsAdapter)
        }
    }
}
