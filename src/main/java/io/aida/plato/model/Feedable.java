/*
 * Declares what a feed entry exposes: its identity, likers, like count and comment count.
 */
package io.aida.plato.model;

public interface Feedable {

    String getIdentity();

    AttendeeArrayList getLikers();

    int getLikeCount();

    int getCommentCount2();

}
