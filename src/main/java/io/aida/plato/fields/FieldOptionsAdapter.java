/*
 * Each option's name is shown in the platform's one-line list row. Every holder listens for clicks
 * on its own row and posts its adapter position to a LiveData that the sheet observes.
 */
package io.aida.plato.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;

import java.util.List;

/**
 * Lists a field's options in the option sheet, one name a row. A tapped row's position is posted
 * to itemClicks.
 */
public class FieldOptionsAdapter extends RecyclerView.Adapter<FieldOptionsAdapter.OptionHolder> {

    private final int type;
    private final List<FieldOption> options;
    private final OrganisationKey level;
    /**
     * LiveData keeps only the latest value, so an observer that attaches late still receives the
     * last tapped position; setValue must run on the main thread.
     */
    private final MutableLiveData<Integer> clicks = new MutableLiveData<>();

    public FieldOptionsAdapter(int type, List<FieldOption> options, OrganisationKey level) {
        this.type = type;
        this.options = options;
        this.level = level;
    }

    public LiveData<Integer> getItemClicks() {
        return clicks;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        // position indexes options directly, so the list must not change without notifying the
        // adapter.
        holder.nameView.setText(options.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView nameView;

        OptionHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(android.R.id.text1);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the list is being laid out again,
            // and that value is posted as it is.
            clicks.setValue(getAdapterPosition());
        }
    }
}
