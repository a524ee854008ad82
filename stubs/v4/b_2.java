// Stand-in for Flutter's BasicMessageChannel (the Flutter embedding).
package v4;

import io.flutter.plugin.common.BinaryMessenger;

public class b_2<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final i_2<T> codec;

    public b_2(BinaryMessenger messenger, String name, i_2<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** send: the callback gets Dart's decoded reply. */
    public void d(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), reply -> callback.a(codec.decodeMessage(reply)));
    }

    /** setMessageHandler: null removes the handler. */
    public void e(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.a(codec.decodeMessage(message), r -> reply.reply(codec.encodeMessage(r))));
    }

    public interface Reply<T> {
        void a(T reply);
    }

    public interface MessageHandler<T> {
        void a(T message, Reply<T> reply);
    }
}
