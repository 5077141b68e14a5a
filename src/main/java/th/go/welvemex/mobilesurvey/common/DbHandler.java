/*
 * Builds and maintains the on-device SQLite database for a livestock farm survey app through
 * Android's SQLiteOpenHelper. Constructing the helper opens the database at once. On first use
 * that makes the framework call onCreate, which creates every table and seeds the settings row.
 * When the stored schema version is below DB_VERSION it calls onUpgrade instead, which drops every
 * table and rebuilds through onCreate. Two further methods insert lookup lists and sample records
 * with literal SQL; they write into tables onCreate made, so they only work on a database where
 * onCreate has already run.
 */
package th.go.welvemex.mobilesurvey.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps no state of its own beyond what SQLiteOpenHelper holds. The file name and schema version
 * handed to the superclass decide whether the framework creates, upgrades or just opens the file.
 * Every schema change is handled by dropping and recreating tables, so raising DB_VERSION is the
 * step that pushes a new layout to installed devices, and the rows already stored there are
 * discarded with it.
 */
public class DbHandler extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's private database directory. Changing it makes the
     * helper open a separate new file, running onCreate for it, and leaves the old file where it
     * is.
     */
    private static final String DB_NAME = "dldmobilesurvey";
    /**
     * Schema version written into the database file. A device holding a file with a lower number
     * gets onUpgrade on the next open, which here wipes and rebuilds everything; for example a
     * file at 17 opened by this code is rebuilt at 18. Any change to a CREATE TABLE statement
     * below needs this number raised, because onCreate runs only for a new file and existing
     * installs would otherwise keep the old layout.
     */
    private static final int DB_VERSION = 18;

    /**
     * The null argument is the cursor factory, so the default cursors are used for every query
     * through this helper.
     */
    public DbHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        // Opening here rather than at the first query forces creation or upgrade to happen while
        // the helper is being built, so later callers find the tables in place. A SQLiteException
        // is caught and dropped, for example a file that cannot be opened or SQLiteOpenHelper's
        // refusal when the stored version is higher than DB_VERSION. The constructor then returns
        // normally, and the next getReadableDatabase or getWritableDatabase call tries to open the
        // file again.
        try {
            // The returned handle is not stored; SQLiteOpenHelper caches the open connection
            // itself, so later getter calls reuse it until close is called on the helper.
            this.getReadableDatabase();
        } catch (SQLiteException ex) {
        }
    }

    /**
     * SQLiteOpenHelper calls this only for a file with no schema version yet, inside a transaction
     * it manages, so a statement that throws rolls back every table created so far and creation is
     * tried again on the next open. The statements use plain CREATE TABLE without IF NOT EXISTS,
     * which is why onUpgrade must drop each of these tables before calling back in here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Configuration table; the only row written anywhere in this helper is the one inserted
        // right after it, keyed by Id 1.
        db.execSQL("CREATE TABLE AppSetting (" +
                "Id INTEGER PRIMARY KEY," +
                "API_URL TEXT," +
                "API_TOKEN TEXT)");
        // Seeds the settings row in the same pass that creates the table, so a freshly created or
        // rebuilt database already has an API address and token row. onUpgrade recreates the
        // table, so any value saved into this row on the device is replaced by these literals
        // after a version bump. The Id is explicit, so running the insert again on the same table
        // fails on the primary key instead of adding a second row.
        db.execSQL("INSERT INTO AppSetting (Id, API_URL, API_TOKEN) VALUES (1, 'http://203.0.113.26:32843/', '<API_TOKEN>');");

        // A column declared INTEGER PRIMARY KEY is SQLite's rowid alias, so the explicit ids in
        // the seed inserts become the row keys, and an insert that leaves Id out receives one more
        // than the largest existing key. loadDefaultData fills ids 1 and 2 here.
        db.execSQL("CREATE TABLE AdoptedStandard " +
                "(Id INTEGER PRIMARY KEY," +
                "AdoptedStandardName TEXT)");

        // One row per animal category counted at a home: HomeId links to a FarmAddress row and
        // AnimalPricesId to an AnimalPrices row. AnimalValues is declared INTEGER, so SQLite's
        // type affinity stores a real number with no fractional part as an integer; the sample
        // value 2000.0000 is kept as 2000, while a value with a fraction stays real.
        db.execSQL("CREATE TABLE FarmAnimalSurvey(" +
                "Id INTEGER PRIMARY KEY," +
                "HomeId INTEGER,AnimalPricesId INTEGER,AnimalAmount INTEGER," +
                "AnimalValues INTEGER,ModifyDate DATETIME,ModifyBy TEXT," +
                "ModifyName TEXT,ModifyRoleId TEXT,ModifyRoleName TEXT,Status TEXT)");

        // Same columns as FarmAnimalSurvey plus HistoryDate, but HistoryDate sits in the middle of
        // the list. Copying rows between the two tables therefore has to name the columns rather
        // than rely on their position.
        db.execSQL("CREATE TABLE FarmAnimalSurveyHist(" +
                "Id INTEGER PRIMARY KEY," +
                "HomeId INTEGER," +
                "AnimalPricesId INTEGER," +
                "AnimalAmount INTEGER," +
                "AnimalValues INTEGER," +
                "ModifyDate DATETIME," +
                "ModifyBy TEXT," +
                "HistoryDate DATETIME," +
                "ModifyName TEXT," +
                "ModifyRoleId TEXT," +
                "ModifyRoleName TEXT," +
                "Status TEXT)");

        // Forage names keyed by id, matched by FarmFeedAnimal.ForageId. loadDefaultData fills ids
        // 1 to 12, with 12 as the catch-all "other grass" entry.
        db.execSQL("CREATE TABLE Forage(" +
                "Id INTEGER PRIMARY KEY," +
                "ForageName TEXT)");

        // Main-occupation lookup. loadDefaultData gives ids 1 to 6 the same labels that Occupation
        // uses for those ids.
        db.execSQL("CREATE TABLE Profession(" +
                "Id INTEGER PRIMARY KEY," +
                "ProfessionName TEXT)");

        // Up to four image values per home, one TEXT column each, so a fifth image has no column
        // to go in. Status is TEXT here, as it is in FarmAnimalSurvey and FarmAddress.
        db.execSQL("CREATE TABLE FarmImage(" +
                "Id INTEGER PRIMARY KEY," +
                "HomeId INTEGER," +
                "Image1 TEXT," +
                "Image2 TEXT," +
                "Image3 TEXT," +
                "Image4 TEXT," +
                "Status TEXT)");

        // Standard names that FarmAddress.FarmStandard can refer to by id. They are seeded with
        // three generic labels.
        db.execSQL("CREATE TABLE FarmStandard(" +
                "Id INTEGER PRIMARY KEY," +
                "FarmStandardName TEXT)");

        // Forage area per home, kept in two integer columns for the Thai land units rai and ngan
        // rather than as one total. The first sample row, for instance, records forage 4 at home 1
        // as 2 rai 3 ngan.
        db.execSQL("CREATE TABLE FarmFeedAnimal(" +
                "Id INTEGER PRIMARY KEY," +
                "HomeId INTEGER," +
                "ForageId INTEGER," +
                "Rai INTEGER," +
                "Ngan INTEGER)");

        // Seeded as 1 for normal and 2 for no longer raising animals. FarmerProfile.FarmerStatus
        // stores these ids.
        db.execSQL("CREATE TABLE FarmerStatus(" +
                "Id INTEGER PRIMARY KEY," +
                "Status TEXT)");

        // Catalogue of animal categories in up to three levels under a group. AnimalGroupId picks
        // the group, and AnimalId1 to AnimalId3 narrow it step by step, each with its own name
        // column. A level that does not apply holds an empty string in the sample rows rather than
        // NULL. The ids are TEXT while AnimalValues and AnimalLimit are INTEGER; every sample row
        // sets those two to 1000 and 99.
        db.execSQL("CREATE TABLE AnimalPrices(" +
                "Id INTEGER PRIMARY KEY," +
                "AnimalGroupId TEXT," +
                "AnimalGroupName TEXT," +
                "AnimalId1 TEXT," +
                "AnimalName1 TEXT," +
                "AnimalId2 TEXT," +
                "AnimalName2 TEXT," +
                "AnimalId3 TEXT," +
                "AnimalName3 TEXT," +
                "AnimalValues INTEGER," +
                "AnimalLimit INTEGER)");

        // One user profile with permission flags. The Can* and IsActive columns are INTEGER
        // because SQLite has no boolean type. The key column is spelled ID while most tables use
        // Id; SQLite matches column names regardless of case, so queries can use either spelling.
        db.execSQL("CREATE TABLE UserProfile(" +
                "ID INTEGER PRIMARY KEY," +
                "UserName TEXT," +
                "Password TEXT," +
                "UserId TEXT," +
                "IDcard TEXT," +
                "Title TEXT," +
                "FirstnameThai TEXT," +
                "LastnameThai TEXT," +
                "FirstnameEng TEXT," +
                "LastnameEng TEXT," +
                "Phonenumber TEXT," +
                "Birthday TEXT," +
                "Address TEXT," +
                "Province TEXT," +
                "Amphur TEXT," +
                "Tambol TEXT," +
                "Postcode TEXT," +
                "ImageProfile TEXT," +
                "IsActive INTEGER," +
                "CanAdd INTEGER," +
                "CanModify INTEGER," +
                "CanConfirm INTEGER," +
                "CanReadReport INTEGER," +
                "CreateDate DATETIME," +
                "CreateBy TEXT," +
                "ModifyDate DATETIME," +
                "ModifyBy TEXT)");

        // AUTOINCREMENT keeps SQLite from ever reusing an id, even after the highest row is
        // deleted. Nothing in the table stops one UserId from having several rows with different
        // amphur, province, role or organisation values.
        db.execSQL("CREATE TABLE UserOrg(" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "UserId TEXT," +
                "AmphurId TEXT," +
                "AmphurName TEXT," +
                "ProvinceId TEXT," +
                "ProvinceName TEXT," +
                "RoleId TEXT," +
                "OrgId TEXT)");

        // Secondary-occupation lookup. loadDefaultData gives ids 1 to 6 the same labels as
        // Profession and adds id 7 for having no secondary occupation, so that choice can be
        // recorded as an id like the others.
        db.execSQL("CREATE TABLE Occupation(" +
                "Id INTEGER PRIMARY KEY," +
                "OccupationName TEXT)");

        // Problem-area lookup with six seeded ids, 6 being "other". As in UserProfile, the key
        // column is spelled ID.
        db.execSQL("CREATE TABLE Issue(" +
                "ID INTEGER PRIMARY KEY," +
                "IssueName TEXT)");

        // Three seeded farmer-type ids; FarmerProfile.FarmerType holds one of them or NULL, as
        // most sample farmer rows do.
        db.execSQL("CREATE TABLE FarmerType(" +
                "Id INTEGER PRIMARY KEY," +
                "FarmerTypeName TEXT)");

        // Family members linked to a farmer by FarmerId, with Seq as their position. Title is
        // declared bigint, which SQLite gives INTEGER affinity because the type name contains INT.
        // The trailing NULL only states that the column may be empty and adds no constraint beyond
        // the default.
        db.execSQL("CREATE TABLE FarmerFamily(" +
                "Id INTEGER PRIMARY KEY," +
                "FarmerId INTEGER," +
                "Seq INTEGER," +
                "CitizenId TEXT," +
                "Title bigint NULL," +
                "Firstname TEXT," +
                "Lastname TEXT," +
                "Birthday DATETIME," +
                "Gender INTEGER," +
                "MaritalStatus INTEGER," +
                "IsFarmerAssistant INTEGER," +
                "Organization INTEGER," +
                "EducationLevel INTEGER)");

        // Workflow states, seeded as 1 update data, 2 awaiting confirmation, 3 not confirmed and 4
        // confirmed. FarmerProfile.Status stores these ids as INTEGER, while FarmAddress,
        // FarmImage and the survey tables keep their Status as TEXT.
        db.execSQL("CREATE TABLE Status(" +
                "Id INTEGER PRIMARY KEY," +
                "StatusName TEXT)");

        // Name prefixes, seeded as 1 Mr, 2 Miss and 3 Mrs. FarmerProfile.Title and
        // FarmerFamily.Title store these ids.
        db.execSQL("CREATE TABLE Title(" +
                "Id INTEGER PRIMARY KEY," +
                "TitleName TEXT)");

        // Farm location keyed directly by HomeId rather than a separate Id, so a home has at most
        // one row and a second insert for the same HomeId fails on the primary key. FarmerId and
        // Seq tie the home back to a farmer. Cancellation is recorded in IsCancel, CancelDate and
        // CancelBy rather than by deleting the row.
        db.execSQL("CREATE TABLE FarmAddress(" +
                "HomeId INTEGER PRIMARY KEY," +
                "FarmerId INTEGER," +
                "Seq INTEGER," +
                "HomeNo TEXT," +
                "Moo TEXT," +
                "Village TEXT," +
                "Soi TEXT," +
                "Road TEXT," +
                "Tambol TEXT," +
                "Amphur TEXT," +
                "Province TEXT," +
                "Postcode TEXT," +
                "Phone TEXT," +
                "Mobile TEXT," +
                "Email TEXT," +
                "Latitude TEXT," +
                "Longitude TEXT," +
                "FarmStandard INTEGER," +
                "AdoptedStandard INTEGER," +
                "RevenueOfLivestock INTEGER," +
                "AnimalWorth INTEGER," +
                "IssueComment TEXT," +
                "Status TEXT," +
                "ModifyDate DATETIME," +
                "ModifyBy TEXT," +
                "IsCancel TEXT," +
                "CancelDate DATETIME," +
                "CancelBy TEXT)");

        // Person who answered for a farmer, with lower-case column names. SQLite treats column
        // names case-insensitively, so farmerId and FarmerId name the same column in a query. The
        // two sample rows repeat one citizenId for different farmers, so nothing here makes
        // citizenId unique.
        db.execSQL("CREATE TABLE Informant(" +
                "Id INTEGER PRIMARY KEY," +
                "farmerId INTEGER," +
                "citizenId TEXT," +
                "title bigint NULL," +
                "firstname TEXT," +
                "lastname TEXT," +
                "birthday DATETIME," +
                "phone TEXT," +
                "mobile TEXT," +
                "email TEXT," +
                "gender INTEGER," +
                "homeno TEXT," +
                "moo TEXT," +
                "village TEXT," +
                "soi TEXT," +
                "road TEXT," +
                "tambol TEXT," +
                "amphur TEXT," +
                "province TEXT," +
                "postcode TEXT," +
                "imageProfile TEXT," +
                "Status TEXT)");

        // Main farmer record keyed by FarmerId, covering people, companies and agencies in one
        // table flagged by IsCompany and IsAgency. In the sample company rows, Title, Lastname,
        // Birthday and Gender are NULL, while Firstname holds the organisation name and TaxId is
        // filled. Revenue is declared money, a type name SQLite gives NUMERIC affinity, so
        // 200000.0000 is stored as the integer 200000. No sample insert sets offlineMode, so those
        // rows hold NULL there.
        db.execSQL("CREATE TABLE FarmerProfile(" +
                "FarmerId INTEGER PRIMARY KEY," +
                "CitizenId TEXT," +
                "TaxId TEXT," +
                "HomeId TEXT," +
                "IsCompany INTEGER," +
                "IsAgency INTEGER," +
                "FarmerType INTEGER," +
                "FarmerType_desc TEXT," +
                "CompanyType bigint NULL," +
                "CompanyType_desc TEXT," +
                "Title INTEGER," +
                "Firstname TEXT," +
                "Lastname TEXT," +
                "Birthday DATETIME," +
                "Phone TEXT," +
                "Mobile TEXT," +
                "Email TEXT," +
                "Gender INTEGER," +
                "Homeno TEXT," +
                "Moo TEXT," +
                "Village TEXT," +
                "Soi TEXT," +
                "Road TEXT," +
                "Tambol TEXT," +
                "Amphur TEXT," +
                "Province TEXT," +
                "Postcode TEXT," +
                "Latitude TEXT," +
                "Longitude TEXT," +
                "Profession INTEGER," +
                "Occupation INTEGER," +
                "Revenue money NULL," +
                "Issue bigint NULL," +
                "ImageProfile TEXT," +
                "RegisterDate DATETIME," +
                "ModifyDate DATETIME," +
                "ModifyBy TEXT," +
                "ConfirmDate DATETIME," +
                "ConfirmBy TEXT," +
                "FarmerStatus INTEGER," +
                "Status INTEGER," +
                "IsDead INTEGER," +
                "IsCancel INTEGER," +
                "offlineMode TEXT)");
                

        // Seeded as 1 male and 2 female; Gender columns in FarmerProfile, FarmerFamily and
        // Informant store these ids.
        db.execSQL("CREATE TABLE Gender(" +
                "Id INTEGER PRIMARY KEY," +
                "GenderName TEXT)");

        // loadDefaultData seeds eight levels whose ids rise with the level, from 1 for primary
        // school to 8 for a doctorate.
        db.execSQL("CREATE TABLE EducationLevel(" +
                "Id INTEGER PRIMARY KEY," +
                "EducationLevelName TEXT)");

        // Business-type lookup with an IsCompany flag. loadDefaultData gives ids 1 to 6 flag 1 and
        // ids 7 to 11 flag 0 while reusing most of the labels, so a list meant for one kind of
        // owner has to filter on IsCompany or it shows near-identical names twice.
        db.execSQL("CREATE TABLE CompanyType(" +
                "Id INTEGER PRIMARY KEY," +
                "CompanyTypeName TEXT," +
                "IsCompany INTEGER)");

        // Surrogate AUTOINCREMENT key with the province code kept separately as TEXT in
        // ProvinceID. Since nothing makes ProvinceID unique, the same code can be stored twice.
        db.execSQL("CREATE TABLE Master_Provincewithothers( " +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "ProvinceID TEXT, " +
                "Province_name TEXT) ");

        // Organisation records keyed by OrganizeID. OrgParentID holds a parent's id as TEXT while
        // the key itself is INTEGER, and OrgSaveDate is also TEXT rather than DATETIME.
        db.execSQL("CREATE TABLE Organize( " +
                "OrganizeID INTEGER PRIMARY KEY, " +
                "OrganizeLevelID TEXT, " +
                "OrgCode TEXT, " +
                "OrgName TEXT, " +
                "OrgNameEng TEXT, " +
                "OrgParentID TEXT, " +
                "OrgSaveUser TEXT, " +
                "OrgSaveDate TEXT, " +
                "VillageNo TEXT, " +
                "Zipcode TEXT, " +
                "Latitude TEXT, " +
                "Longitude TEXT)");

        // Group membership rows per farmer. Unlike FarmerFamily, FarmerId and Seq are TEXT here,
        // and AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE FarmerGroupDLD( " +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FarmerId TEXT, " +
                "Seq TEXT, " +
                "GroupID TEXT, " +
                "ProvinceID TEXT, " +
                "GroupDLDID TEXT, " +
                "Status TEXT)");

        // Same shape as FarmerGroupDLD without the GroupDLDID column.
        db.execSQL("CREATE TABLE FarmerGroupProvince( " +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FarmerId TEXT, " +
                "Seq TEXT, " +
                "GroupID TEXT, " +
                "ProvinceID TEXT, " +
                "Status TEXT)");

    }

    /**
     * Seeds the fixed lookup lists, each row with an explicit primary key, so it needs the tables
     * from onCreate to exist and to be empty. A second run on the same tables throws a constraint
     * error at the first duplicate, AdoptedStandard id 1. Each execSQL commits on its own unless
     * the caller wraps the call in a transaction, so a failure partway leaves the lists already
     * inserted in place.
     */
    private void loadDefaultData(SQLiteDatabase db) {
        // The two adopted-standard options, GAP and HACCP, as ids 1 and 2.
        db.execSQL("INSERT INTO AdoptedStandard (Id, AdoptedStandardName) VALUES (1, 'GAP');");
        db.execSQL("INSERT INTO AdoptedStandard (Id, AdoptedStandardName) VALUES (2, 'HACCP');");

        // Twelve forage rows with ids 1 to 12; ids 2 and 10 are two variants of the same grass,
        // one marked purple.
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (1, 'หญ้ารูซี่');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (2, 'หญ้ากีนี่(สีม่วง)');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (3, 'หญ้าอตราตัม');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (4, 'หญ้าเนเปียร์');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (5, 'หญ้าพลิแคตทูลั่ม');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (6, 'หญ้าซีตาเรีย');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (7, 'หญ้าฮามาต้า');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (8, 'หญ้าแพงโกล่า');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (9, 'หญ้าไมยรา');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (10, 'หญ้ากีนี่');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (11, 'หญ้าขน');");
        db.execSQL("INSERT INTO Forage (Id, ForageName) VALUES (12, 'หญ้าอื่นๆ');");

        // Ids 1 to 6 carry IsCompany 1, with id 6 as the catch-all "other" entry. Ids 7 to 11
        // repeat the first five types with IsCompany 0, and there is no "other" row for flag 0.
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (1, 'ห้างหุ้นส่วนสามัญนิติบุคคล', 1);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (2, 'ห้าวหุ้นส่วนจำกัด', 1);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (3, 'บริษัทจำกัด', 1);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (4, 'บริษัทมหาชนจำกัด', 1);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (5, 'นิติบุคคลต่างประเทศที่ประกอบธุรกิจในประเทศไทย', 1);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (6, 'อื่นๆ', 1);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (7, 'ห้างหุ่นส่วนสามัญนิติบุคคล', 0);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (8, 'ห้างหุ้นส่วนจำกัด', 0);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (9, 'บริษัทจำกัด', 0);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (10, 'บริษัทมหาชนจำกัด', 0);");
        db.execSQL("INSERT INTO CompanyType (Id, CompanyTypeName, IsCompany) VALUES (11, 'นิติบุคคลต่างประเทศที่ประกอบธุรกิจในไทย', 0);");

        // Ids run in order from primary school (1) through lower and upper secondary, two
        // vocational certificates, bachelor's and master's, to doctorate (8).
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (1, 'ประถมศึกษา');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (2, 'มัธยมศึกษาตอนต้น');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (3, 'มัธยมศึกษาตอนปลาย');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (4, 'ปวช.');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (5, 'ปวส.');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (6, 'ปริญญาตรี');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (7, 'ปริญญาโท');");
        db.execSQL("INSERT INTO EducationLevel (Id, EducationLevelName) VALUES (8, 'ปริญญาเอก');");

        // Only two states exist, so FarmerProfile.FarmerStatus is expected to hold 1 or 2 when
        // set; the sample farmer rows use 1 or leave it NULL.
        db.execSQL("INSERT INTO FarmerStatus (Id, Status) VALUES (1, 'ปกติ');");
        db.execSQL("INSERT INTO FarmerStatus (Id, Status) VALUES (2, 'เลิกเลี้ยง');");

        // Three seeded farmer-type ids; the only sample farmer row that sets FarmerType, FarmerId
        // 12, uses 1.
        db.execSQL("INSERT INTO FarmerType (Id, FarmerTypeName) VALUES (1, 'คนต่างด้าว');");
        db.execSQL("INSERT INTO FarmerType (Id, FarmerTypeName) VALUES (2, 'ชนกลุ่มน้อย');");
        db.execSQL("INSERT INTO FarmerType (Id, FarmerTypeName) VALUES (3, 'ชาวเขา');");

        // Two gender ids only; sample rows for companies and agencies leave Gender NULL instead of
        // using a third value.
        db.execSQL("INSERT INTO Gender (Id, GenderName) VALUES (1, 'ชาย');");
        db.execSQL("INSERT INTO Gender (Id, GenderName) VALUES (2, 'หญิง');");

        // Six problem areas: cost, labour, production inputs and technology, marketing, disasters,
        // and 6 for other. FarmerProfile.Issue stores one id, so a farmer carries a single issue.
        db.execSQL("INSERT INTO Issue (ID, IssueName) VALUES (1, 'ด้านต้นทุน');");
        db.execSQL("INSERT INTO Issue (ID, IssueName) VALUES (2, 'ด้านแรงงาน');");
        db.execSQL("INSERT INTO Issue (ID, IssueName) VALUES (3, 'ด้านปัจจัยและเทคโนโลยีการผลิต');");
        db.execSQL("INSERT INTO Issue (ID, IssueName) VALUES (4, 'ด้านการตลาด');");
        db.execSQL("INSERT INTO Issue (ID, IssueName) VALUES (5, 'ด้านภัยพิบัติ');");
        db.execSQL("INSERT INTO Issue (ID, IssueName) VALUES (6, 'ด้านอื่นๆ');");

        // Seven occupations; ids 1 to 6 match Profession's labels, and id 7 means no secondary
        // occupation.
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (1, 'ประกอบอาชีพเกษตร');");
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (2, 'รับเงินเดือนประจำ');");
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (3, 'รับจ้างทางการเกษตร');");
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (4, 'ประกอบธุระกิจการค้า');");
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (5, 'รับจ้างทั่วไป');");
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (6, 'อื่นๆ');");
        db.execSQL("INSERT INTO Occupation (Id, OccupationName) VALUES (7, 'ไม่มีอาชีพรอง');");

        // Six entries, without the "no secondary occupation" choice that Occupation has as id 7.
        db.execSQL("INSERT INTO Profession (Id, ProfessionName) VALUES (1, 'ประกอบอาชีพเกษตร');");
        db.execSQL("INSERT INTO Profession (Id, ProfessionName) VALUES (2, 'รับเงินเดือนประจำ');");
        db.execSQL("INSERT INTO Profession (Id, ProfessionName) VALUES (3, 'รับจ้างทางการเกษตร');");
        db.execSQL("INSERT INTO Profession (Id, ProfessionName) VALUES (4, 'ประกอบธุรกิจการค้า');");
        db.execSQL("INSERT INTO Profession (Id, ProfessionName) VALUES (5, 'รับจ้างทั่วไป');");
        db.execSQL("INSERT INTO Profession (Id, ProfessionName) VALUES (6, 'อื่นๆ');");

        // Four workflow states in the order update, awaiting confirmation, not confirmed,
        // confirmed; the sample farmer rows use 1 or 2.
        db.execSQL("INSERT INTO Status (Id, StatusName) VALUES (1, 'ปรับปรุงข้อมูล');");
        db.execSQL("INSERT INTO Status (Id, StatusName) VALUES (2, 'รอยืนยันข้อมูล');");
        db.execSQL("INSERT INTO Status (Id, StatusName) VALUES (3, 'ไม่ยืนยันข้อมูล');");
        db.execSQL("INSERT INTO Status (Id, StatusName) VALUES (4, 'ยืนยันข้อมูล');");

        // Three name prefixes; company and agency rows in the sample data leave Title NULL.
        db.execSQL("INSERT INTO Title (Id, TitleName) VALUES (1, 'นาย');");
        db.execSQL("INSERT INTO Title (Id, TitleName) VALUES (2, 'น.ส.');");
        db.execSQL("INSERT INTO Title (Id, TitleName) VALUES (3, 'นาง');");

        // Three placeholder labels rather than named standards.
        db.execSQL("INSERT INTO FarmStandard (Id, FarmStandardName) VALUES (1, 'Standard 1');");
        db.execSQL("INSERT INTO FarmStandard (Id, FarmStandardName) VALUES (2, 'Standard 2');");
        db.execSQL("INSERT INTO FarmStandard (Id, FarmStandardName) VALUES (3, 'Standard 3');");

    }

    /**
     * Inserts sample surveys, feed areas, the AnimalPrices catalogue, family members, informants
     * and farmer profiles, all with fixed ids. It needs empty tables from onCreate; run a second
     * time it throws at the very first statement, because FarmAnimalSurvey Id 23 already exists.
     * AnimalPrices rows are inserted only here and not in loadDefaultData, so a database holding
     * only default data has an empty catalogue.
     */
    public void loadDammyData(SQLiteDatabase db) {

        // ModifyBy is an empty string, and ModifyName, ModifyRoleId, ModifyRoleName and Status are
        // not listed, so these rows hold NULL in those columns. The value 2000.0000 is stored as
        // the integer 2000 through the column's INTEGER affinity.
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (23, 3, 1, 2, 2000.0000, CAST('2015-06-19 00:25:15.317' AS DateTime), '');");
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (25, 1, 1, 5, 5000.0000, CAST('2015-06-19 04:50:01.093' AS DateTime), '');");
        // Home 4 records 20 animals under price id 2 with AnimalValues 12000, not 20 times the
        // catalogue's 1000, so the stored value is taken as given; nothing in this helper computes
        // it from AnimalAmount.
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (34, 4, 2, 20, 12000.0000, CAST('2015-06-19 13:06:27.287' AS DateTime), '');");
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (43, 5, 1, 5, 5000.0000, CAST('2015-06-24 10:31:27.630' AS DateTime), '');");
        // Home 5 has two rows, one per AnimalPricesId, which is how a home with several animal
        // categories is recorded; homes 2 and 5 both show this.
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (44, 5, 2, 2, 2000.0000, CAST('2015-06-24 10:31:27.647' AS DateTime), '');");
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (45, 2, 1, 11, 10000.0000, CAST('2015-06-24 11:56:13.557' AS DateTime), '');");
        db.execSQL("INSERT INTO FarmAnimalSurvey (Id, HomeId, AnimalPricesId, AnimalAmount, AnimalValues, ModifyDate, ModifyBy) VALUES (46, 2, 2, 11, 134567.0000, CAST('2015-06-24 11:56:13.637' AS DateTime), '');");

        // One feed row for each of homes 1 to 3. ForageId values 4, 7 and 2 must exist in Forage
        // for a name lookup to find them, which holds only after loadDefaultData has run.
        db.execSQL("INSERT INTO FarmFeedAnimal (Id, HomeId, ForageId, Rai, Ngan) VALUES (1, 1, 4, 2, 3);");
        db.execSQL("INSERT INTO FarmFeedAnimal (Id, HomeId, ForageId, Rai, Ngan) VALUES (2, 2, 7, 8, 2);");
        db.execSQL("INSERT INTO FarmFeedAnimal (Id, HomeId, ForageId, Rai, Ngan) VALUES (3, 3, 2, 3, 1);");

        // Group 1 with level-1 id 1 and level-2 id 1, and level 3 empty: this category ends at the
        // second level. Each row's Id is what FarmAnimalSurvey.AnimalPricesId refers to; the
        // sample survey rows use only Ids 1 and 2.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (1, '1', 'โคเนื้อ', '1', 'โคพื้นเมือง', '1', 'ผู้', '', '', 1000.0000, 99);");
        // Ids 2 and 3 share the group, level-1 and level-2 ids and differ only in AnimalId3.
        // Level-3 id 1 also appears under other level-1 ids, so a category is identified only by
        // the full chain of ids or by the row Id, not by AnimalId3 alone.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (2, '1', 'โคเนื้อ', '1', 'โคพื้นเมือง', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (3, '1', 'โคเนื้อ', '1', 'โคพื้นเมือง', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (4, '1', 'โคเนื้อ', '2', 'โคพันธุ์แท้', '1', 'ผู้', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (5, '1', 'โคเนื้อ', '2', 'โคพันธุ์แท้', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (6, '1', 'โคเนื้อ', '2', 'โคพันธุ์แท้', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (7, '1', 'โคเนื้อ', '3', 'โคลูกผสม', '1', 'ผู้', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (8, '1', 'โคเนื้อ', '3', 'โคลูกผสม', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (9, '1', 'โคเนื้อ', '3', 'โคลูกผสม', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);");
        // Id 10 stops at level 1: AnimalId2 and AnimalId3 are both empty, and the level-1 name
        // ends in a space.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (10, '1', 'โคเนื้อ', '4', 'โคขุน ', '', '', '', '', 1000.0000, 99);");
        // Group 2 puts sex at level 1 and age or stage at level 2, while group 1 puts breed at
        // level 1 and sex at level 2, so the meaning of a level depends on the group.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (11, '2', 'โคนม', '1', 'โคนมเพศเมีย', '1', 'แรกเกิด ถึง 1 ปี', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (12, '2', 'โคนม', '1', 'โคนมเพศเมีย', '2', '1 ปี ถึง ตั้งท้องแรก', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (13, '2', 'โคนม', '1', 'โคนมเพศเมีย', '3', 'โคกำลังรีดนม', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (14, '2', 'โคนม', '1', 'โคนมเพศเมีย', '4', 'โคแห้งนม', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (15, '2', 'โคนม', '2', 'โคนมเพศผู้', '', '', '', '', 1000.0000, 99);");
        // Id 16 counts kilograms of milk taken on the survey day under the same AnimalAmount
        // columns, rather than a number of animals.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (16, '2', 'โคนม', '3', 'น้ำนมที่รีดได้ ณ วันสำรวจ (กิโลกรัม)', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (17, '3', 'กระบือ', '1', 'กระบือพื้นเมือง', '1', 'ผู้', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (18, '3', 'กระบือ', '1', 'กระบือพื้นเมือง', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (19, '3', 'กระบือ', '1', 'กระบือพื้นเมือง', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);");
        // Rows 20 to 22 keep AnimalGroupId 3 but carry a different AnimalGroupName from rows 17 to
        // 19, so grouping by id and grouping by name split this group differently.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (20, '3', 'กระบือนม', '2', 'กระบือนม', '1', 'ผู้', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (21, '3', 'กระบือนม', '2', 'กระบือนม', '2', 'เมีย', '1', 'แรกเกิด ถึงโคสาว', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (22, '3', 'กระบือนม', '2', 'กระบือนม', '2', 'เมีย', '2', 'ตั้งท้องแรกขึ้นไป', 1000.0000, 99);");
        // Group 4 mixes depths: ids 23, 26 and 27 stop at level 1, while ids 24 and 25 go to level
        // 2.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (23, '4', 'สุกร', '1', 'สุกรพื้นเมือง', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (24, '4', 'สุกร', '2', 'สุกรพันธุ์', '1', 'พ่อพันธุ์', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (25, '4', 'สุกร', '2', 'สุกรพันธุ์', '2', 'แม่พันธุ์', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (26, '4', 'สุกร', '3', 'ลูกสุกร', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (27, '4', 'สุกร', '4', 'สุกรขุน', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (28, '5', 'ไก่', '1', 'ไก่พื้นเมือง', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (29, '5', 'ไก่', '2', 'ไก่เนื้อ (Boiler)', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (30, '5', 'ไก่', '3', 'ไก่ไข่', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (31, '5', 'ไก่', '4', 'ไก่ปู่-ย่า-พ่อ-แม่พันธุ์ผลิตลูกไก่เนื้อ (GP/PS)', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (32, '5', 'ไก่', '5', 'ไก่ปู่-ย่า-พ่อ-แม่พันธุ์ผลิตลูกไก่ไข่ (GP/PS)', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (33, '6', 'เป็ด', '1', 'เป็ดเทศ', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (34, '6', 'เป็ด', '2', 'เป็ดเนื้อ', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (35, '6', 'เป็ด', '3', 'เป็ดไข่', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (36, '6', 'เป็ด', '4', 'เป็ดเนื้อไล่ทุ่ง', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (37, '6', 'เป็ด', '5', 'เป็ดไข่ไล่ทุ่ง', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (38, '7', 'แพะ', '1', 'แพะเนื้อ', '1', 'ผู้', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (39, '7', 'แพะ', '1', 'แพะเนื้อ', '2', 'เมีย', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (40, '7', 'แพะ', '2', 'แพะนม', '1', 'ผู้', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (41, '7', 'แพะ', '2', 'แพะนม', '2', 'เมีย', '', '', 1000.0000, 99);");
        // Group 8 puts sex directly at level 1 with no breed level above it.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (42, '8', 'แกะ', '1', 'ผู้', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (43, '8', 'แกะ', '2', 'เมีย', '', '', '', '', 1000.0000, 99);");
        // The group 9 name ends in a space in every row from 44 to 58, so an exact string
        // comparison on AnimalGroupName has to include it.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (44, '9', 'สัตว์เลี้ยงอื่นๆ ', '1', 'ลา', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (45, '9', 'สัตว์เลี้ยงอื่นๆ ', '2', 'ล่อ', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (46, '9', 'สัตว์เลี้ยงอื่นๆ ', '3', 'ช้าง', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (47, '9', 'สัตว์เลี้ยงอื่นๆ ', '4', 'ม้า', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (48, '9', 'สัตว์เลี้ยงอื่นๆ ', '5', 'ห่าน', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (49, '9', 'สัตว์เลี้ยงอื่นๆ ', '6', 'ไก่งวง', '', '', '', '', 1000.0000, 99);");
        // Within group 9, only level-1 id 7 has a second level, used to split ids 50 and 51.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (50, '9', 'สัตว์เลี้ยงอื่นๆ ', '7', 'นกกระทา', '1', 'พันธุ์เนื้อ', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (51, '9', 'สัตว์เลี้ยงอื่นๆ ', '7', 'นกกระทา', '2', 'พันธุ์ไข่', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (52, '9', 'สัตว์เลี้ยงอื่นๆ ', '8', 'นกกระจอกเทศ', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (53, '9', 'สัตว์เลี้ยงอื่นๆ ', '9', 'นกอีมู', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (54, '9', 'สัตว์เลี้ยงอื่นๆ ', '10', 'กวาง', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (55, '9', 'สัตว์เลี้ยงอื่นๆ ', '11', 'อูฐ', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (56, '9', 'สัตว์เลี้ยงอื่นๆ ', '12', 'หมูป่า', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (57, '9', 'สัตว์เลี้ยงอื่นๆ ', '13', 'นก/สัตว์ปีกสวยงาม', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (58, '9', 'สัตว์เลี้ยงอื่นๆ ', '14', 'สัตว์ปีกอื่นๆ', '', '', '', '', 1000.0000, 99);");

        // Groups 10 and 11 come after group 9, as ids 59 to 62, and put sex directly at level 1
        // like group 8.
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (59, '10', 'สุนัข', '1', 'เพศผู้', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (60, '10', 'สุนัข', '2', 'เพศเมีย', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (61, '11', 'แมว', '1', 'เพศผู้', '', '', '', '', 1000.0000, 99);");
        db.execSQL("INSERT INTO AnimalPrices (Id, AnimalGroupId, AnimalGroupName, AnimalId1, AnimalName1, AnimalId2, AnimalName2, AnimalId3, AnimalName3, AnimalValues, AnimalLimit) VALUES (62, '11', 'แมว', '2', 'เพศเมีย', '', '', '', '', 1000.0000, 99);");

        // Two family members of farmer 3 with Seq left NULL. Title, Gender and EducationLevel
        // carry ids from the matching lookup tables, so the labels resolve only after
        // loadDefaultData.
        db.execSQL("INSERT INTO FarmerFamily (Id, FarmerId, Seq, CitizenId, Title, Firstname, Lastname, Birthday, Gender, MaritalStatus, IsFarmerAssistant, Organization, EducationLevel) VALUES (13, 3, NULL, '1000000000002', 1, 'Somchai', 'Jaidee', CAST('1981-05-21' AS Date), 1, 1, 1, 3, 5);");
        db.execSQL("INSERT INTO FarmerFamily (Id, FarmerId, Seq, CitizenId, Title, Firstname, Lastname, Birthday, Gender, MaritalStatus, IsFarmerAssistant, Organization, EducationLevel) VALUES (19, 3, NULL, '1000000000003', 2, 'Malee', 'Srisuk', CAST('1981-07-07' AS Date), 2, 1, 1, 1, 4);");

        // The two rows describe the same informant for farmers 18 and 25, which are the company
        // and agency rows among the FarmerProfile inserts. Status is not listed, so it stays NULL.
        db.execSQL("INSERT INTO Informant (Id, farmerId, citizenId, title, firstname, lastname, birthday, phone, mobile, email, gender, homeno, moo, village, soi, road, tambol, amphur, province, postcode, imageProfile) VALUES (1, 18, '1000000000001', 1, 'Anan', 'Rakthai', CAST('1980-09-17' AS Date), '020000001', '0800000001', 'informant1@mail.example', 1, '10/1', NULL, 'วัดหนองตำลึง', NULL, NULL, 'หนองตำลึง', 'พานทอง', 'ชลบุรี', '20160', NULL);");
        db.execSQL("INSERT INTO Informant (Id, farmerId, citizenId, title, firstname, lastname, birthday, phone, mobile, email, gender, homeno, moo, village, soi, road, tambol, amphur, province, postcode, imageProfile) VALUES (4, 25, '1000000000001', 1, 'Anan', 'Rakthai', CAST('1980-09-17' AS Date), '020000001', '0800000001', 'informant1@mail.example', 1, '10/1', NULL, 'วัดหนองตำลึง', NULL, NULL, 'หนองตำลึง', 'พานทอง', 'ชลบุรี', '20160', NULL);");

        // A person row: IsCompany 0 with IsAgency NULL, Profession 2, Occupation 4 and Issue 3
        // refer to the lookup tables, and FarmerStatus and Status are both 1. offlineMode is not
        // listed, so it is NULL.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (1, '1000000000004', NULL, '10231122334', 0, NULL, NULL, NULL, NULL, NULL, 1, 'Prasert', 'Boonmee', CAST('1982-01-01' AS Date), '020000002', '0800000002', 'farmer1@mail.example', 1, '10', '1', 'วังกระจับ', '4', NULL, 'คอทราย', 'ค่ายบางระจัน', 'สิงห์บุรี', '16150', '13.8336808', '100.05129360000001', 2, 4, 200000.0000, 3, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, 1, 1, 0, 0);");
        // The Longitude text begins with a space, as it also does for farmers 12 and 26; being
        // TEXT, the value is stored with the space.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (3, '1000000000005', NULL, '10232222222', 0, NULL, NULL, NULL, NULL, NULL, 1, 'Wichai', 'Thongdee', CAST('1985-11-07' AS Date), '020000003', '0800000003', 'farmer3@mail.example', 1, '20/2', '3', 'เคหะ', '1/2', 'เพชรเกษม', 'ท่าตำหนัก', 'นครชัยศรี', 'นครปฐม', '73120', '13.8662732', ' 100.0753355', 3, 4, 400000.0000, 2, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, 1, 1, 0, 0);");
        // FarmerId 12 has the same HomeId as FarmerId 1, so HomeId is not unique in this table,
        // unlike FarmAddress where HomeId is the key. This is also the only sample row that sets
        // FarmerType.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (12, '1000000000006', NULL, '10231122334', 0, NULL, 1, NULL, NULL, NULL, 1, 'Suda', 'Kaewmanee', CAST('1984-05-11' AS Date), '020000002', '0800000004', 'farmer12@mail.example', 1, '10', '1', 'วังกระจับ', '4', NULL, 'คอทราย', 'ค่ายบางระจัน', 'สิงห์บุรี', '16150', '13.8336808', ' 100.05129360000001', 4, 1, 550000.0000, 4, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, 1, 1, 0, 0);");
        // Status 2 here, awaiting confirmation, while the rows before it use 1; Title 3 and Gender
        // 2 come from their lookups.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (13, '1000000000007', NULL, '10233344556', 0, NULL, NULL, NULL, NULL, NULL, 3, 'Nipa', 'Chaiyaporn', CAST('1981-03-23' AS Date), '020000004', '0800000005', 'farmer13@mail.example', 2, '30/1', '2', 'หนองน้ำแห้ง', NULL, NULL, 'หนองน้ำแห้ง', 'พนมทวน', 'กาญจนบุรี', '71140', '14.1465003', '99.7038782', 5, 2, 150000.0000, 4, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, 1, 2, 0, 0);");
        // A company row: IsCompany 1, CompanyType 3 with its label copied into CompanyType_desc,
        // the organisation name in Firstname, and NULL personal fields along with NULL
        // FarmerStatus and Status. IsDead and IsCancel are still 0.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (18, '4535346576545', '3242534534534', '24235345353', 1, NULL, NULL, NULL, 3, 'บริษัทจำกัด', NULL, 'บริษัทไอยราห้าเศียร', NULL, NULL, '044344224', NULL, 'company18@mail.example', NULL, '977', '1', 'นอกเมือง', '4', NULL, 'นอกเมือง', 'เมืองสุรินทร์', 'สุรินทร์', '32000', '14.8536341', '103.3134589', NULL, NULL, 2000000.0000, NULL, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, NULL, NULL, 0, 0);");
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (20, '1000000000008', NULL, '20349947388', 0, NULL, NULL, NULL, NULL, NULL, 1, 'Kittisak', 'Sukjai', CAST('1980-04-17' AS Date), '020000005', '0800000006', 'farmer20@mail.example', 1, '40', '3', 'นอกเมือง', NULL, NULL, 'นอกเมือง', 'เมืองสุรินทร์', 'สุรินทร์', '32000', '14.8586011', '103.5052679', 5, 3, 300000.0000, 4, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, 1, 2, 0, 0);");
        // Another company row with IsCompany 1, but CompanyType and CompanyType_desc are NULL
        // here, so code reading the type has to allow for a company without one.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (23, '3303100321237', '4266889273991', '11276689392', 1, NULL, NULL, NULL, NULL, NULL, NULL, 'ดาราเกษตรา', NULL, NULL, '053542388', NULL, 'company23@mail.example', NULL, '64', '4', 'ทุ่งข้าวพวง', '3', NULL, 'ทุ่งข้าวพวง', 'เชียงดาว', 'เชียงใหม่', '50170', '19.59121', '98.8838208', NULL, NULL, 10000000.0000, NULL, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, NULL, NULL, 0, 0);");
        // An agency is flagged by IsAgency 1 with IsCompany 0; this is the only sample row where
        // IsAgency is set.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (25, '5852622747181', '2487663889773', '36222964789', 0, 1, NULL, NULL, NULL, NULL, NULL, 'โรงเรียนศาสตราวุธบำรุง', NULL, NULL, '073147723', NULL, 'agency25@mail.example', NULL, '11/11', '1', 'ตะลุปัน', NULL, NULL, 'ตะลุปัน', 'สายบุรี', 'ปัตตานี', '94110', '6.7168475', '101.5721814', NULL, NULL, 5000000.0000, NULL, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, NULL, NULL, 0, 0);");
        // Repeats farmer 3's HomeId and address under a new FarmerId and citizen id, another case
        // of one HomeId shared by two farmer rows.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (26, '1000000000010', NULL, '10232222222', 0, NULL, NULL, NULL, NULL, NULL, 1, 'Somsak', 'Deemak', CAST('1985-11-07' AS Date), '020000003', '0800000003', 'farmer26@mail.example', 1, '20/2', '3', 'เคหะ', '1/2', 'เพชรเกษม', 'ท่าตำหนัก', 'นครชัยศรี', 'นครปฐม', '73120', '13.8662732', ' 100.0753355', 3, 4, 400000.0000, 2, NULL, CAST('2015-06-01 00:00:00.000' AS DateTime), NULL, NULL, NULL, NULL, 1, 1, 0, 0);");
        // Unlike the earlier rows, IsDead, IsCancel, FarmerStatus, Status, Postcode and the
        // coordinates are all NULL here. Moo, Tambol, Amphur and Province hold their
        // administrative prefix as part of the text, and several fields are empty strings rather
        // than NULL.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (28, '1000000000011', NULL, '12014062465', 0, NULL, NULL, NULL, NULL, NULL, 1, 'Manop', 'Saengthong', CAST('2527-04-10' AS Date), NULL, NULL, NULL, 1, '50', 'หมู่ที่ 15', '', '', '', 'ตำบลหนองใหญ่', 'อำเภอโพนทอง', 'จังหวัดร้อยเอ็ด', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, CAST('2015-06-19 16:04:08.247' AS DateTime), NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);");
        // Like the row above it, this row leaves IsDead and IsCancel NULL instead of 0, so a
        // filter such as IsCancel = 0 leaves both rows out.
        db.execSQL("INSERT INTO FarmerProfile (FarmerId, CitizenId, TaxId, HomeId, IsCompany, IsAgency, FarmerType, FarmerType_desc, CompanyType, CompanyType_desc, Title, Firstname, Lastname, Birthday, Phone, Mobile, Email, Gender, Homeno, Moo, Village, Soi, Road, Tambol, Amphur, Province, Postcode, Latitude, Longitude, Profession, Occupation, Revenue, Issue, ImageProfile, RegisterDate, ModifyDate, ModifyBy, ConfirmDate, ConfirmBy, FarmerStatus, Status, IsDead, IsCancel) VALUES (29, '1000000000012', NULL, '10224241370', 0, NULL, NULL, NULL, NULL, NULL, 2, 'Pranee', 'Wongsuwan', CAST('2534-05-01' AS Date), NULL, NULL, NULL, 1, '60', '', '', 'ซอยเพชรเกษม 48 แยก 11', '', 'แขวงบางด้วน', 'เขตภาษีเจริญ', 'กรุงเทพมหานคร', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, CAST('2015-06-19 16:06:16.457' AS DateTime), NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);");

    }

    // Method ที่ใช้ในการ Rebuild database ใหม่ ให้ลบ table เดิมทั้งหมดแล้ว onCreate ใหม่
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each drop has its own try block, so a failure on one table does not skip the drops after
        // it; IF EXISTS already makes a missing table a no-op. There is one drop for each table
        // onCreate creates, and onCreate's plain CREATE TABLE depends on that: a table left behind
        // would make onCreate throw, and the framework would roll back the whole upgrade. A table
        // added to onCreate needs a matching line here.
        try{db.execSQL("DROP TABLE IF EXISTS AppSetting");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS AdoptedStandard");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmAnimalSurvey");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmAnimalSurveyHist");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Forage");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Profession");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmImage");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmStandard");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmFeedAnimal");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmerStatus");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS AnimalPrices");} catch(Exception e){}
        // UserProfile and, further down, UserOrg are dropped along with the lookups, so after an
        // upgrade these tables start empty.
        try{db.execSQL("DROP TABLE IF EXISTS UserProfile");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Occupation");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Issue");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmerType");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmerFamily");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Status");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Title");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmAddress");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Informant");} catch(Exception e){}
        // The farmer, address, informant and survey tables are dropped as well, so records kept on
        // the device do not survive a version bump.
        try{db.execSQL("DROP TABLE IF EXISTS FarmerProfile");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS UserOrg");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Gender");} catch(Exception e){}
        // The name differs in case from the EducationLevel table created in onCreate. SQLite
        // compares table names without regard to ASCII case, so this still drops that table.
        try{db.execSQL("DROP TABLE IF EXISTS EducationLeveL");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS CompanyType");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Master_Provincewithothers");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS Organize");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmerGroupDLD");} catch(Exception e){}
        try{db.execSQL("DROP TABLE IF EXISTS FarmerGroupProvince");} catch(Exception e){}

        // Recreates every table inside the same upgrade transaction. onCreate seeds only the
        // AppSetting row, so the lookup tables are empty after an upgrade unless loadDefaultData
        // is run afterwards.
        onCreate(db);
    }

}
