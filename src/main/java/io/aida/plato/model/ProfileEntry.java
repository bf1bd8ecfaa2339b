/*
 * A fixed entry that carries no data: text and author are empty, the image is null, the comment
 * count is zero, and both id and type are "Profile". All instances are equal to one another and
 * share a single hash code, which keeps hashCode consistent with equals.
 */
package io.aida.plato.model;

import java.util.Date;

import org.rics.india.R;

public class ProfileEntry implements Identifiable {
    @Override
    public Date getCreatedAt() {
        return getEditedAt();
    }

    @Override
    public int compareTo(Object another) {
        if (!(another instanceof Identifiable)) {
            throw new RuntimeException("Incompatible comparison");
        }
        Identifiable that = (Identifiable) another;
        return this.getEditedAt().equals(that.getEditedAt()) ? 0 : this.getEditedAt().before(that.getEditedAt()) ? 1 : -1;
    }

    @Override
    public Date getEditedAt() {
        // Returns a new current time on each call, so a comparison with another entry depends on
        // when it runs.
        return new Date();
    }

    @Override
    public boolean equals(Object other) {
        // Any two ProfileEntry objects are equal, whatever their identity.
        return this == other || other instanceof ProfileEntry;

    }

    @Override
    public int hashCode() {
        return "Profile".hashCode();
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public String getAuthorName() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getId() {
        return "Profile";
    }

    @Override
    public String type() {
        return "Profile";
    }
}
