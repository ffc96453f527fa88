/*
 * Holds the table names, column names and SQL fragments that database code joins into queries,
 * indexed by position, plus the schema version number.
 */
package com.vp.speedalert;

public class DbStrings {

    public static final String[] strings;
    /**
     * The database version, not the length of strings.
     */
    public static final int VERSION = 4;

    static {
        // Callers index this array by position, so inserting or removing an entry shifts every
        // later index and changes the queries built from it.
        strings = new String[] { "BL.db", "dbpos", "dbtron", "dbtile", "tile", "latitude", "longitude", "bearing", "speed", "date", "nbtile", "ind", "typ", "create table if not exists ", " desc",
                "=", "=?", " from ", "<=?", ">=?", " and ", "<=? and ", " INTEGER PRIMARY KEY AUTOINCREMENT, ", " integer KEY, ", " integer)", " integer, ", " or ", " order by ", " (", "select ", "select * from ", ">=? and ", "T1.", " T1 left join (select * from ", "T2.", ",", " where ", " where %s) T2 on ", "1", "DROP TABLE IF EXISTS ",
                "SELECT COUNT(*) FROM ", "delete from ", "min(", "), min(", "), max(", ")", "(" };
    }
}
