/*
 * Creates, publishes and lists polls for the current user through Ion, with PollsStore as the
 * parent's local store. Each of the three calls first checks for a current user; with none, it
 * reports false and null and sends nothing. Paths are built from the endpoint field and the
 * resourcePath "polls". Replies go to PollCreateCallback, PublishCallback and PollResultCallback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.PollList;
import io.aida.plato.model.SortedList;
import io.aida.plato.repository.PollsStore;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PollRepository extends RemoteResource<SortedList> {

    private final UserService helper2;

    public PollRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new PollsStore(context, name, session));
        helper2 = new UserService(context, session);
    }

    public void createPoll(String pollName, List<String> pollOptions, File pollImage,
                           boolean shouldNotify, String viewResults, Callback<Void> callback) {

        Attendee user = helper2.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // This yields "polls/crublish" under this endpoint's feature path.
        String endpoint = session.getFeatureJsonPath(this.endpoint,
                String.format("%s/crublish", resourcePath()));
        com.koushikdutta.ion.builder.MultipartBodyBuilder r = ApiRequestFactory.create(context.getApplicationContext(),
                session, user).fetch(endpoint);

        JsonBuilder builder = new JsonBuilder();
        builder.put("default_ln", pollName);
        // The question and each option are sent as small JSON objects keyed "default_ln", so the
        // question "Lunch?" becomes {"default_ln":"Lunch?"}.
        r.setMultipartParameter("localised_question", builder.build().toString());
        r.setMultipartParameter("should_send_notification", String.valueOf(shouldNotify));
        // No picture (no file, or the form's empty path) sends no image part.
        if (pollImage != null && !pollImage.getPath().isEmpty()) r.setMultipartFile("question_image", pollImage);
        r.setMultipartParameter("view_results", viewResults);
        // access_level is always "0", and should_send_notification is "true" or "false" from
        // String.valueOf.
        r.setMultipartParameter("access_level", "0");

        // Each option becomes its own "poll_options[]" part, nested as
        // {"localised_option":{"default_ln":...}}, in list order. An empty list sends no option
        // parts.
        for (String option : pollOptions) {
            JsonBuilder builder1 = new JsonBuilder();
            builder1.put("default_ln", option);
            JSONObject optionObject = builder1.build();

            JsonBuilder builder2 = new JsonBuilder();
            builder2.put("localised_option", optionObject);
            r.setMultipartParameter("poll_options[]", builder2.build().toString());
        }

        ((com.koushikdutta.ion.builder.Builders.Any.M) r).asString().withResponse().setCallback(new PollCreateCallback(this, session, callback));
    }

    public void publishPoll(String id, Callback<Void> callback) {

        Attendee user = helper2.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // For example, id "9" gives "polls/9/publish", and the same id is also sent as the
        // multipart field "id".
        String endpoint = session.getFeatureJsonPath(this.endpoint,
                String.format("%s/%s/publish", resourcePath(), id));
        com.koushikdutta.ion.builder.MultipartBodyBuilder r = ApiRequestFactory.create(
                context.getApplicationContext(), session, user).fetch(endpoint);
        r.setMultipartParameter("id", id);
        ((com.koushikdutta.ion.builder.Builders.Any.M) r).asString().withResponse().setCallback(new PublishCallback(this, session, callback));
    }

    public void fetchPoll(Boolean unPublished, Callback<PollList> callback) {

        Attendee user = helper2.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String endpoint = session.getFeatureJsonPath(this.endpoint, resourcePath());
        com.koushikdutta.ion.builder.RequestBuilder r = ApiRequestFactory.create(context.getApplicationContext(),
                session, user).get(endpoint);
        // The Boolean is sent unchanged as "is_published", so true sends is_published=true. It
        // must not be null, since toString is called on it.
        r.addQuery("is_published", unPublished.toString());
        ((com.koushikdutta.ion.builder.Builders.Any.B) r).asString().withResponse().setCallback(new PollResultCallback(this, session, callback));
    }

    @Override
    protected String resourcePath() {
        return "polls";
    }
}
