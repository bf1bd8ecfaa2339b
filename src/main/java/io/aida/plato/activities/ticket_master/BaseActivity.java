package io.aida.plato.activities.ticket_master;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.BaseLevelActivity;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.FontLoader;

/**
 * Base of the ticket master screens: builds the theme for the level, then lets the screen set
 * its views, apply its theme and set its listeners, in that order.
 */
public abstract class BaseActivity extends BaseLevelActivity {

    public ThemeStyler themer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themer = new ThemeStyler(this, level);
        initViews();
        applyTheme();
        setListeners();
    }

    public abstract void initViews();

    public abstract void setListeners();

    public void applyTheme() {
    }

    public Typeface primaryTypeface() {
        return FontLoader.getTypeface(this);
    }

    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        return createAdapter(adapter);
    }
}
