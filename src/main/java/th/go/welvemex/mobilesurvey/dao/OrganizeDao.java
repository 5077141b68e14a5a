/*
 * Reads and writes rows of the local SQLite Organize table, converting each row to an Organize
 * through cursor2Organize. The constructor opens a writable database through its own DbHandler,
 * and every query method runs against that shared db field, so the object must not be used after
 * close() until open() runs again. Lookups return the first matching row in orgcode order, or an
 * empty string, empty list or blank Organize when nothing matches. Rows arrive either one at a
 * time through saveOrganize or as a whole JSON array through bulkInsertsaveOrganize, and clearData
 * empties the table.
 */
package th.go.welvemex.mobilesurvey.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.DbHandler;
import th.go.welvemex.mobilesurvey.entity.Organize;

public class OrganizeDao {
	/**
	 * Owns the connection; close() releases the database through it.
	 */
	private DbHandler dbHandler;
	/**
	 * Assigned only by open() and not reset by close(), so call open() again before reusing this
	 * object after closing it.
	 */
	private SQLiteDatabase db;

	public OrganizeDao(Context context) {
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
	 * Reads each column by name, so it does not depend on the table's column order, and takes
	 * every value as a string. The caller must already have positioned the cursor on a row; the
	 * cursor is neither moved nor closed here.
	 */
	public Organize cursor2Organize(Cursor cursor) {
		Organize organize = new Organize();
		organize.setOrganizeID(cursor.getString(cursor
				.getColumnIndex("OrganizeID")));
		organize.setOrganizeLevelID(cursor.getString(cursor
				.getColumnIndex("OrganizeLevelID")));
		organize.setOrgCode(cursor.getString(cursor
				.getColumnIndex("OrgCode")));
		organize.setOrgName(cursor.getString(cursor
				.getColumnIndex("OrgName")));
		organize.setOrgNameEng(cursor.getString(cursor
				.getColumnIndex("OrgNameEng")));
		organize.setOrgParentID(cursor.getString(cursor
				.getColumnIndex("OrgParentID")));
		organize.setOrgSaveUser(cursor.getString(cursor
				.getColumnIndex("OrgSaveUser")));
		organize.setOrgSaveDate(cursor.getString(cursor
				.getColumnIndex("OrgSaveDate")));
		organize.setVillageNo(cursor.getString(cursor
				.getColumnIndex("VillageNo")));
		organize.setZipcode(cursor
				.getString(cursor.getColumnIndex("Zipcode")));
		organize.setLatitude(cursor
				.getString(cursor.getColumnIndex("Latitude")));
		organize.setLongitude(cursor
				.getString(cursor.getColumnIndex("Longitude")));
		return organize;
	}
	
	/**
	 * Returns every row with OrganizeLevelID '3', sorted by orgcode. An empty result gives an
	 * empty list, because moveToFirst returns false and the loop is skipped.
	 */
	public List<Organize> getAllProvince() {
		List<Organize> organizes = new ArrayList<Organize>();
		String query = "SELECT * FROM Organize WHERE OrganizeLevelID = '3' order by orgcode";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				organizes.add(cursor2Organize(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return organizes;
	}
	
	/**
	 * Same as getAllProvince, narrowed to one OrgParentID. String.valueOf turns a null argument
	 * into the text "null", so a null id matches no real parent instead of throwing.
	 */
	public List<Organize> getProvincesInArea(String orgParentID) {
		List<Organize> organizes = new ArrayList<Organize>();
		String query = "SELECT * FROM Organize WHERE OrganizeLevelID = '3' and OrgParentID = ? order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(orgParentID) });
		if (cursor.moveToFirst()) {
			do {
				organizes.add(cursor2Organize(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return organizes;
	}
	
	/**
	 * Returns the rows whose OrgParentID equals organizeID, at any level, sorted by orgcode.
	 */
	public List<Organize> getOrgParentByOrganizeID(String organizeID) {
		List<Organize> organizes = new ArrayList<Organize>();
		String query = "SELECT * FROM Organize WHERE OrgParentID = ? order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(organizeID) });
		if (cursor.moveToFirst()) {
			do {
				organizes.add(cursor2Organize(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return organizes;
	}
	
	/**
	 * Returns the OrgName of the row with this OrganizeID, or "" when no row matches.
	 */
	public String getOrganizeNameByOrganizeID(String organizeID) {
		String OrgName = "";
		String query = "SELECT * FROM Organize WHERE OrganizeID = ? order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(organizeID) });
		if (cursor.moveToFirst()) {
			Organize org = cursor2Organize(cursor);
			OrgName = org.getOrgName();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return OrgName;
	}
	
	public String getMooOrganizeNameByOrganizeID(String organizeID) {
		String OrgName = "";
		String query = "SELECT * FROM Organize WHERE OrganizeID = ? order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(organizeID) });
		if (cursor.moveToFirst()) {
			Organize org = cursor2Organize(cursor);
			// Takes characters 6 and 7 of OrgCode as the two-digit number placed after the fixed
			// Thai prefix. For example, OrgCode "10010103" yields the prefix, then "03 - ", then
			// the name. An OrgCode shorter than 8 characters makes substring throw.
			OrgName = "หมู่ที่ " + org.getOrgCode().substring(6, 8) + " - " + org.getOrgName();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return OrgName;
	}
	
	public String getZipcodeByAmphurId(String AmphurId) {
		String Zipcode = "";
		// Matches only when the id belongs to a level '4' row; an id at any other level returns
		// "".
		String query = "SELECT * FROM Organize WHERE OrganizeID = ? and OrganizeLevelID = '4' order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(AmphurId) });
		if (cursor.moveToFirst()) {
			Organize org = cursor2Organize(cursor);
			Zipcode = org.getZipcode();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return Zipcode;
	}
	
	public String getOrganizeIdByName(String orgName, int level) {
		String OrganizeID = "";
		// An empty name returns "" without querying. A null name throws NullPointerException at
		// this check.
		if (orgName.equals("")) {
			OrganizeID = "";
		} else {
			String query = "SELECT * FROM Organize WHERE OrgName = ? and OrganizeLevelID = ? order by orgcode";
			Cursor cursor = db.rawQuery(query, new String[] { orgName, String.valueOf(level) });
			// When several rows share the name at this level, the one with the lowest orgcode is
			// returned.
			if (cursor.moveToFirst()) {
				Organize org = cursor2Organize(cursor);
				OrganizeID = org.getOrganizeID();
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return OrganizeID;
	}
	
	public String getMooOrganizeIdByName(String orgName, int level, String parentId) {
		// Loads the parent's OrgCode first, and only its first six characters are used below. A
		// parent that is not found yields "", and substring(0, 6) then throws.
		String tambolCode = getOrgCodeById(parentId);
		String MooNumber = "";
		if (orgName.equals("")) {
			MooNumber = "00";
		} else {
			// Strips the prefix and zero-pads single digits: prefix plus "3" becomes "03", and
			// prefix plus "12" stays "12". A remainder that is not an integer makes parseInt throw
			// NumberFormatException. An empty name uses "00" instead.
			MooNumber = orgName.replace("หมู่ที่ ", "");
			if (Integer.parseInt(MooNumber) < 10) {
				MooNumber = "0" + MooNumber;
			}
		}
		String OrganizeID = "";
		String query = "SELECT * FROM Organize WHERE OrgCode = ? and OrganizeLevelID = ? order by orgcode";
		// The searched code is the parent's six-character prefix plus the two digits, for example
		// "100101" + "03" = "10010103", matched together with the level.
		Cursor cursor = db.rawQuery(query,
				new String[] { tambolCode.substring(0, 6) + MooNumber, String.valueOf(level) });
		if (cursor.moveToFirst()) {
			Organize org = cursor2Organize(cursor);
			OrganizeID = org.getOrganizeID();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return OrganizeID;
	}
	
	public String getOrgCodeById(String orgId) {
		String OrgCode = "";
		String query = "SELECT * FROM Organize WHERE OrganizeID = ? order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(orgId) });
		if (cursor.moveToFirst()) {
			Organize org = cursor2Organize(cursor);
			OrgCode = org.getOrgCode();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return OrgCode;
	}
	
	/**
	 * Like getOrganizeIdByName, but also requires OrgParentID to equal parentId, which separates
	 * rows that share a name under different parents.
	 */
	public String getOrganizeIdByName2(String orgName, int level, String parentId) {
		String OrganizeID = "";
		if (orgName.equals("")) {
			OrganizeID = "";
		} else {
			String query = "SELECT * FROM Organize WHERE OrgName = ? and OrganizeLevelID = ? and "
					+ "OrgParentID = ? order by orgcode";
			Cursor cursor = db.rawQuery(query,
					new String[] { orgName, String.valueOf(level), String.valueOf(parentId) });
			if (cursor.moveToFirst()) {
				Organize org = cursor2Organize(cursor);
				OrganizeID = org.getOrganizeID();
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return OrganizeID;
	}
	
	/**
	 * Never returns null. With no match, the caller gets a freshly constructed Organize whose
	 * fields are whatever its constructor leaves.
	 */
	public Organize getOrganizeById(String orgId) {
		Organize organize = new Organize();
		String query = "SELECT * FROM Organize WHERE OrganizeID = ? order by orgcode";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(orgId) });
		if (cursor.moveToFirst()) {
			organize = cursor2Organize(cursor);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return organize;
	}
	
	/**
	 * Same lookup as getOrganizeIdByName, returning OrgCode instead of OrganizeID.
	 */
	public String getOrgCodeByName(String orgName, int level) {
		String OrgCode = "";
		if (orgName.equals("")) {
			OrgCode = "";
		} else {
			String query = "SELECT * FROM Organize WHERE OrgName = ? and OrganizeLevelID = ? order by orgcode";
			Cursor cursor = db.rawQuery(query, new String[] { orgName, String.valueOf(level) });
			if (cursor.moveToFirst()) {
				Organize org = cursor2Organize(cursor);
				OrgCode = org.getOrgCode();
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return OrgCode;
	}
	
	/**
	 * Upsert keyed by OrganizeID: the SELECT decides between insert and update, and the update
	 * rewrites all twelve columns. The given object is returned as passed in, whichever branch
	 * ran, and the results of insert and update are not checked.
	 */
	public Organize saveOrganize(Organize organize) {
		ContentValues values = new ContentValues();
		values.put("OrganizeID", organize.getOrganizeID());
		values.put("OrganizeLevelID", organize.getOrganizeLevelID());
		values.put("OrgCode", organize.getOrgCode());
		values.put("OrgName", organize.getOrgName());
		values.put("OrgNameEng", organize.getOrgNameEng());
		values.put("OrgParentID", organize.getOrgParentID());
		values.put("OrgSaveUser", organize.getOrgSaveUser());
		values.put("OrgSaveDate", organize.getOrgSaveDate());
		values.put("VillageNo", organize.getVillageNo());
		values.put("Zipcode", organize.getZipcode());
		values.put("Latitude", organize.getLatitude());
		values.put("Longitude", organize.getLongitude());
		String query = "SELECT * FROM Organize WHERE OrganizeID = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(organize.getOrganizeID()) });
		if (!cursor.moveToFirst()) {
			values.put("OrganizeID", organize.getOrganizeID());
			db.insert("Organize", null, values);
		} else {
			String filter = "OrganizeID = ?";
			String[] args = { String.valueOf(organize.getOrganizeID()) };
			db.update("Organize", values, filter, args);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return organize;
	}
	
	/**
	 * INSERT without a column list binds the 12 values by position, so the bind order must match
	 * the table's column order. Every value is bound as its toString(), so a JSON null is stored
	 * as the text "null". A missing key or a failed insert throws to the caller and rolls the
	 * whole file back.
	 */
	public void bulkInsertsaveOrganize(String jsonStr) throws JSONException {
		String sql = "INSERT INTO Organize VALUES (?,?,?,?,?,?,?,?,?,?,?,?);";
		// Compiled once and reused for every row; clearBindings resets the previous row's values
		// before the next row is bound.
		SQLiteStatement statement = db.compileStatement(sql);
		// One transaction covers the whole array, which makes the load all-or-nothing and avoids a
		// separate commit per row.
		db.beginTransaction();
		try {
		    // Parsing happens inside the try, so malformed JSON reaches endTransaction without
		    // setTransactionSuccessful and nothing is written.
		    JSONArray objOrganizes = new JSONArray(jsonStr);
		    for(int i=0;i<objOrganizes.length();i++){         
		        JSONObject objOrganize = objOrganizes.getJSONObject(i);
		        statement.clearBindings();
		        statement.bindString(1, objOrganize.get("OrganizeID").toString());
		        statement.bindString(2, objOrganize.get("OrganizeLevelID").toString());
		        statement.bindString(3, objOrganize.get("OrgCode").toString());
		        statement.bindString(4, objOrganize.get("OrgName").toString());
		        statement.bindString(5, objOrganize.get("OrgNameEng").toString());
		        statement.bindString(6, objOrganize.get("OrgParentID").toString());
		        statement.bindString(7, objOrganize.get("OrgSaveUser").toString());
		        statement.bindString(8, objOrganize.get("OrgSaveDate").toString());
		        statement.bindString(9, objOrganize.get("VillageNo").toString());
		        statement.bindString(10, objOrganize.get("Zipcode").toString());
		        statement.bindString(11, objOrganize.get("Latitude").toString());
		        statement.bindString(12, objOrganize.get("Longitude").toString());
		        statement.execute();
		    }
		    db.setTransactionSuccessful();
		} finally {
		    // Runs on success and on any exception, and the statement is closed on both paths.
		    db.endTransaction();
		    statement.close();
		}
	}
	
	/**
	 * Deletes every row with no filter and outside any transaction. bulkInsertsaveOrganize uses a
	 * plain INSERT, so the rows it adds are not merged with rows already present.
	 */
	public void clearData(){
		db.execSQL("DELETE FROM Organize");
	}
}
