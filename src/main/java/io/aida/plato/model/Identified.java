/*
 * A single method that yields the authorization header for an object.
 */
package io.aida.plato.model;

public interface Identified {
    public String getAuthorizationHeader();
}
