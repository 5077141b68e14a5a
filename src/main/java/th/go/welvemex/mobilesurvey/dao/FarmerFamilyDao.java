/*
 * Persists a farmer's family members in the FarmerFamily table, one row per person holding
 * identity, birth, gender, marital, assistant, organization and education fields, all kept as
 * text. A row belongs to a farmer through FarmerId. The constructor opens a writable database that
 * every method shares via db, so no method needs open beforehand. Reads map rows through
 * cursor2FarmerFamily. saveFarmerFamily picks insert or update by probing for the Id first, and
 * clearData removes every family row regardless of farmer.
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
import th.go.welvemex.mobilesurvey.entity.FarmerFamily;

/**
 * ข้อมูลครอบครัว/สมาชิกในครอบครัว
 */
public class FarmerFamilyDao {
    /**
     * Holds the connection so close can release it.
     */
    private DbHandler dbHandler;
    /**
     * Writable handle obtained in open and reused by every query and write in this class.
     */
    private SQLiteDatabase db;

    public FarmerFamilyDao(Context context) {
        dbHandler = new DbHandler(context);
        this.open();
    }

    public void open() throws SQLException {
        db = dbHandler.getWritableDatabase();
    }

    public void close() {
        if (dbHandler != null)
            dbHandler.close();
    }

    /**
     * Copies the thirteen named columns of the current row into a new FarmerFamily as strings. The
     * cursor must already be positioned on a row.
     */
    public FarmerFamily cursor2FarmerFamily(Cursor cursor) {
        FarmerFamily farmerFamily = new FarmerFamily();
        farmerFamily.setId(cursor.getString(cursor.getColumnIndex("Id")));
        farmerFamily.setFarmerId(cursor.getString(cursor.getColumnIndex("FarmerId")));
        farmerFamily.setSeq(cursor.getString(cursor.getColumnIndex("Seq")));
        farmerFamily.setCitizenId(cursor.getString(cursor.getColumnIndex("CitizenId")));
        farmerFamily.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
        farmerFamily.setFirstname(cursor.getString(cursor.getColumnIndex("Firstname")));
        farmerFamily.setLastname(cursor.getString(cursor.getColumnIndex("Lastname")));
        farmerFamily.setBirthday(cursor.getString(cursor.getColumnIndex("Birthday")));
        farmerFamily.setGender(cursor.getString(cursor.getColumnIndex("Gender")));
        farmerFamily.setMaritalStatus(cursor.getString(cursor.getColumnIndex("MaritalStatus")));
        farmerFamily.setIsFarmerAssistant(cursor.getString(cursor.getColumnIndex("IsFarmerAssistant")));
        farmerFamily.setOrganization(cursor.getString(cursor.getColumnIndex("Organization")));
        farmerFamily.setEducationLevel(cursor.getString(cursor.getColumnIndex("EducationLevel")));

        return farmerFamily;
    }

    /**
     * Lists every member whose FarmerId equals farmerId. The query has no ORDER BY, so rows come
     * back in the order SQLite returns them, not sorted by Seq. With no match the list is empty.
     */
    public List<FarmerFamily> getFarmerFamilyByFarmerId(String farmerId) {
        List<FarmerFamily> farmerFamilies = new ArrayList<>();
        String selectQuery = "SELECT * FROM FarmerFamily WHERE FarmerId = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmerId)});
        // An empty result makes moveToFirst false, so the do-while body never reads a missing row.
        if (cursor.moveToFirst()) {
            do {
                FarmerFamily farmerFamily = cursor2FarmerFamily(cursor);
                farmerFamilies.add(farmerFamily);

            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning; the list holds copied entities, so nothing
        // returned depends on the open cursor.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmerFamilies;
    }

    /**
     * Empties the whole table for all farmers. Unlike the group DAOs, this class has no per-farmer
     * delete.
     */
    public void clearData() {
        String sql = "DELETE FROM FarmerFamily";
        db.execSQL(sql);
    }

    /**
     * Upsert keyed on Id alone. If Id 12 already exists, its row is updated with all thirteen
     * values, and FarmerId can change this way. If it does not exist, a new row is inserted. The
     * argument is returned as given.
     */
    public FarmerFamily saveFarmerFamily(FarmerFamily farmerFamily) {
        ContentValues values = new ContentValues();
        values.put("Id", farmerFamily.getId());
        values.put("FarmerId", farmerFamily.getFarmerId());
        values.put("Seq", farmerFamily.getSeq());
        values.put("CitizenId", farmerFamily.getCitizenId());
        values.put("Title", farmerFamily.getTitle());
        values.put("Firstname", farmerFamily.getFirstname());
        values.put("Lastname", farmerFamily.getLastname());
        values.put("Birthday", farmerFamily.getBirthday());
        values.put("Gender", farmerFamily.getGender());
        values.put("MaritalStatus", farmerFamily.getMaritalStatus());
        values.put("IsFarmerAssistant", farmerFamily.getIsFarmerAssistant());
        values.put("Organization", farmerFamily.getOrganization());
        values.put("EducationLevel", farmerFamily.getEducationLevel());

        String selectQuery = "SELECT * FROM FarmerFamily WHERE Id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmerFamily.getId())});
        if (!cursor.moveToFirst()) {
            values.put("Id", farmerFamily.getId());
            db.insert("FarmerFamily", null, values);
        } else {
            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{String.valueOf(farmerFamily.getId())};
            db.update("FarmerFamily", values, whereClause, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmerFamily;
    }
}
