/*
 * Every insert and delete also changes the per-tile count in the same transaction, so each dbtile
 * row follows the number of dbpos and dbtron rows in its tile. insertPosition and
 * insertSectionPoint fill the tables. findMatch and matchSection look up the newest point near a
 * place, narrowed first by tile keys and then by bounds and bearing. query, getPointsIn and
 * findPoints read points back for the map. query may run while another thread calls cancelQuery,
 * and the volatile signal they share makes that possible.
 */
package com.vp.speedalert;

import static com.vp.speedalert.DbStrings.strings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import org.osmdroid.util.BoundingBox;

import java.util.ArrayList;

/**
 * The learned-limits database: the places where a limit was chosen (dbpos), the start (typ 1) and
 * end (typ 0) points of sections (dbtron), and how many of both lie in each tile (dbtile).
 * Latitudes and longitudes are kept times 100000, bearings in tenths of a degree, and the date in
 * milliseconds, which is also the id of a stored point. An end point keeps the ind of its start in
 * its speed column.
 */
public class CountDatabase extends DatabaseHelper {

    /**
     * The positions map is cut into GRID x GRID parts; a part holding more than CLUSTER_LIMIT
     * positions shows as one area with their number.
     */
    private static final int GRID = 4;
    /**
     * With GRID 4 the box gives 16 parts: a part with 6 or more positions becomes one AreaCluster,
     * and a part with 5 or fewer lists its points.
     */
    private static final int CLUSTER_LIMIT = 5;

    /** Signal of the running query(box, cluster), cancelled by cancelQuery. */
    private volatile CancellationSignal querySignal;

    public CountDatabase(Context context) {
        super(context, strings[0], null, DbStrings.VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_POSITIONS);
        db.execSQL(CREATE_SECTIONS);
        db.execSQL(CREATE_TILES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables before recreating them, so every learned
        // position, section and tile count is lost and no data is carried over.
        db.execSQL(DROP_POSITIONS);
        db.execSQL(DROP_SECTIONS);
        db.execSQL(DROP_TILES);
        onCreate(db);
    }

    public int countPositions() {
        return count(COUNT_POSITIONS, null);
    }

    /** Counts the sections by their start points (typ 1). */
    public int countTroncons() {
        return count(COUNT_SECTIONS, new String[]{strings[38]});
    }

    /** Stores the place where the limit speed was chosen (dbpos). */
    public void insertPosition(double latitude, double longitude, float bearing, int speed) {
        // The new position's tile count goes up by one in the same transaction (see insert).
        insert(strings[1], pointValues(latitude, longitude, bearing, speed));
    }

    /**
     * Stores a section point (dbtron): a start (typ 1) when start is true, else an end (typ 0) whose
     * value is the ind of its start. Returns the new point's ind.
     */
    public long insertSectionPoint(double latitude, double longitude, float bearing, int value, boolean start) {
        // pointValues puts value in the speed column, so an end point's link to its start sits
        // where a position keeps its speed.
        ContentValues values = pointValues(latitude, longitude, bearing, value);
        values.put(strings[12], start ? 1 : 0);
        return insert(strings[2], values);
    }

    /**
     * Speed of the newest stored position (dbpos) in the box with a bearing from angleFrom to angleTo,
     * or -1. tiles are the box's keys from GeoTileIndexer.tileKeys.
     */
    public int findMatch(int minLat, int minLon, int maxLat, int maxLon, int angleFrom, int angleTo, int[] tiles) {
        try (Cursor cursor = boxQuery(MATCH_POSITION, new int[]{minLat, minLon, maxLat, maxLon, angleFrom, angleTo}, tiles)) {
            // Only the first row is read, so the SQL's order decides which match counts as the
            // newest.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** The same on the section points (dbtron): speed, ind and typ of the newest, or null. */
    public IntTriple matchSection(int minLat, int minLon, int maxLat, int maxLon, int angleFrom, int angleTo, int[] tiles) {
        try (Cursor cursor = boxQuery(MATCH_SECTION, new int[]{minLat, minLon, maxLat, maxLon, angleFrom, angleTo}, tiles)) {
            // No row in the box and bearing range gives null, so callers must check before reading
            // the triple.
            if (!cursor.moveToFirst()) {
                return null;
            }
            IntTriple match = new IntTriple();
            match.speed = cursor.getInt(0);
            match.index = cursor.getInt(1);
            match.type = cursor.getInt(2);
            return match;
        }
    }

    /** Deletes the stored position with this date (dbpos). */
    public void deletePosition(long date) {
        // POSITION_TILE finds the tile of each row with this date, so its count drops before
        // DELETE_POSITION removes the rows (see delete).
        delete(POSITION_TILE, DELETE_POSITION, date);
    }

    /** Deletes the section point with this date (dbtron). */
    public void deleteSectionPoint(long date) {
        delete(SECTION_POINT_TILE, DELETE_SECTION_POINT, date);
    }

    /** Sets the speed of the stored position with this date (dbpos). */
    public void updateSpeed(long date, int speed) {
        ContentValues values = new ContentValues();
        values.put(strings[8], speed);
        // The row keeps its tile, so the tile count needs no change here.
        getWritableDatabase().update(strings[1], values, strings[9] + strings[16], new String[]{String.valueOf(date)});
    }

    /** The newest stored position (dbpos), or null. */
    public org.osmdroid.util.GeoPoint newestPosition() {
        return newest(strings[1]);
    }

    /** The newest section point (dbtron), or null. */
    public org.osmdroid.util.GeoPoint newestSectionPoint() {
        return newest(strings[2]);
    }

    /**
     * The stored positions in the box: with cluster, each part of the box (GRID) holding more than
     * CLUSTER_LIMIT of them gives one area instead of its points. Returns null once cancelQuery
     * stops it.
     */
    public RouteLists query(BoundingBox box, boolean cluster) {
        // Each call gets a fresh signal. Storing it in the volatile field lets cancelQuery on
        // another thread reach the running query, and a newer call replaces it, so cancelQuery
        // reaches only the latest query.
        CancellationSignal signal = new CancellationSignal();
        querySignal = signal;
        RouteLists lists = new RouteLists();
        lists.areas = new ArrayList<>();
        lists.points = new ArrayList<>();
        int[] bounds = scaled(box);
        // Without cluster the loops run once over the whole box, and every position in it becomes
        // a point.
        int parts = cluster ? GRID : 1;
        SQLiteDatabase db = getReadableDatabase();
        try {
            for (int i = 0; i < parts; i++) {
                for (int j = 0; j < parts; j++) {
                    // Each part ends one unit before the next begins, so no position is in two.
                    String[] args = {
                            String.valueOf(split(bounds[0], bounds[1], i, parts)),
                            String.valueOf(i == parts - 1 ? bounds[1] : split(bounds[0], bounds[1], i + 1, parts) - 1),
                            String.valueOf(split(bounds[2], bounds[3], j, parts)),
                            String.valueOf(j == parts - 1 ? bounds[3] : split(bounds[2], bounds[3], j + 1, parts) - 1)};
                    // The arguments are the south, north, west and east of part (i, j): i steps
                    // through latitude and j through longitude. Example: south 0, north 100 and 4
                    // parts give rows 0-24, 25-49, 50-74 and 75-100, the last row running to the
                    // bound itself.
                    try (Cursor cursor = db.rawQuery(POSITIONS_IN_BOX, args, signal)) {
                        // getCount runs the query to its end. With more than CLUSTER_LIMIT rows
                        // the points are not read, and area queries their bounds instead.
                        if (cluster && cursor.getCount() > CLUSTER_LIMIT) {
                            lists.areas.add(area(db, args, cursor.getCount(), signal));
                            continue;
                        }
                        // dbpos columns: tile, latitude, longitude, bearing, speed, date
                        while (cursor.moveToNext()) {
                            // The bearing is stored in tenths, so integer division gives whole
                            // degrees: 902 becomes 90. Latitude and longitude stay times 100000.
                            lists.points.add(new LocationFix(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3) / 10,
                                    cursor.getInt(4), cursor.getLong(5)));
                        }
                    }
                }
            }
        } catch (OperationCanceledException cancelled) {
            // A cancel during any part's query ends the whole call with null, and parts already
            // collected are dropped.
            return null;
        }
        return lists;
    }

    /** Stops the running query(box, cluster). */
    public void cancelQuery() {
        // Before the first query the field is null and nothing happens. Reading the field once
        // into a local makes the null check and the cancel see the same signal.
        CancellationSignal signal = querySignal;
        if (signal != null) {
            signal.cancel();
        }
    }

    /** The section points (dbtron) in the box. */
    public ArrayList<GeoPoint> getPointsIn(BoundingBox box) {
        int[] bounds = scaled(box);
        // The bounds go south, north, west, east, as scaled returns them.
        return sectionPoints(SECTION_POINTS_IN_BOX, new String[]{String.valueOf(bounds[0]), String.valueOf(bounds[1]),
                String.valueOf(bounds[2]), String.valueOf(bounds[3])});
    }

    /** The points of the section whose start has this ind: the start and its ends (typ 0). */
    public GeoPoint[] findPoints(String ind) {
        // The ind is bound twice, then typ 0; SQL_POINTS decides which ind column each of them
        // matches.
        return sectionPoints(SECTION_POINTS, new String[]{ind, ind, String.valueOf(0)}).toArray(new GeoPoint[0]);
    }

    /** Database reset, first step: empties the stored positions (dbpos). */
    public void clearPositions() {
        // dbtile still counts the removed positions until clearTileCounts runs, so a reset must
        // reach its last step.
        recreate(DROP_POSITIONS, CREATE_POSITIONS);
    }

    /** Database reset, second step: empties the section points (dbtron). */
    public void clearSections() {
        recreate(DROP_SECTIONS, CREATE_SECTIONS);
    }

    /** Database reset, last step: empties the tile counts (dbtile). */
    public void clearTileCounts() {
        recreate(DROP_TILES, CREATE_TILES);
    }

    /**
     * Reads the first column of the first row as an int; a query with no row gives 0.
     */
    private int count(String sql, String[] args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private ContentValues pointValues(double latitude, double longitude, float bearing, int speed) {
        // The cast truncates toward zero: 48.856789 degrees gives 4885678.
        int lat = (int) (latitude * 100000.0d);
        int lon = (int) (longitude * 100000.0d);
        // Tile key example: lat 4885000 and lon 235000 give 100000 * 4885 + 235 = 488500235, one
        // tile for every 1000 units (0.01 degree) of each. A latitude of 90 degrees gives
        // 900000000, still within int.
        ContentValues values = new ContentValues();
        // The tile key as GeoTileIndexer.tileKeys makes it.
        values.put(strings[4], 100000 * (lat / 1000) + lon / 1000);
        values.put(strings[5], lat);
        values.put(strings[6], lon);
        // The bearing is kept in tenths: 90.25 becomes 902, and anything finer than a tenth is
        // dropped.
        values.put(strings[7], (int) (bearing * 10.0f));
        values.put(strings[8], speed);
        // The insert time in milliseconds becomes the point's date, the value that delete and
        // updateSpeed match on.
        values.put(strings[9], System.currentTimeMillis());
        return values;
    }

    private long insert(String table, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // The row insert and its tile count commit together: an exception before
        // setTransactionSuccessful rolls both back.
        db.beginTransaction();
        try {
            // db.insert returns the new row id, and insertSectionPoint passes it back to its
            // caller.
            long id = db.insert(table, null, values);
            countInTile(db, values.getAsInteger(strings[4]), 1);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    private void delete(String selectTile, String delete, long date) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(date)};
        db.beginTransaction();
        try {
            // The tiles are read before the delete, while the rows still exist; each row with this
            // date lowers its tile's count by one.
            try (Cursor cursor = db.rawQuery(selectTile, args)) {
                while (cursor.moveToNext()) {
                    countInTile(db, cursor.getInt(0), -1);
                }
            }
            db.execSQL(delete, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Adds change to the number of points in the tile (dbtile); a tile left with none is deleted. */
    private void countInTile(SQLiteDatabase db, int tile, int change) {
        String[] args = {String.valueOf(tile)};
        // null means the tile has no dbtile row yet, which is not the same as a stored count.
        Integer stored = null;
        try (Cursor cursor = db.rawQuery(SELECT_TILE, args)) {
            if (cursor.moveToFirst()) {
                stored = cursor.getInt(cursor.getColumnIndexOrThrow(strings[10]));
            }
        }
        int number = (stored == null ? 0 : stored) + change;
        // Examples: stored 1 with change -1 gives 0, and the row is deleted. No row with change +1
        // inserts a count of 1. No row with change -1 gives -1, and only the delete runs.
        if (number <= 0) {
            db.execSQL(DELETE_TILE, args);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(strings[10], number);
        if (stored == null) {
            values.put(strings[4], tile);
            db.insert(strings[3], null, values);
        } else {
            db.update(strings[3], values, strings[4] + strings[16], args);
        }
    }

    /** Fills the %s of MATCH_POSITION or MATCH_SECTION with one "tile=?" per tile key, joined by " or ". */
    private Cursor boxQuery(String sql, int[] bounds, int[] tiles) {
        StringBuilder filter = new StringBuilder();
        // The tile keys fill the first args and the bounds follow, so the SQL's %s filter must
        // come before the bound placeholders. An empty tiles array leaves the filter empty and
        // args holding only the bounds.
        String[] args = new String[tiles.length + bounds.length];
        for (int i = 0; i < tiles.length; i++) {
            filter.append(i == 0 ? "" : strings[26]).append(strings[4]).append(strings[16]);
            args[i] = String.valueOf(tiles[i]);
        }
        for (int i = 0; i < bounds.length; i++) {
            args[tiles.length + i] = String.valueOf(bounds[i]);
        }
        return getReadableDatabase().rawQuery(String.format(sql, filter), args);
    }

    /**
     * Returns osmdroid's GeoPoint, not the package's own GeoPoint that sectionPoints builds, which
     * is why the full name is written out.
     */
    private org.osmdroid.util.GeoPoint newest(String table) {
        // The rows are sorted by date with a limit of "1", so only the newest row is read, and an
        // empty table gives null. Dividing by 100000 turns the values back into degrees.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{strings[5], strings[6]}, null, null, null, null,
                strings[9] + strings[14], "1")) {
            return cursor.moveToFirst() ? new org.osmdroid.util.GeoPoint(cursor.getInt(0) / 100000d, cursor.getInt(1) / 100000d) : null;
        }
    }

    /** Bounds of the stored positions in one part of the map (POSITIONS_BOUNDS), in degrees. */
    private AreaCluster area(SQLiteDatabase db, String[] args, int number, CancellationSignal signal) {
        AreaCluster area = new AreaCluster();
        area.number = number;
        // This query shares the running query's signal, so cancelQuery also stops this step.
        try (Cursor cursor = db.rawQuery(POSITIONS_BOUNDS, args, signal)) {
            // The result of moveToFirst is not checked because area is only called for a part that
            // has more than CLUSTER_LIMIT rows under the same args.
            cursor.moveToFirst();
            area.south = cursor.getInt(0) / 100000f;
            area.north = cursor.getInt(1) / 100000f;
            area.west = cursor.getInt(2) / 100000f;
            area.east = cursor.getInt(3) / 100000f;
        }
        return area;
    }

    private ArrayList<GeoPoint> sectionPoints(String sql, String[] args) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            // dbtron columns: ind, typ, tile, latitude, longitude, bearing, speed, date
            while (cursor.moveToNext()) {
                // Column 2, the tile, is skipped. The bearing goes from tenths to whole degrees,
                // while latitude and longitude stay times 100000.
                points.add(new GeoPoint(cursor.getInt(0), cursor.getInt(1), cursor.getInt(3), cursor.getInt(4),
                        cursor.getInt(5) / 10, cursor.getInt(6), cursor.getLong(7)));
            }
        }
        return points;
    }

    /** One transaction: the service's match threads see the table before or after, never without it. */
    private void recreate(String drop, String create) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(drop);
            db.execSQL(create);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** South, north, west and east of the box, times 100000, in the order of IN_BOX. */
    private static int[] scaled(BoundingBox box) {
        // The cast truncates toward zero as pointValues does when storing, so the query bounds and
        // the stored values use the same scale.
        return new int[]{(int) (box.getLatSouth() * 100000.0d), (int) (box.getLatNorth() * 100000.0d),
                (int) (box.getLonWest() * 100000.0d), (int) (box.getLonEast() * 100000.0d)};
    }

    /** The k-th of parts equal steps from low to high. */
    private static int split(int low, int high, int k, int parts) {
        // The product goes through long so that a wide box times k cannot overflow int. Example:
        // low 0, high 100 and 4 parts give 25 for k 1 and 100 for k 4.
        return low + (int) ((long) (high - low) * k / parts);
    }
}
