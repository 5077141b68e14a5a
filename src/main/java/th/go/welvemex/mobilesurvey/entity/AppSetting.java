/*
 * Defines the Room table AppSetting, which keeps an API address and a token as text in rows keyed
 * by Id. Room builds rows through the no-arg constructor and setters, since the three-argument
 * constructor is marked @Ignore.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "AppSetting")
public class AppSetting {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private String Id;

    /**
     * Both settings are nullable text columns, so a row can exist with only its Id set.
     */
    @ColumnInfo(name = "API_URL")
    private String API_URL;

    @ColumnInfo(name = "API_TOKEN")
    private String API_TOKEN;

    public AppSetting() {}

    @Ignore
    public AppSetting(String id, String api_url, String api_token) {
        Id = id;
        API_URL=api_url;
        API_TOKEN=api_token;
    }

    public String getId() {
        return Id;
    }

    public String getAPI_URL() {
        return API_URL;
    }

    public String getAPI_TOKEN() {
        return API_TOKEN;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setAPI_URL(String API_URL) {
        this.API_URL = API_URL;
    }

    public void setAPI_TOKEN(String API_TOKEN) {
        this.API_TOKEN = API_TOKEN;
    }
}
