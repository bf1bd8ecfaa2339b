/*
 * HashMap prefilled with one key/value pair at construction; AppConfig exposes it as its string
 * overrides.
 */
package io.aida.plato;

import java.util.HashMap;

public final class IdentityMap extends HashMap<String, String> {
    IdentityMap() {
        put("ATTENDEE_IDENTITY_59c1e78e-40a5-46b7-ab8a-fc1956eb179b", "ATTENDEE_IDENTITY_c9f3cffe-1ebd-47e3-8c6f-fb812e9d4229");
    }
}
