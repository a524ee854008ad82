// Stand-in for Flutter's FlutterPlugin (the Flutter embedding).
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger messenger;

        /**
         * Holds only context and messenger; Flutter's binding also gives the engine and texture
         * registry.
         */
        public FlutterPluginBinding(Context applicationContext, BinaryMessenger messenger) {
            this.applicationContext = applicationContext;
            this.messenger = messenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return messenger;
        }
    }
}
