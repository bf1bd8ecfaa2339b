package io.aida.plato.activities.workforce;

/**
 * Posted on the EventBus to make WorkforceJobFragment rebuild its form on the current step.
 */
public class ReloadFormEvent {
}
