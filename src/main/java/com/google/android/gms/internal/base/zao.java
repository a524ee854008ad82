/*
 * Registers a broadcast receiver through one static helper that picks the registerReceiver
 * overload based on whether VersionCheck reports receiver-flag support, passing the exported flag
 * when it does.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.VersionCheck;

/** Compat wrapper around {@code registerReceiver}. */
public final class zao extends ContextCompat {

  /**
   * Registers {@code receiver} as exported where receiver flags are supported, and without flags
   * otherwise.
   */
  @ResultIgnorabilityUnspecified
  @Deprecated
  @Nullable
  public static Intent a(
      Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter) {
    // The three-argument overload runs only when flags are supported. The returned Intent is
    // whatever registerReceiver yields, such as a matching sticky broadcast, or null.
    if (VersionCheck.supportsReceiverFlags()) {
      int flags;
      if (VersionCheck.supportsReceiverFlags()) {
        flags = Context.RECEIVER_EXPORTED;
      } else {
        flags = 0;
      }
      return context.registerReceiver(receiver, filter, flags);
    }
    // Without flag support, the two-argument overload registers the receiver with no export flag.
    return context.registerReceiver(receiver, filter);
  }
}
