/*
 * Records the current user against a row's item in the CataloguesLoader repository for the
 * adapter's feature, building an ItemFavorite from user_id and item_id. It works like
 * DocumentsFeatureTask, but takes its context, feature id and plato from the row's adapter and
 * does no feature lookup.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.CataloguesLoader;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.ItemFavorite;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class UserDocumentRecordTask implements Task {

    final DocumentsAdapter.DocumentViewHolder holder;

    UserDocumentRecordTask(DocumentsAdapter.DocumentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void execute() {
        EntityRepository<ItemFavorite> loader = new CataloguesLoader(holder.adapter.context, holder.adapter.featureId,
                holder.adapter.plato);

        ItemFavorite itemFavorite = loader.findById(holder.item.getId());

        // When a record for the item id is already present, nothing is written, so repeated runs
        // leave one record.
        if (itemFavorite == null) {
            JsonBuilder builder = new JsonBuilder();

            builder.put("user_id", AppPreferences.getAttendeeIdentity(holder.adapter.context,
                    holder.adapter.plato));

            builder.put("item_id", holder.item.getId());

            JSONObject object = builder.build();

            loader.store(new ItemFavorite(object));
        }
    }
}
