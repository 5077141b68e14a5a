/*
 * Keeps history copies of animal survey rows in the FarmAnimalSurveyHist table.
 * MoveSurveyDataToHist reads a home's rows from FarmAnimalSurvey, stamps them all with one
 * HistoryDate and writes each through saveFarmAnimalSurveyHist, which upserts by Id. Because a
 * history row keeps the Id of its survey row, copying the same home again overwrites the earlier
 * copies instead of adding new ones. History rows of surveys deleted in the meantime stay. Unlike
 * the survey DAO, saves here keep ModifyDate and Status exactly as the entity holds them. The
 * other methods look up, list or delete history rows by Id, by home or for the whole table.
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
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;

public class FarmAnimalSurveyHistDao {

	private SQLiteDatabase db;
	private DbHandler dbHandler;

	public FarmAnimalSurveyHistDao(Context context) {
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
	 * Maps the current row by column name, including HistoryDate, reading all twelve columns as
	 * text; the cursor needs all of them, as a SELECT * on FarmAnimalSurveyHist gives.
	 */
	public FarmAnimalSurveyHist cursor2FarmAnimalSurveyHist(Cursor cursor) {
		FarmAnimalSurveyHist farmAnimalSurveyHist = new FarmAnimalSurveyHist();
		farmAnimalSurveyHist.setId(cursor.getString(cursor.getColumnIndex("Id")));
		farmAnimalSurveyHist.setHomeId(cursor
				.getString(cursor.getColumnIndex("HomeId")));
		farmAnimalSurveyHist.setAnimalPricesId(cursor.getString(cursor
				.getColumnIndex("AnimalPricesId")));
		farmAnimalSurveyHist.setAnimalAmount(cursor.getString(cursor
				.getColumnIndex("AnimalAmount")));
		farmAnimalSurveyHist.setAnimalValues(cursor.getString(cursor
				.getColumnIndex("AnimalValues")));
		farmAnimalSurveyHist.setModifyDate(cursor.getString(cursor
				.getColumnIndex("ModifyDate")));
		farmAnimalSurveyHist.setModifyBy(cursor.getString(cursor
				.getColumnIndex("ModifyBy")));
		farmAnimalSurveyHist.setHistoryDate(cursor.getString(cursor
				.getColumnIndex("HistoryDate")));
		farmAnimalSurveyHist.setModifyName(cursor.getString(cursor
				.getColumnIndex("ModifyName")));
		farmAnimalSurveyHist.setModifyRoleId(cursor.getString(cursor
				.getColumnIndex("ModifyRoleId")));
		farmAnimalSurveyHist.setModifyRoleName(cursor.getString(cursor
				.getColumnIndex("ModifyRoleName")));
		farmAnimalSurveyHist.setStatus(cursor.getString(cursor
				.getColumnIndex("Status")));
		return farmAnimalSurveyHist;
	}

	/**
	 * Returns the first history row with this Id, or a new empty FarmAnimalSurveyHist when none
	 * matches, never null.
	 */
	public FarmAnimalSurveyHist getFarmAnimalSurveyHistById(String id) {
		List<FarmAnimalSurveyHist> farmAnimalSurveyHist = new ArrayList<FarmAnimalSurveyHist>();
		String query = "SELECT * FROM FarmAnimalSurveyHist WHERE Id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(id) });

		if (cursor.moveToFirst()) {
			farmAnimalSurveyHist.add(cursor2FarmAnimalSurveyHist(cursor));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (farmAnimalSurveyHist != null && !farmAnimalSurveyHist.isEmpty()) {
			return farmAnimalSurveyHist.get(0);
		} else {
			return new FarmAnimalSurveyHist();
		}
	}

	/**
	 * Deletes every history row of the given home.
	 */
	public void removeFarmAnimalSurveyHistByhomeId(String homeId) {
        String query = "DELETE FROM FarmAnimalSurveyHist WHERE HomeId = ?";
        db.execSQL(query, new Object[] { String.valueOf(homeId) });
	}

	/**
	 * Lists every history row of the home; when none match, moveToFirst fails and the list is
	 * empty.
	 */
	public List<FarmAnimalSurveyHist> getFarmAnimalSurveyHistByHomeId(String homeId) {
		List<FarmAnimalSurveyHist> farmAnimalSurveyHistList = new ArrayList<FarmAnimalSurveyHist>();
		String query = "SELECT * FROM FarmAnimalSurveyHist WHERE HomeId = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(homeId) });

		if (cursor.moveToFirst()) {
			do {
				farmAnimalSurveyHistList.add(cursor2FarmAnimalSurveyHist(cursor));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAnimalSurveyHistList;
	}

	/**
	 * Upserts by Id with every field taken from the entity, ModifyDate, HistoryDate and Status
	 * included. Null fields are written as NULL on both insert and update.
	 */
	public FarmAnimalSurveyHist saveFarmAnimalSurveyHist(FarmAnimalSurveyHist farmAnimalSurveyHist) {
		ContentValues newValues = new ContentValues();
		newValues.put("Id", farmAnimalSurveyHist.getId());
		newValues.put("HomeId", farmAnimalSurveyHist.getHomeId());
		newValues.put("AnimalPricesId", farmAnimalSurveyHist.getAnimalPricesId());
		newValues.put("AnimalAmount", farmAnimalSurveyHist.getAnimalAmount());
		newValues.put("AnimalValues", farmAnimalSurveyHist.getAnimalValues());
		newValues.put("ModifyDate", farmAnimalSurveyHist.getModifyDate());
		newValues.put("ModifyBy", farmAnimalSurveyHist.getModifyBy());
		newValues.put("HistoryDate", farmAnimalSurveyHist.getHistoryDate());
		newValues.put("ModifyName", farmAnimalSurveyHist.getModifyName());
		newValues.put("ModifyRoleId", farmAnimalSurveyHist.getModifyRoleId());
		newValues.put("ModifyRoleName", farmAnimalSurveyHist.getModifyRoleName());
		newValues.put("Status", farmAnimalSurveyHist.getStatus());

		String query = "SELECT * FROM FarmAnimalSurveyHist WHERE Id = ?";
		Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(farmAnimalSurveyHist.getId()) });

        // A missing Id is inserted. Otherwise the existing row is overwritten, which is how a
        // later copy of the same survey replaces the earlier one.
        if (!cursor.moveToFirst()) {
			newValues.put("Id", farmAnimalSurveyHist.getId());
            db.insert("FarmAnimalSurveyHist", null, newValues);
		} else {
            String where = "Id = ?";
            String[] whereArgs = { String.valueOf(farmAnimalSurveyHist.getId()) };
            db.update("FarmAnimalSurveyHist", newValues, where, whereArgs);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return farmAnimalSurveyHist;
	}

	/**
	 * Deletes the history rows of every home, not just one.
	 */
	public void clearData() {
		String sql = "DELETE FROM FarmAnimalSurveyHist";
		db.execSQL(sql);
	}

	/**
	 * Copies and does not delete: the home's FarmAnimalSurvey rows stay unchanged, and their
	 * ModifyDate and Status carry over as stored.
	 */
	public void MoveSurveyDataToHist(String HomeID) {
		List<FarmAnimalSurveyHist> farmAnimalSurveyHistList = new ArrayList<FarmAnimalSurveyHist>();

		// Taken once before the loop, so every row copied by one call shares the same HistoryDate.
		String histDate = Utils.getCurrentDateTime();
		
		String query = "SELECT * FROM FarmAnimalSurvey WHERE HomeId = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(HomeID) });

		// All rows are collected into a list and the cursor is closed before any write, so the
		// saves run only after the read of FarmAnimalSurvey has finished.
		if (cursor.moveToFirst()) {
			do {
				FarmAnimalSurveyHist farmAnimalSurveyHist = new FarmAnimalSurveyHist();

				farmAnimalSurveyHist.setId(cursor.getString(cursor.getColumnIndex("Id")));
				farmAnimalSurveyHist.setHomeId(cursor
						.getString(cursor.getColumnIndex("HomeId")));
				farmAnimalSurveyHist.setAnimalPricesId(cursor.getString(cursor
						.getColumnIndex("AnimalPricesId")));
				farmAnimalSurveyHist.setAnimalAmount(cursor.getString(cursor
						.getColumnIndex("AnimalAmount")));
				farmAnimalSurveyHist.setAnimalValues(cursor.getString(cursor
						.getColumnIndex("AnimalValues")));
				farmAnimalSurveyHist.setModifyDate(cursor.getString(cursor
						.getColumnIndex("ModifyDate")));
				farmAnimalSurveyHist.setModifyBy(cursor.getString(cursor
						.getColumnIndex("ModifyBy")));
				farmAnimalSurveyHist.setModifyName(cursor.getString(cursor
						.getColumnIndex("ModifyName")));
				farmAnimalSurveyHist.setModifyRoleId(cursor.getString(cursor
						.getColumnIndex("ModifyRoleId")));
				farmAnimalSurveyHist.setModifyRoleName(cursor.getString(cursor
						.getColumnIndex("ModifyRoleName")));
				farmAnimalSurveyHist.setHistoryDate(histDate);
				farmAnimalSurveyHist.setStatus(cursor.getString(cursor
						.getColumnIndex("Status")));

				farmAnimalSurveyHistList.add(farmAnimalSurveyHist);
						
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		// Each copy goes through saveFarmAnimalSurveyHist, so an existing history row with the
		// same Id is updated rather than duplicated; with no survey rows for the home nothing is
		// written.
		for (FarmAnimalSurveyHist survHist : farmAnimalSurveyHistList) {
			this.saveFarmAnimalSurveyHist(survHist);
		}
	}

}
