package downloads;

/** One file of the downloaded-files list. */
public final class FileItem {

  public String name;

  /**
   * Passed on when the row is saved as a map. name is only shown.
   */
  public String fileName;
}
