package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

/**
 * The surveys of a survey feature, read from the "surveys" array of the feature's data.
 */
public class PagedSurveyList extends ItemCollection<PagedSurvey> {

    public PagedSurveyList() {
    }

    public PagedSurveyList(JSONObject json) {
        JSONArray array = JsonUtils.getArray(json, "surveys");
        for (int i = 0; i < array.length(); i++) {
            add(new PagedSurvey(JsonUtils.getJSONObject(array, i)));
        }
    }

    @Override
    public ItemCollection<PagedSurvey> newEmptyList() {
        // Like the app's other lists, a copy holding the items: the paged adapter shows them through it.
        PagedSurveyList copy = new PagedSurveyList();
        copy.addAll(this);
        return copy;
    }

    public PagedSurvey findSurvey(String surveyId) {
        for (PagedSurvey survey : this) {
            if (survey.getId() != null && survey.getId().equals(surveyId)) {
                return survey;
            }
        }
        return null;
    }

    /**
     * The audio of every question of every survey, without empty entries.
     */
    public List<String> getAudioUrls() {
        List<String> urls = new ArrayList<>();
        for (PagedSurvey survey : this) {
            for (SurveyQuestion question : survey.getQuestions()) {
                if (question.getAudioUrl() != null && !question.getAudioUrl().isEmpty()) {
                    urls.add(question.getAudioUrl());
                }
            }
        }
        return urls;
    }
}
