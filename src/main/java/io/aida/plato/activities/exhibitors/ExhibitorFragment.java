/*
 * Shows one exhibitor: a header card with name, hall, stall, categories and logo, contact cards
 * for person, address, email, phone, about and web, and horizontal lists of products and
 * brochures. onCreate parses the exhibitor JSON and feature id from the arguments and builds the
 * label resolver and the cached organisation theme. onLoadContent finds every view, onLoadStart
 * wires the phone, email and web taps, onRefreshContent applies theme colours, tinted icons and
 * localized labels, and setupViews fills in the data. Every view field stays null until
 * onLoadContent has run, so the other view steps depend on it running first.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.model.Album;
import io.aida.plato.model.AttendeeList;
import io.aida.plato.model.Exhibitor;
import io.aida.plato.model.Site;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ExhibitorFragment extends BaseStarterFragment {
    public ImageView logo;
    /**
     * Package-visible because PhoneClickListener, EmailClickListener and WebClickListener read it
     * at tap time; assigned in onCreate.
     */
    Exhibitor exhibitor;
    private ImageView web_icon;
    private View web_card;
    private View phone_card;
    private ImageView phone_icon;
    private TextView phone_label;
    private TextView contact_person_label;
    private View contact_person_card;
    private TextView email_label;
    private TextView address_label;
    private TextView about_label;
    private TextView web_label;
    private ImageView contact_person_icon;
    private TextView products_label;
    private TextView documents_label;
    private String featureId;
    private StringResolver labels;
    private RecyclerView products_list;
    private RecyclerView documents_list;
    private TextView contact_person;
    private ImageView email_icon;
    private TextView title;
    private TextView hall;
    private TextView stall;
    private TextView categories;
    private View document_card;
    private View product_card;
    private Site theme;



    private View card;

    private TextView phone;
    private TextView web;

    private TextView email;



    private TextView about;

    private TextView address;
    private View email_card;
    private View address_card;
    private View about_card;

    private View separator_contact_person;
    private View separator_web;
    private View separator_address;
    private View separator_email;
    private View separator_phone;
    private View separator_about;
    private View separator_products;

    /**
     * A blank optional field hides its whole contact card with GONE, so the card takes no space.
     * Hall and stall use INVISIBLE, so they keep their room in the header. The contact cards are
     * only ever hidden here, never set back to VISIBLE.
     */
    private void populateViews(){
        title.setText(exhibitor.getName());

        // Same fallback as the list adapter: a blank exhibitor logo URL means the organisation's
        // branding logo is shown.
        if(StringUtils.isNotBlank(exhibitor.getLogoUrl())) {
            Picasso.get().load(exhibitor.getLogoUrl()).into(new ImageViewTarget(getActivity(), logo, true));
        }else{
            Picasso.get().load(theme.getBranding().getLogoUrl()).into(new ImageViewTarget(getActivity(), logo, true));
        }

        if(StringUtils.isBlank(exhibitor.getContactPerson())){
            contact_person_card.setVisibility(View.GONE);
        }else {
            contact_person.setText(exhibitor.getContactPerson());
        }

        if(StringUtils.isBlank(exhibitor.getAddress())){
            address_card.setVisibility(View.GONE);
        }else {
            address.setText(exhibitor.getAddress());
        }

        if(StringUtils.isBlank(exhibitor.getEmail())) {
            email_card.setVisibility(View.GONE);
        }else{
            email.setText(exhibitor.getEmail());
        }

        if(StringUtils.isBlank(exhibitor.getPhone())) {
            phone_card.setVisibility(View.GONE);
        }else
        {
            phone.setText(exhibitor.getPhone());

        }
        if(StringUtils.isBlank(exhibitor.getAbout())) {
            about_card.setVisibility(View.GONE);
        }else{
            about.setText(exhibitor.getAbout());
        }

        if( StringUtils.isBlank(exhibitor.getWebsite())) {
           web_card.setVisibility(View.GONE);
        }else{
            web.setText(exhibitor.getWebsite());
        }

        // A blank stall or hall only becomes INVISIBLE, so the header does not reflow. A present
        // value is set VISIBLE explicitly in case an earlier call hid it.
        if(StringUtils.isBlank(exhibitor.getStall())){
           stall.setVisibility(View.INVISIBLE);
        }else{
            stall.setText(exhibitor.getStall());
            stall.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isBlank(exhibitor.getHall())) {
            hall.setVisibility(View.INVISIBLE);
        } else{
            hall.setText(exhibitor.getHall());
            hall.setVisibility(View.VISIBLE);
        }

        // This local shadows the categories field, so the TextView is reached through
        // this.categories.
        String categories = exhibitor.getCategories();
        if(StringUtils.isBlank(categories)){
            this.categories.setVisibility(View.GONE);
        }else{
            this.categories.setVisibility(View.VISIBLE);
            this.categories.setText(categories);
        }


        // Products are counted through their items list and documents by the list's own size. An
        // empty list hides its card, and no adapter is created for it.
        if(exhibitor.getProducts().getItems().size()==0){
            product_card.setVisibility(View.GONE);
        }else {
            product_card.setVisibility(View.VISIBLE);
            showProducts(exhibitor.getProducts());
        }

        if(exhibitor.getDocuments().size()==0){
            document_card.setVisibility(View.GONE);
        }else {
            document_card.setVisibility(View.VISIBLE);
            showBrochures(exhibitor.getDocuments());
        }
    }

    /**
     * Every lookup goes through getView(), so this has to run after the layout from getLayoutId
     * has been inflated; the other callbacks use these fields.
     */
    @Override
    public void onLoadContent() {
        card = getView().findViewById(R.id.card);
        title = (TextView) getView().findViewById(R.id.title);
        hall = (TextView) getView().findViewById(R.id.hall);
        stall = (TextView) getView().findViewById(R.id.stall);
        categories = (TextView) getView().findViewById(R.id.categories);

        logo = (ImageView) getView().findViewById(R.id.logo_image);

        contact_person_card =  getView().findViewById(R.id.contact_person_card);
        contact_person = (TextView) getView().findViewById(R.id.contact_person);
        contact_person_icon = (ImageView) getView().findViewById(R.id.contact_person_icon);
        contact_person_label = (TextView) getView().findViewById(R.id.contact_person_label);


        phone_card = getView().findViewById(R.id.phone_card);
        phone = (TextView) getView().findViewById(R.id.phone);
        phone_icon = (ImageView) getView().findViewById(R.id.phone_icon);
        phone_label = (TextView) getView().findViewById(R.id.phone_label);

        email = (TextView) getView().findViewById(R.id.email);
        email_card =  getView().findViewById(R.id.email_card);

        email_icon = (ImageView) getView().findViewById(R.id.email_icon);
        email_label = (TextView) getView().findViewById(R.id.email_label);

        address = (TextView) getView().findViewById(R.id.address);
        address_card =  getView().findViewById(R.id.address_card);

        address_label = (TextView) getView().findViewById(R.id.address_label);

        about_card =  getView().findViewById(R.id.about_card);

        about_label = (TextView) getView().findViewById(R.id.about_label);
        about = (TextView) getView().findViewById(R.id.about);

        web = (TextView) getView().findViewById(R.id.web);
        web_card =  getView().findViewById(R.id.web_card);

        web_icon = (ImageView) getView().findViewById(R.id.web_icon);
        web_label = (TextView) getView().findViewById(R.id.web_label);

        product_card = getView().findViewById(R.id.products_card);
        products_list = (RecyclerView) getView().findViewById(R.id.products_list);
        products_label = (TextView) getView().findViewById(R.id.products_label);

        document_card = getView().findViewById(R.id.documents_card);
        documents_list = (RecyclerView) getView().findViewById(R.id.documents_list);
        documents_label = (TextView) getView().findViewById(R.id.documents_label);

        separator_contact_person = getView().findViewById(R.id.card_separator_contact_person);
        separator_web = getView().findViewById(R.id.card_separator_web);
        separator_address = getView().findViewById(R.id.card_separator_address);
        separator_email = getView().findViewById(R.id.card_separator_email);
        separator_phone = getView().findViewById(R.id.card_separator_phone);
        separator_about = getView().findViewById(R.id.card_separator_about);
        separator_products = getView().findViewById(R.id.card_separator_products);

    }

    /**
     * Only sets colours, icons and texts on views that onLoadContent found, so running it again
     * gives the same result. The styling comes from levelHelper in the base class.
     */
    @Override
    public void onRefreshContent() {
        levelHelper.applyCardAndTexts(card, Arrays.asList(title,hall,stall,categories),new ArrayList<TextView>());

        levelHelper.applyGradientBackground(getView());

        levelHelper.applyCardAndTexts(email_card, Arrays.asList(email), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(phone_card, Arrays.asList(phone),new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(about_card, Arrays.asList(about_label,about),new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(web_card,Arrays.asList(web),new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(address_card,Arrays.asList(address,address_label), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(contact_person_card,Arrays.asList(contact_person), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(product_card,Arrays.asList(products_label),new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(document_card,Arrays.asList(documents_label),new ArrayList<TextView>());


        // Contact icons are tinted with the theme's secondary colour, the same colour the contact
        // labels get below.
        contact_person_icon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(),R.drawable.person_black_filled,levelHelper.secondaryColor()));
        phone_icon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(),R.drawable.phone_black_filled,levelHelper.secondaryColor()));
        email_icon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(),R.drawable.email_black_filled,levelHelper.secondaryColor()));
        web_icon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(),R.drawable.open_web_black_filled,levelHelper.secondaryColor()));


        // Separators use the card text colour, so they stay visible on whatever card background
        // the theme sets.
        separator_contact_person.setBackgroundColor(levelHelper.textOnCardColor());
        separator_address.setBackgroundColor(levelHelper.textOnCardColor());
        separator_web.setBackgroundColor(levelHelper.textOnCardColor());
        separator_phone.setBackgroundColor(levelHelper.textOnCardColor());
        separator_about.setBackgroundColor(levelHelper.textOnCardColor());
        separator_email.setBackgroundColor(levelHelper.textOnCardColor());
        separator_products.setBackgroundColor(levelHelper.textOnCardColor());

        email_label.setTextColor(levelHelper.secondaryColor());
        web_label.setTextColor(levelHelper.secondaryColor());
        phone_label.setTextColor(levelHelper.secondaryColor());
        contact_person_label.setTextColor(levelHelper.secondaryColor());

        // Section labels come from StringResolver keys, so their wording depends on the
        // organisation's configuration and not on fixed text.
        products_label.setText(labels.getString("exhibitor.labels.products"));
        documents_label.setText(labels.getString("exhibitor.labels.brochures"));
        about_label.setText(labels.getString("global.labels.about"));
        address_label.setText(labels.getString("global.labels.address"));
        email_label.setText(labels.getString("global.labels.email"));
        phone_label.setText(labels.getString("global.labels.phone"));
        web_label.setText(labels.getString("global.labels.web"));
        contact_person_label.setText(labels.getString("exhibitor.labels.contact_person"));
    }

    /**
     * Data is filled in before showContent, so the content is not shown with empty fields.
     */
    @Override
    protected void setupViews() {
        populateViews();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must contain the exhibitor as a JSON string under "exhibitor", as
        // ExhibitorModalActivity.createFragment puts it; level comes from the base class.
        exhibitor = new Exhibitor(JsonUtils.parseObject(bundle.getString("exhibitor")));
        featureId = bundle.getString("feature_id");
        labels = new StringResolver(getActivity(),level);
        theme = new OrganisationRepository(getActivity(),level).getCachedOrganisation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exhibitor;
    }

    /**
     * Only phone, email and web are tappable; each listener checks the exhibitor's value again at
     * tap time.
     */
    @Override
    public void onLoadStart() {
        phone_card.setOnClickListener(new PhoneClickListener(this));
        email_card.setOnClickListener(new EmailClickListener(this));
        web_card.setOnClickListener(new WebClickListener(this));
    }

    /**
     * Products scroll horizontally, and the gallery adapter is wrapped by createAdapter from the
     * base class before it is attached.
     */
    private void showProducts(Album products){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ExhibitorGalleryAdapter adapter = new ExhibitorGalleryAdapter(getActivity(),products, level);
        products_list.setLayoutManager(layoutManager);
        products_list.setAdapter(createAdapter(adapter));
    }

    /**
     * Brochures use the same horizontal layout; BrochureAdapter then handles opening or
     * downloading each document.
     */
    private void showBrochures(AttendeeList brochures){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        BrochureAdapter adapter = new BrochureAdapter(getActivity(),brochures, level);
        documents_list.setLayoutManager(layoutManager);
        documents_list.setAdapter(createAdapter(adapter));
    }

    @Override
    public void onShow() {

    }
}
