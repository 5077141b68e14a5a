/*
 * Stores and fetches user profiles in a local Android SQLite table, converting each table row to a
 * UserProfile object and back. The constructor asks DbHandler for a writable database and keeps it
 * in a field that every query, insert, update and delete reuses, so a caller creates the object,
 * makes its calls, and calls close when finished. Lookups run a query, map either the first row or
 * every row through cursor2UserProfile, and close the cursor before returning. Saving first checks
 * whether the UserId already exists, then either inserts or updates. A separate method empties the
 * AnimalPrices table and refills it with a fixed list of rows.
 */
package th.go.welvemex.mobilesurvey.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import th.go.welvemex.mobilesurvey.common.DbHandler;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

/**
 * Wraps one DbHandler and the database handle it hands out. The handle is fetched in the
 * constructor and again only when open is called, and close goes through the helper rather than
 * through the stored handle.
 */
public class UserProfileDao {
    /**
     * Helper built from the caller's Context; open asks it for the writable database, and close
     * closes through it.
     */
    private DbHandler dbHandler;
    /**
     * Shared handle that every method reads; it is assigned only in open, so it keeps pointing at
     * the same object after close.
     */
    private SQLiteDatabase db;

    /**
     * Creates the helper and then calls open at once, so a new instance can run queries without a
     * separate open call.
     */
    public UserProfileDao(Context ctx) {
        dbHandler = new DbHandler(ctx);
        open();
    }

    /**
     * Stores the helper's writable database in db and may throw android.database.SQLException;
     * calling it again after close fetches the handle from the helper once more.
     */
    public void open() throws SQLException {
        db = dbHandler.getWritableDatabase();
    }

    /**
     * Closes through the helper that owns the database, not through db directly; db itself is not
     * cleared here.
     */
    public void close() {
        if (dbHandler != null) {
            dbHandler.close();
        }
    }

    /**
     * Filters on UserName with a bound ? argument, so the name is passed as a value and not
     * spliced into the SQL text. If several rows share the name, only the first row the cursor
     * returns is mapped. If none match, the method returns null.
     */
    public UserProfile getUserProfileByUserName (String userName) {
        Cursor mCursor = db.query("UserProfile", null, "UserName = ?", new String[]{userName}, null, null, null);
        UserProfile userProfile = null;
        // moveToFirst returns false on an empty result, which leaves userProfile at null.
        if (mCursor.moveToFirst()) {
            userProfile = cursor2UserProfile(mCursor);
        }
        // Closes the cursor whether or not a row matched, releasing it before the mapped object is
        // returned.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return userProfile;
    }

    /**
     * Works the same way as the user-name lookup but is keyed on UserId. For example,
     * getUserProfile("42") on a table with no such id returns null rather than an empty object.
     */
    public UserProfile getUserProfile (String userId) {
        Cursor mCursor = db.query("UserProfile", null, "UserId = ?", new String[]{userId}, null, null, null);
        UserProfile userProfile = null;
        if (mCursor.moveToFirst()) {
            userProfile = cursor2UserProfile(mCursor);
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return userProfile;
    }

    // Returns 1 when a profile with the given user name and password exists, otherwise 0.
    public long getUserProfileLogin(String userName, String password){
        // Starts at 0 and is set to 1 only in the branch where a matching row exists, so the
        // caller gets a count-like flag rather than the profile.
        long result = 0;
        // Both columns must match the bound strings exactly, and the two conditions are joined
        // with AND. A correct name with a wrong password finds no row and leaves the result at 0.
        Cursor mCursor = db.query("UserProfile", null, "UserName = ? and "
                + "Password = ? ", new String[]{userName, password}, null, null, null);
        if (mCursor.moveToFirst()) {
            cursor2UserProfile(mCursor);
            result=1;
        }
        // The cursor is closed on both the match and the no-match path before the flag is
        // returned.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return result;
    }

    /**
     * Reads every row with no filter and no ordering clause, so the list follows the order SQLite
     * returns. An empty table gives an empty list, not null.
     */
    public List<UserProfile> getUserProfiles() {
        List<UserProfile> userProfiles = new ArrayList<UserProfile>();
        Cursor mCursor = db.query("UserProfile", null, null, null, null, null, null);
        // moveToFirst guards the do-while. The loop body maps the current row before it advances,
        // so an empty cursor must never reach the body.
        if (mCursor.moveToFirst()) {
            do {
                // Each pass builds a new UserProfile from the row the cursor is on, then
                // moveToNext moves forward until it returns false after the last row.
                userProfiles.add(cursor2UserProfile(mCursor));
            } while (mCursor.moveToNext());
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return userProfiles;
    }

    /**
     * Saves each profile in turn through saveUserProfile and collects what it returns, which is
     * the input object itself. The result therefore has the same size and order as the input. Each
     * save runs as its own statement, so an exception partway leaves the earlier profiles already
     * written.
     */
    public List<UserProfile> addUserProfiles(List<UserProfile> userProfiles) {

        List<UserProfile> _userProfiles = new ArrayList<UserProfile>();
        for (UserProfile userProfile : userProfiles) {
            _userProfiles.add(saveUserProfile(userProfile));
        }
        return _userProfiles;
    }

    // Inserts the profile, or updates the existing row with the same UserId.
    public UserProfile saveUserProfile(UserProfile userProfile) {
        // Every column except ID is filled from the profile. ID is read back in cursor2UserProfile
        // but never put here, so its stored value comes from the table.
        ContentValues contentValues = new ContentValues();
        contentValues.put("UserName", userProfile.getUserName());
        contentValues.put("Password", userProfile.getPassword());

        // UserId goes into the values for both paths. On update, the UserId column is rewritten
        // with the same value used in the WHERE clause, so the key does not change.
        contentValues.put("UserId", userProfile.getUserId());
        contentValues.put("IDcard", userProfile.getIDcard());
        contentValues.put("Title", userProfile.getTitle());
        contentValues.put("FirstnameThai", userProfile.getFirstnameThai());
        contentValues.put("LastnameThai", userProfile.getLastnameThai());
        contentValues.put("FirstnameEng", userProfile.getFirstnameEng());
        contentValues.put("LastnameEng", userProfile.getLastnameEng());
        contentValues.put("Phonenumber", userProfile.getPhonenumber());
        contentValues.put("Birthday", userProfile.getBirthday());

        contentValues.put("Address", userProfile.getAddress());
        contentValues.put("Province", userProfile.getProvince());
        contentValues.put("Amphur", userProfile.getAmphur());
        contentValues.put("Tambol", userProfile.getTambol());
        contentValues.put("Postcode", userProfile.getPostcode());
        contentValues.put("ImageProfile", userProfile.getImageProfile());

        contentValues.put("IsActive", userProfile.getIsActive());
        contentValues.put("CanAdd", userProfile.getCanAdd());
        contentValues.put("CanModify", userProfile.getCanModify());
        contentValues.put("CanConfirm", userProfile.getCanConfirm());
        contentValues.put("CanReadReport", userProfile.getCanReadReport());

        contentValues.put("CreateDate", userProfile.getCreateDate());
        contentValues.put("CreateBy", userProfile.getCreateBy());
        contentValues.put("ModifyDate", userProfile.getModifyDate());
        contentValues.put("ModifyBy", userProfile.getModifyBy());

        // Probes for an existing row with this UserId to choose between insert and update.
        String queryString = "SELECT * FROM " +
                "UserProfile" +
                " WHERE " + "UserId" + " = ?";
        // String.valueOf turns a null UserId into the four-letter text "null", and that text is
        // then bound and compared as an ordinary value.
        Cursor mCursor = db.rawQuery(queryString, new String[]{String.valueOf(userProfile.getUserId())});
        // No matching row means an insert. For example, saving a profile with UserId "7" into a
        // table that lacks it adds one row. Saving the same profile again finds that row and
        // updates it in place instead of adding a second row.
        if (!mCursor.moveToFirst()) {
            contentValues.put("UserId", userProfile.getUserId());
            db.insert("UserProfile", null, contentValues);
        }
        else
        {
            // The update matches on UserId alone, so every row carrying that id receives the same
            // values.
            String whereClause = "UserId = ?";
            String[] whereArgs = new String[]{String.valueOf(userProfile.getUserId())};
            db.update("UserProfile", contentValues, whereClause, whereArgs);
        }

        // The probe cursor stays open through the insert or update and is closed only afterwards.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        // Returns the caller's object unchanged. Neither the insert's row id nor the update's row
        // count is passed back.
        return userProfile;
    }

    // Replaces the AnimalPrices table with a fixed set of default rows.
    public void loadDammyData() {
        // Empties the table first, so repeated calls leave the same 62 rows rather than adding
        // more copies with the same Id values.
        db.execSQL("DELETE FROM AnimalPrices");

        // One string is reused for every statement and executed right after it is built. Each
        // INSERT lists all eleven columns by name, so the statements do not depend on the table's
        // column order.
        String sql = "";

        // Rows form levels: AnimalGroupId picks a group, AnimalId1 a kind within it, and AnimalId2
        // and AnimalId3 finer splits, with an empty string marking an unused level. Every row in
        // this method carries AnimalValues 1000.0000 and AnimalLimit 99, and Id runs from 1 to 62
        // without gaps.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (1, '1', 'โคเนื้อ', '1', 'โคพื้นเมือง', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        // Rows 2 and 3 share the first two levels and differ only at AnimalId3, '1' and '2'. Rows
        // 5–6 and 8–9 repeat this pattern.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (2, '1', 'โคเนื้อ', '1', 'โคพื้นเมือง', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (3, '1', 'โคเนื้อ', '1', 'โคพื้นเมือง', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (4, '1', 'โคเนื้อ', '2', 'โคพันธุ์แท้', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (5, '1', 'โคเนื้อ', '2', 'โคพันธุ์แท้', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (6, '1', 'โคเนื้อ', '2', 'โคพันธุ์แท้', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (7, '1', 'โคเนื้อ', '3', 'โคลูกผสม', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (8, '1', 'โคเนื้อ', '3', 'โคลูกผสม', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (9, '1', 'โคเนื้อ', '3', 'โคลูกผสม', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);";
        db.execSQL(sql);
        // Row 10 leaves the second and third levels empty, so a reader of AnimalId2 gets an empty
        // string here, not null.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (10, '1', 'โคเนื้อ', '4', 'โคขุน ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '2' spans Ids 11 to 16. Its first kind splits four ways on AnimalId2 and never
        // uses the third level.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (11, '2', 'โคนม', '1', 'โคนมเพศเมีย', '1', 'แรกเกิด ถึง 1 ปี', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (12, '2', 'โคนม', '1', 'โคนมเพศเมีย', '2', '1 ปี ถึง ตั้งท้องแรก', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (13, '2', 'โคนม', '1', 'โคนมเพศเมีย', '3', 'โคกำลังรีดนม', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (14, '2', 'โคนม', '1', 'โคนมเพศเมีย', '4', 'โคแห้งนม', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (15, '2', 'โคนม', '2', 'โคนมเพศผู้', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (16, '2', 'โคนม', '3', 'น้ำนมที่รีดได้ ณ วันสำรวจ (กิโลกรัม)', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '3' spans Ids 17 to 22, and it repeats the male/female and third-level split used
        // in group '1'.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (17, '3', 'กระบือ', '1', 'กระบือพื้นเมือง', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (18, '3', 'กระบือ', '1', 'กระบือพื้นเมือง', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (19, '3', 'กระบือ', '1', 'กระบือพื้นเมือง', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);";
        db.execSQL(sql);
        // Ids 20 to 22 keep AnimalGroupId '3' but carry a different AnimalGroupName from Ids 17 to
        // 19. Code grouping by id puts them together, while code grouping by name separates them.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (20, '3', 'กระบือนม', '2', 'กระบือนม', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (21, '3', 'กระบือนม', '2', 'กระบือนม', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (22, '3', 'กระบือนม', '2', 'กระบือนม', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '4' spans Ids 23 to 27. Only kind '2' uses a second level, with two entries.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (23, '4', 'สุกร', '1', 'สุกรพื้นเมือง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (24, '4', 'สุกร', '2', 'สุกรพันธุ์', '1', 'พ่อพันธุ์', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (25, '4', 'สุกร', '2', 'สุกรพันธุ์', '2', 'แม่พันธุ์', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (26, '4', 'สุกร', '3', 'ลูกสุกร', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (27, '4', 'สุกร', '4', 'สุกรขุน', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        // Group '5' begins at Id 28 and runs to 32, all single-level rows.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (28, '5', 'ไก่', '1', 'ไก่พื้นเมือง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (29, '5', 'ไก่', '2', 'ไก่เนื้อ (Boiler)', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (30, '5', 'ไก่', '3', 'ไก่ไข่', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (31, '5', 'ไก่', '4', 'ไก่ปู่-ย่า-พ่อ-แม่พันธุ์ผลิตลูกไก่เนื้อ (GP/PS)', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (32, '5', 'ไก่', '5', 'ไก่ปู่-ย่า-พ่อ-แม่พันธุ์ผลิตลูกไก่ไข่ (GP/PS)', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '6' spans Ids 33 to 37, all single-level rows.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (33, '6', 'เป็ด', '1', 'เป็ดเทศ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (34, '6', 'เป็ด', '2', 'เป็ดเนื้อ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (35, '6', 'เป็ด', '3', 'เป็ดไข่', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (36, '6', 'เป็ด', '4', 'เป็ดเนื้อไล่ทุ่ง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (37, '6', 'เป็ด', '5', 'เป็ดไข่ไล่ทุ่ง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '7' spans Ids 38 to 41. Each of its two kinds splits on AnimalId2 '1' and '2' with
        // no third level.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (38, '7', 'แพะ', '1', 'แพะเนื้อ', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (39, '7', 'แพะ', '1', 'แพะเนื้อ', '2', 'เมีย', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (40, '7', 'แพะ', '2', 'แพะนม', '1', 'ผู้', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (41, '7', 'แพะ', '2', 'แพะนม', '2', 'เมีย', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '8' has only Ids 42 and 43, and it puts the male/female split at the first level
        // instead of the second.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (42, '8', 'แกะ', '1', 'ผู้', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (43, '8', 'แกะ', '2', 'เมีย', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '9' spans Ids 44 to 58, with AnimalId1 running from '1' to '14'. Because these ids
        // are stored as text, '10' to '14' sort before '2' when ordered as strings.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (44, '9', 'สัตว์เลี้ยงอื่นๆ ', '1', 'ลา', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (45, '9', 'สัตว์เลี้ยงอื่นๆ ', '2', 'ล่อ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (46, '9', 'สัตว์เลี้ยงอื่นๆ ', '3', 'ช้าง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (47, '9', 'สัตว์เลี้ยงอื่นๆ ', '4', 'ม้า', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (48, '9', 'สัตว์เลี้ยงอื่นๆ ', '5', 'ห่าน', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (49, '9', 'สัตว์เลี้ยงอื่นๆ ', '6', 'ไก่งวง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        // Ids 50 and 51 share AnimalId1 '7' and split on AnimalId2 '1' and '2'. This is the only
        // second-level split in group '9'.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (50, '9', 'สัตว์เลี้ยงอื่นๆ ', '7', 'นกกระทา', '1', 'พันธุ์เนื้อ', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (51, '9', 'สัตว์เลี้ยงอื่นๆ ', '7', 'นกกระทา', '2', 'พันธุ์ไข่', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (52, '9', 'สัตว์เลี้ยงอื่นๆ ', '8', 'นกกระจอกเทศ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (53, '9', 'สัตว์เลี้ยงอื่นๆ ', '9', 'นกอีมู', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (54, '9', 'สัตว์เลี้ยงอื่นๆ ', '10', 'กวาง', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (55, '9', 'สัตว์เลี้ยงอื่นๆ ', '11', 'อูฐ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (56, '9', 'สัตว์เลี้ยงอื่นๆ ', '12', 'หมูป่า', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (57, '9', 'สัตว์เลี้ยงอื่นๆ ', '13', 'นก/สัตว์ปีกสวยงาม', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (58, '9', 'สัตว์เลี้ยงอื่นๆ ', '14', 'สัตว์ปีกอื่นๆ', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '10' has Ids 59 and 60, each a single level keyed '1' and '2'.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (59, '10', 'สุนัข', '1', 'เพศผู้', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (60, '10', 'สุนัข', '2', 'เพศเมีย', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);

        // Group '11' has Ids 61 and 62. It uses the same first-level ids and names as group '10',
        // so the group id is what tells them apart.
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (61, '11', 'แมว', '1', 'เพศผู้', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
        sql = "INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (62, '11', 'แมว', '2', 'เพศเมีย', '', '', '', '', 1000.0000, 99);";
        db.execSQL(sql);
    }

    /**
     * Deletes every UserProfile row, since there is no WHERE clause. Other tables, such as
     * AnimalPrices, are left untouched.
     */
    public void clearData() {
        db.execSQL("DELETE FROM UserProfile");
    }

    /**
     * Deletes every row whose UserId equals the bound argument. An id that is not present deletes
     * nothing and throws no error.
     */
    public void removeUserProfile(String UserId) {
        String whereClause = "UserId = ?";
        String[] whereArgs = new String[]{UserId};
        db.delete("UserProfile", whereClause, whereArgs);
    }

    /**
     * Maps the row the cursor is currently on. The caller must already have moved it with
     * moveToFirst or moveToNext. Each column index is looked up by name, so the cursor must
     * include all the columns read here; the callers in this class pass a null projection, which
     * returns every column.
     */
    public UserProfile cursor2UserProfile(Cursor mCursor) {
        UserProfile userProfile = new UserProfile();
        // getColumnIndex returns -1 for a column absent from the result, and the getString call
        // that follows would then fail.
        userProfile.setID(mCursor.getString(mCursor.getColumnIndex("ID")));
        userProfile.setUserName(mCursor.getString(mCursor.getColumnIndex("UserName")));
        userProfile.setPassword(mCursor.getString(mCursor.getColumnIndex("Password")));

        // Columns are read in the same groups that saveUserProfile writes them, so adding a column
        // means updating both methods to keep the round trip complete.
        userProfile.setUserId(mCursor.getString(mCursor.getColumnIndex("UserId")));
        userProfile.setIDcard(mCursor.getString(mCursor.getColumnIndex("IDcard")));
        userProfile.setTitle(mCursor.getString(mCursor.getColumnIndex("Title")));
        userProfile.setFirstnameThai(mCursor.getString(mCursor.getColumnIndex("FirstnameThai")));
        userProfile.setLastnameThai(mCursor.getString(mCursor.getColumnIndex("LastnameThai")));
        userProfile.setFirstnameEng(mCursor.getString(mCursor.getColumnIndex("FirstnameEng")));
        userProfile.setLastnameEng(mCursor.getString(mCursor.getColumnIndex("LastnameEng")));
        userProfile.setPhonenumber(mCursor.getString(mCursor.getColumnIndex("Phonenumber")));
        userProfile.setBirthday(mCursor.getString(mCursor.getColumnIndex("Birthday")));

        userProfile.setAddress(mCursor.getString(mCursor.getColumnIndex("Address")));
        userProfile.setProvince(mCursor.getString(mCursor.getColumnIndex("Province")));
        userProfile.setAmphur(mCursor.getString(mCursor.getColumnIndex("Amphur")));
        userProfile.setTambol(mCursor.getString(mCursor.getColumnIndex("Tambol")));
        userProfile.setPostcode(mCursor.getString(mCursor.getColumnIndex("Postcode")));
        userProfile.setImageProfile(mCursor.getString(mCursor.getColumnIndex("ImageProfile")));

        // These status and permission columns are read as strings. If a column holds an integer,
        // getString returns its text form, so a stored 1 arrives as "1".
        userProfile.setIsActive(mCursor.getString(mCursor.getColumnIndex("IsActive")));
        userProfile.setCanAdd(mCursor.getString(mCursor.getColumnIndex("CanAdd")));
        userProfile.setCanModify(mCursor.getString(mCursor.getColumnIndex("CanModify")));
        userProfile.setCanConfirm(mCursor.getString(mCursor.getColumnIndex("CanConfirm")));
        userProfile.setCanReadReport(mCursor.getString(mCursor.getColumnIndex("CanReadReport")));

        // The audit date columns are read as text exactly as stored, with no parsing or time-zone
        // conversion here.
        userProfile.setCreateDate(mCursor.getString(mCursor.getColumnIndex("CreateDate")));
        userProfile.setCreateBy(mCursor.getString(mCursor.getColumnIndex("CreateBy")));
        userProfile.setModifyDate(mCursor.getString(mCursor.getColumnIndex("ModifyDate")));
        userProfile.setModifyBy(mCursor.getString(mCursor.getColumnIndex("ModifyBy")));


        // Returns a new object on each call; the cursor is neither moved nor closed here, so
        // closing it stays with the caller.
        return userProfile;
    }

}
