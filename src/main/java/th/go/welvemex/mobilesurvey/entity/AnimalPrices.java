/*
 * Defines the Room table AnimalPrices. Each row holds a group, up to three animal id and name
 * pairs, a value and a limit, all stored as text. Room builds rows from a cursor through the
 * public no-arg constructor and the setters, because the full constructor is marked @Ignore. It
 * reads the getters when writing a row. Only Id is a non-null primary key, so every other column
 * may hold null.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "AnimalPrices")
public class AnimalPrices {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private String Id;

    @ColumnInfo(name = "AnimalGroupId")
    private String AnimalGroupId;

    @ColumnInfo(name = "AnimalGroupName")
    private String AnimalGroupName;

    /**
     * The three numbered id and name pairs are separate nullable columns rather than a list. An
     * entry with fewer animals leaves the later pairs null, and a fourth pair would need new
     * fields, accessors and a schema change.
     */
    @ColumnInfo(name = "AnimalId1")
    private String AnimalId1;

    @ColumnInfo(name = "AnimalName1")
    private String AnimalName1;

    @ColumnInfo(name = "AnimalId2")
    private String AnimalId2;

    @ColumnInfo(name = "AnimalName2")
    private String AnimalName2;

    @ColumnInfo(name = "AnimalId3")
    private String AnimalId3;

    @ColumnInfo(name = "AnimalName3")
    private String AnimalName3;

    /**
     * AnimalValues and AnimalLimit are kept as text, so any arithmetic on them needs parsing by
     * the caller. An empty or non-numeric string passes through storage unchanged.
     */
    @ColumnInfo(name = "AnimalValues")
    private String AnimalValues;

    @ColumnInfo(name = "AnimalLimit")
    private String AnimalLimit;

    public AnimalPrices() {}

    @Ignore
    public AnimalPrices(String id, String animalGroupId, String animalGroupName, String animalId1, String animalName1, String animalId2, String animalName2, String animalId3, String animalName3, String animalValues, String animalLimit) {
        Id = id;
        AnimalGroupId=animalGroupId;
        AnimalGroupName=animalGroupName;
        AnimalId1=animalId1;
        AnimalName1=animalName1;
        AnimalId2=animalId2;
        AnimalName2=animalName2;
        AnimalId3=animalId3;
        AnimalName3=animalName3;
        AnimalValues=animalValues;
        AnimalLimit=animalLimit;
    }

    public String getId() {
        return Id;
    }

    public String getAnimalGroupId() {
        return AnimalGroupId;
    }

    public String getAnimalGroupName() {
        return AnimalGroupName;
    }

    public String getAnimalId1() {
        return AnimalId1;
    }

    public String getAnimalName1() {
        return AnimalName1;
    }

    public String getAnimalId2() {
        return AnimalId2;
    }

    public String getAnimalName2() {
        return AnimalName2;
    }

    public String getAnimalId3() {
        return AnimalId3;
    }

    public String getAnimalName3() {
        return AnimalName3;
    }

    public String getAnimalValues() {
        return AnimalValues;
    }

    public String getAnimalLimit() {
        return AnimalLimit;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setAnimalGroupId(String animalGroupId) {
        AnimalGroupId = animalGroupId;
    }

    public void setAnimalGroupName(String animalGroupName) {
        AnimalGroupName = animalGroupName;
    }

    public void setAnimalId1(String animalId1) {
        AnimalId1 = animalId1;
    }

    public void setAnimalName1(String animalName1) {
        AnimalName1 = animalName1;
    }

    public void setAnimalId2(String animalId2) {
        AnimalId2 = animalId2;
    }

    public void setAnimalName2(String animalName2) {
        AnimalName2 = animalName2;
    }

    public void setAnimalId3(String animalId3) {
        AnimalId3 = animalId3;
    }

    public void setAnimalName3(String animalName3) {
        AnimalName3 = animalName3;
    }

    public void setAnimalValues(String animalValues) {
        AnimalValues = animalValues;
    }

    public void setAnimalLimit(String animalLimit) {
        AnimalLimit = animalLimit;
    }
}
