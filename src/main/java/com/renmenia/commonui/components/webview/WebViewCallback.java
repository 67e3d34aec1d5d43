/*
 * Receives a result of any type through onResult, plus an argument-less onReady signal.
 */
package com.renmenia.commonui.components.webview;

public interface WebViewCallback {

  <T> void onResult(T response) ;

  void onReady();
}
