package io.aida.plato.model;

/**
 * Base of the JSON-backed models: keeps the JSON text a model was built from and hands it back
 * unchanged from toString.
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
}
