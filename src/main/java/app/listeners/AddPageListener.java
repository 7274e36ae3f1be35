/*
 * Inserts a new row into the "maintable" table from a dialog's text field, using the trimmed text
 * as TITLE, the constructor's fileName as FILE_NAME and a random opaque colour as COLORID. The
 * action code picks how the context is used: 0 casts it to AddNewMap and writes through its
 * dbHelper.database, while any other value casts it to MapHolder and writes through
 * database.database, toasting via its context. An empty name only shows a toast, with no insert.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.holders.MapHolder;

import com.lanmeren.app.macau.AddNewMap;

public final class AddPageListener implements DialogInterface.OnClickListener {

  /**
   * Selects the branch in onClick, and with it the type the context must have; a context of the
   * other type makes the cast throw ClassCastException.
   */
  public final int action;

  public final Object context;

  public final EditText input;

  public final String fileName;

  public AddPageListener(Object context, EditText input, String fileName, int action) {
    this.action = action;
    this.context = context;
    this.input = input;
    this.fileName = fileName;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    switch (action) {
      case 0:
        // Trimming makes a whitespace-only entry count as empty.
        String name = input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
          Toast.makeText((AddNewMap) context, "Please add a name", Toast.LENGTH_LONG).show();
        } else {
          AddNewMap map = ((AddNewMap) context);
          ContentValues contentValues = new ContentValues();
          // opaque random colour
          int colorId= 0xFF000000 | (int) (Math.random() * 16777215);
          contentValues.put("FILE_NAME", fileName);
          contentValues.put("TITLE", name);
          // The colour is a packed ARGB int: Math.random() * 16777215 truncates to 0..16777214,
          // and the OR sets the alpha byte, so 0.5 gives 8388607 = 0x7FFFFF and then 0xFF7FFFFF.
          contentValues.put("COLORID", colorId);
          SQLiteDatabase db = map.dbHelper.database;
          long transID = db.insert("maintable", null, contentValues);
          // insert returns -1 on failure, so the toast appears only for a stored row, and a failed
          // insert is reported only by the printed id.
          if (transID >= 0) {
            Toast.makeText(map, "Page was added. Go back to home screen to see!", Toast.LENGTH_LONG).show();
          }
          System.out.println(transID + "tranInsertID");
        }
        System.out.println(name + "tranBD");
        break;
      default:
        String mapName = input.getText().toString().trim();
        if (TextUtils.isEmpty(mapName)) {
          Toast.makeText(((MapHolder) context).context, "Please add a name", Toast.LENGTH_LONG).show();
        } else {
          MapHolder dbHelper = ((MapHolder) context);
          ContentValues contentValues = new ContentValues();
          // opaque random colour
          int colorId= 0xFF000000 | (int) (Math.random() * 16777215);
          contentValues.put("FILE_NAME", fileName);
          contentValues.put("TITLE", mapName);
          contentValues.put("COLORID", colorId);
          SQLiteDatabase db = dbHelper.database.database;
          long transID = db.insert("maintable", null, contentValues);
          if (transID >= 0) {
            Toast.makeText(dbHelper.context, "Map was added. Go back to home screen to see!", Toast.LENGTH_LONG).show();
          }
          System.out.println(transID + "tranInsertID");
        }
        System.out.println(mapName + "tranBD");
    }
  }
}
