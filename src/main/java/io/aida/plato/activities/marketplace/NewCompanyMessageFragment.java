/*
 * Screen for writing a new message to one company, passed as JSON in the "company" argument.
 * onCreate parses the company and creates a CompanyRepository and a MessageRepository for the
 * current level. onLoadStart wires the send button to a SendMessageClickListener, and
 * onRefreshContent themes the button and the subject and message fields. Classes in the package
 * reach the company, the message repository, the level and the user service through the static
 * accessors. Views are found through a per-id cache that is cleared in onDestroyView.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.CompanyRepository;
import io.aida.plato.api.MessageRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Company;
import io.aida.plato.model.CompanyList;
import io.aida.plato.util.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.rics.india.R;

public final class NewCompanyMessageFragment extends BaseStarterFragment {
    private Company company;
    private CompanyRepository ratingService;
    private MessageRepository imageLoader;
    private HashMap viewCache;
    private final CompanyList messageDraft = new CompanyList();

    public static final Company getCompany(NewCompanyMessageFragment $this) {
        return $this.company;
    }

    public static final MessageRepository getImageLoader(NewCompanyMessageFragment $this) {
        return $this.imageLoader;
    }

    public static final OrganisationKey getLevel(NewCompanyMessageFragment $this) {
        return $this.level;
    }

    /**
     * Exposes the base fragment's me field as a UserService.
     */
    public static final UserService getSession(NewCompanyMessageFragment $this) {
        return $this.me;
    }

    @Override
    protected void setupViews() {
        // onShow has no body here, so this call leads straight into showContent.
        this.onShow();
        this.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // A fragment created without arguments fails here with a NullPointerException.
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String strCompany = arguments.getString("company");
        // The caller must put the company JSON under the "company" key.
        this.company = new Company(JsonUtils.parseObject(strCompany));
        this.ratingService = new CompanyRepository(this.getActivity(), this.level);
        this.imageLoader = new MessageRepository(this.getActivity(), this.level);
    }

    @Override
    public void onLoadStart() {
        Button submitButton = (Button) this.findCachedView(ViewIds.send_message);
        if (submitButton == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Sending goes through SendMessageClickListener, which checks access before a
        // SendMessageTask runs.
        submitButton.setOnClickListener(new SendMessageClickListener(this));
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());

        ThemeStyler themer = this.levelHelper;
        Button[] buttons = new Button[1];
        Button sendButton = (Button) this.findCachedView(ViewIds.send_message);
        if (sendButton == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        buttons[0] = sendButton;
        // Styles the send button as a primary button.
        themer.applyPrimaryButtons(Arrays.asList(buttons));

        themer = this.levelHelper;
        // Each field is passed as its own card and as its single text view, so card colour and
        // text colour both land on the same EditText.
        EditText container = (EditText) this.findCachedView(ViewIds.subject);
        TextView[] textViews = new TextView[1];
        EditText textView = (EditText) this.findCachedView(ViewIds.subject);
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        textViews[0] = textView;
        List textViewList = Arrays.asList(textViews);
        ArrayList otherViews = new ArrayList();
        themer.applyCardAndTexts(container, textViewList, otherViews);

        themer = this.levelHelper;
        container = (EditText) this.findCachedView(ViewIds.message);
        textViews = new TextView[1];
        textView = (EditText) this.findCachedView(ViewIds.message);
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        textViews[0] = textView;
        textViewList = Arrays.asList(textViews);
        otherViews = new ArrayList();
        themer.applyCardAndTexts(container, textViewList, otherViews);
    }
    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        this.onShow();
    }

    // Looks up a view by id and caches it until the view is destroyed.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Example: the first lookup of send_message misses, searches the root view and caches the
        // result; later lookups skip the search until clearViewCache runs.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // Without a root view there is nothing to search; callers here turn this null into
                // a NullPointerException.
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
    @Override
    public void onLoadContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_company_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing ties cached views to a single view hierarchy, so a recreated view is searched
        // again.
        this.clearViewCache();
    }

    @Override
    public void onShow() {

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
