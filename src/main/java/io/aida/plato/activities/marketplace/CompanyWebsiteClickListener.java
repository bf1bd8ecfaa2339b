/*
 * Click handler that opens the company's web address with a view intent. It returns early when the
 * company has no address.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CompanyWebsiteClickListener implements View.OnClickListener {
    CompanyWebsiteClickListener(CompanyFragment receiver) {
        this.fragment = receiver;
    }

    final CompanyFragment fragment;

    @Override
    public final void onClick(View view) {
        if (CompanyFragment.getCompany(fragment).getWeb() == null) {
            return;
        }
        String url = (!CompanyFragment.getCompany(fragment).getWeb().startsWith("http://") && !CompanyFragment.getCompany(fragment).getWeb().startsWith("https://")) ? "http://" + CompanyFragment.getCompany(fragment).getWeb() : CompanyFragment.getCompany(fragment).getWeb();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(intent);
    }
}
