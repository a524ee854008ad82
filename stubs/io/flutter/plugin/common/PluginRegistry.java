// Stand-in for Flutter's PluginRegistry listener types (the Flutter embedding).
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    /** Returns true when it consumed the intent. */
    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }
}
