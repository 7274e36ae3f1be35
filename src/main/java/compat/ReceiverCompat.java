package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {

  private ReceiverCompat() {
  }

  /** Registers a receiver of system broadcasts, exported where the API asks for a flag. */
  public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // API 33 added the export flag. Older versions register without one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    } else {
      context.registerReceiver(receiver, filter);
    }
  }
}
