/*
 * Asks the user for READ_PHONE_STATE and recognises the reply by its request code.
 */
package collab.com.oneagent.settings;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionsChecker {

    private static final int PERMISSIONS_REQUEST = 1;

    public static void checkForRequiredPermissions(Activity activity) {
        // Returns at once; the outcome arrives later through the activity's result callback,
        // tagged with PERMISSIONS_REQUEST.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                PERMISSIONS_REQUEST);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permission,
                                                  int[] grantResults) {
        // Replies carrying another request code belong to other requests.
        if (requestCode != PERMISSIONS_REQUEST) {
            return;
        }
    }
}
