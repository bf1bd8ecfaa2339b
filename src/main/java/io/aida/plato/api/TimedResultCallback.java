/*
 * Like Callback, but also carries an HTTP status code with the outcome.
 */
package io.aida.plato.api;

public abstract class TimedResultCallback<T> {

    public abstract void onResult(boolean status, int statusCode, T result);
}
