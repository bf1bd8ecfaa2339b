/*
 * String wrapper that ConnectsListFragment receives as an event to trigger a conversation refresh.
 */
package io.aida.plato.activities.connects;

public class TextValue {
    private String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
