package io.aida.plato.util;

import android.app.Activity;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.fields.AccessLimits;
import io.aida.plato.fields.Listener;
import io.aida.plato.model.Attendee;
import io.aida.plato.support.LoginAlertDialog;

/**
 * The signed-in gate. A task passes only when a user is signed in at the given level; a guest
 * gets the other task, the "log in?" prompt, or nothing, depending on the form called.
 */
public final class AccessChecker {

    private AccessChecker() {
    }

    public static boolean hasAccess(Context context, OrganisationKey level) {
        return new UserService(context, level).getCurrentUser() != null;
    }

    /**
     * Runs the task for a signed-in user; a guest is asked to log in (only where there is a
     * screen to ask on).
     */
    public static void checkAccess(Context context, OrganisationKey level, Task task) {
        if (hasAccess(context, level)) {
            task.execute();
        } else {
            promptLogin(context, level, null);
        }
    }

    /**
     * Runs granted for a signed-in user, denied otherwise.
     */
    public static void checkAccess(Context context, OrganisationKey level, Task granted, Task denied) {
        if (hasAccess(context, level)) {
            granted.execute();
        } else if (denied != null) {
            denied.execute();
        }
    }

    /**
     * As the two-task form, and a guest is also asked to log in; onCancel runs when the guest
     * declines.
     */
    public static void checkAccess(Context context, OrganisationKey level, Task granted, Task denied, Task onCancel) {
        if (hasAccess(context, level)) {
            granted.execute();
        } else {
            if (denied != null) {
                denied.execute();
            }
            promptLogin(context, level, onCancel);
        }
    }

    /**
     * Runs the task for a signed-in user and does nothing for a guest.
     */
    public static void runIfSignedIn(Context context, OrganisationKey level, Task task) {
        if (hasAccess(context, level)) {
            task.execute();
        }
    }

    /**
     * Hands the signed-in user's limits to the listener, or tells it no user is signed in.
     */
    public static void check(Context context, OrganisationKey level, Listener listener) {
        Attendee user = new UserService(context, level).getCurrentUser();
        if (user != null) {
            listener.onFound(new AccessLimits(user));
        } else {
            listener.onAbsent();
        }
    }

    private static void promptLogin(Context context, OrganisationKey level, Task onCancel) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            LoginAlertDialog.show(context, level, onCancel);
        }
    }
}
