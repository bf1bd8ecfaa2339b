package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.model.Site;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

/**
 * The tickets screen for one site: scan and new ticket at the site's chosen location, and the
 * site's settings.
 */
public final class TMTicketsActivity extends BaseActivity {
    Site organisation;

    /**
     * Same site lookup as the settings screen, by the organisation_id extra.
     */
    @Override
    public void initViews() {
        this.setContentView(R.layout.tm_tickets);
        String orgId = this.extras.getString("organisation_id");
        for (Site site : new SubOrganisationRepository(this, this.level.getOrganisationId(), this.level).getAll()) {
            if (Intrinsics.areEqual(site.getId(), orgId)) {
                this.organisation = site;
                break;
            }
        }
    }

    @Override
    public void setListeners() {
        this.findViewById(ViewIds.scan_card).setOnClickListener(new OpenAtLocationClickListener(this, TMOrganiserScanActivity.class));
        this.findViewById(ViewIds.add).setOnClickListener(new OpenAtLocationClickListener(this, TMCreateTicketActivity.class));
        this.findViewById(ViewIds.settings).setOnClickListener(new OpenSettingsClickListener(this));
    }

    /**
     * Settings answer RESULT_OK on Exit; the tickets screen then closes too, back to the
     * organisations list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            this.finish();
        }
    }
}
