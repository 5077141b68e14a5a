/*
 * Reads and writes farm addresses in the FarmAddress SQLite table. The constructor opens a
 * writable database through its own DbHandler and keeps it in db, which every query and write then
 * uses. Each read turns cursor rows into FarmAddress objects through cursor2FarmAddress.
 * saveFarmAddress upserts one address keyed by HomeId. getNewHomeId looks only at HomeIds of zero
 * or below, and the two clear methods delete either the whole table or one farmer's rows.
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
import th.go.welvemex.mobilesurvey.entity.FarmAddress;

public class FarmAddressDao {

	/**
	 * Set by open() and shared by every query and write of this instance.
	 */
	private SQLiteDatabase db;
	private DbHandler dbHandler;

	public FarmAddressDao(Context context) {
		dbHandler = new DbHandler(context);
		open();
	}

	/**
	 * Replaces db with a writable handle from dbHandler; the constructor calls this, so a new
	 * instance can query at once.
	 */
	public void open() throws SQLException {
		db = dbHandler.getWritableDatabase();
	}

	/**
	 * Closes through dbHandler rather than db, and the db field is not cleared, so a later query
	 * on this instance needs open() first.
	 */
	public void close() {
		if (dbHandler != null) {
			dbHandler.close();
		}
	}

	/**
	 * Maps the row the cursor is on, without moving it. Each column is looked up by name, so the
	 * cursor must carry all of these columns, as a SELECT * on FarmAddress does. Every value is
	 * read as text, whatever its stored type.
	 */
	public FarmAddress cursor2FarmAddress(Cursor cursor) {
		FarmAddress farmAddress = new FarmAddress();
		farmAddress.setHomeId(cursor.getString(cursor
				.getColumnIndex("HomeId")));
		farmAddress.setFarmerId(cursor.getString(cursor
				.getColumnIndex("FarmerId")));
		farmAddress.setSeq(cursor.getString(cursor
				.getColumnIndex("Seq")));
		farmAddress.setHomeNo(cursor.getString(cursor
				.getColumnIndex("HomeNo")));
		farmAddress.setMoo(cursor.getString(cursor
				.getColumnIndex("Moo")));
		farmAddress.setVillage(cursor.getString(cursor
				.getColumnIndex("Village")));
		farmAddress.setSoi(cursor.getString(cursor
				.getColumnIndex("Soi")));
		farmAddress.setRoad(cursor.getString(cursor
				.getColumnIndex("Road")));
		farmAddress.setTambol(cursor.getString(cursor
				.getColumnIndex("Tambol")));
		farmAddress.setAmphur(cursor.getString(cursor
				.getColumnIndex("Amphur")));
		farmAddress.setProvince(cursor.getString(cursor
				.getColumnIndex("Province")));
		farmAddress.setPostcode(cursor.getString(cursor
				.getColumnIndex("Postcode")));
		farmAddress.setPhone(cursor.getString(cursor
				.getColumnIndex("Phone")));
		farmAddress.setMobile(cursor.getString(cursor
				.getColumnIndex("Mobile")));
		farmAddress.setEmail(cursor.getString(cursor
				.getColumnIndex("Email")));
        farmAddress.setLatitude(cursor.getString(cursor
                .getColumnIndex("Latitude")));
		farmAddress.setLongitude(cursor.getString(cursor
				.getColumnIndex("Longitude")));
		farmAddress.setFarmStandard(cursor.getString(cursor
				.getColumnIndex("FarmStandard")));
		farmAddress.setAdoptedStandard(cursor.getString(cursor
				.getColumnIndex("AdoptedStandard")));
		farmAddress.setRevenueOfLivestock(cursor.getString(cursor
				.getColumnIndex("RevenueOfLivestock")));
		farmAddress.setAnimalWorth(cursor.getString(cursor
				.getColumnIndex("AnimalWorth")));
		farmAddress.setIssueComment(cursor.getString(cursor
				.getColumnIndex("IssueComment")));
		farmAddress.setStatus(cursor.getString(cursor
				.getColumnIndex("Status")));
		farmAddress.setModifyDate(cursor.getString(cursor
				.getColumnIndex("ModifyDate")));
		farmAddress.setModifyBy(cursor.getString(cursor
				.getColumnIndex("ModifyBy")));
		farmAddress.setIsCancel(cursor.getString(cursor
				.getColumnIndex("IsCancel")));
		farmAddress.setCancelDate(cursor.getString(cursor
				.getColumnIndex("CancelDate")));
		farmAddress.setCancelBy(cursor.getString(cursor
				.getColumnIndex("CancelBy")));

		return farmAddress;
	}

	/**
	 * MIN always yields exactly one row. With no HomeId at or below zero it is NULL, getString
	 * returns null and the method returns 0. Example: HomeIds -1, -3 and 12 give -3, because 12 is
	 * filtered out. A stored value that is not integer text makes parseInt throw
	 * NumberFormatException.
	 */
	public int getNewHomeId() {
		String minHomeId = "0";
		String query = "SELECT MIN(HomeId) as 'minHomeId' FROM FarmAddress where HomeId <= 0";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			minHomeId = cursor.getString(cursor.getColumnIndex("minHomeId"));
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (minHomeId == null)
			return 0;
		else
			return Integer.parseInt(minHomeId);
	}
	
	/**
	 * Returns every address row, with no status filter; on an empty table moveToFirst fails, the
	 * loop is skipped and the list is empty.
	 */
	public List<FarmAddress> getFarmAddressForSyncUp() {
		List<FarmAddress> farmAddressList = new ArrayList<FarmAddress>();
		String query = "SELECT * FROM FarmAddress";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				farmAddressList.add(cursor2FarmAddress(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAddressList;
	}

	public List<FarmAddress> getFarmAddressByFarmerId(String farmerId) {
		List<FarmAddress> farmAddressList = new ArrayList<FarmAddress>();
		String query = "SELECT * FROM FarmAddress WHERE FarmerId = ?";
		// String.valueOf turns a null farmerId into the text "null", which is bound as that string
		// and so matches no row whose FarmerId is NULL.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(farmerId) });

		if (cursor.moveToFirst()) {
			do {
				farmAddressList.add(cursor2FarmAddress(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAddressList;
	}

	/**
	 * Upserts by HomeId: a SELECT checks whether the HomeId exists, then either inserts a new row
	 * or overwrites every column of the matching rows with the entity's values, nulls included.
	 * The argument is returned as given, so nothing the database produces is read back into it.
	 */
	public FarmAddress saveFarmAddress(FarmAddress farmAddress) {
		ContentValues newValues = new ContentValues();
		newValues.put("HomeId", farmAddress.getHomeId());
		newValues.put("FarmerId", farmAddress.getFarmerId());
		newValues.put("Seq", farmAddress.getSeq());
		newValues.put("HomeNo", farmAddress.getHomeNo());
		newValues.put("Moo", farmAddress.getMoo());
		newValues.put("Village", farmAddress.getVillage());
		newValues.put("Soi", farmAddress.getSoi());
		newValues.put("Road", farmAddress.getRoad());
		newValues.put("Tambol", farmAddress.getTambol());
		newValues.put("Amphur", farmAddress.getAmphur());
		newValues.put("Province", farmAddress.getProvince());
		newValues.put("Postcode", farmAddress.getPostcode());
		newValues.put("Phone", farmAddress.getPhone());
		newValues.put("Mobile", farmAddress.getMobile());
		newValues.put("Email", farmAddress.getEmail());
		newValues.put("Latitude", farmAddress.getLatitude());
        newValues.put("Longitude", farmAddress.getLongitude());
		newValues.put("FarmStandard", farmAddress.getFarmStandard());
		newValues.put("AdoptedStandard", farmAddress.getAdoptedStandard());
		newValues.put("RevenueOfLivestock", farmAddress.getRevenueOfLivestock());
		newValues.put("AnimalWorth", farmAddress.getAnimalWorth());
		newValues.put("IssueComment", farmAddress.getIssueComment());
		newValues.put("Status", farmAddress.getStatus());
		newValues.put("ModifyDate", farmAddress.getModifyDate());
		newValues.put("ModifyBy", farmAddress.getModifyBy());
		newValues.put("IsCancel", farmAddress.getIsCancel());
		newValues.put("CancelDate", farmAddress.getCancelDate());
		newValues.put("CancelBy", farmAddress.getCancelBy());

		String query = "SELECT * FROM FarmAddress WHERE HomeId = ?";
		Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(farmAddress.getHomeId()) });

		// Only the presence of a first row is tested, so any number of existing matches leads to
		// the update, which rewrites every row with that HomeId.
		if (!cursor.moveToFirst()) {
			db.insert("FarmAddress", null, newValues);
		} else {
			String where = "HomeId = ?";
			String[] whereArgs = { String.valueOf(farmAddress.getHomeId()) };
			db.update("FarmAddress", newValues, where, whereArgs);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

        return farmAddress;
	}

	/**
	 * Returns a blank FarmAddress, never null, when no row matches; with several matches only the
	 * first row is mapped.
	 */
	public FarmAddress getFarmAddressByHomeId(String homeId) {
		FarmAddress farmAddress = new FarmAddress();
		String query = "SELECT * FROM FarmAddress WHERE HomeId = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(homeId) });

		if (cursor.moveToFirst()) {
			farmAddress = cursor2FarmAddress(cursor);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAddress;
	}
	
	public void clearData() {
		String sql = "DELETE FROM FarmAddress";
		db.execSQL(sql);
	}

	/**
	 * Deletes only this farmer's addresses. clearData empties the whole table.
	 */
	public void clearDataByFarmerId(String farmerId) {
		db.execSQL("DELETE FROM FarmAddress WHERE FarmerId = ?", new Object[] { String.valueOf(farmerId) });
	}
}
