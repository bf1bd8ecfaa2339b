/*
 * Background action that passes its stored string, the server response body, to parseOrganisations
 * on the loader's repository and returns the resulting list.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;

import io.aida.plato.model.OrganisationList;

class OrganisationsSupplier implements AsyncAction<OrganisationList> {

    final OrganisationsLoader loader;

    final String orgId;

    OrganisationsSupplier(OrganisationsLoader loader, String orgId) {
        this.loader = loader;
        this.orgId = orgId;
    }

    @Override
    public OrganisationList doAsync() {
        return loader.organisationRepository.parseOrganisations(orgId);
    }
}
