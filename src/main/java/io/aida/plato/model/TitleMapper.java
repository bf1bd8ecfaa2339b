/*
 * Mapper that turns each survey question into its text, holding a reference to the PagedSurvey
 * that created it.
 */
package io.aida.plato.model;

import io.aida.plato.util.mapping.Mapper;

class TitleMapper extends Mapper<SurveyQuestion, String> {

    final PagedSurvey owner;

    TitleMapper(PagedSurvey survey2) {
        super();
        owner = survey2;
    }

    @Override
    public String map(SurveyQuestion question2) {
        return question2.getText();
    }
}
