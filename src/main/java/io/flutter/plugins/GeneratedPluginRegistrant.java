/*
 * Adds each plugin to the engine's plugin registry inside its own try block. A plugin that throws
 * while being built or added is only logged, and the next one is still registered. Plugins are
 * registered in the order of the calls.
 */
package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine, as Flutter's tool writes it.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new expand.share.ExpandSharePlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_expand_share, expand.share.ExpandSharePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new app.plugin.NoOpPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin app.plugin.NoOpPlugin", e);
    }
  }
}
