package io.aida.plato.components.identity;

import android.content.Context;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.crashlytics.android.Crashlytics;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.model.AuthToken;

/**
 * Developer-authenticated identity provider. The identity id and the token both come from the
 * app's own backend through UserService.
 */
public class PlatoCognitoProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private final Context context;
    private final OrganisationKey appConfig;

    public PlatoCognitoProvider(Context context, OrganisationKey appConfig, String accountId, String identityPool, Regions region) {
        super(accountId, identityPool, region);
        this.context = context;
        this.appConfig = appConfig;
    }

    // Returns the token fetched from the backend
    @Override
    public String refresh()  {
        // Each call does a fresh backend fetch. Any failure is logged for crash reporting and null
        // is returned, so callers must handle null.
        try{
            setToken(null);
            //Fetch the identity id and token from the backend
            UserService userService = new UserService(context, appConfig);
            AuthToken token = userService.fetchCognitoIdentity();
            update(token.getIdentityId(), token.getToken());
            return token.getToken();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        return null;
    }

    // Returns the identity id fetched from the backend
    @Override
    public String getIdentityId() {
        // Uses the same backend fetch as the token method, so the id and token stay a matching
        // pair. Returns null on any failure.
        try {
            setToken(null);
            //Fetch the identity id and token from the backend
            UserService userService = new UserService(context, appConfig);
            AuthToken token = userService.fetchCognitoIdentity();
            update(token.getIdentityId(), token.getToken());
            return token.getIdentityId();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    // The backend hands out Cognito OpenId tokens (developer-authenticated identities), which log in under this name
    @Override
    public String getProviderName() {
        return "cognito-identity.amazonaws.com";
    }

}
