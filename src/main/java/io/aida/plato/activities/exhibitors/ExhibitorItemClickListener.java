/*
 * Opens ExhibitorModalActivity for the tapped exhibitor. It passes the config under "level", the
 * exhibitor serialised with toString under "exhibitor", and the feature id under "feature_id".
 */
package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class ExhibitorItemClickListener implements View.OnClickListener {
    final ExhibitorAdapter.ExhibitorViewHolder viewHolder;
    final ExhibitorAdapter adapter;

    ExhibitorItemClickListener(ExhibitorAdapter.ExhibitorViewHolder viewHolder,ExhibitorAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExhibitorModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", adapter.config);
        // The receiving activity parses this string with JsonUtils.parseObject, so the exhibitor's
        // toString output has to be that JSON form.
        intentBuilder.put("exhibitor", viewHolder.item.toString());
        intentBuilder.put("feature_id", adapter.featureId);
        intentBuilder.apply();
        adapter.context.startActivity(intent);
    }
}
