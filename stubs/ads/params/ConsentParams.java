package params;

/** Stand-in for the consent SDK's request parameters (not served here). */
public final class ConsentParams {

  public boolean flag;

  public Object settings;

  public Object source;
}
