// Stand-in for Flutter's MessageCodec (the Flutter embedding).
package v4;

import java.nio.ByteBuffer;

public interface i_2<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
