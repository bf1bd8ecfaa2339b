/*
 * Resolves display strings for an organisation: first from the site's resource config, then from
 * the app's string resources by the same name, and otherwise returns an empty string. The config
 * is read once in the constructor; loadConfig reads it again.
 */
package io.aida.plato.base;

import android.content.Context;
import android.content.res.Resources;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;

import org.json.JSONObject;

public class StringResolver {

    private Context context;

    private OrganisationKey level;

    private JsonConfig config;

    public StringResolver(Context context, OrganisationKey level) {
        this.context = context;
        this.level = level;
        loadConfig();
    }

    public void loadConfig() {
        Site site = level.createStore(context).getSite();
        if (site == null) {
            // No site yet: an empty config is used, so every lookup falls through to the app
            // resources.
            config = new JsonConfig(new JSONObject());
        } else {
            // getResources may itself be null, which getString allows for by checking config.
            config = site.getResources();
        }
    }

    public String getString(String name) {
        if (config != null) {
            String value = config.getValue(name);
            if (value != null) {
                return value;
            }
        }
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        // Example: "title" resolves to R.string.title if the app defines it; an id of 0 means no
        // such resource exists.
        int localeId = resources.getIdentifier(name, "string", packageName);
        if (localeId != 0) {
            return resources.getString(localeId);
        }
        return "";
    }
}
