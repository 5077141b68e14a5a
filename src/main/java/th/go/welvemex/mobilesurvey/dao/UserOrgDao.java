/*
 * Stores and reads UserOrg rows keyed by user id in the local SQLite UserOrg table, mapping rows
 * to objects through cursor2UserOrg. The constructor opens a writable database through its own
 * DbHandler, and getUserOrg, saveUserOrg and clearData all share it; call open() again after
 * close() before reuse. saveUserOrg updates an existing row with the same UserId instead of
 * inserting a second one.
 */
package th.go.welvemex.mobilesurvey.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import th.go.welvemex.mobilesurvey.common.DbHandler;
import th.go.welvemex.mobilesurvey.entity.UserOrg;

public class UserOrgDao {
	private DbHandler dbHandler;
	/**
	 * Set only by open(); it is left stale after close().
	 */
	private SQLiteDatabase db;

	public UserOrgDao(Context context) {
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
	 * Reads by column name and includes Id, which saveUserOrg never writes, so Id comes from the
	 * table itself.
	 */
	public UserOrg cursor2UserOrg(Cursor cursor) {
		UserOrg userOrg = new UserOrg();
		userOrg.setId(cursor.getString(cursor.getColumnIndex("Id")));
		userOrg.setUserId(cursor.getString(cursor
				.getColumnIndex("UserId")));
		userOrg.setAmphurId(cursor.getString(cursor
				.getColumnIndex("AmphurId")));
		userOrg.setAmphurName(cursor.getString(cursor
				.getColumnIndex("AmphurName")));
		userOrg.setProvinceId(cursor.getString(cursor
				.getColumnIndex("ProvinceId")));
		userOrg.setProvinceName(cursor.getString(cursor
				.getColumnIndex("ProvinceName")));
		userOrg.setRoleId(cursor
				.getString(cursor.getColumnIndex("RoleId")));
		userOrg.setOrgId(cursor
				.getString(cursor.getColumnIndex("OrgId")));
		return userOrg;
	}

	/**
	 * Returns the first row for userId, or an empty UserOrg when none exists; it never returns
	 * null. A null userId is bound as the text "null".
	 */
	public UserOrg getUserOrg(String userId) {
		UserOrg userOrg = new UserOrg();
		String query = "SELECT * FROM UserOrg WHERE UserId = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(userId) });
		if (cursor.moveToFirst()) {
			userOrg = cursor2UserOrg(cursor);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return userOrg;
	}

	/**
	 * Upsert keyed by UserId. Id is left out of values, so an update keeps the row's existing Id
	 * and an insert leaves Id to the table. Returns the argument unchanged, and the results of
	 * insert and update are not checked.
	 */
	public UserOrg saveUserOrg(UserOrg userOrg) {
		ContentValues values = new ContentValues();
		values.put("UserId", userOrg.getUserId());
		values.put("AmphurId", userOrg.getAmphurId());
		values.put("AmphurName", userOrg.getAmphurName());
		values.put("ProvinceId", userOrg.getProvinceId());
		values.put("ProvinceName", userOrg.getProvinceName());
		values.put("RoleId", userOrg.getRoleId());
		values.put("OrgId", userOrg.getOrgId());
		String query = "SELECT * FROM UserOrg WHERE UserId = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(userOrg.getUserId()) });
		if (!cursor.moveToFirst()) {
			values.put("UserId", userOrg.getUserId());
			db.insert("UserOrg", null, values);
		} else {
			String filter = "UserId = ?";
			String[] args = { String.valueOf(userOrg.getUserId()) };
			db.update("UserOrg", values, filter, args);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return userOrg;
	}
	
	/**
	 * Removes all rows without a filter or a transaction.
	 */
	public void clearData(){
		db.execSQL("DELETE FROM UserOrg");
	}
}
