/*
 * Carries a text payload and a type tag posted on the event bus.
 */
package io.aida.plato.activities.posts;

public class ContentEvent {

    public String text;
    public String type;

    public ContentEvent(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
