/*
 * Stores up to four image strings and a Status per record in the FarmImage table, keyed by Id and
 * tied to a home by HomeId. The constructor opens a writable database that all methods share
 * through db. getFarmImageForSyncUp picks rows by HomeId or Status. updateNewHomeId moves rows
 * from HomeId '-99' to a given id. The other methods save, look up or delete single rows or a
 * whole home's rows, and every read maps rows through cursor2FarmImage.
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
import th.go.welvemex.mobilesurvey.entity.FarmImage;

public class FarmImageDao {
    private DbHandler dbHandler;
    private SQLiteDatabase db;

    public FarmImageDao(Context context) {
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
     * Builds a FarmImage from the row the cursor is on, reading all seven columns by name as
     * strings.
     */
    public FarmImage cursor2FarmImage(Cursor cursor) {
        FarmImage farmImage = new FarmImage();
        farmImage.setId(cursor.getString(cursor.getColumnIndex("Id")));
        farmImage.setHomeId(cursor.getString(cursor.getColumnIndex("HomeId")));
        farmImage.setImage1(cursor.getString(cursor.getColumnIndex("Image1")));
        farmImage.setImage2(cursor.getString(cursor.getColumnIndex("Image2")));
        farmImage.setImage3(cursor.getString(cursor.getColumnIndex("Image3")));
        farmImage.setImage4(cursor.getString(cursor.getColumnIndex("Image4")));
        farmImage.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
        return farmImage;
    }

    /**
     * Returns every row that matches either test in the query: HomeId at or below '0', or Status
     * equal to '99'. A row matching both tests appears once, and no match gives an empty list.
     */
    public List<FarmImage> getFarmImageForSyncUp() {
        List<FarmImage> farmImages = new ArrayList<>();
        String selectQuery = "SELECT * FROM FarmImage WHERE HomeId <= '0' or Status = '99'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FarmImage farmImage = cursor2FarmImage(cursor);
                farmImages.add(farmImage);

            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmImages;
    }

    /**
     * Reassigns every row holding HomeId '-99' to newId in one statement, with newId bound as a
     * parameter. Rows with any other HomeId are untouched, and when no row has '-99' nothing
     * changes.
     */
    public void updateNewHomeId(String newId) {
        db.execSQL("UPDATE FarmImage SET HomeId = ? WHERE HomeId = '-99'", new Object[]{String.valueOf(newId)});
    }

    /**
     * Uses only the first matching row, so if several rows share this HomeId the rest are ignored.
     * With no match, the caller gets a new FarmImage straight from its constructor instead of
     * null, so null cannot signal absence.
     */
    public FarmImage getFarmImageByHomeId(String homeId) {
        FarmImage farmImage = new FarmImage();
        String selectQuery = "SELECT * FROM FarmImage WHERE HomeId = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(homeId)});
        if (cursor.moveToFirst()) {
            farmImage = cursor2FarmImage(cursor);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmImage;
    }

    /**
     * Upsert keyed on Id: a missing Id is inserted, and an existing one has every column
     * overwritten, HomeId and Status included. The argument is returned unchanged.
     */
    public FarmImage saveFarmImage(FarmImage farmImage) {
        ContentValues values = new ContentValues();
        values.put("Id", farmImage.getId());
        values.put("HomeId", farmImage.getHomeId());
        values.put("Image1", farmImage.getImage1());
        values.put("Image2", farmImage.getImage2());
        values.put("Image3", farmImage.getImage3());
        values.put("Image4", farmImage.getImage4());
        values.put("Status", farmImage.getStatus());

        String selectQuery = "SELECT * FROM FarmImage WHERE Id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmImage.getId())});
        if (!cursor.moveToFirst()) {
            values.put("Id", farmImage.getId());
            db.insert("FarmImage", null, values);
        } else {
            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{String.valueOf(farmImage.getId())};
            db.update("FarmImage", values, whereClause, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmImage;
    }

    public void clearData() {
        String sql = "DELETE FROM FarmImage";
        db.execSQL(sql);
    }

    /**
     * Deletes only one home's rows, bound as a parameter, unlike clearData, which empties the
     * whole table.
     */
    public void clearDataByHomeId(String homeId) {
        String sql = "DELETE FROM FarmImage WHERE HomeId = ?";
        db.execSQL(sql, new Object[]{String.valueOf(homeId)});
    }
}
