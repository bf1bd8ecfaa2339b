package io.aida.plato.activities.workforce;

import io.aida.plato.model.JobCategory;
import io.aida.plato.model.SelectOption;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.mapping.Mapper;

// maps a JobCategory to a SelectOption
public final class ChoiceMapper extends Mapper<JobCategory, SelectOption> {

    ChoiceMapper() {
    }

    /**
     * The category id goes under "id" and its title under "name", the keys a SelectOption option is read
     * from here.
     */
    @Override
    public SelectOption map(JobCategory input) {
        JsonBuilder builder = new JsonBuilder();

        builder.put("id", input.getId());
        builder.put("name", input.getTitle());

        return new SelectOption(builder.build());
    }
}
