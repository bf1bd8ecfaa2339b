/*
 * Opens a chooser for sending an email to the exhibitor shown in ExhibitorFragment, with the
 * exhibitor's address set as the recipient. When the address is null or empty, nothing happens.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class EmailClickListener implements View.OnClickListener {
    final ExhibitorFragment fragment;

    EmailClickListener(ExhibitorFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if(fragment.exhibitor.getEmail() != null && !fragment.exhibitor.getEmail().isEmpty()){
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                IntentBuilder builder = new IntentBuilder(intent);
                // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in a
                // one-element array.
                builder.put(android.content.Intent.EXTRA_EMAIL, new String[]{fragment.exhibitor.getEmail()});
                builder.apply();
                fragment.startActivity(Intent.createChooser(intent, "Send Email"));
            }
        }catch (Exception ex){
            // Any exception from building or starting the intent is logged and swallowed, so a tap
            // cannot crash the screen.
            Log.e("ExhibitorFragment","Email Swahaa!", ex);
        }
    }
}
