/*
 * Marker interface with no methods; BaseStarterFragment implements it to tag screen fragments.
 */
package io.aida.plato.base;

public interface ScreenMarker {

}
