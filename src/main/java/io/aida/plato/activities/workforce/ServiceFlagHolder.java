/*
 * Pairs a form item with a mutable enabled flag; both fields are public and can be reassigned.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.fields.FormItem;

public class ServiceFlagHolder {
    public boolean enabled;
    public FormItem service;

    public ServiceFlagHolder(FormItem serviceIn, boolean enabledIn) {
        this.service = serviceIn;
        this.enabled = enabledIn;
    }
}
