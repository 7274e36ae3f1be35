/*
 * Stand-in for the consent SDK's consent form (not served here): the stand-in never needs consent,
 * so no form is shown; it logs while the consent answer is still outstanding.
 */
package consent;

import android.app.Activity;
import android.util.Log;

public final class ConsentNotice {

  private ConsentNotice() {
  }

  public static void check(Activity activity) {
    ConsentInfo info = ConsentComponent.get(activity).info.value();
    if (!info.adsAllowed()) {
      Log.i("ConsentNotice", "consent answer outstanding; no form shown");
    }
  }
}
