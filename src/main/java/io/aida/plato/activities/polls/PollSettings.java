/*
 * Wraps a poll feature's attributes and exposes two settings: allow_all_users, which defaults to
 * false, and view_results, which defaults to after_voting. It also builds a two-field form for
 * editing them, seeded with their current values.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.model.Attributes;
import io.aida.plato.model.SelectOption;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.util.json.JsonBuilder;
import kotlin.collections.CollectionsKt;

import java.util.List;

import org.json.JSONObject;

public final class PollSettings {
   private Attributes config;


    public PollSettings(Attributes aspectJson) {
        // A null argument is replaced by empty attributes, so both getters return their defaults
        // instead of failing.
        if (aspectJson == null) {
            this.config = new Attributes(new JSONObject());
        } else {
            config = aspectJson;
        }
    }

    public final FieldList buildOptions() {
        // The three fixed view_results choices; each id is the value stored in the attribute, and
        // each name is its display label.
        List<SelectOption> pollOptions = CollectionsKt.listOf(new SelectOption[]{new SelectOption((new JsonBuilder()).put("id", "always").put("name", "Always").build()), new SelectOption((new JsonBuilder()).put("id", "after_voting").put("name", "After Voting").build()), new SelectOption((new JsonBuilder()).put("id", "after_poll_closed").put("name", "After Poll Closed").build())});
        // The toggle starts from the boolean rendered as text, for example "false" when
        // allow_all_users is absent; the select starts on the current view_results id.
        List<FormItem> formItems = CollectionsKt.listOf(new FormItem[]{new FormItem("allow_all_users", "Allow Users", FormItem.Companion.getToggleType(), false, 0, new SelectOptionList(), -1, -1, String.valueOf(this.isAllowAllUsers()), null, null, null, null, false, 15872, null), new FormItem("view_results", "View Results", FormItem.Companion.getSelectType(), false, 0, new SelectOptionList(pollOptions), -1, -1, this.getViewResults(), null, null, null, null, false, 15872, null)});
        return new FieldList(formItems);
    }

    public final boolean isAllowAllUsers() {
        Boolean allowed = this.config.getBoolean("allow_all_users", false);
        return allowed;
    }

    public final String getViewResults() {
        String value = this.config.getString("view_results", "after_voting");
        return value;
    }
}
