/*
 * Abstract SQLiteOpenHelper base that builds all of its SQL text once, in a static initializer, by
 * joining numbered fragments of DbStrings.strings, and hands the results to subclasses as
 * protected constants. Three groups of statements are built around fragments 1, 2 and 3. These
 * follow fragment 13 in the create statements and fragment 39 in the drops, and the keyed
 * statements, box queries and counts reuse the same fragments. Each instance also carries a
 * one-slot database array, a readiness flag and an open counter, which are only given their
 * starting values here.
 */
package com.vp.speedalert;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    protected static final String CREATE_POSITIONS;
    protected static final String DROP_POSITIONS;
    protected static final String MATCH_POSITION;
    protected static final String COUNT_POSITIONS;
    protected static final String CREATE_SECTIONS;
    protected static final String DROP_SECTIONS;
    protected static final String MATCH_SECTION;
    protected static final String COUNT_SECTIONS;
    protected static final String CREATE_TILES;
    protected static final String DROP_TILES;
    protected static final String SELECT_TILE;
    protected static final String POSITION_TILE;
    protected static final String DELETE_POSITION;
    protected static final String SECTION_POINT_TILE;
    protected static final String DELETE_SECTION_POINT;
    protected static final String DELETE_TILE;
    protected static final String IN_BOX;
    protected static final String WHERE_IN_BOX;
    protected static final String POSITIONS_BOUNDS;
    protected static final String POSITIONS_IN_BOX;
    protected static final String SECTION_POINTS_IN_BOX;
    protected static final String SECTION_POINTS;
    /**
     * Neither array is assigned in this class, so both start null.
     */
    protected static int[] indexCodes;
    protected static int[] typeCodes;
    /**
     * A final reference to a single-element array that the constructor creates. Its one element
     * starts null, and it can be replaced even though the array itself cannot.
     */
    protected final SQLiteDatabase[] databaseHolder;
    protected boolean isDatabaseReady;
    protected int openCount = 0;

    // SQL statements are assembled from fragments stored in DbStrings
    static {
        // The create statements begin with fragment 13 and end with fragment 24. Those of the
        // positions and sections share the run of fragments 4 through 9, so editing any changes both.
        CREATE_POSITIONS = DbStrings.strings[13] + DbStrings.strings[1] + DbStrings.strings[28] + DbStrings.strings[4] + DbStrings.strings[23] + DbStrings.strings[5] + DbStrings.strings[25] + DbStrings.strings[6] + DbStrings.strings[25] + DbStrings.strings[7] + DbStrings.strings[25] + DbStrings.strings[8] + DbStrings.strings[25] + DbStrings.strings[9] + DbStrings.strings[24];
        // The drop statements use fragment 39 with the same second fragment as the create
        // statements (1, 2 and 3).
        DROP_POSITIONS = DbStrings.strings[39] + DbStrings.strings[1];
        // MATCH_POSITION and MATCH_SECTION share the same long tail from fragment 33 through 14. They
        // differ only in fragment 1 versus 2 and the fragment 35 segment in MATCH_SECTION.
        MATCH_POSITION = DbStrings.strings[29] + DbStrings.strings[8]
                + DbStrings.strings[17] + DbStrings.strings[1] + DbStrings.strings[33] + DbStrings.strings[3] + DbStrings.strings[37] + DbStrings.strings[32] + DbStrings.strings[4]
                + DbStrings.strings[15] + DbStrings.strings[34] + DbStrings.strings[4] + DbStrings.strings[36] + DbStrings.strings[5] + DbStrings.strings[31] + DbStrings.strings[6]
                + DbStrings.strings[31] + DbStrings.strings[5] + DbStrings.strings[21] + DbStrings.strings[6] + DbStrings.strings[21] + DbStrings.strings[7] + DbStrings.strings[31]
                + DbStrings.strings[7] + DbStrings.strings[18] + DbStrings.strings[27] + DbStrings.strings[9] + DbStrings.strings[14];
        // Counts are fragment 40 plus the group fragment. COUNT_SECTIONS also appends fragments
        // 36, 12 and 16; fragment 36 is the same one that opens WHERE_IN_BOX and every keyed
        // statement.
        COUNT_POSITIONS = DbStrings.strings[40] + DbStrings.strings[1];
        // CREATE_SECTIONS inserts fragments 11, 22, 12 and 23 after fragment 28, then continues
        // with the same fragment 4 through 24 sequence as CREATE_POSITIONS. CREATE_TILES keeps
        // only fragments 4, 23, 10 and 24 after 28.
        CREATE_SECTIONS = DbStrings.strings[13] + DbStrings.strings[2] + DbStrings.strings[28] + DbStrings.strings[11] + DbStrings.strings[22] + DbStrings.strings[12] + DbStrings.strings[23] + DbStrings.strings[4] + DbStrings.strings[23] + DbStrings.strings[5] + DbStrings.strings[25] + DbStrings.strings[6] + DbStrings.strings[25] + DbStrings.strings[7] + DbStrings.strings[25] + DbStrings.strings[8] + DbStrings.strings[25] + DbStrings.strings[9] + DbStrings.strings[24];
        DROP_SECTIONS = DbStrings.strings[39] + DbStrings.strings[2];
        MATCH_SECTION = DbStrings.strings[29] + DbStrings.strings[8]
                + DbStrings.strings[35] + DbStrings.strings[11] + DbStrings.strings[35] + DbStrings.strings[12] + DbStrings.strings[17] + DbStrings.strings[2] + DbStrings.strings[33] + DbStrings.strings[3] + DbStrings.strings[37] + DbStrings.strings[32] + DbStrings.strings[4]
                + DbStrings.strings[15] + DbStrings.strings[34] + DbStrings.strings[4] + DbStrings.strings[36] + DbStrings.strings[5] + DbStrings.strings[31] + DbStrings.strings[6] + DbStrings.strings[31] + DbStrings.strings[5] + DbStrings.strings[21] + DbStrings.strings[6]
                + DbStrings.strings[21] + DbStrings.strings[7] + DbStrings.strings[31] + DbStrings.strings[7] + DbStrings.strings[18] + DbStrings.strings[27] + DbStrings.strings[9] + DbStrings.strings[14];
        COUNT_SECTIONS = DbStrings.strings[40] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[12] + DbStrings.strings[16];
        CREATE_TILES = DbStrings.strings[13] + DbStrings.strings[3] + DbStrings.strings[28] + DbStrings.strings[4] + DbStrings.strings[23] + DbStrings.strings[10] + DbStrings.strings[24];
        DROP_TILES = DbStrings.strings[39] + DbStrings.strings[3];
        // The keyed statements share one pattern: a leading fragment (30, 29 or 41), a group
        // fragment, then 36, a key fragment and 16. The tile statements key on fragment 4 and the
        // position and section statements on fragment 9, so changing fragment 16 changes all six.
        SELECT_TILE = DbStrings.strings[30] + DbStrings.strings[3] + DbStrings.strings[36] + DbStrings.strings[4] + DbStrings.strings[16];
        // POSITION_TILE and SECTION_POINT_TILE put fragments 29 and 4 before fragment 17 and the
        // group fragment, in the same way that MATCH_POSITION puts 29 and 8.
        POSITION_TILE = DbStrings.strings[29] + DbStrings.strings[4] + DbStrings.strings[17] + DbStrings.strings[1] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        DELETE_POSITION = DbStrings.strings[41] + DbStrings.strings[1] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        SECTION_POINT_TILE = DbStrings.strings[29] + DbStrings.strings[4] + DbStrings.strings[17] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        DELETE_SECTION_POINT = DbStrings.strings[41] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        DELETE_TILE = DbStrings.strings[41] + DbStrings.strings[3] + DbStrings.strings[36] + DbStrings.strings[4] + DbStrings.strings[16];
        // IN_BOX must be assigned before WHERE_IN_BOX, and that before the three box queries. The
        // compiler enforces this, since a blank static final cannot be read before assignment.
        IN_BOX = DbStrings.strings[5] + DbStrings.strings[19] + DbStrings.strings[20] + DbStrings.strings[5] + DbStrings.strings[18] + DbStrings.strings[20] + DbStrings.strings[6] + DbStrings.strings[19] + DbStrings.strings[20] + DbStrings.strings[6] + DbStrings.strings[18];
        // WHERE_IN_BOX is fragment 36 followed by IN_BOX. Editing IN_BOX therefore changes all four.
        WHERE_IN_BOX = DbStrings.strings[36] + IN_BOX;
        // Fragments 42, 43 and 44 appear only in POSITIONS_BOUNDS, and 45 appears here and at the
        // end of SECTION_POINTS. This statement filters group 1 through WHERE_IN_BOX.
        POSITIONS_BOUNDS = DbStrings.strings[29] + DbStrings.strings[42] + DbStrings.strings[5] + DbStrings.strings[44] + DbStrings.strings[5] + DbStrings.strings[43] + DbStrings.strings[6] + DbStrings.strings[44] + DbStrings.strings[6] + DbStrings.strings[45] + DbStrings.strings[17] + DbStrings.strings[1] + WHERE_IN_BOX;
        // These two differ only in fragment 1 versus 2 before the shared WHERE_IN_BOX.
        POSITIONS_IN_BOX = DbStrings.strings[30] + DbStrings.strings[1] + WHERE_IN_BOX;
        SECTION_POINTS_IN_BOX = DbStrings.strings[30] + DbStrings.strings[2] + WHERE_IN_BOX;
        // SECTION_POINTS is the only statement that uses fragments 26 and 46, and it repeats
        // fragment 16 three times.
        SECTION_POINTS = DbStrings.strings[30] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[11] + DbStrings.strings[16] + DbStrings.strings[26] + DbStrings.strings[46] + DbStrings.strings[8] + DbStrings.strings[16] + DbStrings.strings[20] + DbStrings.strings[12] + DbStrings.strings[16] + DbStrings.strings[45];
    }

    /**
     * Class initialization comes before the first instance, so every statement is already built
     * when this runs. The arguments pass unchanged to SQLiteOpenHelper, which does not open or
     * create the database file until getReadableDatabase or getWritableDatabase is first called.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        this.databaseHolder = new SQLiteDatabase[1];
        this.isDatabaseReady = false;
    }
}
