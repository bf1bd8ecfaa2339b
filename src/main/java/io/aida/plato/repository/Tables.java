package io.aida.plato.repository;

/**
 * Names of the per-organisation tables and of their organisation key column, as the stores build
 * them through OrganisationKey (getOrganisationKey, getOrganisationIdKey).
 */
public final class Tables {

    private Tables() {
    }

    public static String withPrefix(String name) {
        return "organisation_" + name;
    }

    public static String keyColumn() {
        return "organisation_id";
    }
}
