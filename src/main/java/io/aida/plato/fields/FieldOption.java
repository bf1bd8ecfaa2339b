package io.aida.plato.fields;

/**
 * One row of the option sheet: the option's id (stored as the field value) and its name (shown).
 */
public class FieldOption {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
