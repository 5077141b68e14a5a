/*
 * Keeps a farmer's group memberships in the FarmerGroupDLD table, each row carrying FarmerId, Seq,
 * GroupID, ProvinceID, GroupDLDID and Status. The constructor opens the writable database that
 * every method then shares through db. Callers read a farmer's rows and save rows one at a time
 * with an Id-based insert or update. They can also wipe one farmer's rows or the whole table.
 * Saving alone never removes rows whose Id is no longer sent, so calling clearDataOfFarmerId
 * before saving a new set is what replaces a farmer's list.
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
import th.go.welvemex.mobilesurvey.entity.FarmerGroupDLD;

public class FarmerGroupDLDDao {
    private DbHandler dbHandler;
    private SQLiteDatabase db;

    public FarmerGroupDLDDao(Context context) {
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
     * Reads the seven named columns of the current row as strings into a new FarmerGroupDLD. Call
     * it only while the cursor is on a row.
     */
    public FarmerGroupDLD cursor2FarmerGroupDLD(Cursor cursor) {
        FarmerGroupDLD farmerGroupDLD = new FarmerGroupDLD();
        farmerGroupDLD.setId(cursor.getString(cursor.getColumnIndex("Id")));
        farmerGroupDLD.setFarmerId(cursor.getString(cursor.getColumnIndex("FarmerId")));
        farmerGroupDLD.setSeq(cursor.getString(cursor.getColumnIndex("Seq")));
        farmerGroupDLD.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
        farmerGroupDLD.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
        farmerGroupDLD.setGroupDLDID(cursor.getString(cursor.getColumnIndex("GroupDLDID")));
        farmerGroupDLD.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
        return farmerGroupDLD;
    }

    /**
     * Returns all rows with this FarmerId in cursor order, or an empty list when there are none.
     */
    public List<FarmerGroupDLD> getFarmerGroupDLDByFarmerId(String farmerId) {
        List<FarmerGroupDLD> farmerGroupDLDs = new ArrayList<>();
        String selectQuery = "SELECT * FROM FarmerGroupDLD WHERE FarmerId = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmerId)});
        if (cursor.moveToFirst()) {
            do {
                FarmerGroupDLD farmerGroupDLD = cursor2FarmerGroupDLD(cursor);
                farmerGroupDLDs.add(farmerGroupDLD);

            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmerGroupDLDs;
    }

    /**
     * Removes only this farmer's rows, with farmerId bound as a parameter. Other farmers' rows
     * stay in place.
     */
    public void clearDataOfFarmerId(String farmerId) {
        String sql = "DELETE FROM FarmerGroupDLD WHERE FarmerId = ?";
        db.execSQL(sql, new Object[]{String.valueOf(farmerId)});
    }

    public void clearData() {
        String sql = "DELETE FROM FarmerGroupDLD";
        db.execSQL(sql);
    }

    /**
     * Matches rows by Id alone: an unknown Id is inserted, and a known Id has all seven columns
     * rewritten. A row with the same Id but another FarmerId is therefore overwritten and moved to
     * the new farmer. The argument is returned unchanged.
     */
    public FarmerGroupDLD saveFarmerGroupDLD(FarmerGroupDLD farmerGroupDLD) {
        ContentValues values = new ContentValues();
        values.put("Id", farmerGroupDLD.getId());
        values.put("FarmerId", farmerGroupDLD.getFarmerId());
        values.put("Seq", farmerGroupDLD.getSeq());
        values.put("GroupID", farmerGroupDLD.getGroupID());
        values.put("ProvinceID", farmerGroupDLD.getProvinceID());
        values.put("GroupDLDID", farmerGroupDLD.getGroupDLDID());
        values.put("Status", farmerGroupDLD.getStatus());

        // The probe only tests whether a row exists; its column values are never read.
        String selectQuery = "SELECT * FROM FarmerGroupDLD WHERE Id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmerGroupDLD.getId())});
        if (!cursor.moveToFirst()) {
            values.put("Id", farmerGroupDLD.getId());
            db.insert("FarmerGroupDLD", null, values);
        } else {
            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{String.valueOf(farmerGroupDLD.getId())};
            db.update("FarmerGroupDLD", values, whereClause, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmerGroupDLD;
    }
}
