/*
 * Stand-in for the consent SDK's consent state (not served here). Ads are not allowed until a
 * request is answered; the stand-in answers it as "consent not required".
 */
package consent;

import loader.ConsentLoader;

public final class ConsentInfo {

  public final Object lock = new Object();

  public boolean requested;

  public boolean notRequired;

  public final ConsentLoader loader = new ConsentLoader(this);

  public boolean adsAllowed() {
    synchronized (lock) {
      return notRequired;
    }
  }

  public interface UpdateListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface ErrorListener {
    void onConsentInfoUpdateFailure(String message);
  }
}
