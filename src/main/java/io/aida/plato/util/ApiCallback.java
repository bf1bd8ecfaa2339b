package io.aida.plato.util;

import f.i.b.ea;

import io.aida.plato.OrganisationKey;
import io.aida.plato.support.LogoutEvent;

/**
 * returns the result data string back to its callback
 */
public abstract class ApiCallback implements f.i.a.b.g_2<ea<String>>{

    private OrganisationKey key;
    public ApiCallback(OrganisationKey key){
        this.key = key;
    }

    @Override
    public void a(Exception e, ea<String> result) {
        // With no exception and result.a() null, 200 sends result.c() to onSuccess. A 401 whose
        // body equals "revoked", ignoring case, passes a LogoutEvent for this key to
        // g.a.a.e_2.a() and calls neither callback.
        if (e == null && result.a() == null) {
            if (result.b().a() == 200){
                onSuccess(result.c());
            } else if (result.b().a() == 401) {
                if (result.c().equalsIgnoreCase("revoked")){
                    g.a.a.e_2.a().a(new LogoutEvent(key));
                } else {
                    onError(result.b().a(), result.c());
                }
            } else {
                onError(result.b().a(), result.c());
            }
        }else if (result != null){
            onError(result.b().a(), result.c());
        } else {
            // An exception without any result is reported as status 500 with an empty response.
            onError(500, "");
        }
    }

    protected abstract void onError(int status, String response);

    protected abstract void onSuccess(String response);
}
