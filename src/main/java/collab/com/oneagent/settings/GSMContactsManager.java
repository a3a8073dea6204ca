/*
 * Stores a contact-matching regex in ApplicationPreferences and tests contact strings against it.
 */
package collab.com.oneagent.settings;

import android.content.Context;

import java.util.regex.Pattern;

public class GSMContactsManager {
    public static void saveGSMContactsRegex(Context context, String regexString){
        ApplicationPreferences.setGSMContactRegex(context, regexString);
    }

    public static String getGSMContactsRegex(Context context){
        return ApplicationPreferences.getGSMContactRegex(context);
    }

    public static boolean contactMatchesRegex(Context context, String contact){

        String regex = getGSMContactsRegex(context);

        // With no saved or an empty regex, every contact is rejected.
        if(regex == null || regex.isEmpty()){
            return false;
        }

        // Recompiled on every call; an invalid saved regex throws PatternSyntaxException here.
        Pattern pattern = Pattern.compile(regex);

        // The whole contact must match, e.g. "\\d+" accepts "123" but not "+123".
        return pattern.matcher(contact).matches();
    }
}
