package app.listeners;

import f.r_2;

/**
 * Keeps the request code together with its owner for later lookup.
 */
public final class ArgsHolder extends i4.c_2 {

  public final int requestCode;

  public final r_2 owner;

  public ArgsHolder(r_2 owner, int requestCode) {
    this.requestCode = requestCode;
    this.owner = owner;
  }
}
