/* Stand-in for the ad SDK's banner request (not served here). */
package adsupport;

import requests.RequestBuilder;

public final class AdLoadRequest {

  public final RequestBuilder builder;

  public AdLoadRequest(RequestBuilder builder) {
    this.builder = builder;
  }
}
