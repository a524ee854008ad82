/*
 * Reports whether the running platform is at API level 33 or newer.
 */
package platform;

import android.os.Build;

public final class VersionCheck {
  private VersionCheck() {}

  /** Receiver flags such as {@code Context.RECEIVER_EXPORTED} exist from API 33. */
  public static boolean supportsReceiverFlags() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }
}
