/*
 * Asks the user to accept the terms before continuing. It shows a welcome line with the app name,
 * an HTML sentence linking to the cached organisation's privacy policy and terms URLs, and an
 * accept button handled by TosAcceptListener. Texts and colours are rebuilt in onResume, so they
 * follow the level's current styling each time the screen returns.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseLevelActivity;
import io.aida.plato.model.Site;

import org.rics.india.R;

public class TOSActivity extends BaseLevelActivity {

    TextView messageView;
    TextView tosMessage;
    private Button acceptButton;
    private ImageView icon;
    private View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        Intent intent = getIntent();
        intent.getExtras();
        setContentView(R.layout.tos);
        bindViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateText();
    }

    private void updateText() {
        OrganisationRepository service = level.createStore(this);
        // A cached organisation has to exist, because its legal links are read below without a
        // null check.
        Site organisation = service.getCachedOrganisation();

        levelHelper.applyGradientBackground(container);
        levelHelper.applyCardTextColors(new TextViewList(this));

        messageView.setText(String.format("%s %s", featureHelper.getString("tos.labels.welcome"), AppConfig.INSTANCE.getAppName(this)));
        // The text colour is the level's text-on-background colour with the alpha byte masked off,
        // printed as six hex digits; 0xFF336699 becomes "#336699". The privacy policy link comes
        // first, then the terms link.
        tosMessage.setText(Html.fromHtml(String.format("<div style=\"text-align: center; color: %s;\">%s <a href=\"%s\">%s</a> & <a href=\"%s\">%s</a></div>", String.format("#%06X", 0xFFFFFF & levelHelper.textOnBackgroundColor()), featureHelper.getString("tos.message.agree"), organisation.getLegalLinks().getPrivacyPolicyUrl(), featureHelper.getString("tos.labels.privacy_policy"), organisation.getLegalLinks().getTermsUrl(), featureHelper.getString("tos.labels.tos"))));
        // LinkMovementMethod makes the anchors in the HTML respond to taps.
        tosMessage.setMovementMethod(LinkMovementMethod.getInstance());
        acceptButton.setText(featureHelper.getString("tos.labels.accept"));
    }


    private void setupListeners() {
        acceptButton.setOnClickListener(new TosAcceptListener(this));
    }

    private void bindViews() {
        messageView = findViewById(org.rics.india.R.id.message);
        tosMessage = findViewById(R.id.tos_message);
        acceptButton = findViewById(R.id.accept);
        icon = findViewById(org.rics.india.R.id.icon);
        container = findViewById(R.id.container);
    }


}
