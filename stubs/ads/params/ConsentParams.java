/* Stand-in for the consent SDK's request parameters (not served here). */
package params;

public final class ConsentParams {

  public boolean flag;

  public Object settings;

  public Object source;
}
