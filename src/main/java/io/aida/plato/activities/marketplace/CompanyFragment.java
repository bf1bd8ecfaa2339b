/*
 * Shows the detail screen for one marketplace company. The fragment starts from a company JSON
 * object passed in its arguments, then asks CompanyRepository for that company by id, handing it a
 * CompanyDetailCallback. bindCompany copies the company's fields into the layout. It hides each
 * card whose data is empty and, when coordinates exist, shows a map in a child SupportMapFragment
 * after a delay. onRefreshContent applies the level's theme colours and localised labels to the
 * same views. Every view lookup goes through findViewCached, whose map lives until onDestroyView
 * clears it. The public static accessors give the listener and callback classes built with this
 * fragment access to its private fields and methods.
 */
package io.aida.plato.activities.marketplace;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.exhibitors.BrochureAdapter;
import io.aida.plato.activities.exhibitors.ExhibitorGalleryAdapter;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.api.CompanyRepository;
import io.aida.plato.api.FavouriteCompanyRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.Album;
import io.aida.plato.model.AttendeeList;
import io.aida.plato.model.Company;
import io.aida.plato.model.ContactList;
import io.aida.plato.model.Site;
import io.aida.plato.model.StoreConfig;
import io.aida.plato.model.StringList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public final class CompanyFragment extends BaseStarterFragment {
   /**
    * Starts as the object parsed from the arguments and is replaced only through setCompany. Its
    * id is what onShow fetches by.
    */
   private Company company;
   private SupportMapFragment mapFragment;
   /**
    * Both bitmaps stay null until onLoadContent tints them. They are package-visible and also
    * returned by getBookmark and getBookmarkFilled.
    */
   Bitmap bookmarkFilledBitmap;
   Bitmap bookmarkBitmap;
   private FavouriteCompanyRepository favourites;
   private CompanyRepository companyLoader;
   private Site organisation;
   /**
    * Created lazily by findViewCached and emptied, not nulled, by clearViewCache.
    */
   private HashMap<Integer, View> viewCache;

   @Override
   protected void setupViews() {
      // Setting up the views immediately starts a load of the full company record.
      this.onShow();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = this.getArguments();
      // Requires a "company" string argument holding JSON. Only its id is needed by onShow before
      // the fetched record arrives.
      this.company = new Company(JsonUtils.parseObject(args.getString("company")));
      this.favourites = new FavouriteCompanyRepository(this.getActivity(), this.level);
      this.companyLoader = new CompanyRepository(this.getActivity(), this.level);
      // Read once here from the cache. bindCompany uses its store config icon as the logo when the
      // company has none.
      this.organisation = (new OrganisationRepository(this.getActivity(), this.level)).getCachedOrganisation();
   }

   @Override
   public void onShow() {
      // Requests the company again on every call to onShow, always by the id of whatever object
      // company currently holds.
      this.companyLoader.getCompany(this.company.getId(), new CompanyDetailCallback(this));
   }

   /**
    * Listeners are attached to every card, including the ones bindCompany may later hide, so a
    * card becoming visible needs no extra wiring.
    */
   @Override
   public void onLoadStart() {
      ((RelativeLayout)this.findViewCached(R.id.phone_card)).setOnClickListener(new DialClickListener(this));
      ((RelativeLayout)this.findViewCached(R.id.email_card)).setOnClickListener(new CompanyEmailClickListener(this));
      ((RelativeLayout)this.findViewCached(R.id.web_card)).setOnClickListener(new CompanyWebsiteClickListener(this));
      ((ImageView)this.findViewCached(R.id.favourite)).setOnClickListener(new FavouriteClickListener(this));
      ((Button)this.findViewCached(R.id.send)).setOnClickListener(new CompanyMessagesClickListener(this));
      ((Button)this.findViewCached(R.id.add_rating)).setOnClickListener(new CompanyRatingClickListener(this));
      ((RelativeLayout)this.findViewCached(R.id.show_ratings)).setOnClickListener(new CompanyRatingsClickListener(this));
   }

   @Override
   public void onLoadContent() {
      // Tinted once with the level's secondary colour so both bookmark states match the theme.
      this.bookmarkBitmap = ImageUtils.tintedBitmap(this.getActivity(), R.drawable.bookmark, this.levelHelper.secondaryColor());
      this.bookmarkFilledBitmap = ImageUtils.tintedBitmap(this.getActivity(), R.drawable.bookmark_filled, this.levelHelper.secondaryColor());
      FragmentManager fragmentManager = this.getChildFragmentManager();
      // Looks for a map fragment already attached to the child manager, for example one restored
      // with the fragment's state. A new one is added only when none exists, so the container
      // never gets two map fragments.
      this.mapFragment = (SupportMapFragment)fragmentManager.findFragmentById(R.id.map_container);
      if (this.mapFragment == null) {
         this.mapFragment = SupportMapFragment.newInstance();
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         fragmentTransaction.replace(R.id.map_container, this.mapFragment);
         // commit() runs the transaction asynchronously, so the map fragment may not be attached
         // the moment this method returns.
         fragmentTransaction.commit();
      }

      this.findViewCached(R.id.list).setVisibility(View.GONE);
   }

   /**
    * Depends on mapFragment being set by onLoadContent. The click listener receives the same
    * coordinates that are given to the async map callback.
    */
   private final void showLocation(Double lat, Double lng) {
      this.findViewCached(R.id.map_container).setVisibility(View.VISIBLE);
      this.findViewCached(R.id.map_container).setOnClickListener(new CompanyMapClickListener(this, lat, lng));
      this.mapFragment.getMapAsync(new CompanyMapCallback(lat, lng));
   }

   private final void populateProducts(Album album) {
      // Orientation 0 is horizontal, so the product images scroll sideways in one row.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), 0, false);
      ExhibitorGalleryAdapter adaptor = new ExhibitorGalleryAdapter(this.getActivity(), album, this.level);
      ((RecyclerView)this.findViewCached(R.id.products_list)).setLayoutManager(layoutManager);
      ((RecyclerView)this.findViewCached(R.id.products_list)).setAdapter(this.createAdapter(adaptor));
   }

   private final void populateDocuments(AttendeeList documents) {
      // Horizontal row, the same arrangement as populateProducts.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), 0, false);
      BrochureAdapter adaptor = new BrochureAdapter(this.getActivity(), documents, this.level);
      ((RecyclerView)this.findViewCached(R.id.documents_list)).setLayoutManager(layoutManager);
      ((RecyclerView)this.findViewCached(R.id.documents_list)).setAdapter(this.createAdapter(adaptor));
   }

   private final void populateCategories(ContactList categories) {
      FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.getActivity());
      // A wrap mode of 1 lets the category pills flow onto further lines instead of overflowing a
      // single row.
      layoutManager.setFlexWrap(1);
      CategoryPillsAdapter adaptor = new CategoryPillsAdapter(this.getActivity(), categories, this.level, false);
      ((RecyclerView)this.findViewCached(R.id.categories_list)).setLayoutManager(layoutManager);
      ((RecyclerView)this.findViewCached(R.id.categories_list)).setAdapter(this.createAdapter(adaptor));
   }

   /**
    * Fills every card from company and decides each card's visibility. It runs again whenever
    * refreshViews is called, so each branch sets visibility in both directions rather than
    * assuming the layout default.
    */
   private final void bindCompany() {
      ((TextView)this.findViewCached(R.id.title)).setText(this.company.getName());
      ((TextView)this.findViewCached(R.id.rating_text)).setText(this.company.getRatingText());
      ((TextView)this.findViewCached(R.id.rating_detail_text)).setText(this.company.getRatingText());
      ((TextView)this.findViewCached(R.id.rating_detail_description)).setText(this.company.getReviewText());
      StringList cover = this.company.getCover();
      // The cover view is shown only when the company has at least one cover entry.
      if (cover.getItems().size() > 0) {
         this.findViewCached(R.id.cover_image).setVisibility(View.VISIBLE);
         ((CoverImageView)this.findViewCached(R.id.cover_image)).setCover(this.company.getCover());
      } else {
         this.findViewCached(R.id.cover_image).setVisibility(View.GONE);
      }

      // When the logo URL is empty, the organisation's store icon is loaded into the same view, so
      // the logo slot is never left to a previous image.
      if (StringUtils.isNotEmpty(this.company.getLogoUrl())) {
         Picasso.get().load(this.company.getLogoUrl()).into((AspectImageView)this.findViewCached(R.id.logo_image));
      } else {
         io.aida.plato.model.AppConfig storeConfig = this.organisation.getStoreConfig();
         Picasso.get().load(storeConfig.getIconUrl()).into((AspectImageView)this.findViewCached(R.id.logo_image));
      }

      // About uses isNotEmpty, but email, phone and web use isBlank. A whitespace-only about text
      // therefore still shows its card, while whitespace-only contact fields hide theirs.
      if (StringUtils.isNotEmpty(this.company.getAbout())) {
         this.findViewCached(R.id.about_card).setVisibility(View.VISIBLE);
         ((TextView)this.findViewCached(R.id.about)).setText(this.company.getAbout());
      } else {
         this.findViewCached(R.id.about_card).setVisibility(View.GONE);
      }

      if (StringUtils.isBlank(this.company.getEmail())) {
         this.findViewCached(R.id.email_card).setVisibility(View.GONE);
      } else {
         this.findViewCached(R.id.email_card).setVisibility(View.VISIBLE);
         ((TextView)this.findViewCached(R.id.email)).setText(this.company.getEmail());
      }

      if (StringUtils.isBlank(this.company.getPhone())) {
         this.findViewCached(R.id.phone_card).setVisibility(View.GONE);
      } else {
         this.findViewCached(R.id.phone_card).setVisibility(View.VISIBLE);
         ((TextView)this.findViewCached(R.id.phone)).setText(this.company.getPhone());
      }

      if (StringUtils.isBlank(this.company.getWeb())) {
         this.findViewCached(R.id.web_card).setVisibility(View.GONE);
      } else {
         this.findViewCached(R.id.web_card).setVisibility(View.VISIBLE);
         ((TextView)this.findViewCached(R.id.web)).setText(this.company.getWeb());
      }

      ((TextView)this.findViewCached(R.id.about_label)).setText(stringResolver.getString("global.labels.about"));
      ((TextView)this.findViewCached(R.id.email_label)).setText(stringResolver.getString("global.labels.email"));
      ((TextView)this.findViewCached(R.id.phone_label)).setText(stringResolver.getString("global.labels.phone"));
      ((TextView)this.findViewCached(R.id.web_label)).setText(stringResolver.getString("global.labels.web"));
      // The favourite icon state is left to FavouriteIconUpdater, which runs through the level's
      // access check.
      AccessChecker.checkAccess(this.getActivity(), this.level, new FavouriteIconUpdater(this));
      Album album = this.company.getGallery();
      // Each of the gallery, documents and categories cards is hidden when its list has zero
      // items. Its RecyclerView is set up only when there is something to show.
      if (album.getImages().size() == 0) {
         this.findViewCached(R.id.products_card).setVisibility(View.GONE);
      } else {
         this.findViewCached(R.id.products_card).setVisibility(View.VISIBLE);
         this.populateProducts(this.company.getGallery());
      }

      if (this.company.getDocuments().size() == 0) {
         this.findViewCached(R.id.documents_card).setVisibility(View.GONE);
      } else {
         this.findViewCached(R.id.documents_card).setVisibility(View.VISIBLE);
         this.populateDocuments(this.company.getDocuments());
      }

      if (this.company.getCategories().size() == 0) {
         this.findViewCached(R.id.categories_card).setVisibility(View.GONE);
      } else {
         this.findViewCached(R.id.categories_card).setVisibility(View.VISIBLE);
         this.populateCategories(this.company.getCategories());
      }

      // The location card is hidden first and then reopened by either an address or a full
      // coordinate pair. Either one alone is enough to show the card.
      this.findViewCached(R.id.location_card).setVisibility(View.GONE);
      if (StringUtils.isNotEmpty(this.company.getAddress())) {
         this.findViewCached(R.id.location_card).setVisibility(View.VISIBLE);
         this.findViewCached(R.id.selected_location_address).setVisibility(View.VISIBLE);
         ((TextView)this.findViewCached(R.id.selected_location_address)).setText(this.company.getAddress());
      }

      // The map is used only when both latitude and longitude are present. A single coordinate
      // falls through and hides the map container.
      if (this.company.getLat() != null) {
         if (this.company.getLng() != null) {
            this.findViewCached(R.id.location_card).setVisibility(View.VISIBLE);
            // the map is shown a second later
            (new Handler()).postDelayed(new CompanyRefreshTask(this), 1000L);
            return;
         }
      }

      // Reached when there is no coordinate pair, so the card can still show an address with no
      // map under it.
      this.findViewCached(R.id.map_container).setVisibility(View.GONE);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.company;
   }

   @Override
   public void onRefreshContent() {
      this.levelHelper.applyGradientBackground(this.getView());
      // Each card is styled together with the text views placed on it. The empty list is passed as
      // the method's third argument.
      this.levelHelper.applyCardAndTexts((LinearLayout)this.findViewCached(R.id.card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.title)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.email_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.email)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.phone_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.phone)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.about_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.about_label), (TextView)this.findViewCached(R.id.about)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.web_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.web)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.products_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.products_label)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.documents_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.documents_label)}), new ArrayList());
      this.levelHelper.applyCardAndTexts((RelativeLayout)this.findViewCached(R.id.location_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.selected_location_address)}), new ArrayList());
      // The categories card only has its colour set, because its label is coloured separately in
      // the next calls.
      this.levelHelper.applyCardColor((RelativeLayout)this.findViewCached(R.id.categories_card));
      this.levelHelper.applyCardAndTexts((LinearLayout)this.findViewCached(R.id.rating_detail_card), Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.rating_detail_text), (TextView)this.findViewCached(R.id.rating_detail_description), (TextView)this.findViewCached(R.id.rating_detail_callout), (TextView)this.findViewCached(R.id.rating_detail_sub_callout), (TextView)this.findViewCached(R.id.see_reviews)}), new ArrayList());
      this.levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{(TextView)this.findViewCached(R.id.categories_label), (TextView)this.findViewCached(R.id.select_location_label)}));
      // The email, phone and web labels below are set from marketplace keys. bindCompany sets them
      // from global keys, so the text on screen comes from whichever of the two methods ran last.
      this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{(Button)this.findViewCached(R.id.send), (Button)this.findViewCached(R.id.add_rating)}));
      ((TextView)this.findViewCached(R.id.email_label)).setTextColor(this.levelHelper.secondaryColor());
      ((TextView)this.findViewCached(R.id.web_label)).setTextColor(this.levelHelper.secondaryColor());
      ((TextView)this.findViewCached(R.id.phone_label)).setTextColor(this.levelHelper.secondaryColor());
      ((ImageView)this.findViewCached(R.id.phone_icon)).setImageBitmap(ImageUtils.tintedBitmap(this.getActivity(), R.drawable.phone_black_filled, this.levelHelper.secondaryColor()));
      ((ImageView)this.findViewCached(R.id.email_icon)).setImageBitmap(ImageUtils.tintedBitmap(this.getActivity(), R.drawable.email_black_filled, this.levelHelper.secondaryColor()));
      ((ImageView)this.findViewCached(R.id.web_icon)).setImageBitmap(ImageUtils.tintedBitmap(this.getActivity(), R.drawable.open_web_black_filled, this.levelHelper.secondaryColor()));
      // Each separator line takes the card's text colour so it stays visible against the themed
      // card background.
      this.findViewCached(R.id.card_separator_web).setBackgroundColor(this.levelHelper.textOnCardColor());
      this.findViewCached(R.id.card_separator_phone).setBackgroundColor(this.levelHelper.textOnCardColor());
      this.findViewCached(R.id.card_separator_about).setBackgroundColor(this.levelHelper.textOnCardColor());
      this.findViewCached(R.id.card_separator_email).setBackgroundColor(this.levelHelper.textOnCardColor());
      this.findViewCached(R.id.card_separator_products).setBackgroundColor(this.levelHelper.textOnCardColor());
      this.findViewCached(R.id.card_separator_rating_detail).setBackgroundColor(this.levelHelper.textOnCardColor());
      this.findViewCached(R.id.card_separator_rating_detail_inside).setBackgroundColor(this.levelHelper.textOnCardColor());
      ((TextView)this.findViewCached(R.id.see_reviews)).setTextColor(this.levelHelper.secondaryColor());
      ((TextView)this.findViewCached(R.id.rating_text)).setBackgroundColor(this.levelHelper.secondaryColor());
      ((TextView)this.findViewCached(R.id.rating_text)).setTextColor(this.levelHelper.textOnSecondaryColor());
      ((TextView)this.findViewCached(R.id.rating_detail_text)).setBackgroundColor(this.levelHelper.secondaryColor());
      ((TextView)this.findViewCached(R.id.rating_detail_text)).setTextColor(this.levelHelper.textOnSecondaryColor());
      ((TextView)this.findViewCached(R.id.about_label)).setText(stringResolver.getString("marketplace.company.labels.about"));
      ((TextView)this.findViewCached(R.id.products_label)).setText(stringResolver.getString("marketplace.company.labels.images"));
      ((TextView)this.findViewCached(R.id.documents_label)).setText(stringResolver.getString("marketplace.company.labels.documents"));
      ((TextView)this.findViewCached(R.id.email_label)).setText(stringResolver.getString("marketplace.company.labels.email"));
      ((TextView)this.findViewCached(R.id.phone_label)).setText(stringResolver.getString("marketplace.company.labels.phone"));
      ((TextView)this.findViewCached(R.id.web_label)).setText(stringResolver.getString("marketplace.company.labels.web"));
      ((TextView)this.findViewCached(R.id.categories_label)).setText(stringResolver.getString("marketplace.company.labels.categories"));
      ((TextView)this.findViewCached(R.id.select_location_label)).setText(stringResolver.getString("marketplace.company.labels.location"));
      ((TextView)this.findViewCached(R.id.see_reviews)).setText(stringResolver.getString("marketplace.company.actions.see_reviews"));
      ((TextView)this.findViewCached(R.id.rating_detail_callout)).setText(stringResolver.getString("marketplace.company.labels.rating_details_callout"));
      ((TextView)this.findViewCached(R.id.rating_detail_sub_callout)).setText(stringResolver.getString("marketplace.company.labels.rating_details_sub_callout"));
      ((Button)this.findViewCached(R.id.send)).setText(stringResolver.getString("marketplace.company.actions.send_message"));
      ((Button)this.findViewCached(R.id.add_rating)).setText(stringResolver.getString("marketplace.company.actions.add_rating"));
   }

   /**
    * The static accessors below expose the fragment's private fields and methods to code that
    * holds a CompanyFragment reference.
    */
   public static final Company getCompany(CompanyFragment fragment) {
      return fragment.company;
   }

   /**
    * Returns null if called before onLoadContent has created the bitmap.
    */
   public static final Bitmap getBookmarkFilled(CompanyFragment fragment) {
      return fragment.bookmarkFilledBitmap;
   }

   public static final Bitmap getBookmark(CompanyFragment fragment) {
      return fragment.bookmarkBitmap;
   }

   public static final OrganisationKey getLevel(CompanyFragment fragment) {
      return fragment.level;
   }

   public static final FavouriteCompanyRepository getFavourites(CompanyFragment fragment) {
      return fragment.favourites;
   }

   /**
    * Delegates to showContent from the base class.
    */
   public static final void reloadCompany(CompanyFragment fragment) {
      fragment.showContent();
   }

   /**
    * Re-binds every card from the current company. Any previously set visibility is recomputed.
    */
   public static final void refreshViews(CompanyFragment fragment) {
      fragment.bindCompany();
   }

   /**
    * Only replaces the field. Nothing is redrawn until refreshViews is called.
    */
   public static final void setCompany(CompanyFragment fragment, Company company) {
      fragment.company = company;
   }

   /**
    * Requires onLoadContent to have run, because showLocation calls into mapFragment.
    */
   public static final void showLocationFor(CompanyFragment fragment, Double lat, Double lng) {
      fragment.showLocation(lat, lng);
   }

   // Caches view lookups until the view is destroyed
   public View findViewCached(int id) {
      // The map is created on first use, so lookups work even before any field initialisation in
      // the lifecycle.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      // A stored null reads the same as a missing entry, so an id absent from the layout is
      // searched for again on every call.
      if (view == null) {
         View root = this.getView();
         // Before the view exists, or after it is destroyed, this returns null without caching
         // anything. A caller that casts and dereferences the result would then fail.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // Caching avoids repeated findViewById walks, which matters here because bindCompany and
         // onRefreshContent look up the same ids many times.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after the view is destroyed stops the cache from handing out views of the old
      // hierarchy once a new view is created.
      this.clearViewCache();
   }

   /**
    * Safe to call before any lookup, because a null cache is skipped. The map object is kept and
    * only emptied.
    */
   public void clearViewCache() {
      HashMap<Integer, View> cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
}
