/*
 * Sends user-account requests to the API: logins, sign-ups, password and PIN resets,
 * confirmations, profile and badge updates, and lists tied to the current user. Each public method
 * builds a path from the organisation key held in `session`, sends it through `ApiRequestFactory`,
 * and hands the asynchronous response to a handler object built from this service and that key.
 * The logged-in user is tracked as an id stored in `AppPreferences` under the session, and the
 * user record lives in a `UserRepository`; `getCurrentUser` reads both, and `saveUser` writes
 * both. `handleLoginResponse` stores a returned attendee, imports poll answers and records the
 * login. `logout` clears that state, signs out of social and Active Directory sessions, restarts
 * push registration and refreshes every site feature's cache.
 */
package io.aida.plato.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.microsoft.aad.adal.AuthenticationContext;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.fcm.RegistrationIntentService;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AuthToken;
import io.aida.plato.model.CompanyList;
import io.aida.plato.model.Identified;
import io.aida.plato.model.ItemList;
import io.aida.plato.model.PrivateMessageList;
import io.aida.plato.model.Site;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.UserRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserService {

    /**
     * Built once per service from the constructor's context; `saveUser` writes serialized
     * attendees to it and `loadUser` reads them back by id.
     */
    private final UserRepository userStore;
    private Context context;
    /**
     * Organisation key used to build every request path and to scope stored preferences such as
     * the attendee identity, policy acceptance and language. It is also used to create the site
     * store and is passed to every response handler.
     */
    private OrganisationKey session;

    public UserService(Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        userStore = new UserRepository(context);
    }

    /**
     * Needs a stored current user, whose id goes into the path and who also serves as the request
     * identity. With no user, the callback gets (false, null) at once on the calling thread and no
     * request is sent; otherwise the result arrives later through `AttendeeLoadCallback`.
     */
    public void fetchProfile(final Callback<Attendee> callback) {
        final Attendee user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }
        // The final local pins which key this request and its handler use, since the `session`
        // field itself is not final.
        final OrganisationKey session = this.session;
        String path = session.getJsonPath(String.format("users/%s", user.getId()));
        ApiRequestFactory.create(context, session, user).get(path)
                .asString().withResponse().setCallback(new AttendeeLoadCallback(this, session, callback));
    }

    /**
     * The given user must be non-null, because its id is read with no check; it serves both as the
     * subject of the path users/<id>/user and as the request identity.
     */
    public void fetchUserDetails(final Attendee user, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath(String.format("users/%s/user", user.getId()));
        ApiRequestFactory.create(context.getApplicationContext(), session, user).get(path)
                .asString().withResponse().setCallback(new StatusResponseHandler(this, session, callback));
    }

    /**
     * Unlike the other requests, the path comes from `buildPath` with a null first argument rather
     * than `getJsonPath`, and the search text travels as the query parameter "search".
     * `getCurrentUser` is not checked here, so with nobody logged in a null identity is passed to
     * the factory, as the login calls do.
     */
    public void searchUsers(String search, final Callback<AttendeeArrayList> callback) {
        final OrganisationKey session = this.session;
        final Attendee user = getCurrentUser();
        String path = session.buildPath(null, "users/user_search");
        ApiRequestFactory.create(context.getApplicationContext(), session, user).fetch(path)
                .addQuery("search", search)
                .asString().withResponse().setCallback(new StatusCallback(this, session, callback));
    }

    /**
     * The login and sign-up calls pass null as the identity, so no user credentials are attached.
     * Each posts its fields plus the device id from `AppPreferences` and leaves the whole response
     * to its handler. `handleLoginResponse` is the routine here that turns a successful login body
     * into a stored user.
     */
    public void loginWithEmail(String email, String password, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/email_password_auth");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("email", email)
                .setBodyParameter("password", password)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExperienceRetryCallback(this, session, callback));
    }

    /**
     * Same shape as the email/password login, but the secret is sent as "pin" to users/email_auth.
     */
    public void loginWithEmailPin(String email, String pin, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/email_auth");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("email", email)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ShowcaseCallback(this, session, callback));
    }

    /**
     * Phone and PIN login against users/phone_auth; the phone number is sent exactly as given.
     */
    public void loginWithPhone(String phone, String pin, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/phone_auth");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("phone", phone)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExperienceJsonCallback(this, session, callback));
    }

    /**
     * Sends only the external id and device id, with no secret, to users/external_auth.
     */
    public void loginWithExternalId(String externalId, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/external_auth");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("external_id", externalId)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExternalAuthCallback(this, session, callback));
    }

    /**
     * External-id login that adds a PIN, sent to its own endpoint, users/external_pin_auth.
     */
    public void loginWithExternalPin(String externalId, String pin, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/external_pin_auth");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("external_id", externalId)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExperienceCallback(this, session, callback));
    }

    /**
     * Creates an account from first name, email and password; no last name is sent in this flow.
     */
    public void signUpWithEmailPassword(String firstName, String email, String password, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/email_password_signup");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("first_name", firstName)
                .setBodyParameter("email", email)
                .setBodyParameter("password", password)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new MeValidatingCallback(this, session, callback));
    }

    /**
     * Phone-based sign-up that also carries an email and a PIN, alongside first name and device
     * id.
     */
    public void signUpWithPhonePin(String firstName, String email, String phone, String pin, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/phone_pin_signup");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("first_name", firstName)
                .setBodyParameter("phone", phone)
                .setBodyParameter("email", email)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new MeVerifyCallback(this, session, callback));
    }

    /**
     * Sends just the phone number and device id; the callback is typed to `Void`, so this step
     * yields no attendee, only success and a status code.
     */
    public void signUpWithPhoneOtp(String phone, final TimedResultCallback<Void> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/phone_otp_signup");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("phone", phone)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new TimedCallback(this, session, callback));
    }

    /**
     * Generic sign-up at users. It sends the profile fields together with the Facebook, Twitter
     * and Google ids and tokens and a profile picture value, all as plain form fields.
     */
    public void signUp(String firstName, String lastName, String email, String gender, String fbId, String fbToken, String twitterId, String twitterToken, String googleId, String googleToken, String profilePic, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("first_name", firstName)
                .setBodyParameter("last_name", lastName)
                .setBodyParameter("email", email)
                .setBodyParameter("gender", gender)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .setBodyParameter("fb_id", fbId)
                .setBodyParameter("fb_token", fbToken)
                .setBodyParameter("twitter_id", twitterId)
                .setBodyParameter("twitter_token", twitterToken)
                .setBodyParameter("google_id", googleId)
                .setBodyParameter("google_token", googleToken)
                .setBodyParameter("profile_pic", profilePic)
                .asString().withResponse().setCallback(new SignUpCallback(this, session, callback));
    }

    /**
     * Active Directory login sent as multipart, so that an avatar image can ride along with the
     * text fields in one request.
     */
    public void loginWithAdAccount(String firstName, String lastName, String email, String adId, String adToken, String phone, String designation, File avatarFile, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/ad_auth");
        com.koushikdutta.ion.builder.Builders.Any.M builder = ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setMultipartParameter("first_name", firstName)
                .setMultipartParameter("last_name", lastName)
                .setMultipartParameter("email", email)
                .setMultipartParameter("device_id", AppPreferences.getDeviceId(context))
                .setMultipartParameter("ad_id", adId)
                .setMultipartParameter("ad_token", adToken)
                .setMultipartParameter("designation", designation)
                .setMultipartParameter("phone", phone);
        // The photo part is added only when the file is non-null and present on disk; otherwise
        // the request goes out without it. It is always labelled image/png, whatever the file
        // holds.
        if (avatarFile != null && avatarFile.exists()) {
            builder.setMultipartFile("photo", "image/png", avatarFile);
        }

        builder.asString().withResponse().setCallback(new PuzzleResultCallback(this, session, callback));
    }

    /**
     * Posts Active Directory tokens as a JSON body to the same users/ad_auth path used by
     * `loginWithAdAccount`. The expiry is formatted by `DateUtils.formatDateTime` before it goes
     * into the body.
     */
    public void loginWithAdToken(String idToken, String accessToken, String refreshToken, Date expiresAt, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("id_token", idToken);
        jsonBuilder.put("access_token", accessToken);
        jsonBuilder.put("refresh_token", refreshToken);
        jsonBuilder.put("access_token_expires_at", DateUtils.formatDateTime(expiresAt));
        JSONObject json = jsonBuilder.build();
        String path = session.getJsonPath("users/ad_auth");
        // The body is first built as an org.json object and then reparsed with Gson, because
        // `setJsonObjectBody` takes a Gson `JsonObject`. The cast holds because a `JSONObject`'s
        // string form is always a JSON object.
        com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
        com.google.gson.JsonObject jsonBody = (com.google.gson.JsonObject) parser.parse(json.toString());
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setJsonObjectBody(jsonBody)
                .asString().withResponse().setCallback(new PuzzleCallback(this, session, callback));
    }

    /**
     * Blocking call: `.get()` on the Ion future waits on the calling thread until the response or
     * an error arrives. It returns null when there is no current user, when the request failed, or
     * when the status is anything other than 200.
     */
    public AuthToken fetchCognitoIdentity() throws ExecutionException, InterruptedException {
        final Attendee user = getCurrentUser();
        AuthToken authToken = null;
        if (user == null) {
            return null;
        }
        final OrganisationKey session = this.session;
        String path = session.getJsonPath(String.format("users/%s/cognito_identity", user.getId()));
        com.koushikdutta.ion.Response<String> result = ApiRequestFactory.create(context, session, user).get(path).asString().withResponse().get();

        // No exception and HTTP 200
        if (result.getException() == null && result.getHeaders().code() == 200) {
            // Reached only on success; for example, a 401 reply skips this and the method returns
            // null.
            JSONObject jsonObject = JsonUtils.parseObject(result.getResult());
            authToken = new AuthToken(jsonObject);
        }
        return authToken;
    }

    /**
     * Calls the absolute Microsoft Graph URL rather than a session path. The identity passed is a
     * `BearerTokenAuth`, whose authorization header is "Bearer " followed by the given token.
     */
    public void fetchMicrosoftProfile(String authToken, final TimedResultCallback<Map<String, String>> callback) {
        String url = "https://graph.microsoft.com/v1.0/me";
        com.koushikdutta.ion.Ion.with(context).load(url);

        ApiRequestFactory.create(context.getApplicationContext(), session, new BearerTokenAuth(authToken)).fetch(url)
                .asString().withResponse().setCallback(new ProfileResponseHandler(this, session, callback));
    }

    /**
     * Same bearer-token request against the Graph photo endpoint, but the reply is decoded as a
     * `Bitmap`, and its handler is built without the session.
     */
    public void fetchMicrosoftPhoto(String authToken, final TimedResultCallback<Bitmap> callback) {
        String url = "https://graph.microsoft.com/v1.0/me/photo/$value";
        com.koushikdutta.ion.Ion.with(context).load(url);

        ApiRequestFactory.create(context.getApplicationContext(), session, new BearerTokenAuth(authToken)).fetch(url)
                .asBitmap().setCallback(new ImageLoadCallback(this, callback));
    }

    /**
     * Asks the server to start an email password reset; the callback is `Void`-typed because no
     * user comes back.
     */
    public void requestPasswordReset(String email, final TimedResultCallback<Void> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/request_reset_password");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("email", email)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExperienceErrorCallback(this, session, callback));
    }

    /**
     * Completes an email password reset with the code the user received, the email and the new
     * password.
     */
    public void resetPasswordByEmail(String code, String email, String password, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/reset_password");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("code", code)
                .setBodyParameter("email", email)
                .setBodyParameter("password", password)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new PollVoteCallback(this, session, callback));
    }

    /**
     * Requests that a confirmation code be sent to the email; it is paired with `confirmEmail`,
     * which submits that code.
     */
    public void requestEmailConfirmation(String email, final TimedResultCallback<Void> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/request_email_confirmation");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("email", email)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExperienceStubCallback(this, session, callback));
    }

    /**
     * Phone reset request that, unlike its neighbours, takes a plain `Callback` rather than a
     * `TimedResultCallback`.
     */
    public void requestPhonePasswordReset(String phone, final Callback<Void> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/phone_request_reset");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("phone", phone)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new CommandCallback(this, session, callback));
    }

    /**
     * Requests a phone confirmation code; it is paired with `confirmPhone`.
     */
    public void requestPhoneConfirmation(String phone, final TimedResultCallback<Void> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/request_phone_confirmation");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("phone", phone)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new ExperienceEmptyCallback(this, session, callback));
    }

    /**
     * Shares the users/reset_pin endpoint with `resetPinByPhone`. The two differ only in sending
     * "email" or "phone" beside the code and new PIN, and in the handler used.
     */
    public void resetPinByEmail(String code, String email, String pin, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/reset_pin");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("code", code)
                .setBodyParameter("email", email)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new MeSyncCallback(this, session, callback));
    }

    /**
     * Phone variant of the PIN reset, sent to the same users/reset_pin endpoint as
     * `resetPinByEmail`.
     */
    public void resetPinByPhone(String code, String phone, String pin, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/reset_pin");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("code", code)
                .setBodyParameter("phone", phone)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new TimedVoteCallback(this, session, callback));
    }

    /**
     * Does nothing unless an attendee identity is stored for this session.
     */
    public void logout() {
        if (AppPreferences.getAttendeeIdentity(context, session) != null) {
            Site organisation = new OrganisationRepository(context, AppConfig.INSTANCE.getBaseLevel()).getCachedOrganisation();
            // When the cached base-level organisation is present and loaded, all session data is
            // cleared. Otherwise only this session's identity, policy acceptance and language are
            // reset.
            if (organisation != null && organisation.isLoaded()) {
                AppPreferences.clearSessionData(context);
            } else {
                AppPreferences.setAttendeeIdentity(context, session, null);
                AppPreferences.setAcceptPolicy(context, session, false);
                AppPreferences.setLanguage(context, session, null);
            }

            // Loads this session's site. It supplies the Active Directory authority and the
            // feature list used further down.
            Site organisationStore = session.createStore(context).load();

            // Signs out of Facebook, Twitter and Google through the social login library, passing
            // true as the second argument each time.
            com.sociallogin.SocialLogin.logout(com.sociallogin.SocialNetwork.FACEBOOK, true);
            com.sociallogin.SocialLogin.logout(com.sociallogin.SocialNetwork.TWITTER, true);
            com.sociallogin.SocialLogin.logout(com.sociallogin.SocialNetwork.GOOGLE, true);

            // Removes every cookie in the app's `CookieManager` and then forces a sync through
            // `CookieSyncManager`.
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.createInstance(context).sync();

            // The Active Directory token cache is emptied only when the site defines a non-empty
            // authority; with an empty one there is no context to clear.
            if (StringUtils.isNotEmpty(organisationStore.getAdSettings().getAuthority())) {
                new AuthenticationContext(context, organisationStore.getAdSettings().getAuthority(), true).getCache().removeAll();
            }

            // Runs after the identity has been cleared, so push registration is redone without the
            // logged-out user.
            startPushRegistration();

            runPostLogin(organisationStore);
        }
    }

    /**
     * Queues `RegistrationIntentService` through its `enqueue` helper instead of calling
     * `startService` directly.
     */
    private void startPushRegistration() {
        // Starts the FCM registration service
        Intent intent = new Intent(context, RegistrationIntentService.class);
        RegistrationIntentService.enqueue(context, intent);
    }

    /**
     * PUTs a multipart update to users/<id>/profile using the given user's credentials. Several
     * parameters go out under other field names: `homeCity` as "about", `title` as "designation",
     * `jobTitles` as "location_ids" and `sessions` as "additional_fields". `user`, `jobTitles` and
     * `sessions` must be non-null since they are dereferenced directly; a null `homeLocation` is
     * sent as null.
     */
    public void updateProfile(Attendee user, String firstName, String lastName, String phone, String status, String company, String title, Date dateOfBirth, JSONArray jobTitles, JSONObject homeLocation, String homeCity, JSONObject sessions, File avatarFile, final Callback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath(String.format("users/%s/profile", user.getId()));
        com.koushikdutta.ion.builder.Builders.Any.M builder = ApiRequestFactory.create(context.getApplicationContext(), session, user).put(path)
                .setMultipartParameter("first_name", firstName)
                .setMultipartParameter("last_name", lastName)
                .setMultipartParameter("phone", phone)
                .setMultipartParameter("status", status)
                .setMultipartParameter("about", homeCity)
                .setMultipartParameter("designation", title)
                .setMultipartParameter("company", company)
                .setMultipartParameter("id", user.getId())
                .setMultipartParameter("date_of_birth", DateUtils.formatDate(dateOfBirth))
                .setMultipartParameter("location_ids", jobTitles.toString())
                .setMultipartParameter("home_location", homeLocation == null ? null : homeLocation.toString())
                .setMultipartParameter("additional_fields", sessions.toString());

        // As in the Active Directory login, the avatar is attached only if the file exists, and it
        // is always typed image/png.
        if (avatarFile != null && avatarFile.exists()) {
            builder.setMultipartFile("photo", "image/png", avatarFile);
        }

        builder.asString().withResponse().setCallback(new ProfileUpdateCallback(this, session, callback));
    }

    /**
     * POSTs the chosen badge id as a multipart field. `selectedBadge` must be non-null, because
     * `toString` is called on it.
     */
    public void updateBadge(Attendee user, String selectedBadge, final Callback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath(String.format("users/%s/badge", user.getId()));
        ApiRequestFactory.create(context.getApplicationContext(), session, user).post(path)
                .setMultipartParameter("badge_id", selectedBadge.toString())
                .asString().withResponse().setCallback(new BadgeCallback(this, session, callback));
    }

    /**
     * With no current user, the callback gets (false, 500, null) at once; that 500 is produced
     * locally, not returned by the server.
     */
    public void inviteUser(String firstName, String email, String phone, final TimedResultCallback<Void> callback) {
        final Attendee user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, 500, null);
            return;
        }

        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/invite_user");
        ApiRequestFactory.create(context.getApplicationContext(), session, user).fetch(path)
                .setBodyParameter("phone", phone)
                .setBodyParameter("email", email)
                .setBodyParameter("first_name", firstName)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new InviteUserCallback(this, session, callback));
    }

    /**
     * Submits the emailed code; the callback is typed to `Attendee`, unlike the `Void`-typed
     * request step.
     */
    public void confirmEmail(String code, String email, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/confirm_email");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("code", code)
                .setBodyParameter("email", email)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new MeFetchCallback(this, session, callback));
    }

    /**
     * Phone counterpart of `confirmEmail`, sending the code and the phone number.
     */
    public void confirmPhone(String code, String phone, final TimedResultCallback<Attendee> callback) {
        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/confirm_phone");
        ApiRequestFactory.create(context.getApplicationContext(), session, null).fetch(path)
                .setBodyParameter("code", code)
                .setBodyParameter("phone", phone)
                .setBodyParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new MeUpdateCallback(this, session, callback));
    }

    /**
     * Needs both a logged-in user and a target attendee; if either is missing, the callback gets
     * (false, null) and nothing is sent. The target's slots are requested with the current user's
     * credentials and can_book=true.
     */
    public void fetchSlots(Attendee attendee, final Callback<ActivityList> callback) {
        final Attendee user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/" + attendee.getId() + "/slots");
        ApiRequestFactory.create(context, session, user).fetch(path)
                .addQuery("can_book", String.valueOf(true))
                .asString().withResponse().setCallback(new SurveyCallback(this, session, callback));
    }

    /**
     * Fetches the current user's quizzes from users/<id>/quizzes, failing at once with (false,
     * null) when nobody is logged in.
     */
    public void fetchQuizzes(final Callback<ItemList> callback) {
        final Attendee user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/" + user.getId() + "/quizzes");
        ApiRequestFactory.create(context, session, user).fetch(path)
                .asString().withResponse().setCallback(new QuizzesCallback(this, session, callback));
    }

    /**
     * Same guard as `fetchQuizzes`; it reads the private messages list for the current user.
     */
    public void fetchPrivateMessages(final Callback<PrivateMessageList> callback) {
        final Attendee user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/" + user.getId() + "/private_messages");
        ApiRequestFactory.create(context, session, user).fetch(path)
                .asString().withResponse().setCallback(new SurveyResponseCallback(this, session, callback));
    }

    /**
     * Same guard again; it reads the current user's favourite companies.
     */
    public void fetchFavouriteCompanies(final Callback<CompanyList> callback) {
        final Attendee user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        final OrganisationKey session = this.session;
        String path = session.getJsonPath("users/" + user.getId() + "/favourite_companies");
        ApiRequestFactory.create(context, session, user).fetch(path)
                .asString().withResponse().setCallback(new FavouriteCompaniesCallback(this, session, callback));
    }

    /**
     * Reads the attendee id stored for this session and then loads the record from the repository
     * on every call, so nothing is cached in the service. It returns null when no id is stored.
     */
    public Attendee getCurrentUser() {
        String attendeeId = AppPreferences.getAttendeeIdentity(context, session);
        if (attendeeId != null) {
            return loadUser(attendeeId);
        }
        return null;
    }

    /**
     * The order matters. The attendee is saved, and its id stored as the identity, before poll
     * import and the background task run, so both already see the new user through
     * `getCurrentUser`. Policy acceptance is then reset to false and the significant-actions count
     * is bumped at base level. Only after all of that is the callback told of success with the
     * server's status code.
     */
    void handleLoginResponse(String body, int statusCode, TimedResultCallback<Attendee> callback) {
        JSONObject json = JsonUtils.parseObject(body);

        Attendee attendee = new Attendee(json);
        saveUser(attendee);

        syncPolls(json);

        AppPreferences.setAcceptPolicy(context, session, false);
        AppPreferences.incrementSignificantActions(context, AppConfig.INSTANCE.getBaseLevel());

        TaskRunner.run(new UserIdentifierTask(this, attendee));

        callback.onResult(true, statusCode, attendee);
    }

    /**
     * The repository stores the attendee's string form and returns the stored record. That
     * record's id becomes this session's identity, which is what `getCurrentUser` later resolves.
     */
    void saveUser(Attendee attendee) {
        Attendee store = userStore.save(attendee.toString());
        AppPreferences.setAttendeeIdentity(context, session, store.getId());
    }

    private Attendee loadUser(String attendeeId) {
        return userStore.getById(attendeeId);
    }

    /**
     * Walks every feature of the site and refreshes the cache of each remote resource it creates;
     * features whose `createResource` returns null are skipped.
     */
    private void runPostLogin(Site site) {
        for (SiteFeature feature : site.getFeatures()) {
            RemoteResource r = feature.createResource(context, session);

            if (r != null) {
                r.refreshCache();
            }
        }
    }

    /**
     * Acts only when the site has a feature named "Polls". The "poll_answers" array from the login
     * body is then imported into a `PollAnswersRepository` keyed by that feature's id and the
     * session.
     */
    private void syncPolls(JSONObject jsonBody) {
        SiteFeature pollsFeature = session.createStore(context).load().getFeature("Polls");
        if (pollsFeature != null) {
            PollAnswersRepository service = new PollAnswersRepository(context, pollsFeature.getId(), session);
            JSONArray polls = JsonUtils.getArray(jsonBody, "poll_answers");
            service.importFromJson(polls);
        }
    }

    /**
     * Lightweight `Identified` that carries a raw access token instead of a user; it is used for
     * the Microsoft Graph calls. For example, the token "abc" yields the header "Bearer abc".
     */
    class BearerTokenAuth implements Identified {

        private String token;

        public BearerTokenAuth(String token) {
            this.token = token;
        }

        @Override
        public String getAuthorizationHeader() {
            return String.format("Bearer %s", token);
        }
    }
}
