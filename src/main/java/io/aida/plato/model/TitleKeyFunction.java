/*
 * A Mapper that turns each ExhibitorCategory into the value of its getTitle().
 */
package io.aida.plato.model;

import io.aida.plato.util.mapping.Mapper;

class TitleKeyFunction extends Mapper<ExhibitorCategory, String> {
    final Exhibitor outer;

    TitleKeyFunction(Exhibitor outer) {
        this.outer = outer;
    }

    @Override
    public String map(ExhibitorCategory entry) {
        return entry.getTitle();
    }
}
