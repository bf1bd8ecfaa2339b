/*
 * Marker event with no data, posted by InstallAgeCheckTask once three days have passed since
 * install.
 */
package io.aida.plato.activities.navigation;

public class RatePromptEvent {
}
