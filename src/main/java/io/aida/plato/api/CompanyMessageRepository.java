/*
 * Points the inherited comment operations at company message endpoints, built through the feature
 * JSON path with an empty first argument. Voting and removal have no endpoint here and throw
 * IllegalStateException when their paths are requested.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;

public class CompanyMessageRepository extends CommentRepository {
    public CompanyMessageRepository(Context context, OrganisationKey client) {
        super(context, client, null);
    }

    @Override
    protected String buildFetchPath(String messageId) {
        // For message id 7 this asks for company_messages/7/comments.
        return this.session.getFeatureJsonPath(
                 "", String.format("company_messages/%s/comments", messageId));
    }

    @Override
    protected String resolveUrl2(String cid) {
        return this.session.getFeatureJsonPath(
                "", String.format("company_messages/%s", cid));
    }

    @Override
    protected String buildCommentPath(String cid) {
        // Returns the likes path for the message, e.g. company_messages/7/likes for id 7.
        return this.session.getFeatureJsonPath(
                "", String.format("company_messages/%s/likes", cid));
    }

    @Override
    protected String buildVotePath(String str) {
        throw new IllegalStateException("Not Implemented");
    }

    @Override
    protected String buildReplyPath(String cid) {
        return this.session.getFeatureJsonPath(
                "", String.format("company_messages/%s/comment", cid));
    }

    @Override
    protected String buildRemovePath(String str) {
        throw new IllegalStateException("Not Implemented");
    }
}
