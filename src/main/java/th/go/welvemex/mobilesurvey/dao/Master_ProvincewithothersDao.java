/*
 * Reads and writes rows of the Master_Provincewithothers table, which holds pairs of ProvinceID
 * and Province_name. Every method uses the db handle opened in the constructor. The single lookups
 * match ProvinceID exactly and return a blank object when nothing matches. The list lookups match
 * a ProvinceID prefix cut from the given id and sort by Province_name, and
 * saveMaster_Provincewithothers inserts or updates one pair.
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
import th.go.welvemex.mobilesurvey.entity.Master_Provincewithothers;

public class Master_ProvincewithothersDao {
    private DbHandler dbHandler;
    private SQLiteDatabase db;

    public Master_ProvincewithothersDao(Context context) {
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

    /**
     * cursor2Master_Provincewithothers
     *
     * @param cursor result query
     * @return Master_Provincewithothers
     */
    public Master_Provincewithothers cursor2Master_Provincewithothers(Cursor cursor) {
        // Fills the object from only the ProvinceID and Province_name columns of the current row;
        // any other columns in the result are ignored.
        Master_Provincewithothers master_Provincewithothers = new Master_Provincewithothers();
        master_Provincewithothers.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
        master_Provincewithothers.setProvince_name(cursor.getString(cursor.getColumnIndex("Province_name")));
        return master_Provincewithothers;
    }

    public Master_Provincewithothers getAmphurByAmphurId(String amphurId) {
        Master_Provincewithothers master_Provincewithothers = new Master_Provincewithothers();
        // Matches the argument against ProvinceID, the same exact match used by
        // getProvinceByProvinceId and getTambolByTambolId, so all three return the same row for
        // the same id.
        String query = "SELECT * FROM Master_Provincewithothers WHERE ProvinceID = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(amphurId)});
        if (cursor.moveToFirst()) {
            master_Provincewithothers = cursor2Master_Provincewithothers(cursor);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return master_Provincewithothers;
    }

    public Master_Provincewithothers getTambolByTambolId(String tambolId) {
        Master_Provincewithothers master_Provincewithothers = new Master_Provincewithothers();
        String query = "SELECT * FROM Master_Provincewithothers WHERE ProvinceID = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(tambolId)});
        // If no row has this id, the blank object created above is returned rather than null; with
        // several matches only the first is used.
        if (cursor.moveToFirst()) {
            master_Provincewithothers = cursor2Master_Provincewithothers(cursor);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return master_Provincewithothers;
    }

    public Master_Provincewithothers getProvinceByProvinceId(String provinceId) {
        Master_Provincewithothers master_Provincewithothers = new Master_Provincewithothers();
        String query = "SELECT * FROM Master_Provincewithothers WHERE ProvinceID = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(provinceId)});
        if (cursor.moveToFirst()) {
            master_Provincewithothers = cursor2Master_Provincewithothers(cursor);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return master_Provincewithothers;
    }

    public List<Master_Provincewithothers> getAmphurByProvinceId(String provinceId) {
        List<Master_Provincewithothers> master_Provincewithotherses = new ArrayList<>();
        // Amphur ids share the first two digits of their province id
        String query = "SELECT * FROM Master_Provincewithothers WHERE ProvinceID like ? order by Province_name";
        // Example: provinceId '1001' gives the pattern '10%', which matches every id starting with
        // 10, including '10' itself. A provinceId shorter than two characters makes substring
        // throw StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        Cursor cursor = db.rawQuery(query, new String[]{provinceId.substring(0, 2) + "%"});
        if (cursor.moveToFirst()) {
            do {
                Master_Provincewithothers master_Provincewithothers = cursor2Master_Provincewithothers(cursor);
                master_Provincewithotherses.add(master_Provincewithothers);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return master_Provincewithotherses;
    }

    public List<Master_Provincewithothers> getTambolByAmphurId(String amphurId) {
        List<Master_Provincewithothers> master_Provincewithotherses = new ArrayList<>();
        // Tambol ids share the first four digits of their amphur id
        String query = "SELECT * FROM Master_Provincewithothers WHERE ProvinceID like ? order by Province_name";
        // Example: amphurId '100101' gives the pattern '1001%'. An id shorter than four characters
        // makes substring throw StringIndexOutOfBoundsException before any query runs.
        Cursor cursor = db.rawQuery(query, new String[]{amphurId.substring(0, 4) + "%"});
        if (cursor.moveToFirst()) {
            do {
                Master_Provincewithothers master_Provincewithothers = cursor2Master_Provincewithothers(cursor);
                master_Provincewithotherses.add(master_Provincewithothers);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return master_Provincewithotherses;
    }

    public Master_Provincewithothers saveMaster_Provincewithothers(Master_Provincewithothers master_Provincewithothers) {
        ContentValues values = new ContentValues();
        values.put("ProvinceID", master_Provincewithothers.getProvinceID());
        values.put("Province_name", master_Provincewithothers.getProvince_name());
        // Insert when no row with this ProvinceID exists yet, otherwise update it
        String query = "SELECT * FROM Master_Provincewithothers WHERE ProvinceID = ?";
        // Whether the row exists is decided by ProvinceID, while the update below filters on the
        // Id column. Rows inserted here get Id equal to ProvinceID, which keeps the two filters
        // pointing at the same row.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(master_Provincewithothers.getProvinceID())});
        if (!cursor.moveToFirst()) {
            // Id is put only on insert, so an update rewrites ProvinceID and Province_name but
            // leaves the stored Id as it was.
            values.put("Id", master_Provincewithothers.getProvinceID());
            db.insert("Master_Provincewithothers", null, values);
        } else {
            String where = "Id = ?";
            String[] whereArgs = {String.valueOf(master_Provincewithothers.getProvinceID())};
            db.update("Master_Provincewithothers", values, where, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return master_Provincewithothers;
    }

    public void clearData() {
        // Removes every row, so the single lookups return blank objects and the list lookups
        // return empty lists until rows are saved again.
        String sql = "DELETE FROM Master_Provincewithothers";
        db.execSQL(sql);
    }
}
