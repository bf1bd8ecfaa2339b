/*
 * Handles a tap on a row's download button by passing a DocumentDownloadTask, with the adapter's
 * context and plato, to AccessChecker.checkAccess, which decides whether and when the task runs.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class DocumentDownloadClickListener implements View.OnClickListener {

    final DocumentsAdapter.DocumentViewHolder holder;
    final DocumentsAdapter adapter;

    DocumentDownloadClickListener(DocumentsAdapter.DocumentViewHolder holder, DocumentsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        AccessChecker.checkAccess(holder.adapter.context,
                holder.adapter.plato, new DocumentDownloadTask(this));

    }

}
