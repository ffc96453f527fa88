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
        SQL_STATEMENT_01 = DbStrings.strings[13] + DbStrings.strings[1] + DbStrings.strings[28] + DbStrings.strings[4] + DbStrings.strings[23] + DbStrings.strings[5] + DbStrings.strings[25] + DbStrings.strings[6] + DbStrings.strings[25] + DbStrings.strings[7] + DbStrings.strings[25] + DbStrings.strings[8] + DbStrings.strings[25] + DbStrings.strings[9] + DbStrings.strings[24];
        // Statements 02, 06 and 10 use fragment 39 with the same second fragment as 01, 05 and 09
        // (1, 2 and 3).
        SQL_STATEMENT_02 = DbStrings.strings[39] + DbStrings.strings[1];
        // Statements 03 and 07 share the same long tail from fragment 33 through 14. They differ
        // only in fragment 1 versus 2 and the fragment 35 segment in 07.
        SQL_STATEMENT_03 = DbStrings.strings[29] + DbStrings.strings[8]
                + DbStrings.strings[17] + DbStrings.strings[1] + DbStrings.strings[33] + DbStrings.strings[3] + DbStrings.strings[37] + DbStrings.strings[32] + DbStrings.strings[4]
                + DbStrings.strings[15] + DbStrings.strings[34] + DbStrings.strings[4] + DbStrings.strings[36] + DbStrings.strings[5] + DbStrings.strings[31] + DbStrings.strings[6]
                + DbStrings.strings[31] + DbStrings.strings[5] + DbStrings.strings[21] + DbStrings.strings[6] + DbStrings.strings[21] + DbStrings.strings[7] + DbStrings.strings[31]
                + DbStrings.strings[7] + DbStrings.strings[18] + DbStrings.strings[27] + DbStrings.strings[9] + DbStrings.strings[14];
        SQL_STATEMENT_04 = DbStrings.strings[40] + DbStrings.strings[1];
        SQL_STATEMENT_05 = DbStrings.strings[13] + DbStrings.strings[2] + DbStrings.strings[28] + DbStrings.strings[11] + DbStrings.strings[22] + DbStrings.strings[12] + DbStrings.strings[23] + DbStrings.strings[4] + DbStrings.strings[23] + DbStrings.strings[5] + DbStrings.strings[25] + DbStrings.strings[6] + DbStrings.strings[25] + DbStrings.strings[7] + DbStrings.strings[25] + DbStrings.strings[8] + DbStrings.strings[25] + DbStrings.strings[9] + DbStrings.strings[24];
        SQL_STATEMENT_06 = DbStrings.strings[39] + DbStrings.strings[2];
        SQL_STATEMENT_07 = DbStrings.strings[29] + DbStrings.strings[8]
                + DbStrings.strings[35] + DbStrings.strings[11] + DbStrings.strings[35] + DbStrings.strings[12] + DbStrings.strings[17] + DbStrings.strings[2] + DbStrings.strings[33] + DbStrings.strings[3] + DbStrings.strings[37] + DbStrings.strings[32] + DbStrings.strings[4]
                + DbStrings.strings[15] + DbStrings.strings[34] + DbStrings.strings[4] + DbStrings.strings[36] + DbStrings.strings[5] + DbStrings.strings[31] + DbStrings.strings[6] + DbStrings.strings[31] + DbStrings.strings[5] + DbStrings.strings[21] + DbStrings.strings[6]
                + DbStrings.strings[21] + DbStrings.strings[7] + DbStrings.strings[31] + DbStrings.strings[7] + DbStrings.strings[18] + DbStrings.strings[27] + DbStrings.strings[9] + DbStrings.strings[14];
        SQL_STATEMENT_08 = DbStrings.strings[40] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[12] + DbStrings.strings[16];
        SQL_STATEMENT_09 = DbStrings.strings[13] + DbStrings.strings[3] + DbStrings.strings[28] + DbStrings.strings[4] + DbStrings.strings[23] + DbStrings.strings[10] + DbStrings.strings[24];
        SQL_STATEMENT_10 = DbStrings.strings[39] + DbStrings.strings[3];
        SQL_STATEMENT_11 = DbStrings.strings[30] + DbStrings.strings[3] + DbStrings.strings[36] + DbStrings.strings[4] + DbStrings.strings[16];
        SQL_STATEMENT_12 = DbStrings.strings[29] + DbStrings.strings[4] + DbStrings.strings[17] + DbStrings.strings[1] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        SQL_STATEMENT_13 = DbStrings.strings[41] + DbStrings.strings[1] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        SQL_STATEMENT_14 = DbStrings.strings[29] + DbStrings.strings[4] + DbStrings.strings[17] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        SQL_STATEMENT_15 = DbStrings.strings[41] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[9] + DbStrings.strings[16];
        SQL_STATEMENT_16 = DbStrings.strings[41] + DbStrings.strings[3] + DbStrings.strings[36] + DbStrings.strings[4] + DbStrings.strings[16];
        // Statement 17 must be assigned before 18, and 18 before 19, 20 and 21. The compiler
        // enforces this, since a blank static final cannot be read before assignment.
        SQL_STATEMENT_17 = DbStrings.strings[5] + DbStrings.strings[19] + DbStrings.strings[20] + DbStrings.strings[5] + DbStrings.strings[18] + DbStrings.strings[20] + DbStrings.strings[6] + DbStrings.strings[19] + DbStrings.strings[20] + DbStrings.strings[6] + DbStrings.strings[18];
        // 18 is fragment 36 followed by 17. Editing 17 therefore changes 18, 19, 20 and 21.
        SQL_STATEMENT_18 = DbStrings.strings[36] + SQL_STATEMENT_17;
        SQL_STATEMENT_19 = DbStrings.strings[29] + DbStrings.strings[42] + DbStrings.strings[5] + DbStrings.strings[44] + DbStrings.strings[5] + DbStrings.strings[43] + DbStrings.strings[6] + DbStrings.strings[44] + DbStrings.strings[6] + DbStrings.strings[45] + DbStrings.strings[17] + DbStrings.strings[1] + SQL_STATEMENT_18;
        // 20 and 21 differ only in fragment 1 versus 2 before the shared 18.
        SQL_STATEMENT_20 = DbStrings.strings[30] + DbStrings.strings[1] + SQL_STATEMENT_18;
        SQL_STATEMENT_21 = DbStrings.strings[30] + DbStrings.strings[2] + SQL_STATEMENT_18;
        // Every fragment index used here, up to 46, must exist in DbStrings.strings, or class
        // loading fails.
        SQL_STATEMENT_22 = DbStrings.strings[30] + DbStrings.strings[2] + DbStrings.strings[36] + DbStrings.strings[11] + DbStrings.strings[16] + DbStrings.strings[26] + DbStrings.strings[46] + DbStrings.strings[8] + DbStrings.strings[16] + DbStrings.strings[20] + DbStrings.strings[12] + DbStrings.strings[16] + DbStrings.strings[45];
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        // A single-element array, so the held database can be swapped while the final field stays
        // the same. Readiness starts false, and openCount starts at 0.
        this.databaseHolder = new SQLiteDatabase[1];
        this.isDatabaseReady = false;
    }
}
