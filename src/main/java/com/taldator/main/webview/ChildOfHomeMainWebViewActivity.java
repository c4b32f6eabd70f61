package com.taldator.main.webview;

/**
 * The generic web page ("web_url", titled "from") as its own screen, for the shopping adverts that
 * open a link.
 */
public class ChildOfHomeMainWebViewActivity extends HomeMainWebViewActivity {
}
