/*
 * Base activity that reads the organisation key from the "level" extra and builds the site, theme
 * styler and string resolver from it. After creation it runs onLoadContent and then onLoadStart,
 * and on every resume it runs onRefreshContent, so subclasses only implement the ContentLifecycle
 * hooks.
 */
package io.aida.plato.base;

import android.graphics.Typeface;
import android.os.Bundle;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;
import io.aida.plato.util.FontLoader;

public abstract class BaseContentActivity extends BaseLevelActivity implements ContentLifecycle {

    protected Site qc;

    public StringResolver stringResolver;

    protected String TAG = getClass().getName();

    protected ThemeStyler themeStyler;

    public Typeface getBoldFont() {
        return FontLoader.getBold(this);
    }

    public Typeface getLightFont() {
        return FontLoader.getLight(this);
    }

    public Typeface getRegularFont() {
        return FontLoader.getTypeface(this);
    }

    public OrganisationKey level3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // BaseLevelActivity.onCreate has already read this same extra into level and has thrown if
        // it was missing.
        level3 = (OrganisationKey) extras.getParcelable("level");

        if (level3 == null) {
            throw new RuntimeException("Level should not be null");
        }

        // getSite can return null (StringResolver checks for that), so qc may be null.
        qc = level3.createStore(this).getSite();
        themeStyler = new ThemeStyler(this, level3);
        stringResolver = new StringResolver(this, level3);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so these hooks see every field set in
        // onCreate. onRefreshContent follows from onResume.
        onLoadContent();
        onLoadStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefreshContent();
    }
}
