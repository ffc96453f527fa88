package com.vp.speedalert;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base open helper that holds prebuilt statement strings, a one-slot database holder and open
 * bookkeeping.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    protected static final String SQL_STATEMENT_01;
    protected static final String SQL_STATEMENT_02;
    protected static final String SQL_STATEMENT_03;
    protected static final String SQL_STATEMENT_04;
    protected static final String SQL_STATEMENT_05;
    protected static final String SQL_STATEMENT_06;
    protected static final String SQL_STATEMENT_07;
    protected static final String SQL_STATEMENT_08;
    protected static final String SQL_STATEMENT_09;
    protected static final String SQL_STATEMENT_10;
    protected static final String SQL_STATEMENT_11;
    protected static final String SQL_STATEMENT_12;
    protected static final String SQL_STATEMENT_13;
    protected static final String SQL_STATEMENT_14;
    protected static final String SQL_STATEMENT_15;
    protected static final String SQL_STATEMENT_16;
    protected static final String SQL_STATEMENT_17;
    protected static final String SQL_STATEMENT_18;
    protected static final String SQL_STATEMENT_19;
    protected static final String SQL_STATEMENT_20;
    protected static final String SQL_STATEMENT_21;
    protected static final String SQL_STATEMENT_22;
    protected static int[] indexCodes;
    protected static int[] typeCodes;
    protected final SQLiteDatabase[] databaseHolder;
    protected boolean isDatabaseReady;
    protected int openCount = 0;

    // SQL statements are assembled from fragments stored in DbStrings
    static {
        // Statements 01, 05 and 09 begin with fragment 13 and end with fragment 24. 01 and 05
        // share the run of fragments 4 through 9, so editing any of those changes both.
        SQL_STATEMENT_01 = DbStrings.ENTRIES[13] + DbStrings.ENTRIES[1] + DbStrings.ENTRIES[28] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[23] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[7] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[8] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[24];
        // Statements 02, 06 and 10 use fragment 39 with the same second fragment as 01, 05 and 09
        // (1, 2 and 3).
        SQL_STATEMENT_02 = DbStrings.ENTRIES[39] + DbStrings.ENTRIES[1];
        // Statements 03 and 07 share the same long tail from fragment 33 through 14. They differ
        // only in fragment 1 versus 2 and the fragment 35 segment in 07.
        SQL_STATEMENT_03 = DbStrings.ENTRIES[29] + DbStrings.ENTRIES[8]
                + DbStrings.ENTRIES[17] + DbStrings.ENTRIES[1] + DbStrings.ENTRIES[33] + DbStrings.ENTRIES[3] + DbStrings.ENTRIES[37] + DbStrings.ENTRIES[32] + DbStrings.ENTRIES[4]
                + DbStrings.ENTRIES[15] + DbStrings.ENTRIES[34] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[31] + DbStrings.ENTRIES[6]
                + DbStrings.ENTRIES[31] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[21] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[21] + DbStrings.ENTRIES[7] + DbStrings.ENTRIES[31]
                + DbStrings.ENTRIES[7] + DbStrings.ENTRIES[18] + DbStrings.ENTRIES[27] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[14];
        SQL_STATEMENT_04 = DbStrings.ENTRIES[40] + DbStrings.ENTRIES[1];
        SQL_STATEMENT_05 = DbStrings.ENTRIES[13] + DbStrings.ENTRIES[2] + DbStrings.ENTRIES[28] + DbStrings.ENTRIES[11] + DbStrings.ENTRIES[22] + DbStrings.ENTRIES[12] + DbStrings.ENTRIES[23] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[23] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[7] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[8] + DbStrings.ENTRIES[25] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[24];
        SQL_STATEMENT_06 = DbStrings.ENTRIES[39] + DbStrings.ENTRIES[2];
        SQL_STATEMENT_07 = DbStrings.ENTRIES[29] + DbStrings.ENTRIES[8]
                + DbStrings.ENTRIES[35] + DbStrings.ENTRIES[11] + DbStrings.ENTRIES[35] + DbStrings.ENTRIES[12] + DbStrings.ENTRIES[17] + DbStrings.ENTRIES[2] + DbStrings.ENTRIES[33] + DbStrings.ENTRIES[3] + DbStrings.ENTRIES[37] + DbStrings.ENTRIES[32] + DbStrings.ENTRIES[4]
                + DbStrings.ENTRIES[15] + DbStrings.ENTRIES[34] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[31] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[31] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[21] + DbStrings.ENTRIES[6]
                + DbStrings.ENTRIES[21] + DbStrings.ENTRIES[7] + DbStrings.ENTRIES[31] + DbStrings.ENTRIES[7] + DbStrings.ENTRIES[18] + DbStrings.ENTRIES[27] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[14];
        SQL_STATEMENT_08 = DbStrings.ENTRIES[40] + DbStrings.ENTRIES[2] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[12] + DbStrings.ENTRIES[16];
        SQL_STATEMENT_09 = DbStrings.ENTRIES[13] + DbStrings.ENTRIES[3] + DbStrings.ENTRIES[28] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[23] + DbStrings.ENTRIES[10] + DbStrings.ENTRIES[24];
        SQL_STATEMENT_10 = DbStrings.ENTRIES[39] + DbStrings.ENTRIES[3];
        SQL_STATEMENT_11 = DbStrings.ENTRIES[30] + DbStrings.ENTRIES[3] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[16];
        SQL_STATEMENT_12 = DbStrings.ENTRIES[29] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[17] + DbStrings.ENTRIES[1] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[16];
        SQL_STATEMENT_13 = DbStrings.ENTRIES[41] + DbStrings.ENTRIES[1] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[16];
        SQL_STATEMENT_14 = DbStrings.ENTRIES[29] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[17] + DbStrings.ENTRIES[2] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[16];
        SQL_STATEMENT_15 = DbStrings.ENTRIES[41] + DbStrings.ENTRIES[2] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[9] + DbStrings.ENTRIES[16];
        SQL_STATEMENT_16 = DbStrings.ENTRIES[41] + DbStrings.ENTRIES[3] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[4] + DbStrings.ENTRIES[16];
        // Statement 17 must be assigned before 18, and 18 before 19, 20 and 21. The compiler
        // enforces this, since a blank static final cannot be read before assignment.
        SQL_STATEMENT_17 = DbStrings.ENTRIES[5] + DbStrings.ENTRIES[19] + DbStrings.ENTRIES[20] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[18] + DbStrings.ENTRIES[20] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[19] + DbStrings.ENTRIES[20] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[18];
        // 18 is fragment 36 followed by 17. Editing 17 therefore changes 18, 19, 20 and 21.
        SQL_STATEMENT_18 = DbStrings.ENTRIES[36] + SQL_STATEMENT_17;
        SQL_STATEMENT_19 = DbStrings.ENTRIES[29] + DbStrings.ENTRIES[42] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[44] + DbStrings.ENTRIES[5] + DbStrings.ENTRIES[43] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[44] + DbStrings.ENTRIES[6] + DbStrings.ENTRIES[45] + DbStrings.ENTRIES[17] + DbStrings.ENTRIES[1] + SQL_STATEMENT_18;
        // 20 and 21 differ only in fragment 1 versus 2 before the shared 18.
        SQL_STATEMENT_20 = DbStrings.ENTRIES[30] + DbStrings.ENTRIES[1] + SQL_STATEMENT_18;
        SQL_STATEMENT_21 = DbStrings.ENTRIES[30] + DbStrings.ENTRIES[2] + SQL_STATEMENT_18;
        // Every fragment index used here, up to 46, must exist in DbStrings.ENTRIES, or class
        // loading fails.
        SQL_STATEMENT_22 = DbStrings.ENTRIES[30] + DbStrings.ENTRIES[2] + DbStrings.ENTRIES[36] + DbStrings.ENTRIES[11] + DbStrings.ENTRIES[16] + DbStrings.ENTRIES[26] + DbStrings.ENTRIES[46] + DbStrings.ENTRIES[8] + DbStrings.ENTRIES[16] + DbStrings.ENTRIES[20] + DbStrings.ENTRIES[12] + DbStrings.ENTRIES[16] + DbStrings.ENTRIES[45];
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        // A single-element array, so the held database can be swapped while the final field stays
        // the same. Readiness starts false, and openCount starts at 0.
        this.databaseHolder = new SQLiteDatabase[1];
        this.isDatabaseReady = false;
    }
}
