/*
 * Wraps a photo stored on the device so it can sit among feed items. The caption serves as the
 * text and the file path as the image. The one parsed date serves as both the creation and the
 * edit time. Author, likers, likes and comments are fixed at none or zero.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.util.DateUtils;

/**
 * A photo the user took that is kept on the device (table "local_user_images") and shown as a feed
 * card. The date is the stored text, read with the server date formats.
 */
public class LocalUserImage implements Identifiable, Feedable {

    private final String organisationId;
    private final String identity;
    private final String filePath;
    private final String caption;
    private final Date date;

    public LocalUserImage(String organisationId, String identity, String filePath, String caption, String date) {
        this.organisationId = organisationId;
        this.identity = identity;
        this.filePath = filePath;
        this.caption = caption;
        // Null text leaves date null, which compareTo sorts last. Non-null text goes through
        // DateUtils.parse.
        this.date = date == null ? null : DateUtils.parse(date);
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getText() {
        return caption;
    }

    @Override
    public Date getCreatedAt() {
        return date;
    }

    @Override
    public String getAuthorName() {
        return null;
    }

    @Override
    public String getImageUrl() {
        // The image is the file path on the device, the same value getFilePath returns.
        return filePath;
    }

    @Override
    public Date getEditedAt() {
        return date;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getId() {
        return identity;
    }

    @Override
    public String type() {
        return "LocalUserImage";
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public AttendeeArrayList getLikers() {
        // A new empty list on each call, so adding to it changes nothing stored here.
        return new AttendeeArrayList();
    }

    @Override
    public int getLikeCount() {
        return 0;
    }

    @Override
    public int getCommentCount2() {
        return 0;
    }

    /** Newest first; an image without a date sorts last. */
    @Override
    public int compareTo(Object other) {
        Date theirs = ((LocalUserImage) other).date;
        // The cast requires other to be a LocalUserImage; any other type throws
        // ClassCastException. Example: this dated the 2nd and other dated the 1st gives
        // 1st.compareTo(2nd), which is negative, so this newer image sorts first. If this image
        // has no date and the other has one, the result is 1.
        return date == null ? (theirs == null ? 0 : 1) : theirs == null ? -1 : theirs.compareTo(date);
    }
}
