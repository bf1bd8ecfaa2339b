/*
 * Event carrying the name of a tab whose badge should be shown.
 */
package io.aida.plato.activities.navigation;

public class BadgeShowEvent {

    public String tabName;

    public BadgeShowEvent(String tabName) {
        this.tabName = tabName;
    }

}
