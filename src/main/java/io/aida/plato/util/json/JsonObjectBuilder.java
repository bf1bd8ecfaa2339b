package io.aida.plato.util.json;

/** Same builder as JsonBuilder, under the name some callers use. */
public class JsonObjectBuilder extends JsonBuilder {
}
