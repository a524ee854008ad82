// Stand-in for Flutter's ActivityPluginBinding (the Flutter embedding).
package o4;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import v4.m_2;

public class c {
    private final Activity activity;
    private final List<m_2.b_2> newIntentListeners = new ArrayList<>();

    public c(Activity activity) {
        this.activity = activity;
    }

    /** getActivity. */
    public Activity i() {
        return activity;
    }

    /** addOnNewIntentListener. */
    public void d(m_2.b_2 listener) {
        newIntentListeners.add(listener);
    }

    /** removeOnNewIntentListener. */
    public void c(m_2.b_2 listener) {
        newIntentListeners.remove(listener);
    }

    /** Offers the intent to each listener until one consumes it. */
    public void onNewIntent(Intent intent) {
        for (m_2.b_2 listener : newIntentListeners) {
            if (listener.onNewIntent(intent)) {
                return;
            }
        }
    }
}
