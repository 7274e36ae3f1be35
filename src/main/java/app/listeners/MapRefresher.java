package app.listeners;

import com.lanmeren.app.macau.MainActivity;

public final class MapRefresher {

  public final MainActivity activity;

  public MapRefresher(MainActivity activity) {
    this.activity = activity;
  }

  public final void refreshIfNeeded() {
    MainActivity activity = this.activity;
    // The ads start only once consent allows them.
    if (activity.adsConsent.adsAllowed()) {
      activity.initAds();
    }
  }
}
