/*
 * Parses a challenge's identity, title, description, closed flag, time, cover strings and task
 * list. Its natural order puts the newest time first.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import java.util.Date;

import org.json.JSONObject;

public class Challenge extends BaseModel implements Comparable<Challenge> {

    private final String identity;
    private final String title;
    private final StringList cover;
    private final String description;
    private final Date time;
    private final boolean closed;
    private final ChallengeTaskList tasks;

    public Challenge(JSONObject jsonObject) {
        super(jsonObject.toString());
        identity = JsonUtils.getString(jsonObject, "identity");
        tasks = new ChallengeTaskList(JsonUtils.getArray(jsonObject, "challenge_tasks"));
        cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
        title = JsonUtils.getString(jsonObject, "title");
        description = JsonUtils.getString(jsonObject, "description");
        // A missing "is_closed" means the challenge is open.
        closed = JsonUtils.getBoolean(jsonObject, "is_closed", false);
        time = JsonUtils.getDate(jsonObject, "time");
    }

    @Override
    public int compareTo(Challenge another) {
        // Ordering is descending: if this time is earlier, the result is 1. So for times t1 < t2,
        // sorting places t2 first.
        if (time.equals(another.time))
            return 0;
        else if (time.before(another.time))
            return 1;
        else
            return -1;
    }

    public String getIdentity() {
        return identity;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasCover() {
        return !cover.isEmpty();
    }

    public ChallengeTaskList getTasks() {
        return tasks;
    }

    public StringList getCover() {
        return cover;
    }
}
