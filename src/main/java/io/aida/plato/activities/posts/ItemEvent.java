/*
 * Holds a text payload and a type tag, both public and mutable.
 */
package io.aida.plato.activities.posts;

public class ItemEvent {

    public String text;
    public String type;

    public ItemEvent(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
