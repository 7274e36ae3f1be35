/* Stand-in for the consent SDK's request loader (not served here): runs requests off the main thread. */
package loader;

import consent.ConsentInfo;

import java.util.concurrent.Executor;

public final class ConsentLoader {

  public final ConsentInfo info;

  public final Executor executor = request -> new Thread(request).start();

  public ConsentLoader(ConsentInfo info) {
    this.info = info;
  }
}
