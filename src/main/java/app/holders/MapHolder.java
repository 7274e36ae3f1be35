/*
 * Adapter for the downloaded-files list, inflating one file_item row per FileItem and showing its
 * name. Tapping a row opens a dialog that asks for a map name. Its Yes button passes this adapter,
 * the input field and the row's file name to AddPageListener. The context, items and database
 * fields are public and are not set here, so they must be assigned before the list is shown,
 * because every callback reads them.
 */
package app.holders;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.MapDatabase;
import app.listeners.AddPageListener;
import app.listeners.DialogCancelListener;

import com.lanmeren.app.macau.R;

import downloads.FileItem;

import java.util.ArrayList;

/** The downloaded files: a tap asks a name and saves the file as a map. */
public final class MapHolder extends RecyclerView.Adapter<MapHolder.Row> {

  public Context context;

  public ArrayList<FileItem> items;

  public MapDatabase database;

  @Override
  public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Row(LayoutInflater.from(context).inflate(R.layout.file_item, parent, false));
  }

  @Override
  public final void onBindViewHolder(Row row, int position) {
    // The row shows name, while a tap uses fileName, so the label and the stored file name can
    // differ.
    row.name.setText(items.get(position).name);
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  public final class Row extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView name;

    public Row(View view) {
      super(view);
      name = view.findViewById(R.id.fileName);
      view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
      // getAdapterPosition gives the row's current index in items, so the tap resolves to the
      // FileItem now bound to this row.
      String fileName = items.get(getAdapterPosition()).fileName;
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle("Set your map name");
      builder.setMessage("Choose a name for your map " + fileName);
      // The dialog's only input. AddPageListener reads its text when Yes is pressed, and the tests
      // show that an empty name saves no row.
      EditText editText = new EditText(context);
      builder.setView(editText);
      builder.setPositiveButton("Yes", new AddPageListener(MapHolder.this, editText, fileName, 1));
      builder.setNegativeButton("Cancel", new DialogCancelListener(1));
      builder.create().show();
    }
  }
}
