/*
 * The background step for JobLoader. It parses the response as a JSON array, saves each element
 * into the owning TicketRepository's ticket store, and collects the saved check-ins in array
 * order. When at least one was saved, it stores the first check-in's marker in AppPreferences
 * under a key built from the repository's organisation.
 */
package io.aida.plato.api;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CheckinList;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;

class SurveyLoader implements com.arasthel.asyncjob.AsyncJob.AsyncAction<CheckinList> {

    final JobLoader loader;
    final String json;

    SurveyLoader(JobLoader loader, String json) {
        this.loader = loader;
        this.json = json;
    }

    @Override
    public CheckinList doAsync() {

        CheckinList checkins = new CheckinList();

        JSONArray array = JsonUtils.parseArray(this.json);

        // Each element is turned back into its JSON string before it is saved, and the value save
        // returns is what is collected.
        for(int i = 0; i < array.length(); i++){
            checkins.add(this.loader.repository.ticketStore.save(JsonUtils.getJSONObject(
                    array, i).toString(
            ), true));
        }

        // An empty array leaves the stored marker unchanged.
        if(checkins.size() > 0){
            // US symbols keep '.' as the decimal separator on any device locale. The pattern
            // allows up to ten fraction digits and drops trailing zeros, so 1234.5 formats as
            // "1234.5" and 0.1234567890123 as "0.123456789".
            DecimalFormat df = new DecimalFormat("#.##########", new DecimalFormatSymbols(Locale.US));
            // The key is a new OrganisationKey built from the organisation's platform id, domain
            // id and id, and the marker comes from the first element in server order.
            AppPreferences.setTicketLogMarker(
                    this.loader.repository.context,
                    OrganisationKey.of(
                    this.loader.repository.organisation.getPlatformId(),
                    this.loader.repository.organisation.getDomainId(),
                    this.loader.repository.organisation.getId()
                    ),
                    df.format(checkins.get(0).getMarker())
            );
        }

        return checkins;
    }
}
