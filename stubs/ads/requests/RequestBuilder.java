/* Stand-in for the ad SDK's request builder (not served here). */
package requests;

public final class RequestBuilder {

  public final int kind;

  public RequestBuilder(int kind) {
    this.kind = kind;
  }
}
