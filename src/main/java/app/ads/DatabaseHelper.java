/*
 * Wraps one SQLite file whose six tables onCreate makes with IF NOT EXISTS, so onUpgrade only adds
 * tables that are missing. Wallpaper rows go in through saveWallpaper, which the insert aliases
 * and favourite helpers all call, and come out through loadWallpapers. GIF favourites use their
 * own column set. Many public methods are plain aliases, so a change to the core method reaches
 * every name. Each call gets its database from SQLiteOpenHelper, which reuses the open connection.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Category;
import app.model.GifWallpaper;
import app.model.HomeImage;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Local store: the offline copies of categories (cat), category pages (catlist) and the latest
 * feed (latest), and the favourites, wallpapers in fav and GIFs in gif. Wallpaper and GIF ids do
 * not overlap, so the id-only favourite methods look in both tables. Home-row hearts keep their
 * own set in homefav.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "wallpapers.db";
    /**
     * Raising this runs onUpgrade, which creates only the missing tables and leaves the columns of
     * existing tables unchanged.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * The column list shared by catlist, latest, fav and homefav. Because pid is the primary key,
     * each table holds one row per wallpaper id. All columns are TEXT, so counts such as views are
     * stored as strings.
     */
    public static final String WALL_COLUMNS = "(pid TEXT PRIMARY KEY, cid TEXT, cname TEXT, img TEXT, img_thumb TEXT,"
            + " views TEXT, total_rate TEXT, avg_rate TEXT, total_download TEXT, tags TEXT)";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cat (cid TEXT PRIMARY KEY, cname TEXT, img TEXT, tot_wall TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS catlist " + WALL_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS latest " + WALL_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS fav " + WALL_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS homefav " + WALL_COLUMNS);
        // The GIF table has its own gid key and a single image column, with no category or
        // thumbnail columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS gif (gid TEXT PRIMARY KEY, image TEXT, views TEXT, total_rate TEXT,"
                + " avg_rate TEXT, total_download TEXT, tags TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing tables and their rows are kept; only tables that do not exist yet get created.
        onCreate(db);
    }

    /**
     * Opens the database, creating the tables on first use.
     */
    public void createDatabase() throws IOException {
        // Opening writable runs onCreate on a new file; the returned handle is dropped because the
        // helper keeps the connection open.
        getWritableDatabase();
    }

    public Cursor rawQuery(String sql) {
        // The sql runs as given with no bound arguments, and the caller owns the returned cursor
        // and must close it.
        return getReadableDatabase().rawQuery(sql, null);
    }

    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public void executeSql(String sql) {
        // Alias of execSql.
        execSql(sql);
    }

    public void runQuery(String sql) {
        // Alias of execSql.
        execSql(sql);
    }

    public void clearSection(String table) {
        // A delete with no where clause removes every row but keeps the table.
        getWritableDatabase().delete(table, null, null);
    }

    public void removeAllData(String table) {
        // Alias of clearSection.
        clearSection(table);
    }

    /**
     * Inserts the wallpaper into one of the wallpaper tables, replacing a row with the same id.
     */
    public void saveWallpaper(HomeImage image, String table) {
        ContentValues values = new ContentValues();
        values.put("pid", image.id);
        values.put("cid", image.cid);
        values.put("cname", image.categoryName);
        values.put("img", image.imageUrl);
        values.put("img_thumb", image.thumbUrl);
        values.put("views", image.totalViews);
        values.put("total_rate", image.totalRate);
        values.put("avg_rate", image.rateAvg);
        values.put("total_download", image.totalDownload);
        values.put("tags", image.tags);
        // CONFLICT_REPLACE means saving id 5 twice leaves one row holding the later values.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addData(HomeImage image, String table) {
        // Alias of saveWallpaper.
        saveWallpaper(image, table);
    }

    public void insertImage(HomeImage image, String table) {
        // Alias of saveWallpaper.
        saveWallpaper(image, table);
    }

    /**
     * Reads a wallpaper table: sort "" keeps insertion order, "views" and "rate" put the most
     * viewed or best rated first.
     */
    public ArrayList<HomeImage> loadWallpapers(String table, String sort) {
        // Columns are TEXT, so CAST is needed to rank "100" above "20"; plain text order would put
        // "20" first.
        String order = "";
        if ("views".equals(sort)) {
            order = " ORDER BY CAST(views AS INTEGER) DESC";
        } else if ("rate".equals(sort)) {
            order = " ORDER BY CAST(avg_rate AS REAL) DESC";
        }
        ArrayList<HomeImage> list = new ArrayList<>();
        // table is pasted into the SQL and must be catlist, latest, fav or homefav, because the
        // reads below need those columns.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + table + order, null);
        while (cursor.moveToNext()) {
            list.add(new HomeImage(
                    cursor.getString(cursor.getColumnIndex("pid")),
                    cursor.getString(cursor.getColumnIndex("cid")),
                    cursor.getString(cursor.getColumnIndex("cname")),
                    cursor.getString(cursor.getColumnIndex("img")),
                    cursor.getString(cursor.getColumnIndex("img_thumb")),
                    cursor.getString(cursor.getColumnIndex("views")),
                    cursor.getString(cursor.getColumnIndex("total_rate")),
                    cursor.getString(cursor.getColumnIndex("avg_rate")),
                    cursor.getString(cursor.getColumnIndex("total_download")),
                    cursor.getString(cursor.getColumnIndex("tags"))));
        }
        cursor.close();
        return list;
    }

    public ArrayList<HomeImage> getData(String table, String sort) {
        // Alias of loadWallpapers.
        return loadWallpapers(table, sort);
    }

    public ArrayList<HomeImage> queryImages(String table, String sort) {
        // Alias of loadWallpapers.
        return loadWallpapers(table, sort);
    }

    public void addCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("cid", category.id);
        values.put("cname", category.title);
        values.put("img", category.imageUrl);
        values.put("tot_wall", category.count);
        // Replaces any row with the same cid, as saveWallpaper does for pid.
        getWritableDatabase().insertWithOnConflict("cat", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isFavourite(String id) {
        SQLiteDatabase db = getReadableDatabase();
        // UNION ALL over both tables makes the id a favourite if it is in fav or in gif; both
        // placeholders are bound to the same id.
        Cursor cursor = db.rawQuery("SELECT pid FROM fav WHERE pid = ? UNION ALL SELECT gid FROM gif WHERE gid = ?",
                new String[]{id, id});
        // Only the row count matters; a match in either table is enough.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public boolean isFavorite(String id) {
        return isFavourite(id);
    }

    public void addFavourite(HomeImage image) {
        saveWallpaper(image, "fav");
    }

    public void addFavourite(GifWallpaper gif) {
        ContentValues values = new ContentValues();
        values.put("gid", gif.id);
        // The GIF url goes into the image column, the only image field the gif table has.
        values.put("image", gif.url);
        values.put("views", gif.views);
        values.put("total_rate", gif.totalRate);
        values.put("avg_rate", gif.rateAvg);
        values.put("total_download", gif.totalDownload);
        values.put("tags", gif.tags);
        getWritableDatabase().insertWithOnConflict("gif", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addFavorite(HomeImage image) {
        addFavourite(image);
    }

    public void addFavorite(GifWallpaper gif) {
        addFavourite(gif);
    }

    public void removeFavourite(String id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("fav", "pid = ?", new String[]{id});
        // Deletes from both tables because the id alone does not tell which kind it is; an absent
        // id changes nothing.
        db.delete("gif", "gid = ?", new String[]{id});
    }

    public void removeFavorite(String id) {
        removeFavourite(id);
    }

    // Home rows keep their own favourites, apart from the wallpaper favourites in fav
    public boolean isHomeFavorite(String id) {
        // Looks only at homefav, so a wallpaper in fav alone reports false here.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT pid FROM homefav WHERE pid = ?", new String[]{id});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void addHomeFavorite(HomeImage image) {
        saveWallpaper(image, "homefav");
    }

    public void removeHomeFavorite(String id) {
        getWritableDatabase().delete("homefav", "pid = ?", new String[]{id});
    }
}
