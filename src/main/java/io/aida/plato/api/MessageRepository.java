/*
 * Client for company messages, all sent to the same company_messages JSON path from the config.
 * One method posts a message, and three fetch lists: by company and user, by the user's own
 * companies, or by user alone. Each method builds an authenticated request for the given user and
 * sends the reply to its own callback class. Requests are asynchronous, so results arrive only
 * through the callback that is passed in.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Company;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.model.CompanyMessageList;
import io.aida.plato.repository.UserRepository;
import io.aida.plato.util.ApiRequestFactory;

public class MessageRepository {

    private Context context;

    private OrganisationKey config;

    private final UserRepository store;

    public MessageRepository(Context context, OrganisationKey config) {
        this.context = context;
        this.config = config;

        this.store = new UserRepository(context);
    }

    /**
     * Posts the company id, user id, subject and message text as multipart fields.
     */
    public void sendMessage(Attendee user, Company company, String subject, String m,
                            Callback<CompanyMessage> callback) {

        String path = config.getJsonPath(String.format("company_messages", user.getId()));

        Builders.Any.M request = ApiRequestFactory.create(context.getApplicationContext(), config, user)
                .post(path)
                .setMultipartParameter("company_id", company.getId())
                .setMultipartParameter("user_id", user.getId())
                .setMultipartParameter("subject", subject)
                .setMultipartParameter("message", m);

        // ResultCallback receives the reply together with the caller's callback.
        request.asString().withResponse().setCallback(new ResultCallback(this, config, callback));
    }

    public void listMyCompaniesMessages(Attendee user, Callback<CompanyMessageList> callback) {

        // Appends my_companies=true as a query string, so this list covers messages of the user's
        // own companies rather than one company.
        String path = config.getJsonPath(String.format("company_messages", user.getId()))
                + "?my_companies=true";

        // Like the other list calls, this GET sends user_id as a multipart parameter rather than
        // in the URL.
        Builders.Any.M request = ApiRequestFactory.create(context.getApplicationContext(), config, user)
                .get(path)
                .setMultipartParameter("user_id", user.getId());

        request.asString().withResponse().setCallback(new MyCompaniesMessagesCallback(this, config, callback));
    }

    public void listCompanyMessages(Attendee user, Company company, Callback<CompanyMessageList> callback) {

        String path = config.getJsonPath(String.format("company_messages", user.getId()));

        // Both company_id and user_id are sent, narrowing the list to one company for this user.
        Builders.Any.M request = ApiRequestFactory.create(context.getApplicationContext(), config, user)
                .get(path)
                .setMultipartParameter("company_id", company.getId())
                .setMultipartParameter("user_id", user.getId());

        // CompanyMessagesCallback parses the reply as a JSON array into a CompanyMessageList.
        request.asString().withResponse().setCallback(new CompanyMessagesCallback(this, config, callback));
    }

    public void listUserMessages(Attendee user, Callback<CompanyMessageList> callback) {

        String path = config.getJsonPath(String.format("company_messages", user.getId()));

        // Only user_id is sent, and the URL has no my_companies flag, which is what sets this
        // apart from listMyCompaniesMessages.
        Builders.Any.M request = ApiRequestFactory.create(context.getApplicationContext(), config, user)
                .get(path)
                .setMultipartParameter("user_id", user.getId());

        request.asString().withResponse().setCallback(new UserMessagesCallback(this, config, callback));
    }

}
