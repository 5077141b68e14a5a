/*
 * Stores and reads Informant rows in the local SQLite database. The constructor gets a writable
 * database from DbHandler and keeps it in db, and every query and write below goes through that
 * handle. Reads turn each result row into an Informant with cursor2Informant, and
 * getInformantForSyncUp selects rows by a farmerId and Status condition. saveInformant inserts or
 * updates by Id, and clearData empties the table.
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
import th.go.welvemex.mobilesurvey.entity.Informant;

public class InformantDao {
    private DbHandler dbHandler;
    /**
     * Shared database handle used by every query and write; it is assigned only in open(), so
     * calling close() does not change it.
     */
    private SQLiteDatabase db;

    public InformantDao(Context context) {
        dbHandler = new DbHandler(context);
        // Opening here lets a newly built DAO be queried straight away, without a separate open()
        // call.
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
     * cursor2Informant
     *
     * @param cursor result query
     * @return Informant
     */
    public Informant cursor2Informant(Cursor cursor) {
        // Copies the cursor's current row into a new Informant, one column at a time. The caller
        // must already have moved the cursor onto a row. Each named column must exist in the
        // result, because a missing name gives index -1 and getString then fails.
        Informant informant = new Informant();
        informant.setId(cursor.getString(cursor.getColumnIndex("Id")));
        informant.setfarmerId(cursor.getString(cursor.getColumnIndex("farmerId")));
        informant.setcitizenId(cursor.getString(cursor.getColumnIndex("citizenId")));
        informant.settitle(cursor.getString(cursor.getColumnIndex("title")));
        informant.setfirstname(cursor.getString(cursor.getColumnIndex("firstname")));
        informant.setlastname(cursor.getString(cursor.getColumnIndex("lastname")));
        informant.setbirthday(cursor.getString(cursor.getColumnIndex("birthday")));
        informant.setphone(cursor.getString(cursor.getColumnIndex("phone")));
        informant.setmobile(cursor.getString(cursor.getColumnIndex("mobile")));
        informant.setemail(cursor.getString(cursor.getColumnIndex("email")));
        informant.setgender(cursor.getString(cursor.getColumnIndex("gender")));
        informant.sethomeno(cursor.getString(cursor.getColumnIndex("homeno")));
        informant.setmoo(cursor.getString(cursor.getColumnIndex("moo")));
        informant.setvillage(cursor.getString(cursor.getColumnIndex("village")));
        informant.setsoi(cursor.getString(cursor.getColumnIndex("soi")));
        informant.setroad(cursor.getString(cursor.getColumnIndex("road")));
        informant.settambol(cursor.getString(cursor.getColumnIndex("tambol")));
        informant.setamphur(cursor.getString(cursor.getColumnIndex("amphur")));
        informant.setprovince(cursor.getString(cursor.getColumnIndex("province")));
        informant.setpostcode(cursor.getString(cursor.getColumnIndex("postcode")));
        informant.setimageProfile(cursor.getString(cursor.getColumnIndex("imageProfile")));
        informant.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
        return informant;
    }

    public List<Informant> getInformantForSyncUp() {
        List<Informant> informants = new ArrayList<>();
        // farmerId is compared as text, so <= '0' matches values that sort at or before '0', such
        // as '0', '-1' or an empty string, while a NULL farmerId does not match. Rows with Status
        // '99' are included whatever their farmerId.
        String query = "SELECT * FROM Informant WHERE farmerId <= '0' or Status = '99'";
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst returns false for an empty result, so the loop is skipped and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                Informant informant = cursor2Informant(cursor);
                informants.add(informant);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return informants;
    }

	public List<Informant> getInformantById (String Id) {
		List < Informant > informants = new ArrayList < > ();
		String query = "SELECT * FROM Informant WHERE Id = ?";
		// The Id is bound as a parameter. String.valueOf turns a null Id into the text 'null', so
		// a null argument matches only a row whose Id is that text.
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Id)});
		if (cursor.moveToFirst())
		{
			do {
				Informant informant = cursor2Informant(cursor);
				informants.add(informant);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed ()) {
			cursor.close();
		}
		return informants;
	}

    public Informant getInformantByFarmerId (String farmerId) {
        Informant informant = new Informant ();
        String query = "SELECT * FROM Informant WHERE farmerId = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(farmerId)});
        // If no row matches, the blank Informant created above is returned rather than null. If
        // several rows match, only the first is used.
        if (cursor.moveToFirst()) {
            informant = cursor2Informant(cursor);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return informant;
    }

    public Informant saveInformant(Informant informant) {
        ContentValues values = new ContentValues();
        values.put("Id", informant.getId());
        values.put("farmerId", informant.getfarmerId());
        values.put("citizenId", informant.getcitizenId());
        values.put("title", informant.gettitle());
        values.put("firstname", informant.getfirstname());
        values.put("lastname", informant.getlastname());
        values.put("birthday", informant.getbirthday());
        values.put("phone", informant.getphone());
        values.put("mobile", informant.getmobile());
        values.put("email", informant.getemail());
        values.put("gender", informant.getgender());
        values.put("homeno", informant.gethomeno());
        values.put("moo", informant.getmoo());
        values.put("village", informant.getvillage());
        values.put("soi", informant.getsoi());
        values.put("road", informant.getroad());
        values.put("tambol", informant.gettambol());
        values.put("amphur", informant.getamphur());
        values.put("province", informant.getprovince());
        values.put("postcode", informant.getpostcode());
        values.put("imageProfile", informant.getimageProfile());
        values.put("Status", informant.getStatus ());
        // Insert when no row with this Id exists yet, otherwise update it
        String query = "SELECT * FROM Informant WHERE Id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(informant.getId())});
        // The lookup only chooses between insert and update; the same full set of values,
        // including Id, is written either way.
        if (!cursor.moveToFirst()) {
            db.insert("Informant", null, values);
        } else {
            String where = "Id = ?";
            String[] whereArgs = {String.valueOf(informant.getId())};
            db.update("Informant", values, where, whereArgs);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // The argument is returned as passed; the row id and row count returned by insert and
        // update are not read.
        return informant;
    }

    public void clearData() {
        // Deletes every Informant row, including rows that getInformantForSyncUp would still
        // select.
        String sql = "DELETE FROM Informant";
        db.execSQL(sql);
    }
}
