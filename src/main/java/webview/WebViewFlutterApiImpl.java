/*
 * Holds the Pigeon registrar that web view callbacks reach Dart through, and no other state.
 */
package webview;

import bridge.PigeonApi;

/** Sends web view client callbacks to Dart. */
public final class WebViewFlutterApiImpl {
    public final PigeonApi registrar;

    public WebViewFlutterApiImpl(PigeonApi registrar) {
        this.registrar = registrar;
    }
}
