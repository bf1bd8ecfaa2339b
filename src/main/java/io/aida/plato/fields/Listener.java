package io.aida.plato.fields;

/**
 * Answer of AccessChecker.check: the signed-in user's limits, or no user.
 */
public interface Listener {
    void onFound(AccessLimits limits);

    void onAbsent();
}
