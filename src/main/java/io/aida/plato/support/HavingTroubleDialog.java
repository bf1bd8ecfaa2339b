package io.aida.plato.support;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Site;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class HavingTroubleDialog {


    public static void show(Context context, OrganisationKey level) {

        Site site = new OrganisationRepository(context, level).getCachedOrganisation();
        ThemeStyler themeHelper = new ThemeStyler(context, level);
        StringResolver strings = new StringResolver(context, level);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.having_trouble_dialog);

        View body = dialog.findViewById(R.id.container);
        View emailContainer = dialog.findViewById(R.id.email_card);
        View phoneContainer = dialog.findViewById(R.id.phone_card);
        View linkContainer = dialog.findViewById(R.id.link_card);
        ImageView emailIcon = dialog.findViewById(R.id.email_icon);
        ImageView phoneIcon = dialog.findViewById(R.id.phone_icon);
        ImageView linkIcon = dialog.findViewById(R.id.link_icon);

        // The message and other ids below come from org.rics.india.R, so those ids must exist in
        // having_trouble_dialog.
        TextView messageTextView = dialog.findViewById(org.rics.india.R.id.message);
        TextView emailTextView = dialog.findViewById(R.id.email);
        TextView phoneTextView = dialog.findViewById(R.id.phone);
        TextView webTextView = dialog.findViewById(R.id.link);

        // Card and text colors come from the level's theme, and the icons below are all tinted
        // with the secondary color.
        themeHelper.applyCardAndTexts(body, Arrays.asList(messageTextView, emailTextView, phoneTextView, webTextView), new ArrayList<>());

        phoneIcon.setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.phone_black_filled, themeHelper.secondaryColor()));
        emailIcon.setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.email_black_filled, themeHelper.secondaryColor()));
        linkIcon.setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.open_web_black_filled, themeHelper.secondaryColor()));

        messageTextView.setText(strings.getString("global.labels.support"));
        // The web card always shows a fixed label, not the URL itself.
        webTextView.setText(strings.getString("support_modal.labels.web"));

        String mail = site.getSettings().getContactEmail();
        String telephone = site.getSettings().getSupportPhone();
        // The URL is held in an array that the click listener can write back to.
        String[] website={site.getSettings().getSupportUrl()};

        if(StringUtils.isEmpty(mail)) {
            emailContainer.setVisibility(View.GONE);
        } else {
            emailTextView.setText(mail);
        }

        if(StringUtils.isEmpty(telephone)) {

            phoneContainer.setVisibility(View.GONE);
        } else {
            phoneTextView.setText(telephone);
        }

        if(StringUtils.isEmpty(website[0])) {
            linkContainer.setVisibility(View.GONE);
        }


        // Listeners are attached even to hidden cards, and a hidden card receives no taps.
        phoneContainer.setOnClickListener(new PhoneClickListener(telephone, context));
        linkContainer.setOnClickListener(new WebsiteClickListener(website, context));
        emailContainer.setOnClickListener(new EmailSupportClickListener(mail, site, strings, context));

        dialog.show();
    }

}
