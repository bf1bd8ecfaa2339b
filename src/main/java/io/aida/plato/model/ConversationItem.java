package io.aida.plato.model;

/**
 * A conversation or message shown in the conversations list.
 */
public interface ConversationItem {

    String getId();

    String getTitle();
}
