package callbacks;

import app.listeners.AdsStarter;

import com.lanmeren.app.macau.MainActivity;

import consent.ConsentInfo;

/** The consent request's answer: starts the ads when consent now allows them. */
public final class ConsentUpdateListener implements ConsentInfo.UpdateListener {

  public final MainActivity activity;

  public ConsentUpdateListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    // Success does not mean consent was given, so AdsStarter still checks adsAllowed.
    new AdsStarter(activity).startIfAllowed();
  }
}
