/*
 * Opens the dialler with the exhibitor's phone number as a tel: URI. ACTION_DIAL only fills in the
 * number, and the user still starts the call. A null or empty number does nothing, and any
 * exception is logged.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final ExhibitorFragment fragment;

    PhoneClickListener(ExhibitorFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if(fragment.exhibitor.getPhone() != null && !fragment.exhibitor.getPhone().isEmpty()) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + fragment.exhibitor.getPhone()));
                fragment.startActivity(callIntent);
            }
        }catch (Exception ex){
            Log.e("ExhibitorFragment","Call Swahaa!", ex);
        }
    }
}
