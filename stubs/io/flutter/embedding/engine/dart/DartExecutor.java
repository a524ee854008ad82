// Stand-in for Flutter's DartExecutor and its messenger (the Flutter embedding). The Dart side is
// the host: tests and the start example play it through the dart* methods.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Both ends of the platform channels. A message for a Dart channel with no handler yet is held
 * until Dart sets one; a message for a Java channel with no handler gets a null reply.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> javaHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    private final Map<String, List<Object[]>> held = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            held.computeIfAbsent(channel, k -> new ArrayList<>()).add(new Object[] {message, callback});
        } else {
            deliver(handler, message, callback);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        setHandler(javaHandlers, channel, handler);
    }

    /** The Dart side starts or stops handling a channel; held messages are handed over. */
    public void dartSetMessageHandler(String channel, BinaryMessageHandler handler) {
        setHandler(dartHandlers, channel, handler);
        List<Object[]> messages = handler == null ? null : held.remove(channel);
        if (messages != null) {
            for (Object[] message : messages) {
                deliver(handler, (ByteBuffer) message[0], (BinaryReply) message[1]);
            }
        }
    }

    /** The Dart side sends to a Java channel. */
    public void dartSend(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = javaHandlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
        } else {
            deliver(handler, message, callback);
        }
    }

    private static void setHandler(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Calls the handler at once on the caller's thread; Flutter hands platform messages over
     * asynchronously.
     */
    private static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
        handler.onMessage(message, reply -> {
            if (callback != null) {
                callback.reply(reply);
            }
        });
    }
}
