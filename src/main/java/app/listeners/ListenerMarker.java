/*
 * Implements the ads SDK's initialization-complete listener with no members of its own.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ListenerMarker implements OnInitializationCompleteListener {
}
