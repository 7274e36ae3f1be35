package app.model;

/** One row of the home list. */
public final class MapEntry {

  /**
   * The maintable _id. A tap passes it to MapViewActivity as "_id".
   */
  public int id;

  public String title;

  /** Asset file name of the icon. */
  public String mapIcon;

  public int color;
}
