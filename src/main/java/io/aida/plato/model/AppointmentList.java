/*
 * Builds Appointment objects from a JSON array, keeping array order without sorting, and looks
 * them up by slot id.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentList extends EventList<Appointment> {

    public AppointmentList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Appointment appointment = new Appointment(jsonObject);
            this.add(appointment);
        }
    }

    public AppointmentList() {

    }

    /**
     * Despite the method name, it compares the given value with each appointment's slot id and
     * returns the first match, or null when none matches.
     */
    public Appointment findById(String slotId) {
        for (Appointment appointment : this) {
            if (appointment.getSlotId().equals(slotId))
                return appointment;
        }
        return null;
    }
}
