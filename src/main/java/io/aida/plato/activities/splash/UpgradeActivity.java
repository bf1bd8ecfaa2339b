/*
 * Shows the upgrade-required screen. It binds the message, the button and the container, styles
 * them with the level's card, text and primary-button styles, and hands button taps to
 * UpgradeStoreListener.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.rics.india.R;

import io.aida.plato.base.BaseContentActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class UpgradeActivity extends BaseContentActivity {

    private TextView messageView;
    private Button button;
    private View container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(org.rics.india.R.layout.upgrade);
    }

    @Override
    public void onLoadStart() {
        button.setOnClickListener(new UpgradeStoreListener(this));
    }

    @Override
    public void onLoadContent() {
        // All ids here are the app's R; this one is reached through the imported R class.
        messageView = (TextView) findViewById(R.id.message);
        button = (Button) findViewById(org.rics.india.R.id.upgrade);
        container = (View) findViewById(org.rics.india.R.id.container);

    }

    @Override
    public void onRefreshContent() {

        // Styles the views bound in onLoadContent: the container as a card with the message as its
        // text, and the upgrade button as a primary button.
        levelHelper.applyCardAndTexts(container, Arrays.asList(messageView), new ArrayList<>());
        levelHelper.applyPrimaryButtons(Arrays.asList(button));
    }
}
