/*
 * Reads and writes rows of the FarmFeedAnimal table, each holding an Id, a HomeId, a ForageId, a
 * Rai and a Ngan value as text. The constructor opens a writable database through DbHandler right
 * away, so every query method can use the shared db field without calling open first. Rows become
 * objects only through cursor2FarmFeedAnimal. saveFarmFeedAnimal chooses between insert and update
 * by first looking up the Id.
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
import th.go.welvemex.mobilesurvey.entity.FarmFeedAnimal;

public class FarmFeedAnimalDao {
    /**
     * Owns the connection. close releases it through this helper rather than through db.
     */
    private DbHandler dbHandler;
    /**
     * Writable handle set by open and used by every query; each call to open replaces it.
     */
    private SQLiteDatabase db;

    public FarmFeedAnimalDao(Context context) {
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
     * Copies the current row into a new entity by column name, reading every column as a string.
     * The cursor must already sit on a row, as the loop in getFarmFeedAnimalByHomeId ensures
     * before each call.
     */
    public FarmFeedAnimal cursor2FarmFeedAnimal(Cursor cursor) {
        FarmFeedAnimal farmFeedAnimal = new FarmFeedAnimal();
        farmFeedAnimal.setId(cursor.getString(cursor.getColumnIndex("Id")));
        farmFeedAnimal.setHomeId(cursor.getString(cursor.getColumnIndex("HomeId")));
        farmFeedAnimal.setForageId(cursor.getString(cursor.getColumnIndex("ForageId")));
        farmFeedAnimal.setRai(cursor.getString(cursor.getColumnIndex("Rai")));
        farmFeedAnimal.setNgan(cursor.getString(cursor.getColumnIndex("Ngan")));
        return farmFeedAnimal;
    }

    /**
     * Returns every row whose HomeId equals homeId, in the order the cursor gives them. When
     * nothing matches, the list is empty rather than null.
     */
    public List<FarmFeedAnimal> getFarmFeedAnimalByHomeId(String homeId) {
        List<FarmFeedAnimal> farmFeedAnimals = new ArrayList<>();
        String selectQuery = "SELECT * FROM FarmFeedAnimal WHERE HomeId = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(homeId)});
        // moveToFirst is false on an empty result, which skips the do-while loop that would
        // otherwise read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                FarmFeedAnimal farmFeedAnimal = cursor2FarmFeedAnimal(cursor);
                farmFeedAnimals.add(farmFeedAnimal);

            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmFeedAnimals;
    }

    /**
     * Upsert keyed on Id: a probe query tells whether a row with this Id exists, then insert or
     * update follows. For example, saving Id 5 twice inserts on the first call and rewrites all
     * five columns on the second. The argument is returned as given.
     */
    public FarmFeedAnimal saveFarmFeedAnimal(FarmFeedAnimal farmFeedAnimal) {
        ContentValues values = new ContentValues();
        values.put("Id", farmFeedAnimal.getId());
        values.put("HomeId", farmFeedAnimal.getHomeId());
        values.put("ForageId", farmFeedAnimal.getForageId());
        values.put("Rai", farmFeedAnimal.getRai());
        values.put("Ngan", farmFeedAnimal.getNgan());

        // The probe only tests whether a row exists; none of its columns are read.
        String selectQuery = "SELECT * FROM FarmFeedAnimal WHERE Id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(farmFeedAnimal.getId())});
        if (!cursor.moveToFirst()) {
            values.put("Id", farmFeedAnimal.getId());
            db.insert("FarmFeedAnimal", null, values);
        } else {
            String whereClause = "Id = ?";
            String[] whereArgs = new String[]{String.valueOf(farmFeedAnimal.getId())};
            db.update("FarmFeedAnimal", values, whereClause, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return farmFeedAnimal;
    }

    public void clearData() {
        String sql = "DELETE FROM FarmFeedAnimal";
        db.execSQL(sql);
    }
}
