/* Stand-in for the ad SDK's start-up, which is not served here: it only records that it ran. */
package com.google.android.gms.ads;

import android.content.Context;

import v2.b_2;

public final class MobileAds {

  public static int initializations;

  private MobileAds() {
  }

  public static void a(Context context, b_2 listener) {
    initializations++;
  }
}
