package io.aida.plato.activities.workforce;

import io.aida.plato.model.JobCategory;
import io.aida.plato.model.Tag2;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.mapping.Mapper;

// maps a JobCategory to a Tag2
public final class ChoiceMapper extends Mapper<JobCategory, Tag2> {

    ChoiceMapper() {
    }

    /**
     * The category id goes under "id" and its title under "name", the keys a Tag2 option is read
     * from here.
     */
    @Override
    public Tag2 map(JobCategory input) {
        JsonBuilder builder = new JsonBuilder();

        builder.put("id", input.getId());
        builder.put("name", input.getTitle());

        return new Tag2(builder.build());
    }
}
