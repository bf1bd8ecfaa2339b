/*
 * Theme settings parsed from a JSON object into immutable string fields, one per key, with the
 * whole JSON text also passed to BaseModel. Values are stored as they come and not parsed as
 * colours or URLs, and each getter returns whatever JsonUtils.getString gave for its key.
 */
package io.aida.plato.base;

import io.aida.plato.model.BaseModel;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class ThemeColors extends BaseModel {

    private final String backgroundImageUrl;

    private final String card;

    private final String primary;

    private final String primaryDark;

    private final String secondary;

    private final String tab;

    private final String textBackground;

    private final String textCard;

    private final String textPrimary;

    private final String textSecondary;

    private final String textTab;

    private final String background1;

    private final String background2;

    public ThemeColors(JSONObject colorJson) {
        // BaseModel receives the full JSON text, including any keys not read here.
        super(colorJson.toString());

        // Keys use snake_case. For example, "primary_dark" feeds getPrimaryDark and "text_on" keys
        // are prefixed "text_".
        primary = JsonUtils.getString(colorJson, "primary");
        primaryDark = JsonUtils.getString(colorJson, "primary_dark");
        secondary = JsonUtils.getString(colorJson, "secondary");
        tab = JsonUtils.getString(colorJson, "tab");
        // "background1" and "background2" are exposed as getPrimaryBackground and
        // getSecondaryBackground, not under their key names.
        background1 = JsonUtils.getString(colorJson, "background1");
        background2 = JsonUtils.getString(colorJson, "background2");
        // The background image URL comes from the same object as the colours.
        backgroundImageUrl = JsonUtils.getString(colorJson, "background_image_url");
        card = JsonUtils.getString(colorJson, "card");
        textPrimary = JsonUtils.getString(colorJson, "text_primary");
        textSecondary = JsonUtils.getString(colorJson, "text_secondary");
        textBackground = JsonUtils.getString(colorJson, "text_background");
        textCard = JsonUtils.getString(colorJson, "text_card");
        textTab = JsonUtils.getString(colorJson, "text_tab");

    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getCard() {
        return card;
    }

    public String getPrimary() {
        return primary;
    }

    public String getPrimaryDark() {
        return primaryDark;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getTab() {
        return tab;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public String getTextCard() {
        return textCard;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public String getTextSecondary() {
        return textSecondary;
    }

    public String getTextTab() {
        return textTab;
    }

    /**
     * Returns the value of the "background1" key; the getter's name does not match the key.
     */
    public String getPrimaryBackground() {
        return background1;
    }

    /**
     * Returns the value of the "background2" key; the getter's name does not match the key.
     */
    public String getSecondaryBackground() {
        return background2;
    }
}
