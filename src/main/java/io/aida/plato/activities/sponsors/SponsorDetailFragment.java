/*
 * Shows one sponsor's detail screen: a title, an optional cover, a logo, and cards for about text,
 * email, phone and web, each hidden when its value is empty. The sponsor arrives as a JSON string
 * in the "sponsor" argument and is parsed in onCreate, and the cached organisation supplies a
 * fallback logo. onLoadContent finds the views, onLoadStart attaches click listeners to the three
 * contact cards, setupViews fills the views from the sponsor, and onRefreshContent applies the
 * level's theme colours. The click listeners read the package-private sponsor field back from this
 * fragment.
 */
package io.aida.plato.activities.sponsors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.Site;
import io.aida.plato.model.Sponsor;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class SponsorDetailFragment extends BaseStarterFragment {

    /**
     * Package-private so EmailClickListener, WebClickListener and the phone listener can read it.
     * It is set in onCreate from the fragment arguments.
     */
    Sponsor sponsor;
    /**
     * Cached organisation for the inherited level. It is used only for the branding logo when the
     * sponsor's getCompanyWebsite() is empty.
     */
    private Site settings;
    private View detailCard;
    public TextView title;
    public CoverImageView coverImage;
    public ImageView logoImage;
    private View emailCard;
    private TextView email;
    private TextView emailLabel;
    private View webCard;
    private TextView web;
    private TextView webLabel;
    private View phoneCard;
    private TextView phone;
    private TextView phoneLabel;
    private View aboutCard;
    private TextView aboutLabel;
    private TextView aboutText;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ImageView webIcon;
    private RecyclerView list;
    private View separatorWeb;
    private View separatorEmail;
    private View separatorPhone;
    private View separatorAbout;

    @Override
    protected int getLayoutId() {
        return R.layout.sponsor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a "sponsor" JSON string, as SponsorModalActivity.createFragment
        // supplies. A missing bundle makes args.getString throw a NullPointerException before any
        // view exists.
        Bundle args = getArguments();
        sponsor = new Sponsor(JsonUtils.parseObject(args.getString("sponsor")));
        // level is the inherited field. The cached organisation is read once here and kept in
        // settings for bindSponsorDetails.
        OrganisationRepository organisationRepository = new OrganisationRepository(getActivity(), level);
        settings = organisationRepository.getCachedOrganisation();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onLoadStart() {
        // Uses the card fields assigned in onLoadContent, so that method has to run first or these
        // calls throw a NullPointerException. Listeners are attached even to cards that
        // bindSponsorDetails later sets to GONE, and a GONE view receives no taps.
        phoneCard.setOnClickListener(new PhoneClickListener(this));
        emailCard.setOnClickListener(new EmailClickListener(this));
        webCard.setOnClickListener(new WebClickListener(this));
    }

    /**
     * Fills the views from the sponsor. Each optional section is set to GONE when its getter
     * returns an empty value; otherwise its text is set. The four labels come from stringResolver
     * keys and are set whether or not their card stays visible.
     */
    private void bindSponsorDetails() {
        title.setText(sponsor.getCompanyLocation());

        // The cover is shown only when the cover collection has at least one item. With zero items
        // the cover view is set to GONE instead of being left blank.
        boolean hasCover = sponsor.getCompanyCover().getItems().size() > 0;
        if (hasCover) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(sponsor.getCompanyCover());
        } else {
            coverImage.setVisibility(View.GONE);
        }

        // The logo URL comes from getCompanyWebsite(). When that is empty, the organisation's
        // branding logo is loaded instead, so a load is started for the logo view in both cases.
        if (StringUtils.isNotEmpty(sponsor.getCompanyWebsite())) {
            Picasso.get().load(sponsor.getCompanyWebsite()).into(logoImage);
        } else {
            Picasso.get().load(settings.getBranding().getLogoUrl()).into(logoImage);
        }

        if (StringUtils.isNotEmpty(sponsor.getCompanyId())) {
            aboutText.setText(sponsor.getCompanyId());
        } else {
            aboutCard.setVisibility(View.GONE);
        }

        // Each contact card follows the same rule: an empty value hides the card, and any other
        // value becomes its text. For example, when getCompanyDescription() returns an empty
        // string, the phone card is hidden and its listener from onLoadStart can never fire.
        if (StringUtils.isEmpty(sponsor.getCompanyName())) {
            emailCard.setVisibility(View.GONE);
        } else {
            email.setText(sponsor.getCompanyName());
        }

        if (StringUtils.isEmpty(sponsor.getCompanyDescription())) {
            phoneCard.setVisibility(View.GONE);
        } else {
            phone.setText(sponsor.getCompanyDescription());
        }

        if (StringUtils.isEmpty(sponsor.getCompanyIndustry())) {
            webCard.setVisibility(View.GONE);
        } else {
            web.setText(sponsor.getCompanyIndustry());
        }

        aboutLabel.setText(stringResolver.getString("global.labels.about"));
        emailLabel.setText(stringResolver.getString("global.labels.email"));
        phoneLabel.setText(stringResolver.getString("global.labels.phone"));
        webLabel.setText(stringResolver.getString("global.labels.web"));
    }

    @Override
    public void onLoadContent() {
        // bindSponsorDetails, onLoadStart and onRefreshContent all dereference these fields, so
        // they must be assigned here first. findViewById returns null for an id that is not in
        // R.layout.sponsor.
        detailCard = getView().findViewById(R.id.card);
        title = (TextView) getView().findViewById(org.rics.india.R.id.title);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover_image);
        logoImage = (ImageView) getView().findViewById(R.id.logo_image);

        emailCard = getView().findViewById(R.id.email_card);
        email = (TextView) getView().findViewById(R.id.email);
        emailLabel = (TextView) getView().findViewById(R.id.email_label);

        webCard = getView().findViewById(R.id.web_card);
        web = (TextView) getView().findViewById(R.id.web);
        webLabel = (TextView) getView().findViewById(R.id.web_label);

        phoneCard = getView().findViewById(R.id.phone_card);
        phone = (TextView) getView().findViewById(R.id.phone);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);

        aboutCard = getView().findViewById(R.id.about_card);
        aboutLabel = (TextView) getView().findViewById(R.id.about_label);
        aboutText = (TextView) getView().findViewById(R.id.about);

        phoneIcon = (ImageView) getView().findViewById(R.id.phone_icon);
        emailIcon = (ImageView) getView().findViewById(R.id.email_icon);
        webIcon = (ImageView) getView().findViewById(R.id.web_icon);

        list = (RecyclerView) getView().findViewById(R.id.list);
        // The layout's list is hidden, so this screen shows only the cards.
        list.setVisibility(View.GONE);

        separatorWeb = getView().findViewById(R.id.card_separator_web);
        separatorEmail = getView().findViewById(R.id.card_separator_email);
        separatorPhone = getView().findViewById(R.id.card_separator_phone);
        separatorAbout = getView().findViewById(R.id.card_separator_about);
    }

    @Override
    public void onRefreshContent() {
        // The level's gradient goes on the root view. Each card is then styled together with the
        // TextViews in the first list passed with it.
        levelHelper.applyGradientBackground(getView());

        levelHelper.applyCardAndTexts(detailCard, Arrays.asList(new TextView[]{title}), new ArrayList<>());
        levelHelper.applyCardAndTexts(emailCard, Arrays.asList(new TextView[]{email}), new ArrayList<>());
        levelHelper.applyCardAndTexts(phoneCard, Arrays.asList(new TextView[]{phone}), new ArrayList<>());
        levelHelper.applyCardAndTexts(aboutCard, Arrays.asList(new TextView[]{aboutLabel, aboutText}), new ArrayList<>());
        levelHelper.applyCardAndTexts(webCard, Arrays.asList(new TextView[]{web}), new ArrayList<>());

        // Only the three contact labels get the secondary colour; aboutLabel is styled along with
        // the about card above.
        emailLabel.setTextColor(levelHelper.secondaryColor());
        webLabel.setTextColor(levelHelper.secondaryColor());
        phoneLabel.setTextColor(levelHelper.secondaryColor());

        // Each icon is a bitmap of a black drawable tinted with the secondary colour, and it is
        // rebuilt on every call to this method.
        phoneIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.phone_black_filled, levelHelper.secondaryColor()));
        emailIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.email_black_filled, levelHelper.secondaryColor()));
        webIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.open_web_black_filled, levelHelper.secondaryColor()));

        separatorWeb.setBackgroundColor(levelHelper.textOnCardColor());
        separatorPhone.setBackgroundColor(levelHelper.textOnCardColor());
        separatorAbout.setBackgroundColor(levelHelper.textOnCardColor());
        separatorEmail.setBackgroundColor(levelHelper.textOnCardColor());
    }

    @Override
    protected void setupViews() {
        // The views are filled from the sponsor before showContent() is called.
        bindSponsorDetails();
        showContent();
    }
}
