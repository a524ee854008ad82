/*
 * Launches MainActivity under Robolectric with a VIEW intent for the audio file, then plays the
 * Dart side by hand through DartExecutor's dartSend and dartSetMessageHandler, printing each
 * outcome rather than asserting. The steps run in order: listen on the event channel, collect what
 * was shared, then send the WeChat query and report which activity it started.
 */
package com.welrelix.prompt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * The start: launches MainActivity for -Daudio=PATH (audio/mpeg) and plays the Dart side.
 * -Dwechat=true installs a WeChat launcher entry; -Dopen=true asks isInstallWechat to open it.
 * Run: mvn -q test -Dtest=StartApp -Daudio=PATH [-Dwechat=true] [-Dopen=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("wechat")) {
            MainActivityTest.installWechat();
        }
        // With no -Daudio property, getProperty gives null and new File(null) throws
        // NullPointerException.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(System.getProperty("audio"))), "audio/mpeg");
        // setup() runs create, start and resume, so the engine and its plugins exist before any
        // channel is used.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        StandardMessageCodec codec = new StandardMessageCodec();

        dart.dartSend("eventChannel", codec.encodeMessage(Arrays.asList("listen", null)), null);
        System.out.println("eventChannel listen: sink " + (activity.channelHelper.sink != null ? "set" : "not set"));

        List<String> paths = new ArrayList<>();
        // Messages sent on SHARE before Dart had a handler were held by the executor and are
        // delivered inside this call, so paths is already filled when the loop below runs.
        dart.dartSetMessageHandler(MainActivityTest.SHARE, (message, reply) -> {
            paths.add((String) ((List<?>) codec.decodeMessage(message)).get(0));
            reply.reply(codec.encodeMessage(new ArrayList<>()));
        });
        for (String path : paths) {
            System.out.println("onShareResult path: " + path + " (" + new File(path).length() + " bytes, same as input: "
                    + Arrays.equals(Files.readAllBytes(Paths.get(path)), Files.readAllBytes(Paths.get(System.getProperty("audio")))) + ")");
        }

        // Boolean.getBoolean is true only for a property equal to "true", ignoring case, so a
        // missing -Dopen sends false.
        ArrayList<Object> args = new ArrayList<>(Arrays.asList(Boolean.getBoolean("open")));
        dart.dartSend(MainActivityTest.WECHAT, codec.encodeMessage(args),
                reply -> System.out.println("isInstallWechat " + args + ": " + codec.decodeMessage(reply)));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("activity started: " + (started == null ? "none" : started.getComponent().flattenToString()
                + " flags 0x" + Integer.toHexString(started.getFlags())));
    }
}
