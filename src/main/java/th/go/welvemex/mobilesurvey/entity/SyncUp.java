/*
 * Carries lists of FarmerProfile, FarmAddress, Informant, FarmAnimalSurvey and FarmImage objects
 * plus one UserProfile in public fields, with no methods.
 */
package th.go.welvemex.mobilesurvey.entity;

import java.util.List;

public class SyncUp {

    public List<FarmerProfile> farmerProfiles;
    public List<FarmAddress> farmAddresses;
    public List<Informant> informants;
    public List<FarmAnimalSurvey> farmAnimalSurveys;
    public List<FarmImage> farmImages;
    public UserProfile userProfile;

}
