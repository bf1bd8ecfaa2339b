/*
 * Holds one string value, set at construction and read through getValue.
 */
package io.aida.plato.activities.connects;

public class TitleHolder {
    private String value;

    public TitleHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
