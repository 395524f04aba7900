package fondos.para.whatsapp.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One offline store: a table of text columns whose key is unique, so that storing an entry that
 * is already there replaces it instead of adding it twice.
 */
abstract class Store extends SQLiteOpenHelper {

	private final String table;
	private final String columns;

	/** columns: the table's column names, then its unique key, as in "images, cat_name, UNIQUE(images)". */
	Store(Context context, String table, String columns) {
		super(context, table + ".db", null, 1);
		this.table = table;
		this.columns = columns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores one row: values in the order of the table's columns. */
	void put(String... values) {
		ContentValues row = new ContentValues();
		String[] names = columns.split(", ");
		for (int i = 0; i < values.length; i++) {
			row.put(names[i], values[i]);
		}
		getWritableDatabase().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
	}

	void delete(String where, String... args) {
		getWritableDatabase().delete(table, where, args);
	}

	/** The rows that match where (all rows when it is null), in the order they were stored. */
	List<String[]> rows(String where, String... args) {
		List<String[]> rows = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().query(table, null, where, args, null, null, "rowid")) {
			while (cursor.moveToNext()) {
				String[] row = new String[cursor.getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = cursor.getString(i);
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
