package consent;

import android.app.Activity;
import android.content.Intent;

import com.lanmeren.app.macau.R;

public final class ShareHelper {

  private ShareHelper() {
  }

  /** Offers the app's name and store link to any app that sends text. */
  public static void shareApp(Activity activity) {
    String name = activity.getString(R.string.app_name);
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, name);
    // The link is built from getPackageName(), so it follows the installed app's package.
    send.putExtra(Intent.EXTRA_TEXT,
        name + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    // A chooser always asks which app sends it.
    activity.startActivity(Intent.createChooser(send, name));
  }
}
