package fondos.para.whatsapp.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One offline store: a table of text columns whose key is unique, so that storing an entry that
 * is already there replaces it instead of adding it twice.
 */
abstract class Store extends SQLiteOpenHelper {

	private final String table;
	private final String key;
	private final String[] columns;

	/** key: the columns that tell one entry from another, as in "images, cid". */
	Store(Context context, String table, String key, String... columns) {
		super(context, table + ".db", null, 1);
		this.table = table;
		this.key = key;
		this.columns = columns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + table + " (" + TextUtils.join(", ", columns) + ", UNIQUE(" + key + "))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores one row: values in the order of the table's columns. */
	void put(String... values) {
		ContentValues row = new ContentValues();
		for (int i = 0; i < values.length; i++) {
			row.put(columns[i], values[i]);
		}
		getWritableDatabase().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
	}

	void delete(String where, String... args) {
		getWritableDatabase().delete(table, where, args);
	}

	/** The rows that match where (all rows when it is null), in the order they were stored. */
	List<String[]> rows(String where, String... args) {
		List<String[]> rows = new ArrayList<>();
		Cursor cursor = getReadableDatabase().query(table, null, where, args, null, null, "rowid");
		while (cursor.moveToNext()) {
			String[] row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = cursor.getString(i);
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}
}
