/*
 * Keeps farmer profile rows in the local SQLite table FarmerProfile: it reads them back as
 * FarmerProfile entities, writes single profiles, bulk-loads a JSON array and deletes rows. The
 * constructor opens one writable database, and every method shares it through the db field. The
 * offlineMode column splits the table into rows holding the text 'null' and rows holding 'true',
 * and most reads and deletes pick one of these sets. Rows with a non-positive FarmerId or with
 * Status '99' form the upload set. getNewFarmerId scans that non-positive range, saveFarmerProfile
 * stamps '99' on updated rows, and the two sync-up queries collect both kinds.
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
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;

public class FarmerProfileDao {
	// Database fields
	private SQLiteDatabase db;
	private DbHandler dbHandler;

	/**
	 * Opening the database here means a new instance can run queries at once; a failure to open
	 * surfaces from the constructor as an SQLException.
	 */
	public FarmerProfileDao(Context context) {
		dbHandler = new DbHandler(context);
		open();
	}

	public void open() throws SQLException {
		db = dbHandler.getWritableDatabase();
	}

	/**
	 * Closes through dbHandler, not through db; the null check guards only the handler.
	 */
	public void close() {
		if (dbHandler != null) {
			dbHandler.close();
		}
	}

	/**
	 * Returns the smallest FarmerId that is zero or below, or 0 when there is none. For example,
	 * rows with ids -1, -3 and 5 give -3, and a table with only positive ids gives 0. The value is
	 * read as text and parsed, so the stored id must be integer text.
	 */
	public int getNewFarmerId() {
		String minFarmerId = "0";

		String query = "SELECT MIN(FarmerId) as 'minFarmerId' FROM FarmerProfile where FarmerId <= 0";

		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			// MIN over an empty set still yields one row, holding SQL NULL, so getString returns
			// null here; the check below turns that into "0".
			minFarmerId = cursor.getString(cursor.getColumnIndex("minFarmerId"));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (minFarmerId == null)
			minFarmerId = "0";

		return Integer.parseInt(minFarmerId);
	}

	/**
	 * Collects the profiles in the 'null' offlineMode set that are due for upload: those with a
	 * non-positive id, which is the range getNewFarmerId scans, or with Status '99', the mark
	 * saveFarmerProfile puts on updated rows. The list is empty, never null, when nothing matches.
	 */
	public List<FarmerProfile> getFarmerProfileForSyncUp() {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();

		// offlineMode is compared with the stored text 'null', not tested with IS NULL, so rows
		// whose column is SQL NULL do not match. FarmerId is compared with the text '0'.
		String query = "SELECT * FROM FarmerProfile WHERE (FarmerId <= '0' or Status = '99')"
				+ " and offlineMode = 'null'";

		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Same selection as getFarmerProfileForSyncUp, but taken from the rows whose offlineMode is
	 * 'true'.
	 */
	public List<FarmerProfile> getFarmerProfileOfflineForSyncUp() {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();

		String query = "SELECT * FROM FarmerProfile WHERE (FarmerId <= '0' or Status = '99')"
				+ " and offlineMode = 'true'";

		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Returns every row in the 'true' offlineMode set, whatever its id or Status, in the order
	 * SQLite yields them.
	 */
	public List<FarmerProfile> getAllFarmerProfileOffline() {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();

		String query = "SELECT * FROM FarmerProfile where offlineMode = 'true'";

		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Finds the other people who share a home: rows with the same HomeId, excluding the given
	 * farmer, in the 'null' set and sorted by Firstname.
	 */
	public List<FarmerProfile> getFarmerProfileBySameHomeId(String farmerId, String homeId) {
		List<FarmerProfile> farmerProfiles;

		// A blank homeId or the literal text "null", after trimming, returns an empty list without
		// querying, so blank ids never match each other. A null homeId throws NullPointerException
		// from trim().
		if (homeId.trim().equals("") | homeId.trim().equals("null")) {
			farmerProfiles = new ArrayList<>();
		} else {
			farmerProfiles = new ArrayList<>();

			String query = "SELECT * FROM FarmerProfile WHERE FarmerId <> ? and  HomeId = ?"
					+ " and offlineMode = 'null' order by Firstname";
			
			// Binding farmerId to the <> test leaves the caller's own row out of the result.
			Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(farmerId), homeId });
			if (cursor.moveToFirst()) {
				do {
					FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
					farmerProfiles.add(farmerProfile);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return farmerProfiles;

	}

	/**
	 * Looks up a single row by id in either offlineMode set. When no row exists it returns a
	 * freshly constructed, empty FarmerProfile rather than null, so callers must test a field to
	 * detect a miss.
	 */
	public FarmerProfile getFarmerProfileByFarmerId(String farmerId) {
		FarmerProfile farmerProfile = new FarmerProfile();

		Cursor cursor = db.query("FarmerProfile", null, "FarmerId = ?",
				new String[] { farmerId }, null, null, null);
		if (cursor.moveToFirst()) {
			farmerProfile = cursor2FarmerProfile(cursor);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfile;
	}

	/**
	 * Searches for a person by part of the first name: the text may appear anywhere in Firstname.
	 * Company rows are left out, and so are rows whose IsCompany is SQL NULL, because <> is not
	 * true against NULL.
	 */
	public List<FarmerProfile> getFarmerProfileByName(String name) {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();

		String query = "SELECT * FROM FarmerProfile WHERE Firstname like ? and IsCompany <> 'true'"
				+ " and offlineMode = 'null' order by Firstname";

		// The name is wrapped in % on both sides, so "som" matches both "Somchai" and "Prasom".
		// Any % or _ inside name also acts as a wildcard.
		Cursor cursor = db.rawQuery(query, new String[] { "%" + name + "%" });
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Company search by name prefix only. For example, "Agro" matches "Agro Farm" but not "Big
	 * Agro", unlike the contains match in getFarmerProfileByName.
	 */
	public List<FarmerProfile> getFarmerProfileByCompanyName(String compName) {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();
		String query = "SELECT * FROM FarmerProfile WHERE Firstname like ? and IsCompany = 'true'"
				+ " and offlineMode = 'null' order by Firstname";
		
		Cursor cursor = db.rawQuery(query, new String[] { compName + "%" });
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Prefix search over rows flagged IsAgency 'true'. It applies no IsCompany filter, so a row
	 * flagged as both company and agency can appear here and in the company search.
	 */
	public List<FarmerProfile> getFarmerProfileByAgencyName(String agencyName) {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();
		String query = "SELECT * FROM FarmerProfile WHERE Firstname like ? and IsAgency = 'true'"
				+ " and offlineMode = 'null' order by Firstname";
		
		Cursor cursor = db.rawQuery(query, new String[] { agencyName + "%" });
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Exact match on TaxId, limited to companies in the 'null' set. The result is a list, so
	 * duplicate tax ids all come back, ordered by Firstname.
	 */
	public List<FarmerProfile> getFarmerProfileByTaxId(String taxId) {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();

		String query = "SELECT * FROM FarmerProfile WHERE TaxId = ? and IsCompany = 'true'"
				+ " and offlineMode = 'null' order by Firstname";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(taxId) });
		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Exact match on CitizenId for non-company rows in the 'null' set. Rows whose IsCompany is SQL
	 * NULL are excluded by the <> test.
	 */
	public List<FarmerProfile> getFarmerProfileByCardId(String cardId) {
		List<FarmerProfile> farmerProfiles = new ArrayList<>();

		String query = "SELECT * FROM FarmerProfile WHERE CitizenId = ? and IsCompany <> 'true'"
				+ " and offlineMode = 'null' order by Firstname";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(cardId) });

		if (cursor.moveToFirst()) {
			do {
				FarmerProfile farmerProfile = cursor2FarmerProfile(cursor);
				farmerProfiles.add(farmerProfile);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfiles;
	}

	/**
	 * Takes only the first row that matches the citizen id, and with no ORDER BY that row is
	 * whichever one SQLite returns first. It returns an empty FarmerProfile when nothing matches.
	 */
	public FarmerProfile getFarmerProfile(String cardId) {
		FarmerProfile farmerProfile = new FarmerProfile();

		String query = "SELECT * FROM FarmerProfile WHERE CitizenId = ? and offlineMode = 'null'";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(cardId) });
		if (cursor.moveToFirst()) {
			farmerProfile = cursor2FarmerProfile(cursor);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfile;
	}

	/**
	 * Counterpart of getFarmerProfile for the 'true' offlineMode set, with the same first-row and
	 * empty-entity behaviour.
	 */
	public FarmerProfile getFarmerProfileOffline(String cardId) {
		FarmerProfile farmerProfile = new FarmerProfile();

		String query = "SELECT * FROM FarmerProfile WHERE CitizenId = ? and offlineMode = 'true'";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(cardId) });

		if (cursor.moveToFirst()) {
			farmerProfile = cursor2FarmerProfile(cursor);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return farmerProfile;
	}

	/**
	 * Deletes by id in both offlineMode sets. It returns true whenever the statement runs, even
	 * when no row matched, and returns false only if execSQL throws, since the exception is
	 * swallowed.
	 */
	public boolean deleteData(String farmerId) {
		boolean result = false;
		try {
			db.execSQL("DELETE FROM FarmerProfile WHERE FarmerId = ?", new Object[] { String.valueOf(farmerId) });
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Empties the 'true' set only; any error is swallowed and the caller gets no sign of it.
	 */
	public void clearDataOffline() {
		try {
			db.execSQL("DELETE FROM FarmerProfile where offlineMode = 'true'");
		} catch (Exception e) {
		}
	}

	/**
	 * Removes the rows of one citizen id with offlineMode 'null'; other farmers stay.
	 */
	public void clearDataByCitizenId(String citizenId) {
		// Unlike the other delete methods, this one catches nothing, so a database error reaches
		// the caller.
		db.execSQL("DELETE FROM FarmerProfile WHERE CitizenId = ? and offlineMode = 'null'", new Object[] { String.valueOf(citizenId) });
	}

	/**
	 * Removes every row in the 'null' set and keeps the 'true' set; errors are swallowed.
	 */
	public void clearData() {
		try {
			db.execSQL("DELETE FROM FarmerProfile where offlineMode = 'null'");
		} catch (Exception e) {
		}
	}
	/**
	 * Empties the related tables named below and the 'null' set of FarmerProfile. They run without
	 * a transaction, so a failure part-way leaves the earlier deletes in place.
	 */
	public void cleanAllData() {
		try {
			// Each delete has its own try, so a failing table, for example one that does not
			// exist, does not stop the deletes after it.
			db.execSQL("DELETE FROM AdoptedStandard");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM FarmAnimalSurvey");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM FarmAnimalSurveyHist");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM FarmImage");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM FarmFeedAnimal");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM FarmerFamily");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM FarmAddress");
		} catch (Exception e) {
		}
		try {
			db.execSQL("DELETE FROM Informant");
		} catch (Exception e) {
		}
		try {
			// Only the 'null' set is cleared; rows with offlineMode 'true' survive a full clean.
			db.execSQL("DELETE FROM FarmerProfile where offlineMode = 'null'");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Inserts or updates keyed on FarmerId: it copies every entity field into the values, checks
	 * whether a row with that id exists, then inserts a new row or updates the existing one. It
	 * returns the same object it received.
	 */
	public FarmerProfile saveFarmerProfile(FarmerProfile farmerProfile) {
		ContentValues values = new ContentValues();
		values.put("FarmerId", farmerProfile.getFarmerId());
		values.put("CitizenId", farmerProfile.getCitizenId());
		values.put("TaxId", farmerProfile.getTaxId());
		values.put("HomeId", farmerProfile.getHomeId());
		values.put("IsCompany", farmerProfile.getIsCompany());
		values.put("IsAgency", farmerProfile.getIsAgency());
		values.put("FarmerType", farmerProfile.getFarmerType());
		values.put("FarmerType_desc", farmerProfile.getFarmerType_desc());
		values.put("CompanyType", farmerProfile.getCompanyType());
		values.put("CompanyType_desc", farmerProfile.getCompanyType_desc());

		values.put("Title", farmerProfile.getTitle());
		values.put("Firstname", farmerProfile.getFirstname());
		values.put("Lastname", farmerProfile.getLastname());
		values.put("Birthday", farmerProfile.getBirthday());
		values.put("Phone", farmerProfile.getPhone());
		values.put("Mobile", farmerProfile.getMobile());
		values.put("Email", farmerProfile.getEmail());
		values.put("Gender", farmerProfile.getGender());

		values.put("Homeno", farmerProfile.getHomeno());
		values.put("Moo", farmerProfile.getMoo());
		values.put("Village", farmerProfile.getVillage());
		values.put("Soi", farmerProfile.getSoi());
		values.put("Road", farmerProfile.getRoad());
		values.put("Tambol", farmerProfile.getTambol());
		values.put("Amphur", farmerProfile.getAmphur());
		values.put("Province", farmerProfile.getProvince());
		values.put("Postcode", farmerProfile.getPostcode());
		values.put("Latitude", farmerProfile.getLatitude());
		values.put("Longitude", farmerProfile.getLongitude());

		values.put("Profession", farmerProfile.getProfession());
		values.put("Occupation", farmerProfile.getOccupation());
		values.put("Revenue", farmerProfile.getRevenue());
		values.put("Issue", farmerProfile.getIssue());

		values.put("ImageProfile", farmerProfile.getImageProfile());
		values.put("RegisterDate", farmerProfile.getRegisterDate());
		values.put("ModifyDate", farmerProfile.getModifyDate());
		values.put("ModifyBy", farmerProfile.getModifyBy());
		values.put("ConfirmDate", farmerProfile.getConfirmDate());
		values.put("ConfirmBy", farmerProfile.getConfirmBy());

		values.put("FarmerStatus", farmerProfile.getFarmerStatus());
		values.put("Status", farmerProfile.getStatus());
		values.put("IsDead", farmerProfile.getIsDead());
		values.put("IsCancel", farmerProfile.getIsCancel());

		values.put("offlineMode", farmerProfile.getofflineMode());

		String query = "SELECT * FROM FarmerProfile WHERE FarmerId = ?";

		// The existence check ignores offlineMode, so a profile whose id is already used in either
		// set updates that row instead of adding a second one.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(farmerProfile.getFarmerId()) });
		if (!cursor.moveToFirst()) {
			// On insert the Status comes from the entity unchanged, so a new row enters the upload
			// set only through a non-positive FarmerId or a Status the caller already set to '99'.
			db.insert("FarmerProfile", null, values);
		} else {
			String whereClause = "FarmerId = ?";
			String[] whereArgs = { String.valueOf(farmerProfile.getFarmerId()) };
			// an existing row is marked as modified
			values.put("Status", "99");
			db.update("FarmerProfile", values, whereClause, whereArgs);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// The '99' written on update goes only into the database; the returned entity keeps the
		// Status it came in with.
		return farmerProfile;
	}

	/**
	 * Builds an entity from the row the cursor is on and does not move the cursor. Columns are
	 * looked up by name, so the column order of SELECT * does not matter, but every column named
	 * here must be present. Each value is read with getString, so numeric columns arrive as text
	 * and SQL NULL arrives as null.
	 */
	public FarmerProfile cursor2FarmerProfile(Cursor cursor) {
		FarmerProfile farmerProfile = new FarmerProfile();
		farmerProfile.setFarmerId(cursor.getString(cursor.getColumnIndex("FarmerId")));
		farmerProfile.setCitizenId(cursor.getString(cursor.getColumnIndex("CitizenId")));
		farmerProfile.setTaxId(cursor.getString(cursor.getColumnIndex("TaxId")));
		farmerProfile.setHomeId(cursor.getString(cursor.getColumnIndex("HomeId")));
		farmerProfile.setIsCompany(cursor.getString(cursor.getColumnIndex("IsCompany")));
		farmerProfile.setIsAgency(cursor.getString(cursor.getColumnIndex("IsAgency")));
		farmerProfile.setFarmerType(cursor.getString(cursor.getColumnIndex("FarmerType")));
		farmerProfile.setFarmerType_desc(
				cursor.getString(cursor.getColumnIndex("FarmerType_desc")));
		farmerProfile.setCompanyType(cursor.getString(cursor.getColumnIndex("CompanyType")));
		farmerProfile.setCompanyType_desc(
				cursor.getString(cursor.getColumnIndex("CompanyType_desc")));

		farmerProfile.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
		farmerProfile.setFirstname(cursor.getString(cursor.getColumnIndex("Firstname")));
		farmerProfile.setLastname(cursor.getString(cursor.getColumnIndex("Lastname")));
		farmerProfile.setBirthday(cursor.getString(cursor.getColumnIndex("Birthday")));
		farmerProfile.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
		farmerProfile.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
		farmerProfile.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
		farmerProfile.setGender(cursor.getString(cursor.getColumnIndex("Gender")));

		farmerProfile.setHomeno(cursor.getString(cursor.getColumnIndex("Homeno")));
		farmerProfile.setMoo(cursor.getString(cursor.getColumnIndex("Moo")));
		farmerProfile.setVillage(cursor.getString(cursor.getColumnIndex("Village")));
		farmerProfile.setSoi(cursor.getString(cursor.getColumnIndex("Soi")));
		farmerProfile.setRoad(cursor.getString(cursor.getColumnIndex("Road")));
		farmerProfile.setTambol(cursor.getString(cursor.getColumnIndex("Tambol")));
		farmerProfile.setAmphur(cursor.getString(cursor.getColumnIndex("Amphur")));
		farmerProfile.setProvince(cursor.getString(cursor.getColumnIndex("Province")));
		farmerProfile.setPostcode(cursor.getString(cursor.getColumnIndex("Postcode")));
		farmerProfile.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
		farmerProfile.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));

		farmerProfile.setProfession(cursor.getString(cursor.getColumnIndex("Profession")));
		farmerProfile.setOccupation(cursor.getString(cursor.getColumnIndex("Occupation")));
		farmerProfile.setRevenue(cursor.getString(cursor.getColumnIndex("Revenue")));
		farmerProfile.setIssue(cursor.getString(cursor.getColumnIndex("Issue")));

		farmerProfile.setImageProfile(cursor.getString(cursor.getColumnIndex("ImageProfile")));
		farmerProfile.setRegisterDate(cursor.getString(cursor.getColumnIndex("RegisterDate")));
		farmerProfile.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
		farmerProfile.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
		farmerProfile.setConfirmDate(cursor.getString(cursor.getColumnIndex("ConfirmDate")));
		farmerProfile.setConfirmBy(cursor.getString(cursor.getColumnIndex("ConfirmBy")));

		farmerProfile.setFarmerStatus(cursor.getString(cursor.getColumnIndex("FarmerStatus")));
		farmerProfile.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
		farmerProfile.setIsDead(cursor.getString(cursor.getColumnIndex("IsDead")));
		farmerProfile.setIsCancel(cursor.getString(cursor.getColumnIndex("IsCancel")));

		farmerProfile.setofflineMode(cursor.getString(cursor.getColumnIndex("offlineMode")));

		return farmerProfile;
	}
	
	/**
	 * Loads a JSON array of profile objects into FarmerProfile as new rows in a single
	 * transaction. Status, offlineMode and the date and audit columns are not part of the insert.
	 */
	public void bulkInsertsaveFarmerProfile(String jsonStr) throws JSONException {
        // Values bind by position in the column list, so parameter N must stay aligned with
        // column N named here; the table's other columns stay NULL.
        String sql = "INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType,"
                + " FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile,"
                + " Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude,"
                + " Longitude, Profession, Occupation, Revenue, Issue, ImageProfile)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
        // The statement is compiled once and reused for every element; only the bindings change
        // from row to row.
        SQLiteStatement statement = db.compileStatement(sql);
        // With one transaction around the loop, all rows commit together or none do.
        db.beginTransaction();
        try {
            JSONArray objFarmerProfiles = new JSONArray(jsonStr);
            for (int i = 0; i < objFarmerProfiles.length(); i++) 
            {
                JSONObject objFarmerProfile     = objFarmerProfiles.getJSONObject(i);
                // Clears the previous element's values before new ones are bound to the reused
                // statement.
                statement.clearBindings();
                // get(...).toString() stores every value as text: a JSON number such as 123
                // becomes "123", and a JSON null becomes the string "null" rather than SQL NULL.
                statement.bindString(1, objFarmerProfile.get("FarmerId").toString());
                statement.bindString(2, objFarmerProfile.get("CitizenId").toString());
                statement.bindString(3, objFarmerProfile.get("TaxId").toString());
                statement.bindString(4, objFarmerProfile.get("HomeId").toString());
                statement.bindString(5, objFarmerProfile.get("IsCompany").toString());
                statement.bindString(6, objFarmerProfile.get("IsAgency").toString());
                statement.bindString(7, objFarmerProfile.get("FarmerType").toString());
                statement.bindString(8, objFarmerProfile.get("FarmerType_desc").toString());
                statement.bindString(9, objFarmerProfile.get("CompanyType").toString());
                statement.bindString(10, objFarmerProfile.get("CompanyType_desc").toString());
                statement.bindString(11, objFarmerProfile.get("Title").toString());
                statement.bindString(12, objFarmerProfile.get("Firstname").toString());
                statement.bindString(13, objFarmerProfile.get("Lastname").toString());
                statement.bindString(14, objFarmerProfile.get("Birthday").toString());
                statement.bindString(15, objFarmerProfile.get("Phone").toString());
                statement.bindString(16, objFarmerProfile.get("Mobile").toString());
                statement.bindString(17, objFarmerProfile.get("Email").toString());
                statement.bindString(18, objFarmerProfile.get("Gender").toString());

                statement.bindString(19, objFarmerProfile.get("Homeno").toString());
                statement.bindString(20, objFarmerProfile.get("Moo").toString());
                statement.bindString(21, objFarmerProfile.get("Village").toString());
                statement.bindString(22, objFarmerProfile.get("Soi").toString());
                statement.bindString(23, objFarmerProfile.get("Road").toString());
                statement.bindString(24, objFarmerProfile.get("Tambol").toString());
                statement.bindString(25, objFarmerProfile.get("Amphur").toString());
                statement.bindString(26, objFarmerProfile.get("Province").toString());
                statement.bindString(27, objFarmerProfile.get("Postcode").toString());
                statement.bindString(28, objFarmerProfile.get("Latitude").toString());
                statement.bindString(29, objFarmerProfile.get("Longitude").toString());

                statement.bindString(30, objFarmerProfile.get("Profession").toString());
                statement.bindString(31, objFarmerProfile.get("Occupation").toString());
                statement.bindString(32, objFarmerProfile.get("Revenue").toString());
                statement.bindString(33, objFarmerProfile.get("Issue").toString());
                statement.bindString(34, objFarmerProfile.get("ImageProfile").toString());

                // Runs one INSERT for this element. Any exception leaves the loop before
                // setTransactionSuccessful is reached.
                statement.execute();

            }
            // A missing key or a failed insert throws to the caller and rolls every row back.
            db.setTransactionSuccessful();
        }
        finally
        {
            // Ending the transaction without the success mark rolls back every row inserted in
            // this call.
            db.endTransaction();
            // The compiled statement is released after the transaction ends, on both the success
            // path and the failure path.
            statement.close();
        }
    }
	
}
