package io.aida.plato.activities.agenda;

/**
 * Immutable holder for a single string, which may be null.
 */
public class TextValue {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
