/*
 * Keeps one organisation's check-in logs in a local OrganisationTicketLogRepository and moves them
 * to and from the server. loadTickets, loadPendingTickets and loadTicket read through AsyncJob
 * background work and report through callbacks, while loadTicketLogs fetches server logs with Ion
 * and hands the reply to JobLoader. uploadCheckins is synchronous: it posts every dirty log in one
 * bulk request and marks them synced only on HTTP 200. Requests are built by ApiRequestFactory
 * from the organisation key and the current author supplied by ActivityHelper.
 */
package io.aida.plato.api;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Checkin;
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.Author;
import io.aida.plato.model.Site;
import io.aida.plato.repository.OrganisationTicketLogRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class TicketRepository {

    /**
     * Static, so uploads from every TicketRepository instance in the process run one at a time,
     * not just those from a single instance.
     */
    private static final Object lock = new Object();

    /**
     * Package-private so the supplier classes in this package can read logs from it on background
     * threads.
     */
    OrganisationTicketLogRepository ticketStore;
    Context context;
    private ActivityHelper authStore;
    private OrganisationKey session;
    Site organisation;


    public TicketRepository(Site organisation, Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        this.organisation = organisation;
        ticketStore = new OrganisationTicketLogRepository(organisation,
                AppPreferences.getAuthorIdentity(context), context);
        authStore = new ActivityHelper(context, session);
    }


    /**
     * For example, platform p, domain d, organisation o, checkoutDate c and device id x give the
     * base URL followed by
     * /platforms/p/domains/d/organisations/o/ticket_logs.json?after=c&device_id=x.
     */
    public void loadTicketLogs(String checkoutDate, String deviceId, Callback<CheckinList> callback){
        final Author auth = authStore.getCurrentAuthor();
        String path = AppConfig.INSTANCE.getBaseUrl()
                + "/platforms/%s/domains/%s/organisations/%s/ticket_logs.json?after=%s&device_id=%s";
        String url = String.format(path,organisation.getPlatformId(),
                organisation.getDomainId(), organisation.getId(), checkoutDate,
                deviceId);
        ApiRequestFactory.create(context.getApplicationContext(),session,auth).get(url)
                .asString().withResponse().setCallback(new JobLoader(this,session,callback));
    }

    /**
     * Pending means the dirty logs in the local store, which TicketLogsSupplier reads in the
     * background.
     */
    public void loadPendingTickets(Callback<CheckinList> callback){
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<CheckinList> builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new TicketLogsSupplier(this));
        builder.doWhenFinished(new TicketLogCallback(this, callback));
        builder.create().start();
    }


    /**
     * Stores the check-in's string form with the false flag and returns whatever the store's save
     * returns.
     */
    public Checkin saveTicket(Checkin temp) {
        return ticketStore.save(temp.toString(), false);
    }

    /**
     * The URL goes to JobLoaderCallable, which does the work in the background, and
     * JobResultCallback delivers the resulting list.
     */
    public void loadTicket(String url, Callback<CheckinList> callback) {
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<CheckinList> builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new JobLoaderCallable(this, url));
        builder.doWhenFinished(new JobResultCallback(this, callback));
        builder.create().start();
    }

    /**
     * Reads all stored logs, dirty or not, in the background through TicketSupplier.
     */
    public void loadTickets(Callback<CheckinList> callback){
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<CheckinList> builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new TicketSupplier(this));
        builder.doWhenFinished(new TicketCallback(this, callback));
        builder.create().start();
    }


    /**
     * Blocks the calling thread until the server answers. It returns the number of logs uploaded,
     * 0 when nothing is dirty, and -1 on a transport error, a non-200 status or any thrown
     * exception.
     */
    public Integer uploadCheckins(){
        // Holding the lock across reading, uploading and marking stops two concurrent calls from
        // sending the same dirty logs twice.
        synchronized (lock){
            try{
                ArrayList<Checkin> logs = ticketStore.getDirtyLogs();
                if(logs.size() > 0){
                    Author auth = authStore.getCurrentAuthor();
                    com.google.gson.JsonParser gson = new com.google.gson.JsonParser();
                    String path  = AppConfig.INSTANCE.getBaseUrl()
                            + "/platforms/%s/domains/%s/organisations/%s/tickets/bulk_checkin.json";
                    String url = String.format(path,organisation.getPlatformId(),
                            organisation.getDomainId(), organisation.getId());
                    // The logs' toString output is parsed as a JSON array, wrapped as {"logs":
                    // [...]} with JsonBuilder and reparsed with Gson, because setJsonObjectBody
                    // takes a Gson JsonObject.
                    JSONArray set = JsonUtils.parseArray(logs.toString());
                    JsonBuilder json = new JsonBuilder();
                    json.put("logs", set);
                    com.google.gson.JsonObject data = (com.google.gson.JsonObject) gson.parse(json.build().toString());
                    com.koushikdutta.ion.builder.RequestBuilder builder = ApiRequestFactory.create(context
                            .getApplicationContext(), session, auth).post(url);
                    builder.setJsonObjectBody(data);
                    // blocks until the upload has finished
                    com.koushikdutta.ion.Response<String> response = (com.koushikdutta.ion.Response) ((com.koushikdutta.ion.builder.Builders.Any.F) builder).asString().withResponse().get();
                    // A transport failure returns -1 and leaves every log dirty for the next call.
                    Exception error = response.getException();
                    if(error != null) return -1;
                    // Only exactly 200 marks the logs synced, so a status such as 201 or 204 still
                    // returns -1 and keeps them dirty.
                    if(response.getHeaders().code() == 200){
                        for(Checkin checkin : logs){
                            ticketStore.markSynced(checkin);
                        }
                        // Returns the size of the snapshot read at the start; for example, five
                        // dirty logs sent gives 5.
                        return logs.size();
                    }
                    else
                        return -1;
                }
                else{
                    return 0;
                }
            }
            catch(Exception ex){
                // Any exception, including a parse failure, is reported to Crashlytics and becomes
                // -1 without marking any log.
                Crashlytics.logException(ex);
                return -1;
            }
        }
    }

}
