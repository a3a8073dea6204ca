/*
 * Tests how GSMContactsManager stores a GSM-contacts regex in shared preferences and matches
 * contacts against it. Each test saves a regex through saveGSMContactsRegex, then reads it back or
 * matches a contact through contactMatchesRegex.
 */
package collab.com.oneagent.settings;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.PatternSyntaxException;

import static collab.com.oneagent.settings.GSMContactsManager.contactMatchesRegex;
import static collab.com.oneagent.settings.GSMContactsManager.saveGSMContactsRegex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GSMContactsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedRegexIsReadBackFromThePreferencesFile() {
        saveGSMContactsRegex(context, "\\+\\d+");
        assertEquals("\\+\\d+", GSMContactsManager.getGSMContactsRegex(context));
        // Only the stored values are checked, not the key, so this pins the file name MY_PREFS and
        // its private mode without fixing which key holds the regex.
        assertTrue(context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getAll()
                .containsValue("\\+\\d+"));
    }

    @Test
    public void onlyAWholeContactMatchesAndNothingWithoutARegex() {
        // This relies on nothing having been saved earlier in this test, so no regex means no
        // match.
        assertFalse(contactMatchesRegex(context, ""));
        // A saved empty regex is still treated as having no regex: the empty contact does not
        // match.
        saveGSMContactsRegex(context, "");
        assertFalse(contactMatchesRegex(context, ""));
        saveGSMContactsRegex(context, "\\+\\d+");
        assertTrue(contactMatchesRegex(context, "+4412"));
        // The trailing " home" makes this fail, so the whole contact must match the pattern, not
        // just a part of it.
        assertFalse(contactMatchesRegex(context, "+4412 home"));
    }

    /**
     * The test only requires that saving "(" and then matching ends in PatternSyntaxException; it
     * does not pin which of the two calls throws.
     */
    @Test(expected = PatternSyntaxException.class)
    public void anInvalidRegexThrows() {
        saveGSMContactsRegex(context, "(");
        contactMatchesRegex(context, "+44");
    }
}
