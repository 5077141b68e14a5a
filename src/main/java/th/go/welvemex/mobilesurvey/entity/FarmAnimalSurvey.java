/*
 * Defines the Room table FarmAnimalSurvey, where each row keyed by Id ties a HomeId to an
 * AnimalPricesId with an amount and a value. It also records who last changed the row, their name
 * and role, and a status. All columns are text, and only Id is non-null.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmAnimalSurvey")
public class FarmAnimalSurvey {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private String Id;

    @ColumnInfo(name = "HomeId")
    private String HomeId;

    @ColumnInfo(name = "AnimalPricesId")
    private String AnimalPricesId;

    /**
     * AnimalAmount and AnimalValues are text, so an amount of 5 is stored as "5" and any
     * arithmetic on them requires the caller to parse both.
     */
    @ColumnInfo(name = "AnimalAmount")
    private String AnimalAmount;

    @ColumnInfo(name = "AnimalValues")
    private String AnimalValues;

    @ColumnInfo(name = "ModifyDate")
    private String ModifyDate;

    @ColumnInfo(name = "ModifyBy")
    private String ModifyBy;

    /**
     * ModifyName, ModifyRoleId and ModifyRoleName are columns of their own beside ModifyBy. The
     * name and role stay exactly as written, even if the values they were copied from later
     * change.
     */
    @ColumnInfo(name = "ModifyName")
    private String ModifyName;

    @ColumnInfo(name = "ModifyRoleId")
    private String ModifyRoleId;

    @ColumnInfo(name = "ModifyRoleName")
    private String ModifyRoleName;

    @ColumnInfo(name = "Status")
    private String Status;

    public FarmAnimalSurvey() {}

    public FarmAnimalSurvey(@NonNull String id, String homeId, String animalPricesId, String animalAmount, String animalValues, String modifyDate, String modifyBy,
                            String modifyName, String modifyRoleId, String modifyRoleName, String status) {
        Id = id;
        HomeId = homeId;
        AnimalPricesId = animalPricesId;
        AnimalAmount = animalAmount;
        AnimalValues = animalValues;
        ModifyDate = modifyDate;
        ModifyBy = modifyBy;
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
