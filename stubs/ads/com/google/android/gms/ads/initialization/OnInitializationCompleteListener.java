/* Stand-in for the ad SDK's start-up listener type (not served here). */
package com.google.android.gms.ads.initialization;

/**
 * Declares no method, unlike the real interface, which has onInitializationComplete.
 */
public interface OnInitializationCompleteListener {
}
