/*
 * Async result: a success flag plus a result value that may be null.
 */
package io.aida.plato.api;

public abstract class Callback<T> {

    public abstract void onResult(boolean status, T result);
}
