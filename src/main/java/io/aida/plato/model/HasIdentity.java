package io.aida.plato.model;

/**
 * Implemented by models that expose an identity string, such as TimelinePost.
 */
public interface HasIdentity {

    String getIdentity();
}
