/*
 * Flutter plugin with two jobs. It answers a host call that reports whether a fixed app package is
 * installed, optionally launching that app. It also receives audio shared into the host activity.
 * The lifecycle callbacks fill the shared fields: engine attach sets context and shareApi, and
 * activity attach sets activity. Both the starting intent and every later intent go through
 * handleIntent. For an audio intent, handleIntent checks the data uri with isExternalSource,
 * copies the stream to one fixed file with saveAudioStream, and sends that file's path to Dart
 * through ShareResultFlutterApi. handleIntent uses context, activity and shareApi, so it relies on
 * engine attach having run before activity attach.
 */
package expand.share;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.util.PathUtils;

public class ExpandSharePlugin
        implements FlutterPlugin, PigeonUtils.NativeShareHostApi, ActivityAware, PluginRegistry.NewIntentListener {

    public Activity activity;
    public Context context;
    public FlutterPlugin.FlutterPluginBinding pluginBinding;
    public PigeonUtils.ShareResultFlutterApi shareApi;
    public ActivityPluginBinding activityBinding;

    // Attached to the Flutter engine.
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        pluginBinding = binding;

        // Registers this instance as the handler of the host-API channel, so Dart calls to the
        // install check reach isInstallWechat.
        PigeonUtils.NativeShareHostApi.setUp(pluginBinding.getBinaryMessenger(), this);
        context = (Application) pluginBinding.getApplicationContext();

        shareApi = new PigeonUtils.ShareResultFlutterApi(pluginBinding.getBinaryMessenger());
    }

    // Detached from the Flutter engine.
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Passing a null api clears the channel handler, so Dart calls made after detach no longer
        // reach this instance.
        PigeonUtils.NativeShareHostApi.setUp(binding.getBinaryMessenger(), null);
        pluginBinding = null;
        context = null;
    }

    // Attached to an activity: handle the intent it was started with.
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activityBinding = binding;
        activity = binding.getActivity();
        // The intent that started the activity is handled here, because the new-intent listener
        // registered next only sees intents that arrive later.
        handleIntent(activity.getIntent());
        activityBinding.addOnNewIntentListener(this);
    }

    @Override
    public void onDetachedFromActivity() {
        activityBinding.removeOnNewIntentListener(this);
        activityBinding = null;
    }

    @Override
    public boolean onNewIntent(@NonNull Intent intent) {
        handleIntent(intent);
        // The intent is reported as handled to the activity binding even when it was not audio and
        // nothing was done.
        return true;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    // 是否安装wechat
    @NonNull
    @Override
    public Boolean isInstallWechat(@NonNull Boolean open) {
        // A null launch intent means the package is absent or has no launchable activity, so
        // install reflects whether the app can be started, not merely whether it is installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        Boolean install = intent != null;
        if (open && install) {
            // A new explicit-component intent replaces the launch intent. FLAG_ACTIVITY_NEW_TASK
            // is required because context is the application context, not an activity.
            intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return install;
    }

    // 处理接受分享的数据信息
    public void handleIntent(Intent intent) {
        // Only the MIME type prefix is tested: "audio/mpeg" passes, while a null type or
        // "video/mp4" returns without doing anything. The audio is taken from getData, not from a
        // stream extra.
        String intentType = intent.getType();
        if (intentType != null && intentType.startsWith("audio/")) {
            // 获取分享的音频数据
            Uri audioUri = intent.getData();
            // A share with no data uri, and files under this app's data directory or served by
            // its own provider, are not re-shared.
            if (audioUri == null || !isExternalSource(audioUri)) {
                return;
            }

            // 保存音频文件
            try {
                // openInputStream can throw FileNotFoundException for a missing target or
                // SecurityException for a denied uri; both are caught below.
                InputStream inputStream = activity.getContentResolver().openInputStream(audioUri);
                String path = saveAudioStream(inputStream);

                // 调用flutter方法
                shareApi.shareFile(path, noOpShareCallback);
            } catch (IOException | SecurityException e) {
                // A missing or unreadable share is dropped.
            }
        }
    }

    /**
     * Reports whether a uri points outside this app. File uris are canonicalised before being
     * compared with the app data directory, so ".." segments and symbolic links are resolved
     * first. Content uris count as internal when their authority resolves to a provider in this
     * package. Every other scheme, including a null scheme, counts as external.
     */
    private boolean isExternalSource(Uri uri) {
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            if (path == null) {
                return false;
            }
            try {
                String canonical = new File(path).getCanonicalPath();
                String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
                // The appended separator keeps sibling directories apart. With a data dir of
                // /data/user/0/app, the path /data/user/0/app/files/a.mp3 is internal, while
                // /data/user/0/app2/a.mp3 does not match the prefix "/data/user/0/app/" and counts
                // as external.
                return !canonical.equals(dataDir) && !canonical.startsWith(dataDir + File.separator);
            } catch (IOException e) {
                return false;
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String authority = uri.getAuthority();
            if (authority == null) {
                return false;
            }
            ProviderInfo info = activity.getPackageManager().resolveContentProvider(authority, 0);
            // An authority that resolves to no provider counts as external.
            return info == null || !activity.getPackageName().equals(info.packageName);
        }
        return true;
    }

    /**
     * Copies the stream into the fixed file saved_audio.mp3 in the Flutter data directory and
     * returns its path. Each share replaces the previous file, so a path handed to Dart earlier
     * now refers to the newest audio. Any failure propagates unwrapped through rethrow.
     */
    public String saveAudioStream(InputStream in) {
        try {
            String dir = PathUtils.getDataDirectory(context);
            File outFile = new File(dir, "saved_audio.mp3");
            if (outFile.exists()) {
                outFile.delete();
            }
            // Both streams are closed, also when the copy fails.
            try (in; FileOutputStream out = new FileOutputStream(outFile)) {
                byte[] buff = new byte[1024];
                int read = 0;
                // read returns -1 at end of stream. Writing only the read count keeps the final
                // partial chunk from being padded; for example, a 2500-byte file is written as
                // 1024 + 1024 + 452 bytes.
                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
            }

            return outFile.getPath();
        } catch (Throwable e) {
            // The generic rethrow lets a checked IOException leave this method without a throws
            // clause.
            throw rethrow(e);
        }
    }

    /**
     * Dart's reply is ignored, including channel errors, so the outcome of a share is not observed
     * on the native side.
     */
    public final PigeonUtils.ShareResultCallback noOpShareCallback =
            new PigeonUtils.ShareResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(@NonNull Throwable error) {
                }
            };

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original object is thrown. The RuntimeException
        // return type exists only so that callers can write "throw rethrow(e)" and the compiler
        // treats the branch as ending there.
        throw (T) thrown;
    }
}
