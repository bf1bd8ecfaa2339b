/*
 * Contract for a data source that reports a count and hands its data to a Callback.
 */
package io.aida.plato.base;

import io.aida.plato.api.Callback;

public interface DataCallback {

    int getCount();

    void onData(Callback<Object> callback);
}
