package io.aida.plato.model;

import io.aida.plato.util.mapping.Mapper;

class TitleMapper extends Mapper<Question2, String> {

    final Survey2 owner;

    TitleMapper(Survey2 survey2) {
        super();
        owner = survey2;
    }

    @Override
    public String map(Question2 question2) {
        // Maps a question to its text.
        return question2.getText();
    }
}
