/*
 * Counts and lists notices by querying the local SQLite database opened in the constructor. Most
 * queries join FarmerProfile to FarmAddress on FarmerId and FarmAddress to FarmAnimalSurvey on
 * HomeId. They then keep survey rows whose Status is the text 'null' and whose ModifyRoleId equals
 * a fixed value. The rest filter FarmerProfile alone on text flags. The count methods return the
 * row count of their result and close the cursor, while getNoticeByOfficer maps each row to a
 * NoticeByOfficer.
 */
package th.go.welvemex.mobilesurvey.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import th.go.welvemex.mobilesurvey.common.DbHandler;
import th.go.welvemex.mobilesurvey.entity.NoticeByOfficer;

public class NotifyDao {
    private DbHandler dbHandler;
    private SQLiteDatabase db;

    public NotifyDao(Context context) {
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

    public int getCountNoticeByFarmer() {
        // DISTINCT covers every selected column, so this counts distinct combinations of farmer,
        // home and modifier. For example, a farmer with two homes that each have a matching survey
        // counts 2, and two matching surveys on one home by the same modifier count 1. Status =
        // 'null' compares against the four-letter text, so a SQL NULL status does not match.
        String query = " SELECT DISTINCT FarmerProfile.*, FarmAddress.HomeId, FarmAnimalSurvey.ModifyBy " +
                " FROM FarmerProfile INNER JOIN " +
                "     FarmAddress ON FarmerProfile.FarmerId = FarmAddress.FarmerId INNER JOIN " +
                "     FarmAnimalSurvey ON FarmAddress.HomeId = FarmAnimalSurvey.HomeId " +
                " WHERE (FarmAnimalSurvey.Status = 'null') and (FarmAnimalSurvey.ModifyRoleId = '7')";
        Cursor cursor = db.rawQuery(query, null);
        // getCount gives the number of result rows without reading them, and the cursor is closed
        // before the number is returned.
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

    public int getNoticeByFarmer() {
        // Returns a count, not rows. It uses the same filter as getCountNoticeByFarmer, but takes
        // DISTINCT over all FarmAddress columns instead of HomeId alone.
        String query = " SELECT DISTINCT FarmerProfile.*, FarmAddress.*, FarmAnimalSurvey.ModifyBy " +
                " FROM FarmerProfile INNER JOIN " +
                "     FarmAddress ON FarmerProfile.FarmerId = FarmAddress.FarmerId INNER JOIN " +
                "     FarmAnimalSurvey ON FarmAddress.HomeId = FarmAnimalSurvey.HomeId " +
                " WHERE (FarmAnimalSurvey.Status = 'null') and (FarmAnimalSurvey.ModifyRoleId = '7')";
        Cursor cursor = db.rawQuery(query, null);
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

    public int getCountNoticeByVolunteer() {
        // Same join and distinct counting as getCountNoticeByFarmer, keeping only surveys whose
        // ModifyRoleId is '2'.
        String query = " SELECT DISTINCT FarmerProfile.*, FarmAddress.HomeId, FarmAnimalSurvey.ModifyBy " +
                " FROM FarmerProfile INNER JOIN " +
                "     FarmAddress ON FarmerProfile.FarmerId = FarmAddress.FarmerId INNER JOIN " +
                "     FarmAnimalSurvey ON FarmAddress.HomeId = FarmAnimalSurvey.HomeId " +
                " WHERE (FarmAnimalSurvey.Status = 'null') and (FarmAnimalSurvey.ModifyRoleId = '2')";
        Cursor cursor = db.rawQuery(query, null);
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

    public int getCountNoticeByOfficer() {
        // Besides requiring ModifyRoleId '6', the NOT IN subquery drops surveys whose ModifyBy
        // equals any UserId stored in UserProfile, so only changes recorded under other users are
        // counted.
        String query = " SELECT DISTINCT FarmerProfile.*, FarmAddress.*, FarmAnimalSurvey.ModifyBy " +
                " FROM FarmerProfile INNER JOIN " +
                "     FarmAddress ON FarmerProfile.FarmerId = FarmAddress.FarmerId INNER JOIN " +
                "     FarmAnimalSurvey ON FarmAddress.HomeId = FarmAnimalSurvey.HomeId " +
                " WHERE (FarmAnimalSurvey.Status = 'null') and (FarmAnimalSurvey.ModifyRoleId = '6') " +
                " and FarmAnimalSurvey.ModifyBy not in (SELECT UserId FROM UserProfile)";
        Cursor cursor = db.rawQuery(query, null);
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

    public List<NoticeByOfficer> getNoticeByOfficer() {
        List<NoticeByOfficer> noticeByOfficers = new ArrayList<>();
        // Uses the same filter as getCountNoticeByOfficer, but DISTINCT here covers a different
        // set of columns, including ModifyDate and ModifyName. Because of that, the length of this
        // list need not equal that count.
        String query = " SELECT DISTINCT FarmerProfile.FarmerId, FarmerProfile.CitizenId, FarmerProfile.Title, FarmerProfile.Firstname, FarmerProfile.Lastname, " +
                " FarmAddress.HomeId, FarmAddress.HomeNo, FarmAddress.Moo, FarmAddress.Tambol, FarmAddress.Amphur, FarmAddress.Province, " +
                " FarmAnimalSurvey.ModifyDate, FarmAnimalSurvey.ModifyBy, FarmAnimalSurvey.ModifyName, FarmAnimalSurvey.ModifyRoleId, FarmAnimalSurvey.ModifyRoleName, FarmAnimalSurvey.Status " +
                " FROM FarmerProfile INNER JOIN " +
                "     FarmAddress ON FarmerProfile.FarmerId = FarmAddress.FarmerId INNER JOIN " +
                "     FarmAnimalSurvey ON FarmAddress.HomeId = FarmAnimalSurvey.HomeId " +
                " WHERE (FarmAnimalSurvey.Status = 'null') and (FarmAnimalSurvey.ModifyRoleId = '6') " +
                " and FarmAnimalSurvey.ModifyBy not in (SELECT UserId FROM UserProfile)";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                NoticeByOfficer noticeByOfficer = new NoticeByOfficer();
                // Columns are read by plain name, which works because each selected name appears
                // once in the result; for example, only FarmerProfile.FarmerId is selected, not
                // FarmAddress.FarmerId.
                noticeByOfficer.setFarmerId(cursor.getString(cursor.getColumnIndex("FarmerId")));
                noticeByOfficer.setCitizenId(cursor.getString(cursor.getColumnIndex("CitizenId")));
                noticeByOfficer.setFarmerTitle(cursor.getString(cursor.getColumnIndex("Title")));
                noticeByOfficer.setFarmerFirstname(cursor.getString(cursor.getColumnIndex("Firstname")));
                noticeByOfficer.setFarmerLastname(cursor.getString(cursor.getColumnIndex("Lastname")));
                noticeByOfficer.setHomeId(cursor.getString(cursor.getColumnIndex("HomeId")));
                noticeByOfficer.setHomeNo(cursor.getString(cursor.getColumnIndex("HomeNo")));
                noticeByOfficer.setMoo(cursor.getString(cursor.getColumnIndex("Moo")));
                noticeByOfficer.setTambol(cursor.getString(cursor.getColumnIndex("Tambol")));
                noticeByOfficer.setAmphur(cursor.getString(cursor.getColumnIndex("Amphur")));
                noticeByOfficer.setProvince(cursor.getString(cursor.getColumnIndex("Province")));
                noticeByOfficer.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
                noticeByOfficer.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
                noticeByOfficer.setModifyName(cursor.getString(cursor.getColumnIndex("ModifyName")));
                noticeByOfficer.setModifyRoleId(cursor.getString(cursor.getColumnIndex("ModifyRoleId")));
                noticeByOfficer.setModifyRoleName(cursor.getString(cursor.getColumnIndex("ModifyRoleName")));
                noticeByOfficer.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
                noticeByOfficers.add(noticeByOfficer);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return noticeByOfficers;
    }

    /**
     * Counts farmer profiles flagged isCancel = 'true'.
     */
    public int getCountNoticeFarmerCancel() {
        // isCancel is compared as text, so only rows holding exactly 'true' are counted; a value
        // such as 1 does not match.
        String query = "SELECT * FROM FarmerProfile where isCancel = 'true'";
        Cursor cursor = db.rawQuery(query, null);
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

    /**
     * Counts farmer profiles flagged isDead = 'true'.
     */
    public int getCountNoticeFarmerDead() {
        // Same text comparison as the cancel count, applied to the isDead column.
        String query = "SELECT * FROM FarmerProfile where isDead = 'true'";
        Cursor cursor = db.rawQuery(query, null);
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

    public int getCountNoticeFarmerUpdate() {
        // IS behaves like = here because the right side is not NULL, so rows whose Status is '1'
        // are counted and rows with a NULL Status are not.
        String query = "SELECT * FROM FarmerProfile where Status is '1'";
        Cursor cursor = db.rawQuery(query, null);
        int countNotice = cursor.getCount();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return countNotice;
    }

}
