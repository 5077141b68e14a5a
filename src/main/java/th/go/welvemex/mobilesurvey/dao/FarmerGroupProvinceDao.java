/*
 * Manages the FarmerGroupProvince table, where each row links a farmer, through FarmerId, to a
 * GroupID and ProvinceID with a Seq and a Status, all as text. The constructor opens a writable
 * database through DbHandler and stores it in db for every later call. Reads go through
 * cursor2FarmerGroupProvince. saveFarmerGroupProvince inserts or updates by Id. Deletion works
 * either per farmer or for the whole table, and since saving never deletes, a farmer's old rows
 * stay until clearDataOfFarmerId removes them.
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
import th.go.welvemex.mobilesurvey.entity.FarmerGroupProvince;

public class FarmerGroupProvinceDao {
    private DbHandler dbHandler;
    private SQLiteDatabase db;

    public FarmerGroupProvinceDao(Context context) {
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
     * Fills a new FarmerGroupProvince from the six named columns of the current row. The cursor
     * must already be on a row.
     */
    public FarmerGroupProvince cursor2FarmerGroupProvince(Cursor cursor) {
        FarmerGroupProvince farmerGroupProvince = new FarmerGroupProvince();
        farmerGroupProvince.setId(cursor.getString(cursor.getColumnIndex("Id")));
        farmerGroupProvince.setFarmerId(cursor.getString(cursor.getColumnIndex("FarmerId")));
        farmerGroupProvince.setSeq(cursor.getString(cursor.getColumnIndex("Seq")));
        farmerGroupProvince.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
        farmerGroupProvince.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
        farmerGroupProvince.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
        return farmerGroupProvince;
    }

    /**
     * Collects every row for farmerId in cursor order. A farmer with no rows gets an empty list,
     * not null.
     */
    public List<FarmerGroupProvince> getFarmerGroupProvinceByFarmerId(String farmerId) {
        List<FarmerGroupProvince> farmerGroupProvinces = new ArrayList<>();
        String selectQuery = "SELECT * FROM FarmerGroupProvince WHERE FarmerId = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmerId)});
        // On an empty result moveToFirst returns false, so the loop never runs.
        if (cursor.moveToFirst()) {
            do {
                FarmerGroupProvince farmerGroupProvince = cursor2FarmerGroupProvince(cursor);
                farmerGroupProvinces.add(farmerGroupProvince);

            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmerGroupProvinces;
    }

    /**
     * Deletes only the rows of one farmer, with the id bound as a parameter instead of joined into
     * the SQL.
     */
    public void clearDataOfFarmerId(String farmerId) {
        String sql = "DELETE FROM FarmerGroupProvince WHERE FarmerId = ?";
        db.execSQL(sql, new Object[]{String.valueOf(farmerId)});
    }

    /**
     * Deletes every row in the table for all farmers.
     */
    public void clearData() {
        String sql = "DELETE FROM FarmerGroupProvince";
        db.execSQL(sql);
    }

    /**
     * Upsert keyed on Id: a probe query decides between insert and update. For example, a row
     * saved with Id 3 and Status "1", then again with Status "2", leaves one row holding "2". The
     * argument is returned as given.
     */
    public FarmerGroupProvince saveFarmerGroupProvince(FarmerGroupProvince farmerGroupProvince) {
        ContentValues values = new ContentValues();
        values.put("Id", farmerGroupProvince.getId());
        values.put("FarmerId", farmerGroupProvince.getFarmerId());
        values.put("Seq", farmerGroupProvince.getSeq());
        values.put("GroupID", farmerGroupProvince.getGroupID());
        values.put("ProvinceID", farmerGroupProvince.getProvinceID());
        values.put("Status", farmerGroupProvince.getStatus());

        String selectQuery = "SELECT * FROM FarmerGroupProvince WHERE Id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmerGroupProvince.getId())});
        if (!cursor.moveToFirst()) {
            values.put("Id", farmerGroupProvince.getId());
            db.insert("FarmerGroupProvince", null, values);
        } else {
            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{String.valueOf(farmerGroupProvince.getId())};
            db.update("FarmerGroupProvince", values, whereClause, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmerGroupProvince;
    }
}
