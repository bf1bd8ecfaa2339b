/*
 * Hosts a barcode scanner view inside a starter fragment. It requests the camera permission when
 * loading starts, resumes the scanner on setup, resume and show, and pauses it on pause. onCreate
 * reads feature_id from the arguments, then builds the string resolver, the beep manager and the
 * MyContacts provider from the activity and the level. Views are looked up through a lazily
 * created id-to-view cache, which clearViews empties when the view is destroyed.
 */
package io.aida.plato.activities.my_contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.Dexter;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ids2.ViewIds;

import com.google.zxing.client.android.BeepManager;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.MyContacts;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class ScanContactFragment extends BaseStarterFragment {

  /**
   * These static getters, together with setUserId, take the fragment as a parameter, so any object
   * holding a fragment reference can read its state or set its userId.
   */
  public static final BeepManager getTracker(ScanContactFragment fragment) {
    return fragment.tracker;
  }

  public static final String getFeatureId(ScanContactFragment fragment) {
    return fragment.featureId;
  }

  public static final String getUserId(ScanContactFragment fragment) {
    return fragment.userId;
  }

  public static final OrganisationKey getLevel(ScanContactFragment fragment) {
    return fragment.level;
  }

  public static final StringResolver getStringResolver(ScanContactFragment fragment) {
    return fragment.stringResolver;
  }

  public static final MyContacts getContactsProvider(ScanContactFragment fragment) {
    return fragment.contactsProvider;
  }

  public static final void setUserId(ScanContactFragment fragment, String userId) {
    fragment.userId = userId;
  }

  /**
   * Starting and resuming are the same step here: both call resume on the DecoratedBarcodeView.
   */
  private final void startScanner() {
    resumeScanner();
  }

  private final void resumeScanner() {
    // findCachedView returns null when the fragment has no root view or the layout lacks the
    // scanner. The call is skipped then instead of failing.
    if (findCachedView(ViewIds.barcode_scanner) != null) {
      ((DecoratedBarcodeView)findCachedView(ViewIds.barcode_scanner)).resume();
    }
  }

  private final void pauseScanner() {
    if (findCachedView(ViewIds.barcode_scanner) != null) {
      ((DecoratedBarcodeView)findCachedView(ViewIds.barcode_scanner)).pause();
    }
  }

  @Override
  protected void setupViews() {
    // Setup resumes the camera preview before it reveals the content.
    startScanner();
    showContent();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.scan_contact;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // Missing arguments stop creation with an exception, because feature_id and everything built
    // from it depend on them.
    if (arguments == null) {
      Intrinsics.throwNpe();
      throw null;
    } 
    this.featureId = arguments.getString("feature_id");

    // Uses the level field from the base class; this method never reads level from the arguments.
    this.stringResolver = new StringResolver(getActivity(), this.level);

    if (getActivity() == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The activity null check above runs first, so BeepManager and MyContacts are built only with
    // a non-null activity.
    this.tracker = new BeepManager(getActivity());
    MyContacts myContacts = new MyContacts(getActivity(), this.featureId, this.level);
    this.contactsProvider = myContacts;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViews();
  }

  @Override
  public void onPause() {
    // The scanner is paused before the base class's onPause runs. onResume uses the reverse order
    // and resumes the scanner only after super.
    pauseScanner();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeScanner();
  }

  @Override
  public void onLoadContent() {}

  @Override
  public void onShow() {
    // Resuming here as well restarts the scanner whenever the base class reports the fragment as
    // shown, not just on lifecycle resume.
    resumeScanner();
  }

  @Override
  public void onRefreshContent() {
    // Themes the loading card and its text, then colours the progress wheel with the card's text
    // colour and starts it spinning.
    ThemeStyler themer = this.levelHelper;
    if ((TextView)findCachedView(ViewIds.loading_text) == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The loading container gets card styling and the loading text gets text styling; the third
    // argument is an empty list.
    this.levelHelper.applyCardAndTexts((LinearLayout)findCachedView(ViewIds.loading_container), Arrays.asList(new TextView[] { (TextView)findCachedView(ViewIds.loading_text) }), new ArrayList());
    if ((ProgressWheel)findCachedView(ViewIds.progress_wheel) == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    ((ProgressWheel)findCachedView(ViewIds.progress_wheel)).setBarColor(themer.textOnCardColor());
    // This lookup repeats the one above, but the cache returns the same view object, so it costs
    // only a map read.
    if ((ProgressWheel)findCachedView(ViewIds.progress_wheel) == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    ((ProgressWheel)findCachedView(ViewIds.progress_wheel)).spin();
  }

  @Override
  public void onLoadStart() {
    // Scanning needs the camera, so loading begins with a Dexter permission check, and its outcome
    // is delivered to CameraPermissionListener.
    CameraPermissionListener cameraPermissionListener = new CameraPermissionListener(this);

    Dexter.withActivity(getActivity())
      .withPermission("android.permission.CAMERA")
      .withListener(cameraPermissionListener)
      .check();
  }

  /**
   * Returns a view by id and remembers it per id. For example, the first call for barcode_scanner
   * runs findViewById and stores the result, and later calls return the stored view. With no root
   * view it returns null and stores nothing. A stored null reads as a miss, so the lookup runs
   * again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null)
      this.viewCache = new HashMap<>(); 
    View view = (View)this.viewCache.get(Integer.valueOf(id));
    View view1 = view;
    if (view == null) {
      View view2 = getView();
      if (view2 == null)
        return null; 
      view1 = view2.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view1);
    } 
    return view1;
  }

  /**
   * Called from onDestroyView, so views from a destroyed hierarchy are never returned after the
   * view is recreated.
   */
  public void clearViews() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null)
      hashMap.clear(); 
  }

  /**
   * Read from the feature_id argument in onCreate and passed to MyContacts.
   */
  public String featureId;

  /**
   * Changed only through the static setUserId and read only through getUserId here.
   */
  public String userId;

  public BeepManager tracker;

  MyContacts contactsProvider;

  /**
   * Created on the first lookup; its keys are view ids boxed as Integer.
   */
  private HashMap viewCache;
}
