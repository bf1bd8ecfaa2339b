/*
 * Reads the store's dirty analytics events, converts them into one JSON array and submits it. The
 * same event list travels in MessagesListCallback, so the follow-up step acts on exactly the
 * events that were sent.
 */
package io.aida.plato.api;

import java.util.ArrayList;

import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;

class ListMessagesTask implements Task {

    final BaseRepository task;

    ListMessagesTask(BaseRepository task) {
        this.task = task;
    }

    @Override
    public void execute() {

        ArrayList<AnalyticsEvent> events = task.store.listDirty();

        JsonArrayBuilder builder = new JsonArrayBuilder();

        for (AnalyticsEvent e : events) {
            // Each event's toString output is what gets parsed as a JSON object here.
            builder.add(JsonUtils.parseObject(e.toString()));
        }

        JSONArray analytics = builder.build();

        task.submitAnalytics(analytics, new MessagesListCallback(this, events));
    }
}
