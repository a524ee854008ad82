// Stand-in for Flutter's BinaryMessenger (the Flutter embedding).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Sends a message to the Dart side; the callback, if any, gets Dart's reply. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Handles the Dart side's messages on the channel; null removes the handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
