/*
 * Event carrying the name of a tab whose badge should be hidden.
 */
package io.aida.plato.activities.navigation;

public class BadgeHideEvent {

    public String tabName;

    public BadgeHideEvent(String tabName) {
        this.tabName = tabName;
    }

}
