/*
 * Controls a search row made of a text input and an icon that toggles between open and closed
 * states. bind must be called first: it looks up views, loads icons and installs click, focus,
 * text and icon listeners. All of these share this object's isOpen flag and call back into it.
 * Opening sets isOpen, shows the close icon on the primary color and reports onSearchOpened.
 * Closing clears the text, drops focus, hides the keyboard and reports onSearchClosed. Text
 * changes reach dispatchQuery, which forwards a query only while the bar is open and the text is
 * not blank.
 */
package io.aida.plato.components.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.TaskRunner;

import java.util.Arrays;

import org.rics.india.R;

public class SearchBar {

    /**
     * The listener classes flip this directly, and refreshAppearance must follow any change to
     * keep the icon in sync.
     */
    boolean isOpen = false;

    EditText searchInput;

    ImageView searchIconView;

    Bitmap closeIcon;

    Context context;

    private Bitmap searchIcon;

    private ThemeStyler theme;

    private View editContainer;

    private Boolean isModal = false;

    private SearchListener listener;

    private View rootView;

    /**
     * Picks icon and background from isOpen alone: open shows closeIcon on the primary color,
     * closed shows the search icon on the card color.
     */
    final void refreshAppearance() {

        if (isOpen) {
            searchIconView.setBackgroundColor(theme.primaryColor());
            searchIconView.setImageBitmap(closeIcon);
        } else {
            searchIconView.setBackgroundColor(theme.cardColor());
            searchIconView.setImageBitmap(searchIcon);
        }

    }

    /**
     * Must run before anything else, because the input, icons, theme and listeners are all set
     * here. The text field is looked up under org.rics.india.R.id.text inside view.
     */
    public void bind(Context context, View view, ThemeStyler theme, Boolean isModal, Integer debounceMillis, SearchListener searchListener) {

        this.context = context;
        this.rootView = view;
        this.theme = theme;
        this.editContainer = rootView.findViewById(R.id.edit_container);
        this.searchInput = (EditText) rootView.findViewById(org.rics.india.R.id.text);
        this.isModal = isModal;
        this.listener = searchListener;

        searchInput.setContentDescription("Enter text to Search");

        // The search icon comes from the listener, so a subclass can override loadSearchIcon. The
        // close icon is tinted with the card text color.
        this.searchIcon = searchListener.loadSearchIcon(context, theme);
        this.closeIcon = createCloseIcon(context, theme);

        this.searchIconView = (ImageView) rootView.findViewById(R.id.search);
        searchIconView.setContentDescription("Perform Search");

        // Listeners are attached only after searchIconView is set, since the click and focus
        // handlers update it.
        searchInput.setOnClickListener(new SearchClickListener(this, searchListener));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this, searchListener));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, debounceMillis, searchListener));

        this.searchIconView.setOnClickListener(new SearchIconClickListener(this, context, searchListener));

        editContainer.setBackgroundColor(theme.cardColor());

        theme.applyCardTextColors(Arrays.asList(new TextView[]{searchInput}));

        // Sets the initial closed look, since isOpen starts false.
        this.refreshAppearance();
    }

    /**
     * Example: with the bar open, "tea" goes to onSearchQuery while "  " is dropped as blank. When
     * the bar is closed nothing is sent.
     */
    void dispatchQuery(Editable editable, SearchListener listener) {
        String query = editable.toString();
        if (isOpen && StringUtils.isNotBlank(query)) {
            listener.onSearchQuery(query);
        }
    }

    /**
     * In modal mode a closed bar does not open itself. It hands itself to the listener through
     * onSearchBarAttached, and isOpen stays false.
     */
    void toggleSearch(Context context, SearchListener searchListener) {

        if (isOpen) {
            // isOpen is cleared before setText, so the text watcher sees a closed bar and the
            // emptied field sends no query.
            isOpen = false;
            refreshAppearance();
            searchInput.setText("");
            searchInput.clearFocus();
            TaskRunner.run(new HideKeyboardTask(this, context));
            searchIconView.setContentDescription("Perform Search");
            searchListener.onSearchClosed();

        } else {

            if (isModal) {
                searchListener.onSearchBarAttached(this);
            } else {
                isOpen = true;
                refreshAppearance();
                searchInput.requestFocus();
                TaskRunner.run(new ShowKeyboardTask(this, context));
                searchIconView.setContentDescription("Exit Search");
                searchListener.onSearchOpened();
            }

        }

    }

    protected Bitmap createCloseIcon(Context context, ThemeStyler theme) {
        return ImageUtils.tintedBitmap(context, R.drawable.modal_close, theme.textOnCardColor());
    }

    /**
     * Same teardown as the closing branch of toggleSearch, but it uses the bound context and
     * listener from bind. It runs and reports onSearchClosed even if the bar is already closed.
     */
    public void close() {
        isOpen = false;
        refreshAppearance();
        searchInput.setText("");
        searchInput.clearFocus();
        TaskRunner.run(new CloseKeyboardTask(this));
        searchIconView.setContentDescription("Perform Search");
        listener.onSearchClosed();

    }
}
