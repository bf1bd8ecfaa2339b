/*
 * Lists company messages in a RecyclerView with a new-message button. onCreate reads an optional
 * company JSON string and a to_my_companies flag from the arguments and builds the
 * MessageRepository. onShow, also reached from setupViews and onRefreshComplete, runs
 * LoadCompaniesAction through AccessChecker. That action picks one of three queries, and its
 * callback stores the result with setMessages, then calls setupList and showContent. The public
 * static accessors let those package helpers read and change the private state.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.MessageRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Company;
import io.aida.plato.model.CompanyMessageList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class CompanyMessagesFragment extends BaseStarterFragment {

    private Company company;
    private MessageRepository messageService;
    private CompanyMessagesAdapter adapter;
    private boolean toMyCompanies;
    /**
     * Raw map from view id to the view found for it. It is created on first use and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Starts as an empty list. The load callbacks compare each result with it before replacing it.
     */
    private CompanyMessageList messages = new CompanyMessageList();

    public static final Company getCompany(CompanyMessagesFragment fragment) {
        return fragment.company;
    }

    public static final CompanyMessageList getMessages(CompanyMessagesFragment fragment) {
        return fragment.messages;
    }

    public static final MessageRepository getMessageService(CompanyMessagesFragment fragment) {
        return fragment.messageService;
    }

    public static final OrganisationKey getLevel(CompanyMessagesFragment fragment) {
        return fragment.level;
    }

    public static final boolean isToMyCompanies(CompanyMessagesFragment fragment) {
        return fragment.toMyCompanies;
    }

    public static final UserService getUserService(CompanyMessagesFragment fragment) {
        return fragment.me;
    }

    public static final void showContent(CompanyMessagesFragment fragment) {
        fragment.showContent();
    }

    public static final void setupList(CompanyMessagesFragment fragment) {
        fragment.setupList();
    }

    /**
     * Builds a fresh CompanyMessagesAdapter over the current messages on every call and attaches
     * it with a vertical linear layout. The three list lookups go through the view cache, so the
     * repeats cost a map read. A missing list view throws a NullPointerException.
     */
    private final void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        adapter = new CompanyMessagesAdapter(this.getActivity(), messages, level);

        RecyclerView list = (RecyclerView) findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        list.setLayoutManager(layoutManager);
        list = (RecyclerView) findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        list.setHasFixedSize(true);
        list = (RecyclerView) findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        list.setAdapter(createAdapter(adapter));
    }

    @Override
    protected void onLoaded() {
        // Without a company, NewMessageAction would throw on its null check, so the button is
        // hidden here instead of being left clickable.
        if (company == null) {
            Button newMessage = (Button) findCachedView(ViewIds.new_message);
            if (newMessage == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            newMessage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews() {
        this.onShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // The fragment must be created with an arguments bundle; without one, this throws.
        if (args == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // company is optional. When it is absent, LoadCompaniesAction falls back to the
        // to_my_companies flag, which defaults to false.
        String companyJson = args.getString("company");
        if (companyJson != null) {
            this.company = new Company(JsonUtils.parseObject(companyJson));
        }

        this.toMyCompanies = args.getBoolean("to_my_companies", false);
        this.messageService = new MessageRepository(this.getActivity(), this.level);
    }

    @Override
    public void onShow() {
        AccessChecker.checkAccess(this.getActivity(), this.level, new LoadCompaniesAction(this));
    }

    public static final void setMessages(CompanyMessagesFragment fragment, CompanyMessageList messages) {
        fragment.messages = messages;
    }

    @Override

    public void onLoadContent() {

    }


    @Override
    public void bindViews() {
        RecyclerView list = (RecyclerView) findCachedView(ViewIds.list);
        RecyclerViewUtils.configure(list);
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
        ThemeStyler styler = this.levelHelper;
        Button newMessage = (Button) findCachedView(ViewIds.new_message);
        if (newMessage == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The new-message button is the only entry in the list handed to the primary-button
        // styling.
        styler.applyPrimaryButtons(Arrays.asList(new Button[]{newMessage}));
    }

    @Override
    public void onLoadStart() {
        Button newMessage = (Button) findCachedView(ViewIds.new_message);
        if (newMessage == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        newMessage.setOnClickListener(new NewMessageClickListener(this));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        this.onShow();
    }

    /**
     * Looks each id up once per view hierarchy. A hit returns the cached view, and a miss searches
     * the root view and stores the answer. With no root view yet it returns null and caches
     * nothing, so a later call can still find the view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.company_messages;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the views are destroyed, because the cached entries belong to the old
        // hierarchy and would otherwise be returned for a recreated view.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
