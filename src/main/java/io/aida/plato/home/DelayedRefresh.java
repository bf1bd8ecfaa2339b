/*
 * Runnable posted by a post card section's refresh; running it refreshes that section, which posts
 * another one.
 */
package io.aida.plato.home;

class DelayedRefresh implements Runnable {

    final PostCardSection outer;

    DelayedRefresh(PostCardSection outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.refresh();
    }
}
