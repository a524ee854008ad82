// Stand-in for Flutter's PluginRegistry listener types (the Flutter embedding).
package v4;

import android.content.Intent;

public interface m_2 {
    /** NewIntentListener: returns true when it consumed the intent. */
    interface b_2 {
        boolean onNewIntent(Intent intent);
    }
}
