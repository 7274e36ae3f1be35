/*
 * Stand-in for the consent SDK's update request (not served here): answers a request as "consent
 * not required", through the success or failure listener on the main thread.
 */
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentInfo;

import loader.ConsentLoader;

import params.ConsentParams;

public final class RequestTask implements Runnable {

  public final ConsentLoader loader;

  public final Activity activity;

  public final ConsentParams params;

  public final ConsentInfo.UpdateListener onUpdated;

  public final ConsentInfo.ErrorListener onError;

  public final int kind;

  public RequestTask(ConsentLoader loader, Activity activity, ConsentParams params,
      ConsentInfo.UpdateListener onUpdated, ConsentInfo.ErrorListener onError, int kind) {
    this.loader = loader;
    this.activity = activity;
    this.params = params;
    this.onUpdated = onUpdated;
    this.onError = onError;
    this.kind = kind;
  }

  @Override
  public void run() {
    ConsentInfo info = loader.info;
    boolean answered;
    synchronized (info.lock) {
      answered = info.requested;
      info.notRequired |= answered;
    }
    Handler main = new Handler(Looper.getMainLooper());
    if (answered) {
      main.post(onUpdated::onConsentInfoUpdateSuccess);
    } else {
      main.post(() -> onError.onConsentInfoUpdateFailure("no consent request was made"));
    }
  }
}
