// Stand-in for Flutter's FlutterPlugin (the Flutter embedding).
package n4;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public interface a_2 {
    /** onAttachedToEngine. */
    void c(b_2 binding);

    /** onDetachedFromEngine. */
    void t(b_2 binding);

    /** FlutterPluginBinding. */
    class b_2 {
        private final Context applicationContext;
        private final BinaryMessenger messenger;

        public b_2(Context applicationContext, BinaryMessenger messenger) {
            this.applicationContext = applicationContext;
            this.messenger = messenger;
        }

        /** getApplicationContext. */
        public Context a() {
            return applicationContext;
        }

        /** getBinaryMessenger. */
        public BinaryMessenger b() {
            return messenger;
        }
    }
}
