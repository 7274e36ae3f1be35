package adsupport;

import requests.RequestBuilder;

/** Stand-in for the ad SDK's banner request (not served here). */
public final class AdLoadRequest {

  public final RequestBuilder builder;

  public AdLoadRequest(RequestBuilder builder) {
    this.builder = builder;
  }
}
