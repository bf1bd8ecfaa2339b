package io.aida.plato.model;

/**
 * Implemented by models that expose an identity string, such as Post2.
 */
public interface HasIdentity {

    String getIdentity();
}
