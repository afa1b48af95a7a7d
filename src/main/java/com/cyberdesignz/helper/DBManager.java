/*
 * Keeps the favourites list in a single SQLite table, where each row pairs a category number with
 * a wallpaper number, both stored as text. The constructor only names the database file and
 * version; the file is made on the first getWritableDatabase call, which runs onCreate. open()
 * must be called before any query, insert or delete, because those use the handle that open()
 * stores in db.
 */
package com.cyberdesignz.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The favourites database: one row per favourite wallpaper, keyed by the one-based category number
 * and the wallpaper number within it.
 */
public class DBManager extends SQLiteOpenHelper {

	public static final String FLD_ID = "_id";
	public static final String FLD_CATEGORY_INDEX = "category_index";
	public static final String FLD_WALLPAPER_INDEX = "wallpaper_index";
	static final String TBL_WALLPAPER = "tbl_wallpaper";

	/**
	 * Set only by open(); it stays null until then, so the query, insert and delete methods all
	 * depend on open() having run first.
	 */
	SQLiteDatabase db;

	public DBManager(Context context) {
		super(context, "wallpapers.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both index columns are TEXT, so callers convert their ints with String.valueOf before
		// storing or matching; category 3 is stored and looked up as "3".
		db.execSQL("CREATE TABLE " + TBL_WALLPAPER + " (" + FLD_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + FLD_CATEGORY_INDEX
				+ " TEXT, " + FLD_WALLPAPER_INDEX + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * getWritableDatabase opens the file, creating it and running onCreate when it does not exist
	 * yet; the handle it returns is not kept.
	 */
	public void createDataBase() throws IOException {
		getWritableDatabase();
	}

	public void open() {
		db = getWritableDatabase();
	}

	/**
	 * Returns only the _id of matching rows; an empty cursor means the pair is not a favourite.
	 * The caller must close the cursor, and can pass a row's _id to deleteFavoriteWallpaper.
	 */
	public Cursor getOneFavoriteWallpaper(int catId, int wallpaperPos) {
		return db.query(TBL_WALLPAPER, new String[] { FLD_ID },
				FLD_CATEGORY_INDEX + " = ? AND " + FLD_WALLPAPER_INDEX + " = ?",
				new String[] { String.valueOf(catId), String.valueOf(wallpaperPos) },
				null, null, null);
	}

	/**
	 * SQLiteDatabase.insert returns the new row's _id, or -1 if the insert fails.
	 */
	public long insertFavorite(int catId, int wallpaperPos) {
		ContentValues values = new ContentValues();
		values.put(FLD_CATEGORY_INDEX, String.valueOf(catId));
		values.put(FLD_WALLPAPER_INDEX, String.valueOf(wallpaperPos));
		return db.insert(TBL_WALLPAPER, null, values);
	}

	/**
	 * Returns true when at least one row with that _id was removed, and false when none matched.
	 */
	public boolean deleteFavoriteWallpaper(long id) {
		return db.delete(TBL_WALLPAPER, FLD_ID + " = ?",
				new String[] { String.valueOf(id) }) > 0;
	}

	/**
	 * Ordering by _id returns favourites in the order they were added.
	 */
	public Cursor getAllFavoriteCategories() {
		return db.query(TBL_WALLPAPER, new String[] { FLD_CATEGORY_INDEX,
				FLD_WALLPAPER_INDEX }, null, null, null, null, FLD_ID);
	}
}
