/*
 * Defines the Room table FarmImage, where each row keyed by Id holds a HomeId, four image strings
 * and a status, all text with only Id non-null. The class only stores and returns the values it is
 * given.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmImage")
public class FarmImage {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private String Id;

    @ColumnInfo(name = "HomeId")
    private String HomeId;

    /**
     * The four images are fixed numbered columns, so one row holds at most four and an unused slot
     * stays null. The class never reads or checks what each string contains, so its format is up
     * to the callers.
     */
    @ColumnInfo(name = "Image1")
    private String Image1;

    @ColumnInfo(name = "Image2")
    private String Image2;

    @ColumnInfo(name = "Image3")
    private String Image3;

    @ColumnInfo(name = "Image4")
    private String Image4;

    @ColumnInfo(name = "Status")
    private String Status;

    /**
     * Room builds rows through this empty constructor and the setters.
     */
    public FarmImage() {
    }

    public FarmImage(String id, String homeId, String image1, String image2, String image3, String image4, String status) {
        Id = id;
        HomeId = homeId;
        Image1 = image1;
        Image2 = image2;
        Image3 = image3;
        Image4 = image4;
        Status = status;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setHomeId(String homeId) {
        HomeId = homeId;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public void setImage4(String image4) {
        Image4 = image4;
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

    public String getImage1() {
        return Image1;
    }

    public String getImage2() {
        return Image2;
    }

    public String getImage3() {
        return Image3;
    }

    public String getImage4() {
        return Image4;
    }

    public String getStatus() {
        return Status;
    }
}
