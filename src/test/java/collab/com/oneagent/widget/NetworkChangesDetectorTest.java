/*
 * Tests that NetworkChangesDetector, as a broadcast receiver, tells its registered listeners when
 * its own action arrives. The receiver is registered with the application context before each
 * test. Listeners record their names in a shared list, whose order shows who was called and when.
 * The tests cover duplicate and removed listeners, foreign actions, and listeners that change the
 * list while being notified.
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

import collab.com.oneagent.widget.NetworkChangesDetector.INetworkChangeListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangesDetectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkChangesDetector detector = new NetworkChangesDetector();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void register() {
        // The filter admits only the detector's action, so broadcasts reach onReceive through
        // normal delivery.
        context.registerReceiver(detector, new IntentFilter(NetworkChangesDetector.ACTION));
    }

    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        // Robolectric queues broadcast delivery on the main looper; idling it runs onReceive
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void relaysOnceToEachListenerButNotToARemovedOne() {
        INetworkChangeListener a = () -> heard.add("a");
        INetworkChangeListener removed = () -> heard.add("removed");
        detector.addListener(a);
        // Adding the same listener a second time still yields one "a", so duplicates are not added
        // twice.
        detector.addListener(a);
        detector.addListener(removed);
        detector.addListener(() -> heard.add("b"));
        detector.removeListener(removed);
        broadcast(NetworkChangesDetector.ACTION);
        assertEquals(Arrays.asList("a", "b"), heard);
    }

    @Test
    public void ignoresOtherActions() {
        detector.addListener(() -> heard.add("a"));
        // Calling onReceive directly bypasses the filter, so it is the detector's own action check
        // that keeps listeners silent.
        detector.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, heard.size());
    }

    @Test
    public void aListenerChangingTheListDuringABroadcastLeavesTheOthersNotified() {
        detector.addListener(new INetworkChangeListener() {
            @Override
            public void networkChange() {
                heard.add("once");
                // Removing itself and adding a new listener mid-broadcast must not stop "a" being
                // notified; "late" is not called in the broadcast that added it.
                detector.removeListener(this);
                detector.addListener(() -> heard.add("late"));
            }
        });
        detector.addListener(() -> heard.add("a"));
        broadcast(NetworkChangesDetector.ACTION);
        assertEquals(Arrays.asList("once", "a"), heard);
    }
}
