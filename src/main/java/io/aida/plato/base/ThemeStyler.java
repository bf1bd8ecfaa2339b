/*
 * Resolves the current site's theme into colour ints and typefaces and paints them onto views,
 * cards, buttons, tabs and text lists. Theme values come from a ThemeColors object held in
 * settings and loaded from the app's store. Each named colour getter parses its stored string
 * through parseColor, and uses an app colour resource when the field is null. Most apply methods
 * pair a background step with a text step, so each background colour goes with its matching
 * on-colour text. Malformed colour strings are logged to Crashlytics and replaced by a fallback
 * colour.
 */
package io.aida.plato.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;
import io.aida.plato.util.FontLoader;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * Applies the theme colors and typefaces of the current site to views,
 * falling back to the app's color resources where the site defines none.
 */
public class ThemeStyler {

    /**
     * Theme currently in force. The named colour getters read it on each call, so replacing it
     * through loadSettings changes what later apply calls paint.
     */
    private ThemeColors settings;

    Context context;

    /**
     * Source of the site store. Only the two-argument constructor sets it, and loadSettings needs
     * it.
     */
    private OrganisationKey app;

    /**
     * Loads the theme at once, so the styler can paint as soon as it is built.
     */
    public ThemeStyler(Context context, OrganisationKey app) {
        this.context = context;
        this.app = app;
        loadSettings();
    }

    /**
     * Same pattern as the public getters below: a null theme field uses the app's colour resource,
     * and any other value goes through parseColor, whose own fallback covers strings it can't
     * parse.
     */
    private int secondaryBackgroundColor() {
        return settings.getSecondaryBackground() != null ?
                parseColor(settings.getSecondaryBackground()) :
                context.getResources().getColor(R.color.custom_background2);
    }

    // Expands the short form "#RGB" to "#RRGGBB"
    private String expandHex(String hex) {
        // Example: "#abc" has length 4 and becomes "#" + "aa" + "bb" + "cc" = "#aabbcc". "#ff0000"
        // and "#80ff0000" pass through unchanged. Only length 4 is expanded, so "#abcd" is left as
        // it is for Color.parseColor to accept or reject.
        return (hex.length() == 4) ?
                hex.substring(0, 1) + hex.substring(1, 2) + hex.substring(1, 2) + hex.substring(2, 3) + hex.substring(2, 3) + hex.substring(3, 4) + hex.substring(3, 4) : hex;
    }

    public int primaryBackgroundColor() {
        return settings.getPrimaryBackground() != null ?
                parseColor(settings.getPrimaryBackground()) :
                context.getResources().getColor(R.color.custom_background1);
    }

    public int fallbackColor1(){
       return parseColor("");
    }

    public int fallbackColor2(){
        return parseColor("");
    }

    public int cardColor(){
        return settings.getCard() != null ? parseColor(settings.getCard()) :  context.getResources().getColor(R.color.custom_card_color);
    }

    public int primaryColor(){
        return settings.getPrimary() != null ? parseColor(settings.getPrimary()) :  context.getResources().getColor(R.color.custom_primary_color);
    }

    public int primaryDarkColor(){
        return settings.getPrimaryDark() != null ? parseColor(settings.getPrimaryDark()) :  context.getResources().getColor(R.color.custom_primary_dark_color);
    }

    public int secondaryColor(){
        return settings.getSecondary() != null ? parseColor(settings.getSecondary()) :  context.getResources().getColor(R.color.custom_secondary_color);
    }

    public int tabColor(){
        return settings.getTab() != null ? parseColor(settings.getTab()) :  context.getResources().getColor(R.color.custom_tab);
    }

    public int textOnBackgroundColor(){
        return settings.getTextBackground() != null ? parseColor(settings.getTextBackground()) :  context.getResources().getColor(R.color.custom_text_on_bg);
    }

    public int textOnCardColor(){
        return settings.getTextCard() != null ? parseColor(settings.getTextCard()) :  context.getResources().getColor(R.color.custom_text_on_card);
    }

    public int textOnPrimaryColor(){
        return settings.getTextPrimary() != null ? parseColor(settings.getTextPrimary()) :  context.getResources().getColor(R.color.custom_text_on_primary);
    }

    public int textOnSecondaryColor(){
        return settings.getTextSecondary() != null ? parseColor(settings.getTextSecondary()) :  context.getResources().getColor(R.color.custom_text_on_secondary);
    }

    public int textOnTabColor(){
        return settings.getTextTab() != null ? parseColor(settings.getTextTab()) :  context.getResources().getColor(R.color.custom_text_on_tab);
    }

    /**
     * Returns the same instance the getters read, not a copy.
     */
    public ThemeColors getSettings() {
        return settings;
    }

    public int fallbackColor3(){
        return parseColor("");
    }

    public int fallbackColor4(){
        return parseColor("");
    }

    public int fallbackColor5(){
        return parseColor("");
    }

    public int fallbackColor6(){
        return parseColor("");
    }

    public int fallbackColor7(){
        return parseColor("");
    }

    /**
     * Builds a fresh store on each call. With no site, the theme becomes an empty ThemeColors, and
     * the getters use whatever that empty object reports. This must not be called on a styler
     * built with the one-argument constructor, since app is null there.
     */
    public void loadSettings() {
        Site site = app.createStore(context).getSite();
        if (site == null) {
            settings = new ThemeColors(new JSONObject());
            return;
        }
        settings = site.getTheme();
    }

    /**
     * Protected so a subclass can swap the face used for primary texts and buttons.
     */
    protected Typeface primaryTypeface() {
        return FontLoader.getTypeface(context);
    }

    /**
     * Skips the store entirely: the theme starts empty and app stays null, so this styler cannot
     * reload settings.
     */
    public ThemeStyler(Context context) {
        this.context = context;
        settings = new ThemeColors(new JSONObject());
    }

    public int fallbackColor8(){
        return parseColor("");
    }

    public int fallbackColor9(){
        return parseColor("");
    }

    public int fallbackColor10(){
        return parseColor("");
    }

    public int fallbackColor11(){
        return parseColor("");
    }

    /**
     * Uses exact class equality, so only a plain CardView gets setCardBackgroundColor. A CardView
     * subclass, or any other view, has its background replaced through setBackgroundColor.
     */
    public void applyCardColor(View view) {
        if(view.getClass().equals(CardView.class)){
            ((CardView) view).setCardBackgroundColor(cardColor());
        }else{
            view.setBackgroundColor(cardColor());
        }
    }

    /**
     * Hints get the on-card text colour at half alpha so they read lighter than entered text, and
     * links match the text colour.
     */
    public void applyCardTextColors(List<TextView> textViews) {
        for (TextView textView : textViews) {
            textView.setTypeface(primaryTypeface());
            textView.setTextColor(textOnCardColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnCardColor(), 0.5f));
            textView.setLinkTextColor(textOnCardColor());
        }
    }

    /**
     * The texts are styled by applyBackgroundTexts, which also uses the on-card text colour, so
     * the container and its texts stay a matching pair.
     */
    public void applyCardAndTexts(View view, List<TextView> primaryTexts, List<TextView> secondaryTexts){
        applyCardColor(view);
        applyBackgroundTexts(primaryTexts, secondaryTexts);
    }

    /**
     * Same exact-class check as applyCardColor, but painting with the primary colour.
     */
    public void applyPrimaryCardColor(View view) {
        if(view.getClass().equals(CardView.class)){
            ((CardView) view).setCardBackgroundColor(primaryColor());
        }else{
            view.setBackgroundColor(primaryColor());
        }
    }

    /**
     * Despite the name, both groups get the on-card text colour. They differ only in typeface:
     * primaryTypeface for the first list, secondaryTypeface for the second.
     */
    public void applyBackgroundTexts(List<TextView> primaryTexts, List<TextView> secondaryTexts){
        for (TextView textView : primaryTexts) {
            textView.setTypeface(primaryTypeface());
            textView.setTextColor(textOnCardColor());
            textView.setHintTextColor(textOnCardColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnCardColor(), 0.5f));
            textView.setLinkTextColor(textOnCardColor());
        }
        for (TextView textView : secondaryTexts) {
            textView.setTypeface(secondaryTypeface());
            textView.setTextColor(textOnCardColor());
            textView.setHintTextColor(textOnCardColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnCardColor(), 0.5f));
            textView.setLinkTextColor(textOnCardColor());
        }

    }

    /**
     * Pairs the primary background with the text-on-primary colour so the text stays legible on
     * it.
     */
    public void applyPrimaryCardAndTexts(View view,  List<TextView> primaryTexts, List<TextView> secondaryTexts){
        applyPrimaryCardColor(view);
        applyPrimaryTexts(primaryTexts, secondaryTexts);
    }

    /**
     * Unlike the card variants, this leaves link colours untouched.
     */
    public void applyPrimaryTexts(List<TextView> primaryTexts, List<TextView> secondaryTexts){
        for (TextView textView : primaryTexts) {
            textView.setTypeface(primaryTypeface());
            textView.setTextColor(textOnPrimaryColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnPrimaryColor(), 0.5f));
        }
        for (TextView textView : secondaryTexts) {
            textView.setTypeface(secondaryTypeface());
            textView.setTextColor(textOnPrimaryColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnPrimaryColor(), 0.5f));
        }
    }

    /**
     * Builds size colours around the complement of color, keeping its saturation and lightness.
     * After the 180-degree rotation, odd steps move the hue down by 5*i degrees and even steps
     * move it up. Example: red (hue 0) becomes hue 180, and i = 1..4 give hues 175, 190, 165 and
     * 200.
     */
    public int[] buildColorPalette(int color, int size) {
        int[] colors = new int[size];
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        float perturbation = 180.0F;
        // Rotate the hue to the complementary color
        hsl[0] = (hsl[0] + perturbation) % 360.0F;

        for (int i = 1; i <= size; i++) {
            if (i % 2 == 0) {
                perturbation = hsl[0] + i * 5;
            } else {
                perturbation = hsl[0] + i * -5;
            }
            colors[i-1] = androidx.core.graphics.ColorUtils.HSLToColor(new float[]{perturbation, hsl[1], hsl[2]});
        }

        // The sort orders the colours by packed int value rather than by step. A size of 0 yields
        // an empty array, and a negative size throws NegativeArraySizeException at the allocation
        // above.
        Arrays.sort(colors);
        return colors;
    }
    /**
     * Accepts colours with or without a leading '#'. For example, "fff" becomes "#fff" and then
     * "#ffffff". Any exception raised here, including one from a null color, is caught and logged.
     */
    public int parseColor(String color) {
        try {
            int rgb;
            if (color.startsWith("#")) {
                rgb = Color.parseColor(expandHex(color));
            } else {
                rgb = Color.parseColor(expandHex("#" + color));
            }
            return rgb;
        } catch (Exception ex) {
            // The fallback recursion is bounded. A bad non-primary value falls to primaryColor,
            // which parses the theme's primary; if that is malformed too, its own call matches the
            // primary and returns the resource colour. Example: secondary "zz" with primary "#12"
            // yields the resource primary colour after two logged exceptions.
            Crashlytics.logException(ex);
            // A malformed primary colour falls back to the app's own, rather than parsing itself again.
            return TextUtils.equals(color, settings.getPrimary()) ? context.getResources().getColor(R.color.custom_primary_color) : primaryColor();
        }
    }

    /**
     * Paints the plain secondary colour, not the secondary background colour used by
     * applyGradientBackground.
     */
    public void applySecondaryBackground(View view){
        view.setBackgroundColor(secondaryColor());
    }

    public void applySecondaryBackgroundAndTexts(View view, List<TextView> primaryTexts, List<TextView> secondaryTexts){
        applySecondaryBackground(view);
        applySecondaryTexts(primaryTexts, secondaryTexts);
    }

    public void applySecondaryTexts(List<TextView> primaryTexts, List<TextView> secondaryTexts) {
        for (TextView textView : primaryTexts) {
            textView.setTypeface(primaryTypeface());
            textView.setTextColor(textOnSecondaryColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnSecondaryColor(), 0.5f));
        }
        for (TextView textView : secondaryTexts) {
            textView.setTypeface(secondaryTypeface());
            textView.setTextColor(textOnSecondaryColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnSecondaryColor(), 0.5f));
        }
    }

    /**
     * Same CardView exact-class rule as applyCardColor, applied to a caller-supplied colour.
     */
    public void applyBackgroundColor(View view, int color) {
        if(view.getClass().equals(CardView.class)){
            ((CardView) view).setCardBackgroundColor(color);
        }else{
            view.setBackgroundColor(color);
        }
    }

    /**
     * The gradient, and any background image, come first; the texts then take the
     * text-on-background colour.
     */
    public void applyBackgroundAndTexts(View view, List<TextView> primaryTexts, List<TextView> secondaryTexts){
        applyGradientBackground(view);
        applyTextOnBackgroundColors(primaryTexts, secondaryTexts);
    }

    /**
     * Secondary texts use the light face from FontLoader.
     */
    protected Typeface secondaryTypeface() {
        return FontLoader.getLight(context);
    }

    /**
     * Outline only: no fill colour is set, and a 2-pixel primary stroke frames text drawn in the
     * primary colour.
     */
    public void applyOutlinedPrimaryText(TextView copy) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(2.1311656E09F);
        gradientDrawable.setStroke(2, primaryColor());
        copy.setBackground(gradientDrawable);
        copy.setTypeface(primaryTypeface());
        copy.setTextColor(primaryColor());
        copy.setHintTextColor(primaryColor());
    }

    /**
     * Top-to-bottom gradient from the primary to the secondary background colour. It is set before
     * the image check, so the view has a background whether or not an image URL exists or its load
     * completes.
     */
    public void applyGradientBackground(View view) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{primaryBackgroundColor(), secondaryBackgroundColor()});
        gradientDrawable.setCornerRadius(0F);
        view.setBackground(gradientDrawable);

        if(StringUtils.isNotEmpty(settings.getBackgroundImageUrl())){
            applyBackgroundImage(view, settings.getBackgroundImageUrl());
        }
    }

    /**
     * Picasso loads the image asynchronously and hands the result to a BackgroundTarget built with
     * this styler and the view, so nothing from the image is applied before that target is called.
     */
    public void applyBackgroundImage(View view, String backgroundImageUrl) {
        Picasso.get().load(backgroundImageUrl).into(new BackgroundTarget(this, view));
    }

    /**
     * Both gradient stops are the secondary colour, so the fill is solid, outlined by a 2-pixel
     * stroke of the same colour. Each view gets its own drawable instance.
     */
    public void applyBorderedViews(List<View> views) {
        for(View view : views){
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{secondaryColor(), secondaryColor()});
            gradientDrawable.setCornerRadius(2.1311657E09F);
            gradientDrawable.setStroke(2, secondaryColor());
            view.setBackground(gradientDrawable);
        }
    }

    /**
     * Inverts the secondary pair: the view takes the text-on-secondary colour, and the texts take
     * the secondary colour in the primary typeface.
     */
    public void applyBackgroundAndSecondaryText(View view, List<TextView> secondaryTexts) {
        view.setBackgroundColor(textOnSecondaryColor());
        for (TextView textView : secondaryTexts) {
            textView.setTypeface(primaryTypeface());
            textView.setTextColor(secondaryColor());
            textView.setHintTextColor(secondaryColor());
        }
    }

    /**
     * Hints use half the alpha of the text colour, and no link colour is set.
     */
    public void applyTextOnBackgroundColors(List<TextView> primaryTexts, List<TextView> secondaryTexts) {
        for (TextView textView : primaryTexts) {
            textView.setTypeface(primaryTypeface());
            textView.setTextColor(textOnBackgroundColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnBackgroundColor(), 0.5f));
        }
        for (TextView textView : secondaryTexts) {
            textView.setTypeface(secondaryTypeface());
            textView.setTextColor(textOnBackgroundColor());
            textView.setHintTextColor(ImageUtils.withAlpha(textOnBackgroundColor(), 0.5f));
        }
    }

    /**
     * Like applyOutlinedPrimaryText, but stroke, text and hint all use the on-card text colour.
     */
    public void applyOutlinedText(TextView copy) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(2.1311656E09F);
        gradientDrawable.setStroke(2, textOnCardColor());
        copy.setBackground(gradientDrawable);
        copy.setTypeface(primaryTypeface());
        copy.setTextColor(textOnCardColor());
        copy.setHintTextColor(textOnCardColor());
    }

    /**
     * Each button gets its own drawable: a solid secondary fill with a matching 2-pixel stroke,
     * plus text in the on-secondary colour.
     */
    public void applySecondaryButtonOutlines(List<Button> secondaryButtons) {
        for (Button secondaryButton : secondaryButtons) {
            secondaryButton.setTypeface(primaryTypeface());
            secondaryButton.setTextColor(textOnSecondaryColor());
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{secondaryColor(), secondaryColor()});
            gradientDrawable.setCornerRadius(2.1311656E09F);
            gradientDrawable.setStroke(2, secondaryColor());
            secondaryButton.setBackground(gradientDrawable);
        }
    }
    /**
     * Flat variant: a plain secondary background colour instead of a drawable.
     */
    public void applySecondaryButtons(List<Button> secondaryButtons) {
        for (Button secondaryButton : secondaryButtons) {
            secondaryButton.setTypeface(primaryTypeface());
            secondaryButton.setTextColor(textOnSecondaryColor());
            secondaryButton.setBackgroundColor(secondaryColor());
        }
    }


    public void applyPrimaryButtons(List<Button> primaryButtons) {
        for (Button primaryButton : primaryButtons) {
            primaryButton.setTypeface(primaryTypeface());
            primaryButton.setTextColor(textOnPrimaryColor());
            primaryButton.setBackgroundColor(primaryColor());
        }
    }

    /**
     * Passes both the primary typeface and the tab text colour to FontLoader.applyTo.
     */
    public void applyTabLayout(TabLayout tabLayout) {
        FontLoader.applyTo(tabLayout, primaryTypeface(), textOnTabColor());
    }

    /**
     * The secondary typeface is applied even when hexColor is empty; only the text colour is
     * skipped then. A bad hex falls back through parseColor instead of throwing.
     */
    public void applyTextColorFromHex(List<TextView> textViewList, String hexColor) {
        for (TextView t : textViewList) {
            t.setTypeface(secondaryTypeface());
            if(StringUtils.isNotEmpty(hexColor)){
                t.setTextColor(parseColor(hexColor));
            }
        }
    }

    /**
     * Takes a ready colour int, so no parsing or fallback happens here.
     */
    public void applyTextColor(List<TextView> textViewList, int color){
        for (TextView t : textViewList) {
            t.setTypeface(secondaryTypeface());
            t.setTextColor(color);
        }
    }

    /**
     * Styles text exactly as applyCardTextColors does.
     */
    public void applyCardTextStyle(List<TextView> list) {
        for (TextView t : list) {
            t.setTypeface(primaryTypeface());
            t.setTextColor(textOnCardColor());
            t.setHintTextColor(ImageUtils.withAlpha(textOnCardColor(), 0.5f));
            t.setLinkTextColor(textOnCardColor());
        }
    }

    /**
     * Sets the backgrounds first, then applies the card text styling.
     */
    public void applyCardTextBackgrounds(List<TextView> textViews) {
        for (TextView textView : textViews) {
            textView.setBackgroundColor(cardColor());
        }
        applyCardTextColors(textViews);
    }

    /**
     * Each view gets its own rounded drawable: 8-pixel radii on all four corners (two values per
     * corner), a card-coloured fill, and a 3-pixel stroke of the on-card text colour at 30% alpha.
     * This drawable replaces the plain background colour set just before it.
     */
    public void applyCardTextBorders(List<TextView> copies) {
        for (TextView socialItemCopy : copies) {
            socialItemCopy.setBackgroundColor(cardColor());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii((new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f}));
            gradientDrawable.setColor(cardColor());
            gradientDrawable.setStroke(3, ImageUtils.withAlpha(textOnCardColor(), 0.3f));
            socialItemCopy.setBackgroundDrawable(gradientDrawable);
        }
        applyCardTextColors(copies);
    }

}
