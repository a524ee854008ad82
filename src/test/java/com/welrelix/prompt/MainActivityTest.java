/*
 * Robolectric tests that act as the Dart side of MainActivity's channels through the engine's
 * DartExecutor. They send encoded messages, install Dart-side handlers and decode replies with
 * StandardMessageCodec. They cover the event channel's listen and cancel, and the isInstallWechat
 * host call with its success, launch and error replies. They also check that the handler is
 * removed on destroy, that shared audio files are copied into the app's data directory and which
 * shares are ignored. The last test checks how the share-result Flutter API reads Dart's reply.
 */
package com.welrelix.prompt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import expand.share.PigeonUtils;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.util.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String WECHAT = "dev.flutter.pigeon.flutter_expand_share.NativeSharePlugin.isInstallWechat";
    static final String SHARE = "dev.flutter.pigeon.flutter_expand_share.FlutterSharePlugin.onShareResult";
    /**
     * Used in both directions: to encode what the fake Dart side sends and to decode what it
     * receives.
     */
    final StandardMessageCodec codec = new StandardMessageCodec();

    /** As Dart: sends [open] to isInstallWechat and returns the decoded reply. */
    Object askWechat(DartExecutor dart, Boolean open) {
        // The placeholder survives only if the reply callback has not run when dartSend returns,
        // so these tests need synchronous replies; a callback that runs with no reply data decodes
        // to null instead.
        Object[] reply = {"no reply"};
        // The argument list holds the one Boolean, which may be null.
        dart.dartSend(WECHAT, codec.encodeMessage(new ArrayList<>(Arrays.asList(open))), r -> reply[0] = codec.decodeMessage(r));
        return reply[0];
    }

    /** As Dart: collects the shared paths, answering each with the given reply. */
    List<Object> receiveShares(DartExecutor dart, Object answer) {
        List<Object> paths = new ArrayList<>();
        // The first list entry of each message is recorded as the shared path, and the handler
        // answers every message with the same encoded answer.
        dart.dartSetMessageHandler(SHARE, (message, reply) -> {
            paths.add(((List<?>) codec.decodeMessage(message)).get(0));
            reply.reply(codec.encodeMessage(answer));
        });
        return paths;
    }

    static Intent audio(File file, String type) {
        // A file uri with an explicit MIME type, the shape these tests use for an audio share.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type);
    }

    static File write(File file, byte[] bytes) throws Exception {
        Files.write(file.toPath(), bytes);
        return file;
    }

    static void installWechat() throws Exception {
        // A launcher activity with MAIN and LAUNCHER registered in the shadow package manager
        // makes the package count as installed.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void startRegistersEventChannelAndDartListensAndCancels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        List<Object> events = new ArrayList<>();
        // Dart-side handler collecting what the host sends on the event channel.
        dart.dartSetMessageHandler("eventChannel", (message, reply) -> events.add(codec.decodeMessage(message)));

        // Encoded as a method-and-arguments list; no reply is wanted.
        dart.dartSend("eventChannel", codec.encodeMessage(Arrays.asList("listen", null)), null);
        // listen must give the activity a sink before anything can be sent.
        assertNotNull(activity.channelHelper.sink);
        activity.channelHelper.sink.success("event");
        assertEquals(Arrays.asList("event"), events);

        dart.dartSend("eventChannel", codec.encodeMessage(Arrays.asList("cancel", null)), null);
        // cancel clears the sink again.
        assertNull(activity.channelHelper.sink);
    }

    @Test
    public void isInstallWechatAnswersFalseWhenAbsent() {
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        // Without the package the answer is the one-element list [false], and nothing is launched
        // even though opening was asked for.
        assertEquals(Arrays.asList(false), askWechat(dart, true));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void isInstallWechatOpensLauncherOnlyWhenAsked() throws Exception {
        installWechat();
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();

        // With the package present and false passed, the answer is [true] but no activity starts.
        assertEquals(Arrays.asList(true), askWechat(dart, false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(Arrays.asList(true), askWechat(dart, true));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), started.getComponent());
        // The flags must be exactly NEW_TASK, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void isInstallWechatErrorComesBackAsTriple() {
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        // A null argument makes the host call throw; the error comes back as a three-element list
        // whose second entry is the exception's simple class name.
        List<?> reply = (List<?>) askWechat(dart, null);
        assertEquals(3, reply.size());
        assertEquals("NullPointerException", reply.get(1));
    }

    @Test
    public void afterDestroyIsInstallWechatHasNoHandler() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        // Destroy must unregister the handler.
        controller.pause().stop().destroy();
        // The result is null, not the placeholder: the callback did run, but with no reply data.
        assertNull(askWechat(dart, false));
    }

    @Test
    public void sharedAudioIsCopiedAtLaunchAndOnNewIntent() throws Exception {
        File first = write(File.createTempFile("first", ".mp3"), new byte[] {1, 2, 3});
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, audio(first, "audio/mpeg")).setup();
        // Dart's handler comes after the launch: the held message is handed over.
        List<Object> paths = receiveShares(controller.get().getFlutterEngine().getDartExecutor(), new ArrayList<>());
        // The copy always lands at this one file name in the data directory.
        File saved = new File(PathUtils.getDataDirectory(controller.get()), "saved_audio.mp3");
        assertEquals(Arrays.asList(saved.getPath()), paths);
        // The copied bytes must match the source exactly.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved.toPath()));

        // 3000 bytes against the first file's 3; had the copy appended, the file would hold 3003
        // bytes.
        byte[] second = new byte[3000];
        Arrays.fill(second, (byte) 7);
        controller.newIntent(audio(write(File.createTempFile("second", ".mp3"), second), "audio/mpeg"));
        // The new intent is delivered at once, since the Dart handler is already in place.
        assertEquals(2, paths.size());
        // The same file is overwritten with the second content.
        assertArrayEquals(second, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void appOwnFilesOtherTypesAndUnreadableSharesAreIgnored() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<Object> paths = receiveShares(activity.getFlutterEngine().getDartExecutor(), new ArrayList<>());
        // A file already inside the app's own data directory must not be copied again.
        File inside = write(new File(activity.getApplicationInfo().dataDir, "inside.mp3"), new byte[] {1});
        File outside = write(File.createTempFile("picture", ".png"), new byte[] {1});

        controller.newIntent(audio(inside, "audio/mpeg"));
        // A non-audio type is ignored even though the file exists.
        controller.newIntent(audio(outside, "image/png"));
        // No data uri (the audio comes as a stream extra), and a file that is gone: no crash.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("audio/mpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outside)));
        controller.newIntent(audio(new File(outside.getPath() + ".gone"), "audio/mpeg"));
        assertTrue(paths.isEmpty());
    }

    @Test
    public void dartReplyIsReadAsSuccessErrorOrChannelError() {
        // A bare executor with no activity, so only the handlers set here answer.
        DartExecutor dart = new DartExecutor();
        List<Object> outcomes = new ArrayList<>();
        PigeonUtils.ShareResultCallback callback = new PigeonUtils.ShareResultCallback() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onError(Throwable error) {
                outcomes.add(((PigeonUtils.FlutterError) error).code);
            }
        };
        PigeonUtils.ShareResultFlutterApi api = new PigeonUtils.ShareResultFlutterApi(dart);
        // Three answers in turn: a one-element list, a three-element error list, and no reply at
        // all.
        for (Object answer : Arrays.asList(new ArrayList<>(Arrays.asList("ok")),
                new ArrayList<>(Arrays.asList("bad", "message", "details")), null)) {
            // Each pass installs a new handler that replies with that pass's answer.
            receiveShares(dart, answer);
            api.shareFile("path", callback);
        }
        // A one-element list reads as success, a three-element list as an error carrying its code,
        // and a missing reply as channel-error.
        assertEquals(Arrays.asList("success", "bad", "channel-error"), outcomes);
    }
}
