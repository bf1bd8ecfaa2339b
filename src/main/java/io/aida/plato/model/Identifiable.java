/*
 * Interface joining raw Comparable with FeedItem, for items that can be both ordered and shown in
 * a feed.
 */
package io.aida.plato.model;

import io.aida.plato.components.feed.FeedItem;

public interface Identifiable  extends Comparable, FeedItem {
}
