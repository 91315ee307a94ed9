/*
 * Stand-in for the app's backend, which cannot be had here. It is not part of the app.
 *
 * One JDK HttpServer answering every endpoint the app calls (see retrofit/WebService.java), doing
 * the work on its own state seeded from stubs/seed.json: accounts of each role with their
 * districts, towns, routes, HCFs, sub-centres, trips and schedules. Login checks the password, a
 * password change changes the next login, received bags feed the barcode history and the pending
 * endorsements, an endorsement removes them, a frozen location changes the HCF's coordinates, the
 * CPCB bag registration issues a wstbgid per bag, uploads and mails are kept.
 *
 * Paths are matched on the lower-cased last two segments, so every base the app names
 * (.../api/, .../service/, the absolute mobileAccess URL) reaches the same handler; the CPCB bag
 * registration is the path of Constants.BIOWASTEURL, .../cpcb/wastebag. Every answer is HTTP 200
 * with JSON.
 *
 * Run: java -cp <classes>:<gson.jar> stubs.StubServer <port> [seed.json]
 * In-process: StubServer.start(0) returns the bound port; StubServer.stop() ends it.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class StubServer {

    private static HttpServer server;
    private static State state;
    private static final Object LOCK = new Object();

    /** Starts on 127.0.0.1:port (0 = a free port) with fresh state from stubs/seed.json (relative to the working directory). */
    public static synchronized int start(int port) throws IOException {
        return start(port, "stubs/seed.json");
    }

    private static synchronized int start(int port, String seedFile) throws IOException {
        stop();
        Seed seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        state = new State(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int bound = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("Server stand-in listening on http://127.0.0.1:" + bound);
    }

    // ---------------------------------------------------------------------------------------------
    // Dispatch

    private static void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String[] parts = path.split("/");
            String tail = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            System.out.println("stub: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            synchronized (LOCK) {
                answer = route(tail, q, body, contentType);
            }
        } catch (RuntimeException e) {
            answer = result(false, "Server error: " + e.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement route(String tail, Map<String, String> q, byte[] body, String contentType) {
        switch (tail) {
            case "mobile/getclientstatus": return state.clientStatus(q.get("username"));
            case "mobile/login": return state.login(q.get("username"), q.get("password"));
            case "mobile/getmobileupdatebyvtype": return state.appVersion();
            case "mobile/getsubcentresformobile": return state.subCentres(q.get("userid"));
            case "mobile/gettownsformobile": return state.towns(q.get("userid"));
            case "mobile/getdistrictsformobile": return state.districts(q.get("userid"));
            case "mobile/getclientsformobile": return state.clients(q.get("userid"));
            case "mobile/getroutesformobile": return state.routes(q.get("userid"));
            case "mobile/getdistttownroutemobile": return state.allData(q.get("userid"));
            case "cbwtfmaster/gettripname": return state.tripNames();
            case "cbwtfmaster/getassigndaysformobile": return state.assignDays(q.get("facilitycode"));
            case "cbwtfmaster/getfulltripsclientsformobile": return state.tripClients(q.get("facilitycode"));
            case "cbwtfmaster/getfullrouteclientsformobile": return state.routeClients(q.get("facilitycode"));
            case "mobile/getbarcodehistoryformobile": return state.barcodeHistory(q.get("userid"), q.get("roleid"));
            case "mobile/receivebag": return state.receiveBag(parse(body));
            case "masters/getdatetime": return state.dateTime();
            case "mobile/endorse": return state.endorse(parse(body));
            case "mobile/getpendingendorsement":
                return state.pendingEndorsement(q.get("clientid"), q.get("datefrom"), q.get("dateto"));
            case "mobile/sentmanifestmail": return state.mail(parse(body));
            case "mobile/getcheckuser": return state.checkUser(q.get("userid"));
            case "mobile/savemobilepassword": return state.savePassword(q.get("userid"), q.get("password"));
            case "mobile/hcflocation": return state.hcfLocation(parse(body));
            case "home/uploadfilesformanifest": return state.upload(body, contentType);
            case "mobile/mobileaccess": return state.mobileAccess(q.get("imeinumber"), q.get("username"));
            case "cpcb/wastebag": return state.registerWasteBag(parse(body));
            default: return result(false, "Unknown endpoint " + tail);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Seed file shape (stubs/seed.json)

    static class Seed {
        AppVersion appVersion;
        List<Account> accounts = new ArrayList<>();
        List<District> districts = new ArrayList<>();
        List<Town> towns = new ArrayList<>();
        List<Route> routes = new ArrayList<>();
        List<Client> clients = new ArrayList<>();
        List<SubCentre> subCentres = new ArrayList<>();
        List<TripName> tripNames = new ArrayList<>();
    }

    static class AppVersion {
        int version;
        String url;
    }

    static class Account {
        String username;
        String password;
        int userId;
        int roleId;
        String appMode;
        String name;
        String town;
        String code;
        String facilityId;
        String HcflblNo;
        String HcfCodeForCPCB;
        String cbwtfLicNo;
        String sentToCPCB;
        String dataUrl;
        String sosPermission;
        List<String> allowedDevices = new ArrayList<>();
        List<String> clients = new ArrayList<>();
        Map<String, Map<String, String>> assignDays = new LinkedHashMap<>();
        List<TripClients> tripClients = new ArrayList<>();
    }

    static class District {
        String districtId;
        String districtName;
    }

    static class Town {
        String townId;
        String townName;
        String districtId;
    }

    static class Route {
        String routeId;
        String routeName;
    }

    static class Client {
        String clientId;
        String name;
        String districtId;
        String townId;
        String routeId;
        String cordinates;
    }

    static class SubCentre {
        String hcfId;
        String code;
        String name;
    }

    static class TripName {
        String ID;
        String NAME;
    }

    static class TripClients {
        String tripScheduleId;
        String routeId;
        List<String> clients = new ArrayList<>();
    }

    // ---------------------------------------------------------------------------------------------
    // State and the work of each endpoint

    /** One element of a ReceiveBag post, kept whole, with the key it is deduplicated by. */
    static class Received {
        JsonObject element;
        String clientId;
        String date;
        String time;
        String type;
        String signature;
    }

    static class State {
        final Seed seed;
        final List<Received> collections = new ArrayList<>();
        final Map<String, JsonObject> endorsed = new HashMap<>();
        final List<JsonObject> endorsements = new ArrayList<>();
        final List<JsonElement> mails = new ArrayList<>();
        final Map<String, JsonObject> wasteBags = new LinkedHashMap<>();
        final Map<String, byte[]> uploads = new LinkedHashMap<>();

        State(Seed seed) {
            this.seed = seed;
        }

        // --- accounts

        Account byUsername(String username) {
            for (Account a : seed.accounts) if (a.username.equals(username)) return a;
            return null;
        }

        Account byUserId(String userId) {
            for (Account a : seed.accounts) if (String.valueOf(a.userId).equals(userId)) return a;
            return null;
        }

        List<Account> byFacilityCode(String code) {
            List<Account> list = new ArrayList<>();
            for (Account a : seed.accounts) if (a.roleId == 3 && a.code.equals(code)) list.add(a);
            return list;
        }

        JsonElement clientStatus(String username) {
            Account a = byUsername(username);
            JsonObject o = new JsonObject();
            o.addProperty("role", a == null ? "" : a.appMode);
            return o;
        }

        JsonElement login(String username, String password) {
            Account a = byUsername(username);
            if (a == null || !a.password.equals(password)) {
                return result(false, "Invalid username or password");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", a.userId);
            data.addProperty("roleId", a.roleId);
            data.addProperty("name", a.name);
            data.addProperty("town", a.town);
            data.addProperty("code", a.code);
            data.addProperty("facilityId", a.facilityId);
            data.addProperty("HcflblNo", a.HcflblNo);
            data.addProperty("HcfCodeForCPCB", a.HcfCodeForCPCB);
            data.addProperty("cbwtfLicNo", a.cbwtfLicNo);
            data.addProperty("sentToCPCB", a.sentToCPCB);
            data.addProperty("dataUrl", a.dataUrl);
            JsonObject o = result(true, "Login successful");
            o.add("data", data);
            return o;
        }

        JsonElement savePassword(String userId, String password) {
            Account a = byUserId(userId);
            if (a == null || password == null || password.isEmpty()) {
                return result(false, "Password not changed");
            }
            a.password = password;
            return result(true, "Password changed successfully");
        }

        JsonElement checkUser(String username) {
            Account a = byUsername(username);
            JsonObject o = new JsonObject();
            o.addProperty("accessPermission", a == null ? "0" : a.sosPermission);
            return o;
        }

        JsonElement mobileAccess(String imei, String username) {
            Account a = byUsername(username);
            boolean noImei = imei == null || imei.isEmpty() || imei.equals("null");
            boolean allowed = a != null && (noImei || a.allowedDevices.isEmpty() || a.allowedDevices.contains(imei));
            return result(allowed, allowed ? "Access allowed" : "Access denied for this device");
        }

        JsonElement appVersion() {
            JsonObject o = new JsonObject();
            o.addProperty("version", seed.appVersion.version);
            o.addProperty("url", seed.appVersion.url);
            return o;
        }

        JsonElement dateTime() {
            JsonObject o = result(true, "");
            o.addProperty("data", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
            return o;
        }

        // --- master data

        Client client(String id) {
            String key = pad6(id);
            for (Client c : seed.clients) if (c.clientId.equals(key)) return c;
            return null;
        }

        List<Client> clientsOf(Account a) {
            List<Client> list = new ArrayList<>();
            if (a == null) return list;
            for (String id : a.clients) {
                Client c = client(id);
                if (c != null) list.add(c);
            }
            return list;
        }

        District district(String id) {
            for (District d : seed.districts) if (d.districtId.equals(id)) return d;
            return null;
        }

        Town town(String id) {
            for (Town t : seed.towns) if (t.townId.equals(id)) return t;
            return null;
        }

        Route route(String id) {
            for (Route r : seed.routes) if (r.routeId.equals(id)) return r;
            return null;
        }

        JsonElement subCentres(String userId) {
            JsonArray list = new JsonArray();
            for (Client c : clientsOf(byUserId(userId))) {
                for (SubCentre s : seed.subCentres) {
                    if (s.hcfId.equals(c.clientId)) {
                        list.add(obj("name", s.name, "hcfId", s.hcfId, "code", s.code));
                    }
                }
            }
            return list;
        }

        JsonElement districts(String userId) {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray list = new JsonArray();
            for (Client c : clientsOf(byUserId(userId))) {
                District d = district(c.districtId);
                if (d != null && seen.add(d.districtId)) {
                    list.add(obj("districtName", d.districtName, "districtId", d.districtId));
                }
            }
            return list;
        }

        JsonElement towns(String userId) {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray list = new JsonArray();
            for (Client c : clientsOf(byUserId(userId))) {
                Town t = town(c.townId);
                Route r = route(c.routeId);
                if (t != null && r != null && seen.add(t.townId + "|" + r.routeId)) {
                    list.add(obj("townName", t.townName, "townId", t.townId, "districtId", t.districtId,
                            "routeId", r.routeId, "routeName", r.routeName));
                }
            }
            return list;
        }

        JsonElement routes(String userId) {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray list = new JsonArray();
            for (Client c : clientsOf(byUserId(userId))) {
                Route r = route(c.routeId);
                if (r != null && seen.add(r.routeId)) {
                    list.add(obj("routeName", r.routeName, "routeId", r.routeId));
                }
            }
            return list;
        }

        JsonElement clients(String userId) {
            JsonArray list = new JsonArray();
            for (Client c : clientsOf(byUserId(userId))) {
                list.add(obj("clientId", c.clientId, "name", c.name, "districtId", c.districtId,
                        "townId", c.townId, "routeId", c.routeId, "cordinates", c.cordinates));
            }
            return list;
        }

        JsonElement allData(String userId) {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray list = new JsonArray();
            for (Client c : clientsOf(byUserId(userId))) {
                District d = district(c.districtId);
                Town t = town(c.townId);
                Route r = route(c.routeId);
                if (d != null && t != null && r != null && seen.add(d.districtId + "|" + t.townId + "|" + r.routeId)) {
                    list.add(obj("townId", t.townId, "townName", t.townName, "routeId", r.routeId,
                            "routeName", r.routeName, "districtId", d.districtId, "name", d.districtName));
                }
            }
            return list;
        }

        JsonElement tripNames() {
            JsonArray list = new JsonArray();
            for (TripName t : seed.tripNames) list.add(obj("ID", t.ID, "NAME", t.NAME));
            return list;
        }

        /** One row per route of the facility and weekday (1 = Sunday … 7 = Saturday); "0" = no trip. */
        JsonElement assignDays(String facilityCode) {
            JsonArray list = new JsonArray();
            for (Account a : byFacilityCode(facilityCode)) {
                Set<String> routeIds = new LinkedHashSet<>();
                for (Client c : clientsOf(a)) routeIds.add(c.routeId);
                for (String routeId : routeIds) {
                    Map<String, String> days = a.assignDays.getOrDefault(routeId, Collections.emptyMap());
                    for (int day = 1; day <= 7; day++) {
                        String trip = days.getOrDefault(String.valueOf(day), "0");
                        list.add(obj("routeId", routeId, "days", String.valueOf(day), "TripSheduleId", trip));
                    }
                }
            }
            return list;
        }

        JsonElement tripClients(String facilityCode) {
            JsonArray list = new JsonArray();
            int id = 0;
            for (Account a : byFacilityCode(facilityCode)) {
                for (TripClients t : a.tripClients) {
                    int sno = 0;
                    for (String clientId : t.clients) {
                        Client c = client(clientId);
                        if (c == null) continue;
                        list.add(obj("id", String.valueOf(++id), "sno", String.valueOf(++sno), "clientId", c.clientId,
                                "name", c.name, "tripScheduleId", t.tripScheduleId, "cordinates", c.cordinates,
                                "routeId", t.routeId));
                    }
                }
            }
            return list;
        }

        /** The facility's HCFs per route, numbered in the order the facility lists them. */
        JsonElement routeClients(String facilityCode) {
            JsonArray list = new JsonArray();
            int id = 0;
            for (Account a : byFacilityCode(facilityCode)) {
                Map<String, Integer> sno = new HashMap<>();
                for (Client c : clientsOf(a)) {
                    int n = sno.merge(c.routeId, 1, Integer::sum);
                    list.add(obj("id", String.valueOf(++id), "routeId", c.routeId, "sno", String.valueOf(n),
                            "clientId", c.clientId, "cordinates", c.cordinates, "name", c.name));
                }
            }
            return list;
        }

        JsonElement hcfLocation(JsonElement body) {
            if (body == null || !body.isJsonObject()) return result(false, "Invalid data");
            JsonObject o = body.getAsJsonObject();
            Client c = client(text(o.get("clientId")));
            String cordinates = text(o.get("cordinates"));
            if (c == null) return result(false, "HCF not found");
            if (cordinates.split(",").length != 2) return result(false, "Invalid coordinates");
            c.cordinates = cordinates;
            return result(true, "Location saved successfully");
        }

        // --- collections

        JsonElement receiveBag(JsonElement body) {
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return result(false, "No bags received");
            }
            List<Received> incoming = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                if (!e.isJsonObject()) return result(false, "Invalid data");
                JsonObject o = e.getAsJsonObject();
                Received c = new Received();
                c.element = o;
                c.clientId = pad6(text(o.get("clientId")));
                if (client(c.clientId) == null) return result(false, "HCF " + c.clientId + " is not registered");
                String[] dateTime = text(o.get("collectionDate")).trim().split("\\s+");
                if (dateTime[0].isEmpty()) return result(false, "Collection date is missing");
                c.date = dateTime[0];
                c.time = hhmm(dateTime.length > 1 ? dateTime[1] : "00:00");
                c.type = text(o.get("collectionType"));
                List<String> bags = new ArrayList<>();
                for (JsonElement b : bagsOf(o)) {
                    JsonObject bag = b.getAsJsonObject();
                    bags.add(text(bag.get("colour")) + "|" + weight(bag.get("weight")) + "|" + text(bag.get("barcode"))
                            + "|" + text(bag.get("flBCL")) + "|" + text(bag.get("mode")));
                }
                Collections.sort(bags);
                c.signature = c.clientId + "|" + c.date + " " + c.time + "|" + c.type + "|" + bags;
                incoming.add(c);
            }
            int stored = 0;
            for (Received c : incoming) {
                boolean known = false;
                for (Received old : collections) known |= old.signature.equals(c.signature);
                if (!known) {
                    collections.add(c);
                    stored++;
                }
            }
            JsonObject o = result(true, "Data saved successfully");
            o.addProperty("messageNew", stored + " of " + incoming.size() + " collection(s) stored");
            return o;
        }

        /**
         * Complete barcodes already received, with the scanning stage: "1" sub-centre, "2" store,
         * "3" CBWTF, joined when a bag went through several ("12"). Role 3 sees the CBWTF
         * collections of its HCFs, other roles the collections of their own HCF.
         */
        JsonElement barcodeHistory(String code, String roleId) {
            Set<String> scope = new LinkedHashSet<>();
            if ("3".equals(roleId)) {
                for (Account a : byFacilityCode(code)) scope.addAll(a.clients);
            } else if (code != null) {
                scope.add(pad6(code));
            }
            Map<String, Set<String>> stages = new LinkedHashMap<>();
            for (Received c : collections) {
                if (!scope.contains(c.clientId)) continue;
                if ("3".equals(roleId) && !c.type.equals("CBWTF")) continue;
                String stage = c.type.equals("SUBCENTER") ? "1" : c.type.equals("STORE") ? "2" : c.type.equals("CBWTF") ? "3" : "";
                if (stage.isEmpty()) continue;
                for (JsonElement b : bagsOf(c.element)) {
                    String barcode = completeBarcode(c.clientId, b.getAsJsonObject());
                    if (barcode != null) stages.computeIfAbsent(barcode, k -> new TreeSet<>()).add(stage);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Set<String>> e : stages.entrySet()) {
                list.add(obj("barcode", e.getKey(), "status", String.join("", e.getValue())));
            }
            return list;
        }

        /** The HCF's store collections not yet endorsed, one row per date and time, in the range. */
        JsonElement pendingEndorsement(String clientId, String dateFrom, String dateTo) {
            String client = pad6(clientId);
            Map<String, double[]> rows = new LinkedHashMap<>();
            Map<String, String[]> dates = new HashMap<>();
            for (Received c : collections) {
                if (!c.clientId.equals(client) || !c.type.equals("STORE")) continue;
                if (dateFrom != null && c.date.compareTo(dateFrom) < 0) continue;
                if (dateTo != null && c.date.compareTo(dateTo) > 0) continue;
                String key = c.date + " " + c.time;
                if (endorsed.containsKey(client + "|" + key)) continue;
                dates.put(key, new String[]{c.date, c.time});
                // counts of colours 0-5 at 0-5, weights at 6-11
                double[] sums = rows.computeIfAbsent(key, k -> new double[12]);
                for (JsonElement b : bagsOf(c.element)) {
                    JsonObject bag = b.getAsJsonObject();
                    int colour = (int) weight(bag.get("colour"));
                    if (colour < 0 || colour > 5) continue;
                    sums[colour]++;
                    sums[6 + colour] += weight(bag.get("weight"));
                }
            }
            String[] names = {"yellow", "red", "blue", "white", "cyto", "others"};
            JsonArray list = new JsonArray();
            for (Map.Entry<String, double[]> e : rows.entrySet()) {
                double[] s = e.getValue();
                int bags = 0;
                double kg = 0;
                String[] dateTime = dates.get(e.getKey());
                JsonObject o = obj("storeDate", dateTime[0], "storeTime", dateTime[1]);
                for (int i = 0; i < 6; i++) {
                    bags += (int) s[i];
                    kg += s[6 + i];
                    o.addProperty(names[i] + "Bag", String.valueOf((int) s[i]));
                    o.addProperty(names[i] + "Weight", kg3(s[6 + i]));
                }
                o.addProperty("totalBag", String.valueOf(bags));
                o.addProperty("totalWeight", kg3(kg));
                list.add(o);
            }
            return list;
        }

        JsonElement endorse(JsonElement body) {
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return result(false, "No endorsement received");
            }
            for (JsonElement e : body.getAsJsonArray()) {
                if (!e.isJsonObject()) return result(false, "Invalid data");
            }
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String key = pad6(text(o.get("clientId"))) + "|" + text(o.get("collectionDate")).trim() + " "
                        + hhmm(text(o.get("collectionTime")));
                endorsed.put(key, o);
                endorsements.add(o);
            }
            return result(true, "Endorsed successfully");
        }

        JsonElement mail(JsonElement body) {
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return result(false, "No manifest received");
            }
            mails.add(body);
            return result(true, "Manifest mail sent successfully");
        }

        /** The CPCB bag registry: one wstbgid per bag serial; the same serial keeps its id. */
        JsonElement registerWasteBag(JsonElement body) {
            JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String srno = text(request.get("srno"));
            if (srno.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("detail", "srno is required");
                return o;
            }
            JsonObject data = wasteBags.get(srno);
            if (data == null) {
                data = request.deepCopy();
                data.addProperty("wstbgid", String.format(Locale.US, "WB%08d", wasteBags.size() + 1));
                data.addProperty("wt", weight(request.get("wtkg")) + weight(request.get("wtgm")) / 1000.0);
                Date now = new Date();
                data.addProperty("cdt", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
                data.addProperty("ctm", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
                data.addProperty("msg", "Waste bag registered");
                wasteBags.put(srno, data);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        }

        JsonElement upload(byte[] body, String contentType) {
            String marker = "boundary=";
            int at = contentType == null ? -1 : contentType.indexOf(marker);
            if (at < 0) return result(false, "No file received");
            String boundary = contentType.substring(at + marker.length()).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd > 0 && headerEnd < next) {
                    String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.ISO_8859_1);
                    String name = headerValue(headers, "name");
                    String filename = headerValue(headers, "filename");
                    if ("FileUpload".equals(name) && filename != null) {
                        int dataStart = headerEnd + 4;
                        int dataEnd = next - 2; // the CRLF before the delimiter
                        byte[] file = new byte[Math.max(0, dataEnd - dataStart)];
                        System.arraycopy(body, dataStart, file, 0, file.length);
                        uploads.put(filename, file);
                        return result(true, "File " + filename + " uploaded successfully");
                    }
                }
                start = next;
            }
            return result(false, "No file received");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", success);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    static JsonElement parse(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonArray bagsOf(JsonObject element) {
        JsonElement bags = element.get("weightDetails");
        JsonArray list = new JsonArray();
        if (bags != null && bags.isJsonArray()) {
            for (JsonElement b : bags.getAsJsonArray()) if (b.isJsonObject()) list.add(b);
        }
        return list;
    }

    /** flBCL when sent, else clientId + colour + barcode; null for bags without a bag number (SOS, zero waste). */
    static String completeBarcode(String clientId, JsonObject bag) {
        String full = text(bag.get("flBCL"));
        if (full.length() == 16) return full;
        String barcode = text(bag.get("barcode"));
        String colour = text(bag.get("colour"));
        if (barcode.length() != 9 || barcode.startsWith("0000000") || colour.length() != 1) return null;
        return clientId + colour + barcode;
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number sent as JSON number or string; "" or unreadable counts as 0. */
    static double weight(JsonElement e) {
        try {
            String s = text(e).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String kg3(double kg) {
        return String.format(Locale.US, "%.3f", kg);
    }

    /** Client ids travel as numbers in bag posts; ids are 6 characters. */
    static String pad6(String id) {
        String s = id == null ? "" : id.trim();
        if (s.endsWith(".0")) s = s.substring(0, s.length() - 2);
        while (s.length() < 6 && s.matches("\\d+")) s = "0" + s;
        return s;
    }

    /** "9:05" and "09:05" name the same minute. */
    static String hhmm(String time) {
        String[] p = time.trim().split(":");
        try {
            return String.format(Locale.US, "%02d:%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return time.trim();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String headerValue(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
