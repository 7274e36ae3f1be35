package app.listeners;

import com.lanmeren.app.macau.MainActivity;

public final class AdsStarter {

  public final MainActivity activity;

  public AdsStarter(MainActivity activity) {
    this.activity = activity;
  }

  public final void startIfAllowed() {
    MainActivity activity = this.activity;
    // The ads start only once consent allows them.
    if (activity.adsConsent.adsAllowed()) {
      // A repeat call is harmless: a second initAds does not initialize the ads again.
      activity.initAds();
    }
  }
}
