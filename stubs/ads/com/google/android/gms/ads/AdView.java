/*
 * Stand-in for the ad SDK's banner view, which is not served here: once a request reaches it, it
 * shows a plain placeholder banner. Nothing is loaded from a server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import adsupport.AdLoadRequest;

public class AdView extends TextView {

  public AdLoadRequest request;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Shows a placeholder at once; the real AdView fetches an ad from the network.
   */
  public final void loadAd(AdLoadRequest request) {
    this.request = request;
    setBackgroundColor(0xFFE0E0E0);
    setTextColor(0xFF212121);
    setText("Ad");
  }
}
