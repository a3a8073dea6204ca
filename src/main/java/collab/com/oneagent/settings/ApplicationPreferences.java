/*
 * Gives static access to one private SharedPreferences file named by MY_PREFERENCES and defines
 * string keys that other code uses there or as broadcast actions. The contact regex is written and
 * read through that same file. Each instance also holds a WebView reference, which is unrelated to
 * the stored preferences.
 */
package collab.com.oneagent.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class ApplicationPreferences {

    public static final String MY_PREFERENCES = "MY_PREFS";

    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";

    public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN";

    public static final String SEND_NOTIFICATION = "SEND_NOTIFICATION";

    public static final String ONE_AGENT_URL = "ONE_AGENT_URL";

    private static final String GSM_CONTACT_REGEX = "GSM_CONTACT_REGEX";

    private WebView mWebView;

    public static SharedPreferences.Editor getEditPreferences(Context context){
        // Each call returns a new editor, whose changes take effect only once committed or
        // applied.
        return context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences(MY_PREFERENCES,Context.MODE_PRIVATE);
    }

    public static boolean setGSMContactRegex(Context context, String contactRegex){
        // commit writes synchronously and returns whether the write succeeded; Android treats a
        // null value as removing the key.
        return getEditPreferences(context).putString(GSM_CONTACT_REGEX,contactRegex).commit();
    }

    public static String getGSMContactRegex(Context context){
        // Returns null when no regex has been saved.
        return getSharedPreferences(context).getString(GSM_CONTACT_REGEX, null);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }
}
