// Stand-in for Flutter's EventChannel (the Flutter embedding).
package io.flutter.plugin.common;

import java.util.List;

/**
 * Dart listens or cancels with a message [method, arguments], method "listen" or "cancel"; events
 * go to Dart on the same channel.
 */
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMessageCodec codec = new StandardMessageCodec();

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, (message, reply) -> {
            List<?> call = (List<?>) codec.decodeMessage(message);
            if ("listen".equals(call.get(0))) {
                // A second listen doesn't cancel the first, as Flutter's EventChannel does, and
                // the sink has no error or endOfStream.
                handler.onListen(call.get(1), event -> messenger.send(name, codec.encodeMessage(event), null));
            } else if ("cancel".equals(call.get(0))) {
                handler.onCancel(call.get(1));
            }
            reply.reply(null);
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
