/*
 * A WebViewClient subclass that keeps the api for forwarding its callbacks; no callback is
 * overridden here.
 */
package webview;

import android.webkit.WebViewClient;

/** The web view client whose callbacks go to Dart through its api. */
public class WebViewWrapper extends WebViewClient {
    public final WebViewFlutterApiImpl api;

    public WebViewWrapper(WebViewFlutterApiImpl api) {
        this.api = api;
    }
}
