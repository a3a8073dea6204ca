/*
 * Receives broadcasts whose action is the REGISTRATION_COMPLETE key and hands their "TOKEN" string
 * extra to every registered listener. Registration skips listeners that are equal to one already
 * held, and the listener list is guarded by its own lock. Dispatch loops over a copy of the list.
 */
package collab.com.oneagent.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import collab.com.oneagent.settings.ApplicationPreferences;

import java.util.LinkedList;

public class TokenRefreshDetector extends BroadcastReceiver {
    /**
     * Senders must broadcast exactly the preference key string "REGISTRATION_COMPLETE" for this
     * receiver to react.
     */
    public static final String ACTION = ApplicationPreferences.REGISTRATION_COMPLETE;

    private LinkedList<ITokenRefreshListener> listeners = new LinkedList<ITokenRefreshListener>();

    public TokenRefreshDetector(){
    }

    public void addListener(ITokenRefreshListener l){
        synchronized (listeners){
            if(!listeners.contains(l)){
                listeners.add(l);
            }
        }
    }

    public boolean removeListener(ITokenRefreshListener l){
        synchronized (listeners){
            return listeners.remove(l);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(ACTION.equals(intent.getAction())){
            // getStringExtra gives null when the extra is absent, and listeners then receive null.
            triggerEventTokenRefresh(intent.getStringExtra("TOKEN"));
        }
    }

    private void triggerEventTokenRefresh(String token){
        synchronized (listeners){
            // The copy keeps the loop valid if a callback changes the list; other threads'
            // registrations wait until dispatch ends.
            for(ITokenRefreshListener l:new LinkedList<ITokenRefreshListener>(listeners)){
                l.tokeRefresh(token);
            }
        }
    }

    /**
     * Called once per matching broadcast with the token, which may be null.
     */
    public interface ITokenRefreshListener {
        void tokeRefresh(String token);
    }
}
