/*
 * Wraps a single form item in a public field that can be reassigned.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.fields.FormItem;

public class ServiceHolder {
    public FormItem service;

    public ServiceHolder(FormItem serviceIn) {
        this.service = serviceIn;
    }
}
