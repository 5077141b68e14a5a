/*
 * Reads and writes the AppSetting table, which holds the app's service URL and token in a row with
 * Id 1. getAppSetting and saveAppSetting both check for that row. clearData resets the table to a
 * single default row.
 */
package th.go.welvemex.mobilesurvey.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import th.go.welvemex.mobilesurvey.common.DbHandler;
import th.go.welvemex.mobilesurvey.entity.AppSetting;

public class AppSettingDao {

    private SQLiteDatabase db;
    private DbHandler dbHandler;

    public AppSettingDao(Context context) {
        dbHandler = new DbHandler(context);
        open();
    }

    public void open() throws SQLException {
        db = dbHandler.getWritableDatabase();
    }

    public void close() {
        if (dbHandler != null) {
            dbHandler.close();
        }
    }

    public AppSetting cursor2AppSetting(Cursor cursor) {
        AppSetting model = new AppSetting();
        model.setId(cursor.getString(cursor.getColumnIndex("Id")));
        model.setAPI_URL(cursor.getString(cursor.getColumnIndex("API_URL")));
        model.setAPI_TOKEN(cursor.getString(cursor.getColumnIndex("API_TOKEN")));
        return model;
    }

    /**
     * When no row has Id 1, returns a new AppSetting whose fields are left unset rather than
     * returning null.
     */
    public AppSetting getAppSetting() {

        AppSetting item = new AppSetting();
        String query = "SELECT * FROM AppSetting WHERE Id = '1'";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            item = cursor2AppSetting(cursor);
        }
        if ((cursor != null) && (!cursor.isClosed()))
            cursor.close();

        return item;
    }

    /**
     * Deletes every row and then inserts row 1, so afterwards getAppSetting always finds a row.
     */
    public void clearData() {
        String query = "DELETE FROM AppSetting";
        db.execSQL(query);

        // Restore the default setting row
        query = "INSERT INTO AppSetting (Id, API_URL, API_TOKEN) VALUES (1, 'http://203.0.113.26:54321/', 'API_TOKEN_PLACEHOLDER');";
        db.execSQL(query);
    }

    /**
     * Chooses between insert and update by checking whether row 1 exists, not by the model's Id.
     * The update then targets the row whose Id equals the model's Id.
     */
    public AppSetting saveAppSetting(AppSetting model) {
        ContentValues insertValues = new ContentValues();
        insertValues.put("Id", model.getId());
        insertValues.put("API_URL", model.getAPI_URL());
        insertValues.put("API_TOKEN", model.getAPI_TOKEN());

        String query = "SELECT * FROM AppSetting WHERE Id = '1'";
        Cursor c = db.rawQuery(query, null);

        if (!c.moveToFirst()){
            insertValues.put("Id", model.getId());
            db.insert("AppSetting", null, insertValues);
        }
        else {
            String whereClause = "Id = ?";
            String[] whereParam = new String[]{String.valueOf(model.getId())};
            db.update("AppSetting", insertValues, whereClause, whereParam);
        }
        if ((c != null) && (!c.isClosed()))
            c.close();
        return model;
    }

}
