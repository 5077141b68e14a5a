/*
 * Defines the Room table FarmFeedAnimal, where each row keyed by Id links a HomeId to a ForageId
 * with Rai and Ngan values. All columns are text, and only Id is non-null.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmFeedAnimal")
public class FarmFeedAnimal {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private String Id;

    @ColumnInfo(name = "HomeId")
    private String HomeId;

    @ColumnInfo(name = "ForageId")
    private String ForageId;

    /**
     * Rai and Ngan are separate text columns, so any combined figure needs both parsed by the
     * caller. A null in either passes storage unchanged.
     */
    @ColumnInfo(name = "Rai")
    private String Rai;

    @ColumnInfo(name = "Ngan")
    private String Ngan;

    public FarmFeedAnimal() {}

    public FarmFeedAnimal(String id, String homeId, String forageId, String rai, String ngan) {
        Id = id;
        HomeId = homeId;
        ForageId = forageId;
        Rai = rai;
        Ngan = ngan;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setHomeId(String homeId) {
        HomeId = homeId;
    }

    public void setForageId(String forageId) {
        ForageId = forageId;
    }

    public void setRai(String rai) {
        Rai = rai;
    }

    public void setNgan(String ngan) {
        Ngan = ngan;
    }

    public String getId() {
        return Id;
    }

    public String getHomeId() {
        return HomeId;
    }

    public String getForageId() {
        return ForageId;
    }

    public String getRai() {
        return Rai;
    }

    public String getNgan() {
        return Ngan;
    }
}
