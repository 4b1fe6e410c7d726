package app.ui;

import android.webkit.JavascriptInterface;

/**
 * Interface exposed to JavaScript for sending messages.
 */
public interface JsBridge {

    /**
     * The annotation lets page JavaScript call this method through a WebView.
     */
    @JavascriptInterface
    void sendMessage(String msg, String merchant, String payload);

}
