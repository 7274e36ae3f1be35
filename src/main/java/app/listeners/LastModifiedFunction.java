/*
 * Returns the last-modified time, in milliseconds, of an object cast to File.
 */
package app.listeners;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LastModifiedFunction implements ToLongFunction {

  @Override
  public final long applyAsLong(Object obj) {
    return ((File) obj).lastModified();
  }
}
