/*
 * Defines the Room table FarmAnimalSurveyHist, which has the same columns as FarmAnimalSurvey plus
 * HistoryDate, every one text and only Id non-null. It has its own Id key, so several rows for the
 * same HomeId and AnimalPricesId can coexist as long as their Ids differ. Nothing in this class
 * copies rows from FarmAnimalSurvey; that is done by whatever code constructs and inserts these
 * objects.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmAnimalSurveyHist")
public class FarmAnimalSurveyHist {
    /**
     * Id must be unique across history rows. A caller that reuses the Id of the matching
     * FarmAnimalSurvey row can therefore keep only one history row per survey row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private String Id;

    @ColumnInfo(name = "HomeId")
    private String HomeId;

    @ColumnInfo(name = "AnimalPricesId")
    private String AnimalPricesId;

    @ColumnInfo(name = "AnimalAmount")
    private String AnimalAmount;

    @ColumnInfo(name = "AnimalValues")
    private String AnimalValues;

    @ColumnInfo(name = "ModifyDate")
    private String ModifyDate;

    @ColumnInfo(name = "ModifyBy")
    private String ModifyBy;

    /**
     * HistoryDate is a column apart from ModifyDate, so the two dates can differ within one row.
     * Both are free text, so sorting by them in SQL follows string order, which only matches time
     * order when the format is fixed width with the year first.
     */
    @ColumnInfo(name = "HistoryDate")
    private String HistoryDate;

    @ColumnInfo(name = "ModifyName")
    private String ModifyName;

    @ColumnInfo(name = "ModifyRoleId")
    private String ModifyRoleId;

    @ColumnInfo(name = "ModifyRoleName")
    private String ModifyRoleName;

    @ColumnInfo(name = "Status")
    private String Status;

    public FarmAnimalSurveyHist() {}

    /**
     * The parameter order puts historyDate between modifyBy and modifyName, unlike
     * FarmAnimalSurvey's constructor. Code that copies a survey into a history row must place the
     * extra argument at that position, or the strings shift into the wrong columns.
     */
    public FarmAnimalSurveyHist(@NonNull String id, String homeId, String animalPricesId, String animalAmount, String animalValues, String modifyDate,
                                String modifyBy, String historyDate, String modifyName, String modifyRoleId, String modifyRoleName, String status) {
        Id = id;
        HomeId = homeId;
        AnimalPricesId = animalPricesId;
        AnimalAmount = animalAmount;
        AnimalValues = animalValues;
        ModifyDate = modifyDate;
        ModifyBy = modifyBy;
        HistoryDate = historyDate;
        ModifyName = modifyName;
        ModifyRoleId = modifyRoleId;
        ModifyRoleName = modifyRoleName;
        Status = status;
    }

    public void setId(@NonNull String id) {
        Id = id;
    }

    public void setHomeId(String homeId) {
        HomeId = homeId;
    }

    public void setAnimalPricesId(String animalPricesId) {
        AnimalPricesId = animalPricesId;
    }

    public void setAnimalAmount(String animalAmount) {
        AnimalAmount = animalAmount;
    }

    public void setAnimalValues(String animalValues) {
        AnimalValues = animalValues;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public void setHistoryDate(String historyDate) {
        HistoryDate = historyDate;
    }

    public void setModifyName(String modifyName) {
        ModifyName = modifyName;
    }

    public void setModifyRoleId(String modifyRoleId) {
        ModifyRoleId = modifyRoleId;
    }

    public void setModifyRoleName(String modifyRoleName) {
        ModifyRoleName = modifyRoleName;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getId() {
        return Id;
    }

    public String getHomeId() {
        return HomeId;
    }

    public String getAnimalPricesId() {
        return AnimalPricesId;
    }

    public String getAnimalAmount() {
        return AnimalAmount;
    }

    public String getAnimalValues() {
        return AnimalValues;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public String getHistoryDate() {
        return HistoryDate;
    }

    public String getModifyName() {
        return ModifyName;
    }

    public String getModifyRoleId() {
        return ModifyRoleId;
    }

    public String getModifyRoleName() {
        return ModifyRoleName;
    }

    public String getStatus() {
        return Status;
    }
}
