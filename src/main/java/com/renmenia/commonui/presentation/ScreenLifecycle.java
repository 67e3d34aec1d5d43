/*
 * Declares the show and hide progress calls, which ScreenContract extends.
 */
package com.renmenia.commonui.presentation;

public interface ScreenLifecycle {
    void showProgress();
    void hideProgress();
}
