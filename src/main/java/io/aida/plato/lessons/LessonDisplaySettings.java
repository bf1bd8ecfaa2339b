/*
 * Wraps a feature's attributes and reports whether lesson rows show comment and like counters;
 * both flags default to true.
 */
package io.aida.plato.lessons;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class LessonDisplaySettings {
    private Attributes settings;

    public LessonDisplaySettings(Attributes settings){
        // Null attributes become an empty JSON object, so both getters return their true defaults.
        if(settings == null){
            this.settings = new Attributes(new JSONObject());
        }else{
            this.settings = settings;
        }
    }

    public boolean showComments(){
        return this.settings.getBoolean("show_comments", true);
    }


    public boolean showLikes(){
        return this.settings.getBoolean("show_likes", true);
    }
}
