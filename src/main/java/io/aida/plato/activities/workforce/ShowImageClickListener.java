/*
 * Click handler bound to one image url that opens ShowImageModalActivity with that url and the
 * fragment's level. It starts the activity through the fragment's host activity, so the fragment
 * must be attached when clicked, or getActivity() returns null.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.util.IntentBuilder;

class ShowImageClickListener implements View.OnClickListener {


    final WorkerJobFragment fragment;
    final String url;

    ShowImageClickListener(WorkerJobFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ShowImageModalActivity.class);

        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", fragment.level);
        builder.put("url", url);

        builder.apply();

        fragment.getActivity().startActivity(intent);
    }
}
