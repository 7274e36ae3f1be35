package requests;

/** Stand-in for the ad SDK's request builder (not served here). */
public final class RequestBuilder {

  public final int kind;

  public RequestBuilder(int kind) {
    this.kind = kind;
  }
}
