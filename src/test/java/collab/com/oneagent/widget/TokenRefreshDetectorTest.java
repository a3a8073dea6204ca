/*
 * Tests that TokenRefreshDetector passes the TOKEN string extra of its action's broadcast to each
 * listener. Delivery runs through the registered receiver and the idled main looper. A second test
 * checks that a listener can change the list while being notified without losing the others.
 */
package collab.com.oneagent.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshDetectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TokenRefreshDetector detector = new TokenRefreshDetector();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void register() {
        context.registerReceiver(detector, new IntentFilter(TokenRefreshDetector.ACTION));
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handsTheTokenExtraToItsListenersAndNullWithoutIt() {
        // The method reference records every token received, so the list shows the values passed
        // in order.
        detector.addListener(heard::add);
        broadcast(new Intent(TokenRefreshDetector.ACTION).putExtra("TOKEN", "t1"));
        // With no TOKEN extra the listener receives null rather than being skipped, giving "t1"
        // then null.
        broadcast(new Intent(TokenRefreshDetector.ACTION));
        assertEquals(Arrays.asList("t1", null), heard);
    }

    @Test
    public void aListenerChangingTheListDuringABroadcastLeavesTheOthersNotified() {
        detector.addListener(new TokenRefreshDetector.ITokenRefreshListener() {
            @Override
            public void tokeRefresh(String token) {
                heard.add("once");
                // The removal and the new "late" listener happen during notification; the expected
                // list shows the other listener still gets "t1" and "late" is not called this
                // time.
                detector.removeListener(this);
                detector.addListener(t -> heard.add("late"));
            }
        });
        detector.addListener(heard::add);
        broadcast(new Intent(TokenRefreshDetector.ACTION).putExtra("TOKEN", "t1"));
        assertEquals(Arrays.asList("once", "t1"), heard);
    }
}
