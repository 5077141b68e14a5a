// Stand-in for the survey server of the mobile-survey app (th.go.welvemex.mobilesurvey). It is not the real
// server: it was written from the app's own callers and ../shared/api.md, and answers from the rows of
// stubs/server/seed.json plus whatever the app uploads. Start: SurveyServer.start(0) in a test, or
// `java -cp <gson.jar>:<classes> surveyserver.SurveyServer [port]` (default 8080) for the app.
package surveyserver;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SurveyServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Type ROW = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern OP = Pattern.compile("/api/([a-z_]+)$");
    private static final Set<String> FLAGS = Set.of("IsCompany", "IsAgency", "IsDead", "IsCancel");
    private static final Set<String> IMAGES = Set.of("Image1", "Image2", "Image3", "Image4", "ImageProfile", "imageProfile");
    private static final int ORGANIZE_FILES = 78;

    /** Row keys of every reply, per stored table (api.md); a key without a value is sent as JSON null. */
    private static final Map<String, List<String>> KEYS = new HashMap<>();
    /** sync tablename (lower case) -> {stored table, reply key}; the stored table names are accepted too. */
    private static final Map<String, String[]> SYNC = new HashMap<>();

    static {
        keys("AnimalPrices", "Id AnimalGroupId AnimalGroupName AnimalId1 AnimalName1 AnimalId2 AnimalName2 AnimalId3 AnimalName3 AnimalValues AnimalLimit");
        keys("Master_Provincewithothers", "ProvinceID Province_name");
        keys("FarmerProfile", "FarmerId CitizenId TaxId HomeId IsCompany IsAgency FarmerType FarmerType_desc CompanyType CompanyType_desc"
                + " Title Firstname Lastname Birthday Phone Mobile Email Gender Homeno Moo Village Soi Road Tambol Amphur Province Postcode"
                + " Latitude Longitude Profession Occupation Revenue Issue ImageProfile RegisterDate ModifyDate ModifyBy ConfirmDate ConfirmBy"
                + " FarmerStatus Status IsDead IsCancel");
        keys("FarmAddress", "HomeId FarmerId Seq HomeNo Moo Village Soi Road Tambol Amphur Province Postcode Phone Mobile Email Latitude"
                + " Longitude FarmStandard AdoptedStandard RevenueOfLivestock AnimalWorth IssueComment ModifyDate ModifyBy IsCancel CancelDate CancelBy");
        keys("FarmAnimalSurvey", "Id HomeId AnimalPricesId AnimalAmount AnimalValues ModifyDate ModifyBy ModifyName ModifyRoleId ModifyRoleName Status");
        keys("FarmAnimalSurveyHist", String.join(" ", KEYS.get("FarmAnimalSurvey")) + " HistoryDate");
        keys("FarmFeedAnimal", "Id HomeId ForageId Rai Ngan");
        keys("FarmerFamily", "Id FarmerId Seq CitizenId Title Firstname Lastname Birthday Gender MaritalStatus IsFarmerAssistant Organization EducationLevel");
        keys("Informant", "Id farmerId citizenId title firstname lastname birthday phone mobile email gender homeno moo village soi road tambol"
                + " amphur province postcode imageProfile");
        keys("FarmImage", "Id HomeId Image1 Image2 Image3 Image4");
        keys("Organize", "OrganizeID OrganizeLevelID OrgCode OrgName OrgNameEng OrgParentID OrgSaveUser OrgSaveDate VillageNo Zipcode Latitude Longitude");
        keys("UserProfile", "UserId IDcard Title FirstnameThai LastnameThai FirstnameEng LastnameEng Phonenumber Birthday Address Province Amphur"
                + " Tambol Postcode ImageProfile IsActive CanAdd CanModify CanConfirm CanReadReport");
        keys("UserOrg", "userid amphurid amphurname provinceid provincename roleid orgid");
        keys("GroupDLD", "ID Group_name");
        keys("ProvinceGroup", "id Group_name");
        sync("AnimalPrice", "AnimalPrices", "animalPrice");
        sync("Master_Provincewithotherses", "Master_Provincewithothers", "master_Provincewithothers");
        sync("FarmerProfile", "FarmerProfile", "farmerProfile");
        sync("FarmAddresss", "FarmAddress", "farmAddress");
        sync("FarmAnimalSurvey", "FarmAnimalSurvey", "farmAnimalSurvey");
        sync("FarmAnimalSurveyHist", "FarmAnimalSurveyHist", "farmAnimalSurveyHist");
        sync("FarmFeedAnimal", "FarmFeedAnimal", "farmFeedAnimal");
        sync("FarmerFamily", "FarmerFamily", "farmerFamily");
        sync("Informant", "Informant", "informant");
    }

    private static void keys(String table, String keys) { KEYS.put(table, List.of(keys.split(" "))); }

    private static void sync(String name, String table, String replyKey) {
        String[] v = {table, replyKey};
        SYNC.put(name.toLowerCase(Locale.ROOT), v);
        SYNC.put(table.toLowerCase(Locale.ROOT), v);
    }

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private volatile String version = "1.0";
    private HttpServer server;
    private ExecutorService pool;

    // ---------------------------------------------------------------- life cycle and public API

    public static SurveyServer start(int port) throws IOException {
        SurveyServer s = new SurveyServer();
        s.load(new File(System.getProperty("surveyserver.seed", "stubs/server/seed.json")));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "surveyserver");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        SurveyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Survey server stand-in listening at " + s.url());
        Thread.currentThread().join();
    }

    /** The server's current rows of a table (a copy), e.g. FarmerProfile, FarmAddress, FarmAnimalSurvey, UserProfile. */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> r : table(table)) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    /** Sets the server's own app version, which checkupdate compares with the version the app sends. */
    public void setVersion(String v) { version = v; }

    // ---------------------------------------------------------------- seed

    private void load(File seed) throws IOException {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        if (root.has("appVersion")) version = root.get("appVersion").getAsString();
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("tables").entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (e.getValue().isJsonObject()) { // compact form {"columns":[...], "rows":[[...], ...]}
                JsonArray cols = e.getValue().getAsJsonObject().getAsJsonArray("columns");
                for (JsonElement r : e.getValue().getAsJsonObject().getAsJsonArray("rows")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 0; i < cols.size(); i++) row.put(cols.get(i).getAsString(), GSON.fromJson(r.getAsJsonArray().get(i), Object.class));
                    rows.add(row);
                }
            } else {
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(GSON.fromJson(r, ROW));
            }
            for (Map<String, Object> r : rows) r.replaceAll((k, v) -> v instanceof String s && s.startsWith("png:") ? png(s.substring(4)) : v);
            tables.put(e.getKey(), rows);
        }
    }

    /** A small Base64 PNG (16x16, checked in two shades of the colour RRGGBB). */
    private static String png(String rrggbb) {
        int rgb = Integer.parseInt(rrggbb, 16);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, (x / 4 + y / 4) % 2 == 0 ? rgb : (rgb >> 1) & 0x7f7f7f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace("\uFEFF", "").trim();
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            Matcher m = OP.matcher(path);
            Object reply = null;
            if (path.endsWith("/home/downloadorganize")) {
                out = organizeZip();
                type = "application/zip";
            } else if (path.endsWith("/home/download")) {
                out = zip(Map.of("AndroidManifest.xml", "<!-- update package of the survey server stand-in -->",
                        "assets/version.txt", version));
                type = "application/vnd.android.package-archive";
            } else if (m.find() && (reply = answer(m.group(1), body, ex.getRequestURI().getRawQuery())) != null) {
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                out = GSON.toJson(fail("unknown address " + path)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            out = GSON.toJson(fail(e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(fail(e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        if (Boolean.getBoolean("surveyserver.log")) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply of POST api/{op}, or null for an unknown op; the data is read and changed under this lock only. */
    private synchronized Object answer(String op, String body, String query) {
        if (body.startsWith("{") && (op.equals("sync") || op.equals("account"))) return upload(body);
        Map<String, String> p = new HashMap<>();
        params(query, p);
        params(body, p);
        return switch (op) {
            case "account" -> account(p);
            case "sync" -> sync(p);
            case "online" -> online(p);
            case "farmimage" -> ok("farmImages", values(where("FarmImage", r -> same(r.get("HomeId"), p(p, "homeid"))), "FarmImage"));
            case "farmerimage" -> farmerImage(p(p, "farmerid"));
            case "checkupdate" -> Map.of("mustUpdate", compareVersions(version, p(p, "version")) > 0);
            case "dldgroup" -> groups(p, "GroupDLD", "groupDLD");
            case "provincegroup" -> groups(p, "ProvinceGroup", "provinceDLD");
            default -> null;
        };
    }

    /** Form data k=v&k=v as the app sends it (not URL-encoded); keys are kept in lower case. */
    private static void params(String s, Map<String, String> into) {
        if (s == null || s.isEmpty() || s.startsWith("{")) return;
        for (String part : s.split("&")) {
            int i = part.indexOf('=');
            into.put((i < 0 ? part : part.substring(0, i)).trim().toLowerCase(Locale.ROOT), i < 0 ? "" : part.substring(i + 1));
        }
    }

    /** A parameter, URL-decoded only when it holds a %-escape (the app sends plain text); "" when absent. */
    private static String p(Map<String, String> p, String key) {
        String v = p.getOrDefault(key, "");
        return (v.contains("%") ? decode(v) : v).trim();
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    // ---------------------------------------------------------------- operations

    /** The seed user whose UserName and Password match the request, or null. */
    private Map<String, Object> user(Map<String, String> p) {
        String u = p.getOrDefault("username", ""), pw = p.getOrDefault("password", "");
        for (Map<String, Object> r : table("UserProfile")) {
            String name = str(r.get("UserName")), pass = str(r.get("Password"));
            if (name != null && pass != null && (name.equalsIgnoreCase(u.trim()) || name.equalsIgnoreCase(decode(u).trim()))
                    && (pass.equals(pw) || pass.equals(decode(pw)))) return r;
        }
        return null;
    }

    private Object account(Map<String, String> p) {
        Map<String, Object> u = user(p);
        if (u == null) return fail("wrong username or password");
        List<Map<String, Object>> orgs = where("UserOrg", o -> same(o.get("userid"), u.get("UserId")));
        Map<String, Object> org = project(orgs.isEmpty() ? new HashMap<>() : orgs.get(0), "UserOrg");
        org.put("userid", u.get("UserId"));
        return ok("userProfile", project(u, "UserProfile"), "userOrg", org);
    }

    private Object sync(Map<String, String> p) {
        String[] t = SYNC.get(p(p, "tablename").toLowerCase(Locale.ROOT));
        if (t == null) return fail("unknown tablename " + p(p, "tablename"));
        if (!t[0].equals("AnimalPrices") && user(p) == null) return fail("wrong username or password");
        return ok(t[1], values(table(t[0]), t[0]));
    }

    private Object online(Map<String, String> p) {
        String citizen = p(p, "citizenid");
        List<Map<String, Object>> farmers = where("FarmerProfile", f -> !citizen.isEmpty() && !citizen.equals("null")
                && (citizen.equals(str(f.get("CitizenId"))) || citizen.equals(str(f.get("TaxId")))));
        Set<String> farmerIds = ids(farmers, "FarmerId");
        List<Map<String, Object>> farms = where("FarmAddress", a -> farmerIds.contains(str(a.get("FarmerId"))));
        Set<String> homeIds = ids(farms, "HomeId");
        switch (p(p, "tablename").toLowerCase(Locale.ROOT)) {
            case "farmerprofile": return ok("farmerProfile", values(farmers, "FarmerProfile"));
            case "farmaddress": case "farmaddresss": return ok("farmAddress", values(farms, "FarmAddress"));
            case "farmanimalsurvey": return ok("farmAnimalSurvey", values(where("FarmAnimalSurvey", s -> homeIds.contains(str(s.get("HomeId")))), "FarmAnimalSurvey"));
            case "farmersamehomeno":
                List<String> people = new ArrayList<>();
                for (Map<String, Object> f : farmers) {
                    String home = str(f.get("HomeId"));
                    if (home == null || home.isBlank()) continue;
                    for (Map<String, Object> o : where("FarmerProfile", o -> home.equals(str(o.get("HomeId"))) && !farmerIds.contains(str(o.get("FarmerId"))))) {
                        String line = o.get("Firstname") + " " + o.get("Lastname") + " : " + citizenFormat(str(o.get("CitizenId")));
                        if (!people.contains(line)) people.add(line);
                    }
                }
                return ok("farmerSameHomeNo", Map.of("$values", people));
            default: return fail("unknown tablename " + p(p, "tablename"));
        }
    }

    private Object farmerImage(String farmerId) {
        List<Map<String, Object>> f = where("FarmerProfile", r -> same(r.get("FarmerId"), farmerId));
        if (f.isEmpty()) return fail("unknown farmer " + farmerId);
        Object img = f.get(0).get("ImageProfile");
        return ok("ImageProfile", img == null || img.toString().isBlank() ? null : img);
    }

    /** dldgroup (groupdld = bureau code, provinceid = province OrgCode) and provincegroup (provinceid). */
    private Object groups(Map<String, String> p, String table, String replyKey) {
        String bureau = p(p, "groupdld"), province = provinceCode(p(p, "provinceid"));
        if (table.equals("GroupDLD") && bureau.isEmpty()) return fail("กรุณาเลือกหน่วยงาน (no groupdld given)");
        List<Map<String, Object>> rows = where(table, r -> province.equals(str(r.get("ProvinceCode")))
                && (!table.equals("GroupDLD") || bureau.equalsIgnoreCase(str(r.get("GroupDLDID")))));
        if (rows.isEmpty()) return fail("ไม่พบข้อมูลกลุ่ม (no group for " + (bureau.isEmpty() ? "" : bureau + ", ") + "province " + province + ")");
        return ok(replyKey, values(rows, table));
    }

    /** The province OrgCode the app sends; an Organize id of a province is accepted too. */
    private String provinceCode(String v) {
        for (Map<String, Object> o : table("Organize")) {
            if ("3".equals(str(o.get("OrganizeLevelID"))) && (v.equals(str(o.get("OrgCode"))) || v.equals(str(o.get("OrganizeID"))))) return str(o.get("OrgCode"));
        }
        return v;
    }

    private synchronized byte[] organizeZip() {
        List<Map<String, Object>> rows = values(table("Organize"), "Organize").get("$values");
        Map<String, String> files = new LinkedHashMap<>();
        for (int i = 0; i < ORGANIZE_FILES; i++) {
            List<Map<String, Object>> part = new ArrayList<>();
            for (int j = i; j < rows.size(); j += ORGANIZE_FILES) part.add(rows.get(j));
            files.put("all_organize_" + i + ".json", ascii(GSON.toJson(part)));
        }
        return zip(files);
    }

    /** JSON with every non-ASCII character as a \\uXXXX escape, so it reads the same in any charset. */
    private static String ascii(String json) {
        StringBuilder sb = new StringBuilder();
        for (char c : json.toCharArray()) sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return sb.toString();
    }

    private static byte[] zip(Map<String, String> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> f : files.entrySet()) {
                z.putNextEntry(new ZipEntry(f.getKey()));
                z.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- SyncUp upload

    /** Stores a SyncUp body; local ids (<= 0, -99, null) get new ids and the rows that refer to them follow. */
    private Object upload(String body) {
        JsonObject o;
        try {
            o = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("the JSON body is not a SyncUp object: " + e.getMessage());
        }
        Map<String, Long> farmerIds = new HashMap<>(), homeIds = new HashMap<>();
        int n = 0;
        for (Map<String, Object> r : list(o, "farmerProfiles")) {
            clean(r, "FarmerId", "Moo", "Tambol", "Amphur", "Province");
            r.remove("offlineMode");
            put("FarmerProfile", "FarmerId", r, byId("FarmerProfile", "FarmerId", r), farmerIds);
            n++;
        }
        for (Map<String, Object> r : list(o, "farmAddresses")) {
            clean(r, "HomeId", "FarmerId", "Seq", "Moo", "Tambol", "Amphur", "Province");
            relink(r, "FarmerId", farmerIds);
            put("FarmAddress", "HomeId", r, byId("FarmAddress", "HomeId", r), homeIds);
            n++;
        }
        for (Map<String, Object> r : list(o, "farmAnimalSurveys")) {
            clean(r, "Id", "HomeId", "AnimalPricesId", "AnimalAmount", "AnimalValues", "ModifyRoleId", "Status");
            relink(r, "HomeId", homeIds);
            if (r.get("ModifyDate") == null) r.put("ModifyDate", now());
            Map<String, Object> old = byId("FarmAnimalSurvey", "Id", r);
            if (old != null && !same(old.get("HomeId"), r.get("HomeId"))) old = null; // a local id that is another farm's server id
            if (old == null) {
                List<Map<String, Object>> m = where("FarmAnimalSurvey", s -> same(s.get("HomeId"), r.get("HomeId")) && same(s.get("AnimalPricesId"), r.get("AnimalPricesId")));
                old = m.isEmpty() ? null : m.get(0);
            }
            if (old != null && !same(old.get("AnimalAmount"), r.get("AnimalAmount"))) { // the replaced count becomes history
                Map<String, Object> h = new LinkedHashMap<>(old);
                h.put("Id", nextId("FarmAnimalSurveyHist", "Id"));
                h.put("HistoryDate", now());
                table("FarmAnimalSurveyHist").add(h);
            }
            put("FarmAnimalSurvey", "Id", r, old, null);
            n++;
        }
        for (Map<String, Object> r : list(o, "farmImages")) {
            clean(r, "Id", "HomeId");
            relink(r, "HomeId", homeIds);
            List<Map<String, Object>> m = where("FarmImage", i -> same(i.get("HomeId"), r.get("HomeId")));
            put("FarmImage", "Id", r, m.isEmpty() ? null : m.get(0), null);
            n++;
        }
        for (Map<String, Object> r : list(o, "informants")) {
            clean(r, "Id", "farmerId", "moo", "tambol", "amphur", "province");
            relink(r, "farmerId", farmerIds);
            List<Map<String, Object>> m = r.get("farmerId") == null ? List.of() : where("Informant", i -> same(i.get("farmerId"), r.get("farmerId")));
            put("Informant", "Id", r, m.isEmpty() ? byId("Informant", "Id", r) : m.get(0), null);
            n++;
        }
        if (o.has("userProfile") && o.get("userProfile").isJsonObject()) {
            Map<String, Object> r = GSON.fromJson(o.get("userProfile"), ROW);
            clean(r);
            r.keySet().removeAll(Set.of("ID", "UserName", "Password")); // an upload never changes the log-in
            List<Map<String, Object>> m = where("UserProfile", u -> r.get("UserId") != null && same(u.get("UserId"), r.get("UserId")));
            if (m.isEmpty()) table("UserProfile").add(r);
            else merge(m.get(0), r);
            n++;
        }
        return row("success", true, "message", n + " rows stored");
    }

    private static List<Map<String, Object>> list(JsonObject o, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) rows.add(GSON.fromJson(e, ROW));
        return rows;
    }

    /** Uploaded values are strings: the text "null" becomes null, flags booleans, ids and counts numbers, the local status 99 none. */
    private static void clean(Map<String, Object> r, String... numberKeys) {
        r.replaceAll((k, v) -> {
            if (v instanceof String s && s.trim().equalsIgnoreCase("null")) v = null;
            if (FLAGS.contains(k)) return flag(v);
            if (k.equals("Status") && "99".equals(str(v))) return null;
            if (Arrays.asList(numberKeys).contains(k) && num(v) != null) return number(str(v));
            return v;
        });
    }

    private static void relink(Map<String, Object> r, String key, Map<String, Long> newIds) {
        Long id = newIds.get(str(r.get(key)));
        if (id != null) r.put(key, id);
    }

    private Map<String, Object> byId(String table, String idKey, Map<String, Object> r) {
        Long id = num(r.get(idKey));
        if (id == null || id <= 0) return null;
        List<Map<String, Object>> m = where(table, x -> same(x.get(idKey), id));
        return m.isEmpty() ? null : m.get(0);
    }

    /** Replaces {@code match} with the uploaded row (keeping its id), or adds the row, under a new id when its id is local or taken. */
    private void put(String table, String idKey, Map<String, Object> r, Map<String, Object> match, Map<String, Long> idMap) {
        Object given = r.get(idKey);
        Long id = num(given);
        if (match != null) {
            Object kept = match.get(idKey);
            merge(match, r);
            match.put(idKey, kept);
            if (idMap != null && given != null) idMap.put(str(given), num(kept));
            return;
        }
        long newId = id == null || id <= 0 || !where(table, x -> same(x.get(idKey), id)).isEmpty() ? nextId(table, idKey) : id;
        if (idMap != null && given != null) idMap.put(str(given), newId);
        r.put(idKey, newId);
        table(table).add(r);
    }

    /** Copies the uploaded values over the stored row; an empty image does not wipe a stored one. */
    private static void merge(Map<String, Object> into, Map<String, Object> r) {
        r.forEach((k, v) -> {
            if (!(IMAGES.contains(k) && (v == null || v.toString().isBlank()))) into.put(k, v);
        });
    }

    private long nextId(String table, String idKey) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            Long id = num(r.get(idKey));
            if (id != null) max = Math.max(max, id);
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- rows and values

    private List<Map<String, Object>> table(String name) {
        String[] alias = SYNC.get(name.toLowerCase(Locale.ROOT));
        String wanted = alias != null ? alias[0] : name;
        for (String t : tables.keySet()) if (t.equalsIgnoreCase(wanted)) return tables.get(t);
        return tables.computeIfAbsent(wanted, k -> new ArrayList<>());
    }

    private List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (test.test(r)) out.add(r);
        return out;
    }

    /** {"$values": rows}, each row holding exactly the reply keys of the table. */
    private static Map<String, List<Map<String, Object>>> values(List<Map<String, Object>> rows, String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(project(r, table));
        return Map.of("$values", out);
    }

    private static Map<String, Object> project(Map<String, Object> r, String table) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : KEYS.get(table)) out.put(k, FLAGS.contains(k) ? flag(r.get(k)) : r.get(k));
        return out;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = row("success", true);
        m.putAll(row(kv));
        return m;
    }

    private static Map<String, Object> fail(String message) { return row("success", false, "message", message); }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Set<String> ids(List<Map<String, Object>> rows, String key) {
        Set<String> s = new HashSet<>();
        for (Map<String, Object> r : rows) if (r.get(key) != null) s.add(str(r.get(key)));
        return s;
    }

    // ---------------------------------------------------------------- small helpers

    /** Text of a value; whole numbers without ".0". */
    private static String str(Object v) {
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return String.valueOf(d.longValue());
        return v == null ? null : v.toString().trim();
    }

    private static boolean same(Object a, Object b) { return a != null && b != null && str(a).equals(str(b)); }

    private static Long num(Object v) {
        try {
            return v == null ? null : (long) Double.parseDouble(str(v));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A whole number as Long, any other as Double. */
    private static Object number(String s) {
        double d = Double.parseDouble(s);
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
    }

    private static boolean flag(Object v) {
        if (v instanceof Boolean b) return b;
        String s = str(v);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    private static String now() { return LocalDateTime.now().format(DATE); }

    private static String citizenFormat(String id) {
        if (id == null || !id.matches("\\d{13}")) return id;
        return id.charAt(0) + "-" + id.substring(1, 5) + "-" + id.substring(5, 10) + "-" + id.substring(10, 12) + "-" + id.charAt(12);
    }

    /** Compares dotted version numbers part by part ("1.10" > "1.9"); missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+"), y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
