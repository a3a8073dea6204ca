/*
 * Receives connectivity-change broadcasts and passes each one on to registered listeners. The
 * listeners live in one list that is also its lock. Registration skips duplicates, and dispatch
 * loops over a copy of the list.
 */
package collab.com.oneagent.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;

public class NetworkChangesDetector extends BroadcastReceiver {
    public static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Every read and write of this list synchronizes on the list itself.
     */
    private LinkedList<INetworkChangeListener> listeners = new LinkedList<INetworkChangeListener>();

    public NetworkChangesDetector(){
    }

    public void addListener(INetworkChangeListener l){
        synchronized (listeners){
            // contains compares with equals, so an equal listener is stored and notified only
            // once.
            if(!listeners.contains(l)){
                listeners.add(l);
            }
        }
    }

    public boolean removeListener(INetworkChangeListener l){
        synchronized (listeners){
            return listeners.remove(l);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if(ACTION.equals(intent.getAction())){
            triggerEventNetworkChange();
        }
    }

    private void triggerEventNetworkChange(){
        synchronized (listeners){
            // Looping over a copy lets a callback add or remove listeners without breaking the
            // loop; the lock stays held, so other threads' registrations wait until dispatch ends.
            for(INetworkChangeListener l:new LinkedList<INetworkChangeListener>(listeners)){
                l.networkChange();
            }
        }
    }

    public interface INetworkChangeListener {
        void networkChange();
    }
}
