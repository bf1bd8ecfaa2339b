/*
 * Signs in against a local server, opens the connect feature and walks one user from the directory
 * row to the user screen and into a chat. Two messages are sent, and the server's conversations
 * are read back over HTTP to show both landed in a single conversation. The connects activity
 * opened first is reused at the end to run the search. The seed is changed in startLocalServer so
 * a group with an empty group id comes before the listed one.
 */
package io.aida.plato.activities.connects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connects: the directory lists a user, the user's profile opens, two chat messages to the user reach the server in one
 * conversation, and the search lists the selected tab's group.
 */
public class ConnectsTest extends LocalServerTest {
    /** A group with no group id (so no tab) comes before the listed group. */
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The replace anchors on the opening bracket of connect_groups, so the new group becomes
        // the first entry. If the seed text ever differs, String.replace finds no match and
        // returns the seed unchanged.
        AppStartTest.startServer(seed -> seed.replace("\"connect_groups\": [",
                "\"connect_groups\": [{\"id\": \"connect-group-0\", \"title\": \"Staff\", \"position\": 0, \"group\": {\"id\": \"\", \"name\": \"staff\"}}, "));
    }

    @Test
    public void userIsListedOpenedAndMessaged() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity connects = AppStartTest.openFeature(home, "feature-connect");
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(connects).contains("Rahul Mehta"));
        // The user rows sit in a list inside the pager, so the lookup goes through the pager. The
        // first child is clicked as the listed user's row.
        androidx.recyclerview.widget.RecyclerView list = connects.findViewById(org.rics.india.R.id.pager).findViewById(org.rics.india.R.id.list);
        list.getChildAt(0).performClick();
        Activity user = AppStartTest.follow(connects, UserModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(user).contains("Mehta Associates"));
        user.findViewById(org.rics.india.R.id.chat_card).performClick();
        Activity chat = AppStartTest.follow(user, ConversationModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ((EditText) chat.findViewById(org.rics.india.R.id.text)).setText("Shall we meet at the break?");
        chat.findViewById(org.rics.india.R.id.send).performClick();
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(chat).contains("Shall we meet at the break?"));
        ((EditText) chat.findViewById(org.rics.india.R.id.text)).setText("At the coffee stand");
        chat.findViewById(org.rics.india.R.id.send).performClick();
        AppStartTest.idle(2000);
        org.json.JSONArray conversations = new org.json.JSONArray(AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("conversations")));
        // Exactly one conversation means the second send reused the conversation the first one
        // created.
        assertEquals(1, conversations.length());
        org.json.JSONObject conversation = conversations.getJSONObject(0);
        assertTrue(conversation.toString().contains("connect-user-2"));
        // The messages path is built from the id the server gave the conversation. Both texts must
        // be in that one listing, and the listing is printed if the check fails.
        String messages = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("conversations/" + conversation.getString("id") + "/connect_messages"));
        assertTrue(messages, messages.contains("Shall we meet at the break?") && messages.contains("At the coffee stand"));

        // the search lists the selected tab's group, though a group with no tab comes before it
        View screen = (View) connects.findViewById(org.rics.india.R.id.pager).getParent();
        // The search field is found through the pager's parent, not the activity. Its result list
        // must still show the user even though the tabless group comes first in connect_groups.
        screen.findViewById(org.rics.india.R.id.text).performClick();
        AppStartTest.idle(2000);
        String found = AppStartTest.texts(AppStartTest.lay(screen, org.rics.india.R.id.list));
        assertTrue(found, found.contains("Rahul Mehta"));
    }
}
