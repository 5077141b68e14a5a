/*
 * Stores the animal counts of each surveyed home in the FarmAnimalSurvey table and tracks through
 * Status which rows still wait for sync. saveFarmAnimalSurvey upserts by Id and stamps ModifyDate
 * with the current time. It also marks a new row that has no Status as '99'.
 * getFarmAnimalSurveyForSyncUp returns the rows marked '99', and CommitFarmAnimalSurvey sets a
 * home's rows to '1', which takes them out of that query. Rows saved under HomeId '-99' can later
 * be moved to another home id with updateNewHomeId. getAnimalAmountByUser joins the rows to
 * AnimalPrices for a per-user report.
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
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;

public class FarmAnimalSurveyDao {

	private SQLiteDatabase db;
	private DbHandler dbHandler;

	public FarmAnimalSurveyDao(Context context) {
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
	 * Maps the current cursor row by column name, reading every value as text; the cursor must
	 * carry all eleven columns, as a SELECT * on FarmAnimalSurvey does.
	 */
	public FarmAnimalSurvey cursor2FarmAnimalSurvey(Cursor cursor) {
		FarmAnimalSurvey farmAnimalSurvey = new FarmAnimalSurvey();
		farmAnimalSurvey.setId(cursor.getString(cursor.getColumnIndex("Id")));
		farmAnimalSurvey.setHomeId(cursor
				.getString(cursor.getColumnIndex("HomeId")));
		farmAnimalSurvey.setAnimalPricesId(cursor.getString(cursor
				.getColumnIndex("AnimalPricesId")));
		farmAnimalSurvey.setAnimalAmount(cursor.getString(cursor
				.getColumnIndex("AnimalAmount")));
		farmAnimalSurvey.setAnimalValues(cursor.getString(cursor
				.getColumnIndex("AnimalValues")));
		farmAnimalSurvey.setModifyDate(cursor.getString(cursor
				.getColumnIndex("ModifyDate")));
		farmAnimalSurvey.setModifyBy(cursor.getString(cursor
				.getColumnIndex("ModifyBy")));
		farmAnimalSurvey.setModifyName(cursor.getString(cursor
				.getColumnIndex("ModifyName")));
		farmAnimalSurvey.setModifyRoleId(cursor.getString(cursor
				.getColumnIndex("ModifyRoleId")));
		farmAnimalSurvey.setModifyRoleName(cursor.getString(cursor
				.getColumnIndex("ModifyRoleName")));
		farmAnimalSurvey.setStatus(cursor.getString(cursor
				.getColumnIndex("Status")));
		return farmAnimalSurvey;
	}

	/**
	 * Returns the first row with this Id, or a new empty FarmAnimalSurvey when none exists, so
	 * callers never get null.
	 */
	public FarmAnimalSurvey getFarmAnimalSurveyById(String id) {
		List<FarmAnimalSurvey> farmAnimalSurvey = new ArrayList<FarmAnimalSurvey>();
		String query = "SELECT * FROM FarmAnimalSurvey WHERE Id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cursor.moveToFirst()) {
			farmAnimalSurvey.add(cursor2FarmAnimalSurvey(cursor));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (farmAnimalSurvey != null && !farmAnimalSurvey.isEmpty()) {
			return farmAnimalSurvey.get(0);
		} else {
			return new FarmAnimalSurvey();
		}
	}

	/**
	 * Sets Status to '1' on all of the home's rows, whatever they held before; after this they no
	 * longer match the '99' filter of getFarmAnimalSurveyForSyncUp.
	 */
	public void CommitFarmAnimalSurvey(String homeId) {
		db.execSQL("UPDATE FarmAnimalSurvey SET Status = '1' WHERE HomeId = ?",
				new Object[] { String.valueOf(homeId) });
	}

	/**
	 * Only rows whose HomeId equals '-99' are reassigned, so a repeated call moves only rows saved
	 * under '-99' since the last one.
	 */
	public void updateNewHomeId(String newHomeId) {
		db.execSQL("UPDATE FarmAnimalSurvey SET HomeId = ? WHERE HomeId = '-99'",
				new Object[] { String.valueOf(newHomeId) });
	}

	public void removeFarmAnimalSurveyByhomeId(String homeId) {
        db.execSQL("DELETE FROM FarmAnimalSurvey WHERE HomeId = ?",
                new Object[] { String.valueOf(homeId) });
	}

	/**
	 * Only rows with Status '99' are returned. saveFarmAnimalSurvey writes that value on an
	 * insert that gives no Status.
	 */
	public List<FarmAnimalSurvey> getFarmAnimalSurveyForSyncUp() {
		List<FarmAnimalSurvey> farmAnimalSurveyList = new ArrayList<FarmAnimalSurvey>();
		String query = "SELECT * FROM FarmAnimalSurvey where Status = '99'";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				farmAnimalSurveyList.add(cursor2FarmAnimalSurvey(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAnimalSurveyList;
	}

	public List<FarmAnimalSurvey> getFarmAnimalSurveyByHomeId(String homeId) {
		List<FarmAnimalSurvey> farmAnimalSurveyList = new ArrayList<FarmAnimalSurvey>();
		String query = "SELECT * FROM FarmAnimalSurvey WHERE HomeId = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(homeId) });

		if (cursor.moveToFirst()) {
			do {
				farmAnimalSurveyList.add(cursor2FarmAnimalSurvey(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAnimalSurveyList;
	}

	/**
	 * Upserts by Id. ModifyDate always comes from Utils.getCurrentDateTime(), never from the
	 * entity. The returned object is the argument as given, so it does not carry that new date.
	 */
	public FarmAnimalSurvey saveFarmAnimalSurvey(FarmAnimalSurvey farmAnimalSurvey) {
		ContentValues newValues = new ContentValues();
		newValues.put("Id", farmAnimalSurvey.getId());
		newValues.put("HomeId", farmAnimalSurvey.getHomeId());
		newValues.put("AnimalPricesId", farmAnimalSurvey.getAnimalPricesId());
		newValues.put("AnimalAmount", farmAnimalSurvey.getAnimalAmount());
		newValues.put("AnimalValues", farmAnimalSurvey.getAnimalValues());
		newValues.put("ModifyDate", Utils.getCurrentDateTime());
		newValues.put("ModifyBy", farmAnimalSurvey.getModifyBy());
		newValues.put("ModifyName", farmAnimalSurvey.getModifyName());
		newValues.put("ModifyRoleId", farmAnimalSurvey.getModifyRoleId());
		newValues.put("ModifyRoleName", farmAnimalSurvey.getModifyRoleName());
		// On update this Status is written as it is. A null Status sets the column to NULL, so the
		// row then matches neither '99' nor '1'.
		newValues.put("Status", farmAnimalSurvey.getStatus());

		String query = "SELECT * FROM FarmAnimalSurvey WHERE Id = ?";
		Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(farmAnimalSurvey.getId()) });

		if (!cursor.moveToFirst()) {
			newValues.put("Id", farmAnimalSurvey.getId());
			// new records are stored as pending sync unless the caller gives a Status (a download)
			if (farmAnimalSurvey.getStatus() == null) newValues.put("Status", "99");
			db.insert("FarmAnimalSurvey", null, newValues);
		} else {
			String where = "Id = ?";
			String[] whereArgs = { String.valueOf(farmAnimalSurvey.getId()) };
			db.update("FarmAnimalSurvey", newValues, where, whereArgs);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAnimalSurvey;
	}

	/**
	 * The report of one user: each animal type of the surveys that user saved (ModifyBy), as
	 * "group animal sex age : total amount", in AnimalPrices order.
	 */
	public List<String> getAnimalAmountByUser(String userId) {
		List<String> report = new ArrayList<String>();
		// The inner join drops surveys whose AnimalPricesId has no AnimalPrices row. In SQLite, ||
		// with a NULL operand yields NULL, so one NULL name part makes the whole line NULL. Empty
		// parts leave spaces that TRIM removes only at the ends: 'Cattle', 'Beef', '', '' gives
		// 'Cattle Beef', but 'Cattle', '', 'Male', '' gives 'Cattle  Male'.
		String query = "SELECT TRIM(p.AnimalGroupName || ' ' || p.AnimalName1 || ' ' || p.AnimalName2 || ' ' || p.AnimalName3) "
				+ "|| ' : ' || SUM(s.AnimalAmount) FROM FarmAnimalSurvey s JOIN AnimalPrices p ON p.Id = s.AnimalPricesId "
				+ "WHERE s.ModifyBy = ? GROUP BY p.Id ORDER BY p.Id";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(userId) });

		// The cursor starts before the first row, so moveToNext visits every row; with no matching
		// surveys the list stays empty.
		while (cursor.moveToNext()) {
			report.add(cursor.getString(0));
		}
		cursor.close();

		return report;
	}

	public void clearData() {
		String sql = "DELETE FROM FarmAnimalSurvey";
		db.execSQL(sql);
	}

	/**
	 * Deletes only this home's surveys. clearData empties the whole table.
	 */
	public void clearDataByHomeId(String homeId) {
		db.execSQL("DELETE FROM FarmAnimalSurvey WHERE HomeId = ?", new Object[] { String.valueOf(homeId) });
	}

}
