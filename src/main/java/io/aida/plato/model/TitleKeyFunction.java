package io.aida.plato.model;

import io.aida.plato.utils.functional.Extractor;

/**
 * Extracts a category's title for use as its key.
 */
class TitleKeyFunction extends Extractor<Category3, String> {
    final Exhibitor outer;

    TitleKeyFunction(Exhibitor outer) {
        this.outer = outer;
    }

    @Override
    public String extractTitle(Category3 entry) {
        return entry.getTitle();
    }
}
