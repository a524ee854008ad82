/*
 * Flutter host activity that, when the engine is configured, creates an EventChannelController for
 * this activity and registers its event channel on the engine's binary messenger.
 */
package com.welrelix.prompt;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import app.events.EventChannelController;

public class MainActivity extends FlutterActivity {
    public EventChannelController channelHelper;
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Runs the superclass engine setup before the channel is registered.
        super.configureFlutterEngine(flutterEngine);
        channelHelper = new EventChannelController(this);
        channelHelper.registerEventChannel(flutterEngine.getDartExecutor().getBinaryMessenger());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
