package io.aida.plato.model;

/**
 * Base of the JSON-backed models: keeps the JSON text a model was built from and hands it back
 * unchanged from toString. Models of one class built from the same JSON text are equal.
 */
public class BaseModel {

    private final String json;

    public BaseModel(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && java.util.Objects.equals(json, ((BaseModel) other).json);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(json);
    }
}
