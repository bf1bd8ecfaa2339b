/*
 * Filters a list of registration fields into new lists for display, editing or registration. It
 * leaves the original list unchanged, and each result keeps the original order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class RegistrationFieldList extends ArrayList<RegistrationField> {

    public RegistrationFieldList(){
        super();
    }

    public RegistrationFieldList getVisibleFields(){
        RegistrationFieldList fieldList = new RegistrationFieldList();
        for(RegistrationField field : this){
            // Leaves out image, home_location, about and location_ids by name. The rest are kept
            // only if the nested config says visible; the field's own "visible" flag is not
            // consulted here.
            if(!field.isImage() && !field.isHomeLocation() && !field.isAbout() && !field.isLocationIds()) {
                if(field.getRegistrationConfig().isVisible()){
                    fieldList.add(field);
                }
            }
        }
        return fieldList;
    }

    public RegistrationFieldList getEditableFields(){
        RegistrationFieldList fieldList = new RegistrationFieldList();
        for(RegistrationField field : this){
            // Leaves out first name, last name and date of birth along with the four fields
            // dropped for display. It decides by name and config visibility only, without
            // consulting isEditable.
            if(!field.isImage() && !field.isFirstName() && !field.isLastName() && !field.isDateOfBirth()
                    && !field.isHomeLocation() && !field.isAbout() && !field.isLocationIds()) {
                if(field.getRegistrationConfig().isVisible()){
                    fieldList.add(field);
                }
            }
        }
        return fieldList;
    }

    public RegistrationFieldList getVisibleRegistrationFields(){
        RegistrationFieldList list = new RegistrationFieldList();
        for(RegistrationField field : this){
            // Unlike the two lists above, this one uses the field's own mandatory and visible
            // flags and keeps a field only when both are true.
            if(field.isMandatory() && field.isVisible()){
                list.add(field);
            }
        }
        return list;
    }

    public RegistrationFieldList(JSONArray array){
        super();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = JsonUtils.getJSONObject(array, i);
            this.add(new RegistrationField(json));
        }
    }
}
