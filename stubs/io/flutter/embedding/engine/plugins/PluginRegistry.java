// Stand-in for Flutter's engine plugin registry (the Flutter embedding).
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Attaches plugins to the engine and to the activity, and detaches them again. */
public class PluginRegistry {
    private final n4.a_2.b_2 binding;
    private final List<n4.a_2> plugins = new ArrayList<>();
    private o4.c activityBinding;

    public PluginRegistry(n4.a_2.b_2 binding) {
        this.binding = binding;
    }

    public void add(n4.a_2 plugin) {
        plugins.add(plugin);
        plugin.c(binding);
    }

    public void attachToActivity(Activity activity) {
        activityBinding = new o4.c(activity);
        for (n4.a_2 plugin : plugins) {
            if (plugin instanceof o4.a_2) {
                ((o4.a_2) plugin).d(activityBinding);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        activityBinding.onNewIntent(intent);
    }

    public void detachFromActivity() {
        for (n4.a_2 plugin : plugins) {
            if (plugin instanceof o4.a_2) {
                ((o4.a_2) plugin).k();
            }
        }
        activityBinding = null;
    }

    public void removeAll() {
        for (n4.a_2 plugin : plugins) {
            plugin.t(binding);
        }
        plugins.clear();
    }
}
