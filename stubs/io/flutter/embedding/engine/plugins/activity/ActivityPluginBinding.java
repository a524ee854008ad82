// Stand-in for Flutter's ActivityPluginBinding (the Flutter embedding).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Here this is a concrete class built from an Activity, whereas Flutter's ActivityPluginBinding is
 * an interface the engine implements.
 */
public class ActivityPluginBinding {
    private final Activity activity;
    private final List<PluginRegistry.NewIntentListener> newIntentListeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    public void removeOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.remove(listener);
    }

    /** Offers the intent to each listener until one consumes it. */
    public void onNewIntent(Intent intent) {
        for (PluginRegistry.NewIntentListener listener : newIntentListeners) {
            if (listener.onNewIntent(intent)) {
                return;
            }
        }
    }
}
