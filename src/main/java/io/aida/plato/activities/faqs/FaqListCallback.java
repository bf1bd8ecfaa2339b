/*
 * Handles the full FAQ load started by FaqsFragment.loadFaqs. It stores the result on the fragment
 * and builds a fresh FaqAdapter for it, writing the fragment's package-private fields directly.
 */
package io.aida.plato.activities.faqs;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.Faq;
import io.aida.plato.base.BaseStarterFragment;

class FaqListCallback extends ResultHandler<Faq> {

    final FaqsFragment fragment;

    FaqListCallback(FaqsFragment fragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Faq data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());

        // The result is stored whatever the success flag says, so a null result replaces any
        // earlier data.
        fragment.faqData = data;

        // When no FAQ came back, no adapter is set, but content is still shown, leaving an
        // empty list.
        if (fragment.faqData != null) {
            fragment.adapter = new FaqAdapter(fragment.getActivity(), fragment.faqData, fragment.level);

            fragment.recyclerView.setLayoutManager(linearLayoutManager);
            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
        }

        fragment.showContent();
    }

}
