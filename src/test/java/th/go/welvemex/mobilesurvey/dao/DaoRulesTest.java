/*
 * Checks DAO rules on the Robolectric database: which id a new local row gets, which rows are
 * pending for sync up, how re-saving an existing id marks it changed, and that a JSON bulk insert
 * stores every row or none. farmer builds FarmerProfile rows with a chosen id, citizen id and
 * offlineMode text; row builds a JSON object holding every key of a space-separated list.
 */
package th.go.welvemex.mobilesurvey.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;

@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private FarmerProfile farmer(String id, String citizenId, String offlineMode) {
        FarmerProfile farmer = new FarmerProfile();
        farmer.setFarmerId(id);
        farmer.setCitizenId(citizenId);
        farmer.setFirstname("F" + id);
        farmer.setofflineMode(offlineMode);
        return farmer;
    }

    @Test
    public void newIdsAreTheLowestLocalIdAndSyncUpTakesLocalOrChangedRows() {
        FarmerProfileDao dao = new FarmerProfileDao(context);
        dao.open();
        assertEquals(0, dao.getNewFarmerId());
        dao.saveFarmerProfile(farmer("-1", "1111111111111", "null"));
        dao.saveFarmerProfile(farmer("-3", "3333333333333", "true"));
        dao.saveFarmerProfile(farmer("500", "5555555555555", "null"));
        // With ids -1, -3 and 500 stored, getNewFarmerId gives the lowest, -3; an empty table
        // gives 0.
        assertEquals(-3, dao.getNewFarmerId());

        List<FarmerProfile> pending = dao.getFarmerProfileForSyncUp();
        // Only -1 is pending: -3 is flagged offline "true" and goes to
        // getFarmerProfileOfflineForSyncUp, and 500 is a server id not yet changed.
        assertEquals(1, pending.size());
        assertEquals("-1", pending.get(0).getFarmerId());
        assertEquals("-3", dao.getFarmerProfileOfflineForSyncUp().get(0).getFarmerId());

        // Saving an existing id updates the row in place and marks it changed.
        FarmerProfile changed = farmer("500", "5555555555555", "null");
        changed.setFirstname("Renamed");
        dao.saveFarmerProfile(changed);
        assertEquals("Renamed", dao.getFarmerProfileByFarmerId("500").getFirstname());
        // Re-saving id 500 sets Status to "99", which makes the row pending, so the list grows
        // from 1 to 2; SurveyServer clears a Status of "99" when the row is uploaded.
        assertEquals("99", dao.getFarmerProfileByFarmerId("500").getStatus());
        assertEquals(2, dao.getFarmerProfileForSyncUp().size());
        dao.close();

        FarmAddressDao farms = new FarmAddressDao(context);
        farms.open();
        // Farm addresses follow the same id rule: 0 when empty, then the lowest saved id, -2.
        assertEquals(0, farms.getNewHomeId());
        FarmAddress farm = new FarmAddress();
        farm.setHomeId("-2");
        farm.setFarmerId("-1");
        farms.saveFarmAddress(farm);
        assertEquals(-2, farms.getNewHomeId());
        farms.close();
    }

    private static final String FARMER_KEYS = "FarmerId CitizenId TaxId HomeId IsCompany IsAgency FarmerType FarmerType_desc"
            + " CompanyType CompanyType_desc Title Firstname Lastname Birthday Phone Mobile Email Gender Homeno Moo Village"
            + " Soi Road Tambol Amphur Province Postcode Latitude Longitude Profession Occupation Revenue Issue ImageProfile";

    private static JSONObject row(String keys, Object id) throws JSONException {
        JSONObject row = new JSONObject();
        // Keys ending in Id or ID get the given id and all others "x"; with id 7, FarmerId,
        // CitizenId, TaxId and HomeId are 7, while Firstname and IsCompany are "x".
        for (String key : keys.split(" ")) row.put(key, key.endsWith("Id") || key.endsWith("ID") ? id : "x");
        return row;
    }

    @Test
    public void bulkInsertsStoreAWholeArrayOrNothingAndSayWhy() throws JSONException {
        FarmerProfileDao farmers = new FarmerProfileDao(context);
        farmers.bulkInsertsaveFarmerProfile(new JSONArray().put(row(FARMER_KEYS, 7)).toString());
        assertEquals("x", farmers.getFarmerProfileByFarmerId("7").getImageProfile());

        JSONObject lacking = row(FARMER_KEYS, 9);
        lacking.remove("Issue");
        try {
            // Row 8 is complete and comes first, yet the missing Issue in row 9 throws
            // JSONException and row 8 is not stored either.
            farmers.bulkInsertsaveFarmerProfile(new JSONArray().put(row(FARMER_KEYS, 8)).put(lacking).toString());
            fail("a row without Issue is refused");
        } catch (JSONException expected) {
        }
        // A missing id gives a FarmerProfile whose FarmerId is null, not a null object.
        assertNull(farmers.getFarmerProfileByFarmerId("8").getFarmerId());

        String organizeKeys = "OrganizeID OrganizeLevelID OrgCode OrgName OrgNameEng OrgParentID OrgSaveUser OrgSaveDate"
                + " VillageNo Zipcode Latitude Longitude";
        OrganizeDao organize = new OrganizeDao(context);
        JSONObject noName = row(organizeKeys, 6);
        noName.remove("OrgName");
        try {
            organize.bulkInsertsaveOrganize(new JSONArray().put(row(organizeKeys, 5)).put(noName).toString());
            fail("a row without OrgName is refused");
        } catch (JSONException expected) {
        }
        assertNull(organize.getOrganizeById("5").getOrganizeID());
        // The same row 5 is accepted once it is sent without the faulty row, so the refused
        // attempt left nothing behind.
        organize.bulkInsertsaveOrganize(new JSONArray().put(row(organizeKeys, 5)).toString());
        assertEquals("x", organize.getOrganizeById("5").getOrgName());
    }
}
