/*
 * Reads dictionary entries from the tblword table through a private SQLiteOpenHelper, opened for
 * writing once in the constructor and held until close. findWords returns the full rows whose
 * Korean, English or Khmer column exactly equals a term. queryColumn returns the distinct values
 * of one column, and the three get methods use it to build word lists. The inner helper creates
 * tblword only when SQLiteOpenHelper treats the file as new, and drops and recreates it on an
 * upgrade.
 */
package edu.beltalin.royalshykdic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import edu.beltalin.royalshykdic.model.Word;

import java.util.ArrayList;

public class WordRepository {

    private final SQLiteDatabase database;
    private final WordTableHelper helper;

    public WordRepository(Context context) {
        helper = new WordTableHelper(context);
        // One connection is shared by every query until close().
        database = helper.getWritableDatabase();
    }

    public ArrayList<Word> findWords(String term) {

        ArrayList<Word> words = new ArrayList<>();

        // The term is bound three times, so a match in any one column returns the row; a term
        // matching nothing gives an empty list.
        String query = "SELECT * FROM tblword WHERE koreanWord = ? OR englishWord = ? OR khmerWord = ?";

        String[] params = {term, term, term};
        Cursor cursor = database.rawQuery(query, params);

        while (cursor.moveToNext()) {
            // Indexes 0 to 5 follow the CREATE TABLE column order below (_id, koreanWord,
            // englishWord, khmerWord, khWordKoPronoun, note), which SELECT * returns for that
            // schema.
            long id = cursor.getLong(0);
            String korean = cursor.getString(1);
            String english = cursor.getString(2);
            String khmer = cursor.getString(3);
            String pronoun = cursor.getString(4);
            String note = cursor.getString(5);

            words.add(new Word(id, korean, english, khmer, pronoun, note));
        }

        cursor.close();

        return words;
    }

    public void close() {
        database.close();
    }

    private class WordTableHelper extends SQLiteOpenHelper {

        WordTableHelper(Context context) {
            // Same file name and version as DatabaseHelper, so both helpers open one database
            // file.
            super(context, "svsdictionary.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            String createTable = "CREATE TABLE tblword (_id INTEGER PRIMARY KEY, koreanWord TEXT, englishWord TEXT, khmerWord TEXT, khWordKoPronoun TEXT, note TEXT)";
            db.execSQL(createTable);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Discards the table and all its rows, then rebuilds it empty.
            String deleteTable = "DROP TABLE IF EXISTS tblword";
            db.execSQL(deleteTable);
            onCreate(db);
        }
    }

    public String[] queryColumn(String column, boolean isOrder) {

        Cursor cursor;
        if (isOrder) {
            // The column name is joined in as text because SQL identifiers can't be bound as
            // parameters; the getters below pass fixed names.
            String sql = "SELECT DISTINCT " + column + " FROM " + "tblword" + " ORDER BY " + column + " ASC";

            cursor = database.rawQuery(sql, null);
        } else {
            String sql = "SELECT DISTINCT " + column + " FROM " + "tblword";
            cursor = database.rawQuery(sql, null);
        }

        // getCount equals the number of distinct values, so the array fills exactly; a NULL value
        // becomes a null element.
        String[] result = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            result[i] = cursor.getString(0);
            i++;
        }
        cursor.close();

        return result;
    }

    public String[] getEnglishWords() {
        return queryColumn("englishWord", true);
    }

    public String[] getKhmerWords() {
        return queryColumn("khmerWord", true);
    }

    public String[] getKoreanWords() {
        // Unsorted, so Korean words come back in whatever order DISTINCT yields, unlike the
        // English and Khmer lists.
        return queryColumn("koreanWord", false);
    }
}
