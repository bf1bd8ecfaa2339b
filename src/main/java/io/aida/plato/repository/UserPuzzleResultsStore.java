/*
 * Per-user, per-feature-item repository whose table, user_puzzle_results, is scoped to the
 * organisation through keys; each row is read as a PuzzleMove.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PuzzleMove;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPuzzleResultsStore extends UserFeatureItemRepository<PuzzleMove> {

    public UserPuzzleResultsStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_puzzle_results");
    }

    @Override
    public PuzzleMove parse(String str) {
        // Null text gives null, not an empty PuzzleMove, so a missing row reads as absent.
        if (str == null) {
            return null;
        }

        return new PuzzleMove(JsonUtils.parseObject(str));
    }


}
