package com.renmenia.help.presentation;

/**
 * Callbacks for opening contact us, chat, FAQ or a search query.
 */
public interface HelpNavigation {
    void showContactUs();

    void showChat();

    void showFaq();

    void showQuery(String query);
}
