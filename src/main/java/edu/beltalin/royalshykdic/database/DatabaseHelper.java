/*
 * Installs a prebuilt SQLite database shipped in the app's assets into the app's databases folder,
 * under the same file name the helper opens. ensureDatabase checks for the file and, when it is
 * missing, opens and closes the helper once and then copies the asset over it byte for byte.
 * onCreate does nothing, so the schema and data come from the copied file; onUpgrade deletes the
 * file when the version rises, so a later ensureDatabase call can copy it again.
 */
package edu.beltalin.royalshykdic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

  private final Context context;

  public DatabaseHelper(Context context) {
    // SQLiteOpenHelper compares this version 1 with the stored one; raising it triggers onUpgrade.
    super(context, "svsdictionary.db", null, 1);
    this.context = context;
  }

  /**
   * Checks the app's database path for the name passed to super.
   */
  private boolean databaseExists() {
    boolean exists = false;

    try {
      final File file = context.getDatabasePath("svsdictionary.db");
      exists = file.exists();
    } catch (SQLiteException e) {
    }

    return exists;
  }

  // Copies the bundled database from the assets into the app's database folder
  private void copyDatabase() throws IOException {
    final FileOutputStream myOutput = new FileOutputStream(context.getDatabasePath("svsdictionary.db"));
    InputStream myInput = null;
    try {
      myInput = context.getAssets().open("svsdictionary.db");

      byte[] buffer = new byte[1024];

      int length;
      // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
      // actually read.
      while ((length = myInput.read(buffer)) > 0) {
        myOutput.write(buffer, 0, length);
      }

      myOutput.flush();
    } finally {
      // Both streams are closed even when a read or write fails.
      if (myInput != null) {
        myInput.close();
      }
      myOutput.close();
    }
  }

  public void ensureDatabase() {

    if (databaseExists()) {
      Log.v("DB Exists", "db exists");
    }

    if (!databaseExists()) {
      // Opening through the helper creates the databases folder and a file, so the
      // FileOutputStream in copyDatabase has somewhere to write; closing first releases the file
      // before it is overwritten.
      this.getReadableDatabase();
      try {
        this.close();
        copyDatabase();
      } catch (IOException e) {
        // A failed copy is rethrown as an unchecked Error, so callers of ensureDatabase declare no
        // IOException.
        throw new Error("Error copying database");
      }
    }
  }

  public void deleteDatabase() {
    final File file = context.getDatabasePath("svsdictionary.db");
    if (file.exists()) {
      file.delete();
      System.out.println("delete database file.");
    }
  }

  @Override public void onCreate(SQLiteDatabase db) {

  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // The file is only deleted here; the asset is copied again on the next ensureDatabase call.
    if (newVersion > oldVersion) {
      Log.v("Database Upgrade", "Database version higher than old.");
      deleteDatabase();
    }
  }

}
