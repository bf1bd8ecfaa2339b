/*
 * Logs an author in and reads that author's organisations, either from the server or from local
 * repositories. The current author is found through the identity stored in app preferences and
 * loaded from AuthorRepository, so every method except login depends on that identity being set.
 * login sends credentials with no author attached and passes the reply to RegistrationCallback.
 * fetchOrganisations sends an authorised request and passes the reply to EventSyncCallback, while
 * getOrganisations only reads AuthorOrganisationRepository. Both network calls run asynchronously
 * and report through the given Callback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Author;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.repository.AuthorOrganisationRepository;
import io.aida.plato.repository.AuthorRepository;
import io.aida.plato.util.ApiRequestFactory;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

public class ActivityHelper {
    Context context;
    final AuthorRepository authorRepository;
    final AuthorOrganisationRepository authorOrganisationRepository;
    private OrganisationKey key;

    public ActivityHelper(Context context, OrganisationKey key) {
        this.context = context;
        this.authorRepository = new AuthorRepository(context);
        this.authorOrganisationRepository = new AuthorOrganisationRepository(context);
        this.key = key;
    }

    /**
     * Email and password go as url-encoded body parameters, and the request carries a null author
     * because no one is signed in yet.
     */
    public void login(String email, String password, Callback<Author> callback) {
        String url = AppConfig.INSTANCE.getBaseUrl() + "/authors/auth.json";
        UrlEncodedBuilder request = ApiRequestFactory.create(context.getApplicationContext(), key, null).fetch(url);
        request.setBodyParameter("email", email);
        ((Builders.Any.U) request).setBodyParameter("password", password);
        ((Builders.Any.U) request).asString().withResponse().setCallback(new RegistrationCallback(this, key, callback));
    }

    /**
     * Returns null when no identity is stored; otherwise it returns whatever the repository finds
     * for that identity, which may itself be null.
     */
    public Author getCurrentAuthor() {
        String identity = AppPreferences.getAuthorIdentity(context);
        return (identity != null) ? loadAuthor(identity) : null;
    }

    public void fetchOrganisations(Callback<OrganisationList> callback) {
        final Author author = getCurrentAuthor();
        // With no signed-in author the callback gets a failure at once and no request is made.
        if (author == null) {
            callback.onResult(false, null);
        } else {
            String url =
                    String.format("%s/authors/%s/organisations.json", AppConfig.INSTANCE.getBaseUrl(), author.getId());
            ApiRequestFactory.create(context.getApplicationContext(), key, author)
                    .fetch(url)
                    .asString()
                    .withResponse()
                    .setCallback(new EventSyncCallback(this, key, callback, author));
        }
    }

    /**
     * Reads only local data; with no signed-in author it returns an empty list rather than null.
     */
    public OrganisationList getOrganisations() {
        Author author = getCurrentAuthor();
        if (author == null)
            return new OrganisationList();
        else return authorOrganisationRepository.findByAuthorId(author.getId());
    }


    private Author loadAuthor(String identity) {
        return authorRepository.findByAuthorId(identity);
    }
}
