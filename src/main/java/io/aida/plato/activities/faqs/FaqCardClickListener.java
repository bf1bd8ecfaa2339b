/*
 * Opens a FAQ tab in FaqModalActivity when its card is tapped, passing the level and the tab's
 * toString text. The activity parses that text back as a JSON object. Tabs without sections ignore
 * the tap.
 */
package io.aida.plato.activities.faqs;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class FaqCardClickListener implements View.OnClickListener {
    final FaqAdapter.FaqViewHolder holder;
    final FaqAdapter adapter;

    FaqCardClickListener(FaqAdapter.FaqViewHolder holder, FaqAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.faq.hasSections()) {
            Intent intent = new Intent(adapter.context, FaqModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", adapter.level);
            intentBuilder.put("faq_tab", holder.faq.toString());
            intentBuilder.apply();
            adapter.context.startActivity(intent);
        }
    }
}
