/*
 * Message-channel glue between Dart and native code, using StandardMessageCodec in both
 * directions. NativeShareHostApi.setUp binds a named channel whose handler unpacks Dart's argument
 * list, calls isInstallWechat, and replies with either a one-element list or the three-element
 * error list from toErrorList. ShareResultFlutterApi sends a file path to Dart on a second channel
 * and maps the reply onto a ShareResultCallback. The two sides share one convention: a list of
 * more than one element is an error of code, message and details.
 */
package expand.share;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public class PigeonUtils {
    /**
     * Builds the three-element error reply. For an IllegalStateException("x") with no cause, the
     * list is ["java.lang.IllegalStateException: x", "IllegalStateException", "Cause: null,
     * Stacktrace: ..."]. A FlutterError instead keeps its own code, message and details.
     */
    public static @NonNull
    ArrayList<Object> toErrorList(@NonNull Throwable error) {
        ArrayList<Object> errorList = new ArrayList<Object>(3);
        if (error instanceof FlutterError) {
            FlutterError flutterError = (FlutterError) error;
            errorList.add(flutterError.code);
            errorList.add(flutterError.getMessage());
            errorList.add(flutterError.details);
        } else {
            errorList.add(error.toString());
            errorList.add(error.getClass().getSimpleName());
            errorList.add(
                    "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
        return errorList;
    }

    public interface ShareResultCallback {
        void onSuccess();

        void onError(@NonNull Throwable error);
    }

    public interface NativeShareHostApi {
        /**
         * The codec used by NativeShareHostApi.
         */
        static @NonNull
        MessageCodec<Object> createCodec() {
            // A new codec is created on each call. StandardMessageCodec encodes Boolean, String
            // and lists natively, which are the only types these channels carry.
            return new StandardMessageCodec();
        }

        /**
         * Sets up an instance of `NativeShareHostApi` to handle messages through the `binaryMessenger`.
         */
        static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable NativeShareHostApi api) {
            {
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger,
                                "dev.flutter.pigeon.flutter_expand_share.NativeSharePlugin.isInstallWechat",
                                createCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<Object>();
                                // The message is cast unchecked to a list, and its first element
                                // is taken as the open flag. This matches the argument list Dart
                                // sends on this channel.
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                Boolean openArg = (Boolean) args.get(0);
                                try {
                                    Boolean output = api.isInstallWechat(openArg);
                                    // A successful result is wrapped as a single-element list,
                                    // which the Dart side distinguishes from the three-element
                                    // error form by its length.
                                    wrapped.add(0, output);
                                } catch (Throwable exception) {
                                    wrapped = PigeonUtils.toErrorList(exception);
                                }
                                reply.reply(wrapped);
                            });
                } else {
                    // A null handler unregisters the channel, so later messages on it get no
                    // native response.
                    channel.setMessageHandler(null);
                }
            }
        }

        @NonNull
        Boolean isInstallWechat(@NonNull Boolean open);
    }

    /**
     * Carries a code and details beyond the message, so toErrorList can forward all three to Dart
     * unchanged.
     */
    public static class FlutterError extends RuntimeException {
        /**
         * The error code.
         */
        public final String code;

        /**
         * The error details. Must be a datatype supported by the api codec.
         */
        public final Object details;

        public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public static class ShareResultFlutterApi {
        @NonNull
        public final BinaryMessenger messenger;

        public ShareResultFlutterApi(@NonNull BinaryMessenger argument) {
            this.messenger = argument;
        }

        /**
         * The codec used by ShareResultFlutterApi.
         */
        public static @NonNull
        MessageCodec<Object> createCodec() {
            return new StandardMessageCodec();
        }

        /**
         * Sends a message from native to Flutter.
         *
         * @param pathArg   an arg.
         * @param callback Callback to receive reply success.
         */
        public void shareFile(@NonNull String pathArg, @NonNull ShareResultCallback callback) {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            messenger,
                            "dev.flutter.pigeon.flutter_expand_share.FlutterSharePlugin.onShareResult",
                            createCodec());
            // The path is sent as a one-element list, mirroring the argument-list form used by the
            // host channel.
            ArrayList<Object> channelArgs = new ArrayList<>(Collections.singletonList(pathArg));
            // send is asynchronous: the reply lambda runs later, when Dart answers, not before
            // shareFile returns.
            channel.send(
                    channelArgs,
                    channelReply -> {
                        handleShareResult(callback, channelReply);
                    });
        }

        public static void handleShareResult(ShareResultCallback callback, Object channelReply) {
            // A reply that is not a list, such as null when no Dart handler is registered on the
            // channel, is reported as a channel error.
            if (channelReply instanceof List) {
                List<Object> listReply = (List<Object>) channelReply;
                // A reply with more than one element is read as an error of code, message and
                // details. A reply of at most one element, including an empty list, counts as
                // success.
                if (listReply.size() > 1) {
                    callback.onError(
                            new FlutterError(
                                    (String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
                } else {
                    callback.onSuccess();
                }
            } else {
                callback.onError(channelError("dev.flutter.pigeon.flutter_expand_share.FlutterSharePlugin.onShareResult"));
            }
        }
    }

    public static @NonNull
    PigeonUtils.FlutterError channelError(@NonNull String channelName) {
        // Uses the fixed code "channel-error" and empty details, with the channel name placed in
        // the message.
        return new PigeonUtils.FlutterError(
                "channel-error",
                "Unable to establish connection on channel: " + channelName + ".",
                "");
    }
}
