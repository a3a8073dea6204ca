/*
 * Checks that asking an activity for the required permissions makes one runtime request for
 * READ_PHONE_STATE alone, with request code 1.
 */
package collab.com.oneagent.settings;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsCheckerTest {
    @Test
    public void asksTheActivityForReadPhoneState() {
        // setup() drives the activity through creation and resume, so it is live when permissions
        // are requested.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsChecker.checkForRequiredPermissions(activity);
        // Robolectric's shadow records the request instead of showing a system dialog.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);
    }
}
