package io.aida.plato.activities.faqs;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Faq;

/**
 * Reloads the list after a background fetch only if it succeeded, the fragment is ready and the
 * data changed.
 */
class FaqReloadCallback extends Callback<Faq> {

    final FaqsFragment fragment;

    FaqReloadCallback(FaqsFragment faqsFragment) {
        this.fragment = faqsFragment;
    }

    @Override
    public void onResult(boolean success, Faq data) {
        // faqData may still be unset here, so it is compared without calling equals on null.
        if (success && fragment.isReady()
                && (fragment.faqData == null ? data != null : !fragment.faqData.equals(data))) {
            fragment.faqData = data;
            fragment.loadFaqs();
        }
    }

}
