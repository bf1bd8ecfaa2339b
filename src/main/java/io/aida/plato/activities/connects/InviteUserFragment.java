/*
 * Dialog for inviting a user by name, phone and email, which can be typed in by hand or filled
 * from a device contact. onCreate builds the user service, theme styler and string resolver from
 * the required "level" argument. onActivityCreated wires the invite and contact-picker buttons and
 * applies the theme. Views are looked up lazily through findCachedView, which keeps each id's view
 * until onDestroyView clears the cache. The contact picker is started with request code 1016 and
 * returns to onActivityResult, which copies the contact's name, phone and email from the contacts
 * provider into the form.
 */
package io.aida.plato.activities.connects;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.hbb20.CountryCodePicker;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.Toaster;

import java.util.HashMap;

import org.rics.india.R;

import app.ids2.ViewIds;

public final class InviteUserFragment extends androidx.fragment.app.DialogFragment {

    private OrganisationKey level;
    UserService userService;
    private ThemeStyler themer;
    StringResolver localiser;
    /**
     * Maps view ids to views found under getView(). findCachedView fills it lazily and
     * onDestroyView empties it, because after that the cached views belong to a destroyed
     * hierarchy.
     */
    private HashMap viewCache;

    /**
     * Returns the resolver built in onCreate; it is null if onCreate has not run.
     */
    public static final StringResolver getLocaliser(InviteUserFragment fragment) {
        return fragment.localiser;
    }

    public static final UserService getUserService(InviteUserFragment fragment) {
        return fragment.userService;
    }

    /**
     * Themes the picker container as a card, the description, message and three input fields as
     * card text, and the title separately, then styles the invite button as primary. Every lookup
     * goes through findCachedView, so the views must already be attached under getView().
     */
    private final void applyTheme(View view) {
        ThemeStyler styler = this.themer;
        styler.applyCardAndTexts((LinearLayout) this.findCachedView(ViewIds.picker_container), kotlin.collections.CollectionsKt.listOf(new TextView[]{(TextView) this.findCachedView(ViewIds.description), (TextView) this.findCachedView(ViewIds.message), (EditText) this.findCachedView(ViewIds.name), (EditText) this.findCachedView(ViewIds.phone), (EditText) this.findCachedView(ViewIds.email)}), kotlin.collections.CollectionsKt.listOf((TextView) this.findCachedView(ViewIds.title)));
        ThemeStyler buttonStyler = this.themer;
        buttonStyler.applyPrimaryButtons(kotlin.collections.CollectionsKt.listOf((Button) this.findCachedView(ViewIds.invite)));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so getView() is set here. Listeners and theming both depend on
        // findCachedView resolving ids against that view.
        super.onActivityCreated(savedInstanceState);
        this.initViews(this.getView());
        this.setListeners(this.getView());
        this.applyTheme(this.getView());
    }

    @Override
    public final void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // Only the request code used by ContactsPermissionListener is handled here. On a
        // successful pick the four fields are reset first, with the country picker set back to
        // calling code 91, so nothing from an earlier pick is left if the new contact has no phone
        // or no email.
        if (code == 1016) {
            // Any other result, including a cancelled pick, shows the
            // failure toast.
            if (resultCode == Activity.RESULT_OK) {
                ((EditText) this.findCachedView(ViewIds.name)).setText("");
                ((CountryCodePicker) this.findCachedView(ViewIds.country_code)).setCountryForPhoneCode(91);
                ((EditText) this.findCachedView(ViewIds.phone)).setText("");
                ((EditText) this.findCachedView(ViewIds.email)).setText("");

                Uri contactUri = data != null ? data.getData() : null;
                // Queries the picked contact's own row and reads only the first row for its _id
                // and display_name.
                Cursor contactCursor = this.getActivity().getContentResolver().query(contactUri, null, null, null, null);
                if (contactCursor != null) {
                    if (contactCursor.moveToFirst()) {
                        // contactId is the key used to find the contact's phone and email rows in
                        // the data tables below.
                        String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                        String displayName = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                        ((EditText) this.findCachedView(ViewIds.name)).setText(displayName);
                        ContentResolver resolver = this.getActivity().getContentResolver();

                        // Each phone row overwrites the country code and the phone field. For a
                        // contact with several numbers, the last row returned is the one that
                        // stays.
                        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                "contact_id = " + contactId, null, null);
                        if (phoneCursor != null) {
                            while (phoneCursor.moveToNext()) {
                                // In the phone data table, data1 holds the number as stored and
                                // data2 its type.
                                String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                int phoneType = phoneCursor.getInt(phoneCursor.getColumnIndex("data2"));
                                com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
                                try {
                                    // A number without an international prefix is parsed with "IN"
                                    // as the default region; a number written with a leading +
                                    // keeps its own country code. For example, a number stored
                                    // with +44 sets the picker to 44 and the phone field to the
                                    // digits after the code.
                                    com.google.i18n.phonenumbers.Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, "IN");
                                    // home, mobile, work and every other type fill the fields alike
                                    switch (phoneType) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        default:
                                            ((CountryCodePicker) this.findCachedView(ViewIds.country_code)).setCountryForPhoneCode(parsed.getCountryCode());
                                            // getNationalNumber returns a long, so any leading
                                            // zero of the national part does not appear in the
                                            // text.
                                            long nationalNumber = parsed.getNationalNumber();
                                            ((EditText) this.findCachedView(ViewIds.phone)).setText(String.valueOf(nationalNumber));
                                            break;
                                    }
                                } catch (com.google.i18n.phonenumbers.NumberParseException parseError) {
                                    // A number that cannot be parsed is logged and skipped. The
                                    // loop goes on to the next row, and the fields keep whatever
                                    // they held before.
                                    Crashlytics.logException(parseError);
                                }
                            }
                            phoneCursor.close();
                        }

                        // As with phones, each email row overwrites the email field, so the last
                        // address returned is the one shown.
                        Cursor emailCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                "contact_id = " + contactId, null, null);
                        if (emailCursor != null) {
                            while (emailCursor.moveToNext()) {
                                String address = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                                int emailType = emailCursor.getInt(emailCursor.getColumnIndex("data2"));
                                // custom, home, work, mobile and every other type fill the field alike
                                switch (emailType) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 4:
                                    default:
                                        ((EditText) this.findCachedView(ViewIds.email)).setText(address);
                                        break;
                                }
                            }
                            emailCursor.close();
                        }
                    }
                    // The contact cursor is closed whenever it was opened; the phone and email
                    // cursors are closed in their own branches.
                    contactCursor.close();
                }
            } else {
                Toaster.show(getActivity(), "Failed to pick contact");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Bundle and a missing "level" both end in the RuntimeException below. All three
        // helpers are built from the same activity and key.
        Bundle args = this.getArguments();
        if (args != null) {
            OrganisationKey data = (OrganisationKey) args.getParcelable("level");
            if (data != null) {
                this.level = data;
                androidx.fragment.app.FragmentActivity context = this.getActivity();
                OrganisationKey key = this.level;
                this.userService = new UserService(context, key);
                context = this.getActivity();
                key = this.level;
                this.themer = new ThemeStyler(context, key);
                context = this.getActivity();
                key = this.level;
                this.localiser = new StringResolver(context, key);
                // Returning here is the only path that avoids the exception.
                return;
            }
        }

        throw new RuntimeException("Level should not be null");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.invite_user, container);
    }

    /**
     * Invite submits through SignUpClickListener; the directory icon starts the permission check
     * and contact pick through PickContactClickListener.
     */
    private final void setListeners(View view) {
        ((Button) this.findCachedView(ViewIds.invite)).setOnClickListener(new SignUpClickListener(this));
        ((ImageView) this.findCachedView(ViewIds.directory)).setOnClickListener(new PickContactClickListener(this));
    }

    private final void initViews(View view) {
    }

    /**
     * Looks up a view by id once and caches it. With no root view it returns null without caching,
     * so a later call made after the view exists still finds it. An id missing from the layout
     * caches null, and because null counts as a miss, the id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps later lookups from returning views from the
        // old hierarchy.
        this.clearViewCache();
    }
}
