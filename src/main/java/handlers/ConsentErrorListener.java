package handlers;

import android.util.Log;

import consent.ConsentInfo;

/** The consent request's failure: logged, and the ads stay off. */
public final class ConsentErrorListener implements ConsentInfo.ErrorListener {

  @Override
  public final void onConsentInfoUpdateFailure(String message) {
    // Logged at warn level under the tag Consent. No retry is made here.
    Log.w("Consent", message);
  }
}
