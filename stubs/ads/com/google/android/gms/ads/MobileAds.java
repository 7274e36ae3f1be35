/* Stand-in for the ad SDK's start-up, which is not served here: it only records that it ran. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

  public static int initializations;

  private MobileAds() {
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    // The listener is never called, unlike the real SDK, which calls it when done.
    initializations++;
  }
}
