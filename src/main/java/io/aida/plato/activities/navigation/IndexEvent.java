/*
 * Event object carrying a single integer index to its subscribers.
 */
package io.aida.plato.activities.navigation;

public class IndexEvent {

    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }

}
