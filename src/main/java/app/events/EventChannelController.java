/*
 * Opens a Flutter event stream named "eventChannel" on a given messenger and keeps the Dart
 * listener's sink in a public field, so other code can push events to Dart through it.
 */
package app.events;

import com.welrelix.prompt.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public class EventChannelController {
    public MainActivity activity;
    public EventChannel eventChannel;

    /**
     * Null until Dart starts listening after registerEventChannel, and reset to null when Dart
     * cancels, so callers must check it before sending.
     */
    public EventChannel.EventSink sink;

    public EventChannelController(MainActivity activity) {
        this.activity = activity;
    }

    public void registerEventChannel(BinaryMessenger binaryMessenger) {
        this.eventChannel = new EventChannel(
                binaryMessenger,
                "eventChannel"
        );

        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                setSink(EventChannelController.this, events);
            }

            @Override
            public void onCancel(Object arguments) {
                setSink(EventChannelController.this, null);
            }
        });
    }

    public static void setSink(EventChannelController controller, EventChannel.EventSink sink) {
        controller.sink = sink;
    }
}
