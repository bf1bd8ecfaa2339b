package io.aida.plato.model;

import org.json.JSONArray;

/**
 * The FAQ feature's tabs, each an InfoTab of questions and answers.
 */
public class Faq extends BaseModel {

    private final SectionList tabs;

    public Faq() {
        this(new JSONArray());
    }

    public Faq(JSONArray array) {
        super(array.toString());
        this.tabs = new SectionList(array, "faq");
    }

    public SectionList getTabs() {
        return tabs;
    }
}
