/*
 * Read-only contract for a feed entry: text, author name, image URL, creation and edit dates,
 * comment count, id and type string.
 */
package io.aida.plato.components.feed;

import java.util.Date;

public interface FeedItem {

    String getText();

    Date getCreatedAt();

    String getAuthorName();

    String getImageUrl();

    Date getEditedAt();

    int getCommentCount();

    String getId();

    String type();
}
