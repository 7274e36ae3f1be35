/* Stand-in for the consent SDK's entry point (not served here): one ConsentInfo an application. */
package consent;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class ConsentComponent {

  private static final Map<Context, ConsentComponent> COMPONENTS = new WeakHashMap<>();

  public final Holder info = new Holder();

  public static synchronized ConsentComponent get(Context context) {
    return COMPONENTS.computeIfAbsent(context.getApplicationContext(), key -> new ConsentComponent());
  }

  public static final class Holder {

    private final ConsentInfo consentInfo = new ConsentInfo();

    public ConsentInfo value() {
      return consentInfo;
    }
  }
}
