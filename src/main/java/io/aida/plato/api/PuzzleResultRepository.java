/*
 * Holds the current attendee's puzzle moves, stored locally in a UserPuzzleResultsStore keyed by
 * attendee identity and endpoint. getItemUrl builds each puzzle's results URL. For example, puzzle
 * id 3 gives /puzzles/3/puzzle_results resolved under this feature's JSON path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.PathRemoteResource;
import io.aida.plato.model.PuzzleMove;
import io.aida.plato.repository.UserPuzzleResultsStore;

public class PuzzleResultRepository extends PathRemoteResource<PuzzleMove> {

    public PuzzleResultRepository(Context context, String endpoint, OrganisationKey session) {
        super(
                context,
                endpoint,
                session,
                new UserPuzzleResultsStore(
                        context,
                        session,
                        AppPreferences.getAttendeeIdentity(context, session),
                        endpoint
                )
        );
    }

    @Override
    public String getItemUrl(String puzzleId) {
        return this.session.getFeatureJsonPath(this.endpoint, String.format("/puzzles/%s/puzzle_results", puzzleId));
    }
}
