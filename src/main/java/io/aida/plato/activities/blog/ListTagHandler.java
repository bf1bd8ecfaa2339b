/*
 * Renders ul, ol and li tags in Html text as indented bullet or numbered lines.
 */
package io.aida.plato.activities.blog;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {
    boolean itemClosed = true;
    String listType = null;
    int itemNumber = 1;

    @Override
    public void handleTag(final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {

        if (tag.equals("ul")) {
            listType = "ul";
        } else if (tag.equals("ol")) {
            listType = "ol";
            if (opening) {
                itemNumber = 1;
            }
        }

        // Each li tag flips itemClosed instead of reading opening, so an open tag writes a
        // new-line marker and its close tag writes nothing. For "<ol><li>a</li><li>b</li></ol>"
        // the output is "\n\t1. a\n\t2. b", since the ol opening reset the count to 1.
        if (tag.equals("li")) {
            if (listType.equals("ul")) {
                if (itemClosed) {
                    output.append("\n\t\u2022 ");
                    itemClosed =  false;
                } else {
                    itemClosed = true;
                }
            } else {
                if (itemClosed) {
                    output.append("\n\t" + itemNumber + ". ");
                    itemClosed =  false;
                    itemNumber++;
                } else {
                    itemClosed =  true;
                }
            }


        }

    }
}
