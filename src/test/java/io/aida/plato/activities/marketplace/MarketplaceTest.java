package io.aida.plato.activities.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.util.IntentBuilder;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The marketplace home shows its categories; tapping one searches the companies of that category. The owner's company
 * editor shows a failure for a document its provider cannot open, takes a document, then a gallery image: the crop
 * screen opens on it, and both are added to the company. A logo whose crop is cancelled is not sent with the save.
 * The owner's companies list's create button opens the editor for a new company.
 */
public class MarketplaceTest extends LocalServerTest {
    @Test
    public void categoryShowsItsCompanies() throws Exception {
        Activity home = AppStartTest.openFeature(AppStartTest.signIn(), "feature-marketplacehome");
        View caterers = Rows.row(home.findViewById(org.rics.india.R.id.list), "Caterers");
        String shown = AppStartTest.texts(home.getWindow().getDecorView());
        assertTrue(shown, caterers != null && shown.contains("Printers"));

        caterers.performClick();
        Activity companies = AppStartTest.follow(home, CategoryCompaniesModalActivity.class, 5000);
        AppStartTest.idle(2000);
        Rows.lay(companies.findViewById(org.rics.india.R.id.list));
        shown = AppStartTest.texts(companies.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Spice Route Catering"));
        assertFalse(shown, shown.contains("Quick Print House"));

        // My offerings -> edit the company (started as its list starts it) -> gallery -> an image is picked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(companies, EditCompanyModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", AppConfig.INSTANCE.getBaseLevel());
        builder.put("company", "{\"id\": \"mp-company-1\", \"name\": \"Spice Route Catering\"}");
        builder.apply();
        Activity edit = Robolectric.buildActivity(EditCompanyModalActivity.class, intent).setup().get();
        AppStartTest.idle(2000);
        // a document its provider cannot open: the failure shows and the screen stays
        edit.findViewById(org.rics.india.R.id.new_document).performClick();
        AppStartTest.idle(1000);
        Uri gone = io.aida.plato.util.FileUtils.getContentUri(edit, new File(edit.getFilesDir(), "gone.pdf"));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals("The image could not be used.", ShadowToast.getTextOfLatestToast());
        // a document first: the form redraws from the company the server answers with, and keeps its name
        edit.findViewById(org.rics.india.R.id.new_document).performClick();
        AppStartTest.idle(1000);
        File pdf = new File(edit.getCacheDir(), "menu.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        }
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TextView name = edit.findViewById(org.rics.india.R.id.title);
        assertTrue(AppStartTest.waitFor(() -> "Added Document".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Spice Route Catering", name.getText().toString());
        Rows.lay(edit.findViewById(org.rics.india.R.id.documents_list));
        edit.findViewById(org.rics.india.R.id.new_product).performClick();
        AppStartTest.idle(1000);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        File picture = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        AppStartTest.idle(2000);
        UCropView view = cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        assertTrue(!cropper.isFinishing() && view.getCropImageView().getDrawable() != null);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertTrue(AppStartTest.waitFor(() -> "Added image".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Spice Route Catering", ((TextView) edit.findViewById(org.rics.india.R.id.title)).getText().toString());
        String company = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("companies/mp-company-1"));
        assertTrue(company, company.contains("\"title\":\"menu.pdf\"") && company.contains("\"gallery_items\":[{"));
        // a logo picked and its crop cancelled: the save sends no logo
        edit.findViewById(org.rics.india.R.id.logo_image).performClick();
        AppStartTest.idle(500);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        edit.findViewById(org.rics.india.R.id.send).performClick();
        assertTrue(AppStartTest.waitFor(() -> "Company Updated".equals(ShadowToast.getTextOfLatestToast()), 10000));
        company = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("companies/mp-company-1"));
        assertFalse(company, company.contains("\"logo\""));
        // the owner's companies: the create button opens the editor for a new company
        MyCompaniesFragment mine = new MyCompaniesFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("level", AppConfig.INSTANCE.getBaseLevel());
        mine.setArguments(args);
        ((androidx.fragment.app.FragmentActivity) edit).getSupportFragmentManager().beginTransaction().add(org.rics.india.R.id.fragment_container, mine).commitNow();
        mine.refresh();
        AppStartTest.idle(2000);
        while (shadowOf(edit).getNextStartedActivity() != null) { }
        mine.getView().findViewById(org.rics.india.R.id.create_new_company).performClick();
        Intent create = shadowOf(edit).getNextStartedActivity();
        assertTrue(create != null && create.getComponent().getClassName().equals(EditCompanyModalActivity.class.getName()) && !create.hasExtra("company"));
    }
}
