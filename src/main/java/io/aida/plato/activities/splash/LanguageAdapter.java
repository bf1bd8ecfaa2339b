/*
 * RecyclerView adapter that lists a site's languages for one level and tracks which language code
 * is selected. Tapping a row stores that row's code as the selection and rebinds every row.
 * Binding shows a tinted check icon only on rows whose language matches the selected code. The
 * selection starts from the code passed in and is read back through getSelectedCode, as the apply
 * button's listener does.
 */
package io.aida.plato.activities.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.DefaultLanguage;
import io.aida.plato.model.LanguageList;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private LanguageList languages;
    /**
     * Starts as the code given to the constructor and is replaced on each row tap.
     */
    private String selectedCode;
    private final LayoutInflater inflater;
    private final ThemeStyler helper;
    private Context context;
    private Bitmap selectedBitmap;
    private OrganisationKey level;

    public LanguageAdapter(Context context, OrganisationKey level, LanguageList languages, String selectedCode) {
        this.level = level;
        this.languages = languages;
        this.selectedCode = selectedCode;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.helper = new ThemeStyler(context, level);

        // The check icon is tinted once with the theme's text-on-card color, and the same bitmap
        // is shared by every selected row.
        this.selectedBitmap = ImageUtils.tintedBitmap(context, R.drawable.modal_ok, helper.textOnCardColor());
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public class LanguageViewHolder extends BaseViewHolder implements View.OnClickListener {
        public TextView title;
        public View itemView;
        public DefaultLanguage language;
        private final ImageView selectedIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.title = (TextView) this.itemView.findViewById(R.id.title);
            this.selectedIcon = (ImageView) this.itemView.findViewById(R.id.selected);
            itemView.setOnClickListener(this);
        }

        /**
         * holder.language is set in onBindViewHolder, so a click reads the language currently
         * bound to this row. notifyDataSetChanged rebinds all rows so the previous choice loses
         * its icon.
         */
        @Override
        public void onClick(View view) {
            selectedCode = language.getCode();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        holder.language = languages.get(position);
        holder.title.setText(holder.language.getName());

        helper.applyCardAndTexts(holder.itemView, Arrays.asList(holder.title), new ArrayList<TextView>());

        // Both branches set visibility, so a recycled view never keeps a stale icon. GONE lets
        // non-matching rows take no space for it.
        if (holder.language.matchesCode(selectedCode)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.selectedIcon.setImageBitmap(selectedBitmap);

        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

        int resId = R.layout.language_thumbnail;
        View view = inflater.inflate(resId, parent, false);
        return new LanguageViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return languages.size();
    }

}
