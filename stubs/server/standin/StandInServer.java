/*
 * Stand-in for the shop server, which can't be had: a small HTTP server on this machine that both
 * of the app's clients (Retrofit's api.MonkeyPhoneApi and the form-post app.plan.parser.HttpRequest)
 * talk to. routes.txt beside it names each path the app calls and what it does; the tables it works
 * on are the JSON files in data/ (carriers, makers, phones, plans, cards ...). What the app saves is
 * kept in memory for the server's life. An account keeps the device it is signed in on; another
 * device signs in with the device-move code the server issues it. The pay/expiry check answers
 * unpaid; only markPaid, which a test calls directly, sets an account paid. Built for tests and
 * runs only (not part of the app).
 * Start: StandInServer.start(port) from a test, or `java standin.StandInServer [port]`.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static final Set<String> NOT_FILTERS = Set.of("APPCONNECTCODE", "siteUrl", "page", "per_page", "start_num");

    private final HttpServer server;
    private final Path dir;
    private final Map<String, String[]> routes = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Set<String> paid = new HashSet<>();

    private StandInServer(int port, Path dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("routes.txt"))) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 2 && !line.startsWith("#")) {
                routes.put(words[0], words);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free one) over the routes and data in stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, Paths.get(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Marks an account paid; only a test's own call may do this. */
    public synchronized void markPaid(String memberIdx) {
        paid.add(memberIdx);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String[] route = routes.get(path);
            Path file = dir.resolve(path).normalize();
            if (route == null && file.startsWith(dir.resolve("files")) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
            } else if (route == null) {
                // Paths are case-sensitive, as on the shop server.
                status = 404;
                body = ("{\"result\":\"N\",\"message\":" + JSONObject.quote("no such path: " + path) + "}").getBytes(StandardCharsets.UTF_8);
            } else if (route[1].equals("page")) {
                // A guide page the app opens in a browser, or a picture at a fixed path: a placeholder file beside the images.
                body = Files.readAllBytes(dir.resolve("files").resolve(route[2]));
                type = route[2].endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
            } else {
                Map<String, String> params = params(exchange);
                body = answer(route, params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = ("{\"result\":\"N\",\"message\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply to one request: mostly an object, a bare array for the "array" routes. */
    private synchronized Object answer(String[] route, Map<String, String> params) throws IOException, JSONException {
        String op = route[1];
        List<JSONObject> rows = route.length > 2 && !route[2].contains("=") ? table(route[2]) : List.of();
        JSONObject reply = new JSONObject().put("result", "Y").put("message", "");
        switch (op) {
            case "list": {
                List<JSONObject> found = filter(rows, params);
                // Words of the form KEY=value after the table go out beside the list; order=KEY sorts the rows by that number.
                for (int i = 3; i < route.length; i++) {
                    String[] word = route[i].split("=", 2);
                    if (word[0].equals("order")) {
                        found.sort(java.util.Comparator.comparingInt(row -> number(row.optString(word[1]))));
                    } else if (word[0].equals("distinct")) {
                        // distinct=KEY: one row for each value of KEY, the first found.
                        java.util.Set<String> seen = new java.util.HashSet<>();
                        found.removeIf(row -> !seen.add(row.optString(word[1])));
                    } else if (word[0].equals("empty")) {
                        // empty=X: the result when no row is found.
                        if (found.isEmpty()) {
                            reply.put("result", word[1]);
                        }
                    } else {
                        reply.put(word[0], word[1]);
                    }
                }
                reply.put("total", String.valueOf(found.size()));
                if (params.containsKey("start_num")) {
                    // Saved consultations come in pages of ten from the row start_num names.
                    int start = Math.min(found.size(), number(params.get("start_num")));
                    found = found.subList(start, Math.min(found.size(), start + 10));
                }
                int perPage = number(params.get("per_page"));
                if (perPage > 0) {
                    int page = Math.max(1, number(params.get("page")));
                    reply.put("totalItems", found.size()).put("currentPage", page).put("itemsPerPage", perPage)
                            .put("totalPages", (found.size() + perPage - 1) / perPage);
                    found = found.subList(Math.min(found.size(), (page - 1) * perPage), Math.min(found.size(), page * perPage));
                }
                return reply.put("LIST", new JSONArray(found.stream().map(StandInServer::shown).toArray()));
            }
            case "array":
                return new JSONArray(filter(rows, params).stream().map(StandInServer::shown).toArray());
            case "grouped": {
                // One entry per value of route[3], carrying it; its LIST holds one array of rows per value of route[4].
                Map<String, Map<String, JSONArray>> groups = new LinkedHashMap<>();
                for (JSONObject row : filter(rows, params)) {
                    groups.computeIfAbsent(row.optString(route[3]), k -> new LinkedHashMap<>())
                            .computeIfAbsent(row.optString(route[4]), k -> new JSONArray()).put(shown(row));
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Map<String, JSONArray>> group : groups.entrySet()) {
                    list.put(new JSONObject().put(route[3], group.getKey()).put("LIST", new JSONArray(group.getValue().values())));
                }
                return reply.put("LIST", list);
            }
            case "one":
            case "data": {
                List<JSONObject> found = filter(rows, params);
                if (found.isEmpty()) {
                    return reply.put("result", "N").put("message", "데이터가 없습니다.");
                }
                if (op.equals("data")) {
                    // The row goes out under DATA, or under the key route[3] names.
                    return reply.put(route.length > 3 ? route[3] : "DATA", shown(found.get(0)));
                }
                for (String key : shown(found.get(0)).keySet()) {
                    reply.put(key, found.get(0).get(key));
                }
                return reply;
            }
            case "ok":
                // Words of the form KEY=value after the operation go out in the reply.
                for (int i = 2; i < route.length; i++) {
                    reply.put(route[i].split("=", 2)[0], route[i].split("=", 2)[1]);
                }
                return reply;
            case "free":
                return filter(rows, params).isEmpty() ? reply : reply.put("result", "N").put("message", "이미 사용중입니다.");
            case "deletearr": {
                // route[3] names the index key; the request sends the indexes as "<key>_arr", comma-separated.
                List<String> gone = List.of(params.getOrDefault(route[3] + "_arr", "").split(","));
                rows.removeIf(row -> gone.contains(row.optString(route[3])));
                return reply.put("message", "삭제되었습니다.");
            }
            case "check":
                return filter(rows, params).isEmpty() ? reply.put("result", "N").put("message", "일치하는 정보가 없습니다.") : reply;
            case "toggle": {
                List<JSONObject> found = filter(rows, params);
                if (found.isEmpty()) {
                    rows.add(row(params));
                    return reply.put("message", "저장되었습니다.");
                }
                rows.removeAll(found);
                return reply.put("message", "삭제되었습니다.");
            }
            case "sort": {
                // route[3] and route[4]: the index key and the order key; the request sends both as comma lists
                // (the orders under route[5] where it names another parameter).
                String[] idx = params.getOrDefault(route[3] + "_arr", "").split(",");
                String[] order = params.getOrDefault(route.length > 5 ? route[5] : route[4] + "_arr", "").split(",");
                for (JSONObject row : rows) {
                    for (int i = 0; i < Math.min(idx.length, order.length); i++) {
                        if (row.optString(route[3]).equals(idx[i].trim())) {
                            row.put(route[4], order[i].trim());
                        }
                    }
                }
                return reply;
            }
            case "save": {
                // route[3] names the table's index key: a known index overwrites, a new row gets the next one.
                String key = route.length > 3 ? route[3] : "idx";
                JSONObject row = null;
                for (JSONObject old : rows) {
                    if (params.containsKey(key) && old.optString(key).equals(params.get(key)) || sameRow(route, old, params)) {
                        row = old;
                    }
                }
                if (row == null) {
                    row = new JSONObject().put(key, String.valueOf(rows.stream().mapToInt(r -> number(r.optString(key))).max().orElse(0) + 1));
                    // route[4], where given, is the order key: a new row goes last.
                    if (route.length > 4 && !route[4].contains("=")) {
                        row.put(route[4], row.get(key));
                    }
                    rows.add(row);
                }
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (!NOT_FILTERS.contains(param.getKey())) {
                        row.put(column(row, key, param.getKey()), param.getValue());
                    }
                }
                return reply.put("message", "저장되었습니다.").put(key, row.get(key)).put("DATA", row);
            }
            case "mark": {
                // route[3] keys the rows: one sent under it, or all a *_arr parameter lists (a JSON or comma list); route[4] is FIELD=value.
                Set<String> named = new HashSet<>();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getKey().endsWith("_arr")) {
                        named.addAll(listOf(param.getValue()));
                    }
                }
                String[] field = route[4].split("=", 2);
                for (JSONObject row : filter(rows, params)) {
                    if (named.isEmpty() || named.contains(row.optString(route[3]))) {
                        row.put(field[0], field[1]);
                    }
                }
                return reply.put("message", "처리되었습니다.");
            }
            case "delete":
                rows.removeAll(filter(rows, params));
                return reply.put("message", "삭제되었습니다.");
            case "register": {
                // A member's (mIdx) PC print account: the ID entered (mngID) is what the ID lookup gives back as management_id.
                rows.removeIf(row -> row.optString("mIdx").equals(params.getOrDefault("mIdx", "")));
                rows.add(new JSONObject().put("mIdx", params.getOrDefault("mIdx", "")).put("management_id", params.getOrDefault("mngID", ""))
                        .put("m_pass", params.getOrDefault("mngPW", "")));
                return reply.put("message", "등록되었습니다.");
            }
            case "member": {
                // A member's profile: the account (its password kept back, its PC print ID as registered) under DATA, its sellers (ms_sellerN, ms_phoneN) under SELLERS.
                List<JSONObject> found = filter(rows, params);
                if (found.isEmpty()) {
                    return reply.put("result", "N").put("message", "데이터가 없습니다.");
                }
                JSONObject account = shown(found.get(0)).put("management_id", "");
                for (JSONObject printAccount : table("print_accounts")) {
                    if (printAccount.optString("mIdx").equals(account.optString("m_idx"))) {
                        account.put("management_id", printAccount.optString("management_id"));
                    }
                }
                JSONArray sellers = new JSONArray();
                for (int i = 1; i <= 10; i++) {
                    if (!account.optString("ms_seller" + i).isEmpty()) {
                        sellers.put(new JSONObject().put("MS_seller", account.optString("ms_seller" + i)).put("MS_phone", account.optString("ms_phone" + i)));
                    }
                }
                return reply.put("DATA", account).put("SELLERS", sellers);
            }
            case "signup": {
                if (!filter(rows, Map.of("m_id", params.getOrDefault("m_id", ""))).isEmpty()) {
                    return reply.put("result", "N").put("message", "이미 사용중인 아이디입니다.");
                }
                JSONObject account = row(params).put("m_idx", String.valueOf(rows.size() + 1)).put("temp_is", "N").put("m_logincode", "-");
                rows.add(account);
                return reply.put("m_idx", account.get("m_idx")).put("message", "가입되었습니다.");
            }
            case "login": {
                for (JSONObject account : rows) {
                    if (account.optString("m_id").equals(params.get("m_id")) && account.optString("m_pass").equals(params.get("m_pass"))) {
                        // The account's device (m_uuid): the first sign-in registers it; one from another device is
                        // issued a device-move code, which the old device views and reissuetitlecheck checks.
                        String device = params.getOrDefault("m_uuid", "");
                        if (!account.optString("m_uuid", device).equals(device)) {
                            account.put("m_move_uuid", device).put("m_logincode", moveCode());
                            return reply.put("result", "LOGIN_CODE_POPUP").put("m_idx", account.get("m_idx"))
                                    .put("lastModel", account.optString("m_model")).put("message", "다른 단말기에서 사용중인 계정입니다.");
                        }
                        account.put("m_uuid", device).put("m_model", params.getOrDefault("m_model", account.optString("m_model")));
                        for (String key : shown(account).keySet()) {
                            reply.put(key, account.get(key));
                        }
                        return reply;
                    }
                }
                return reply.put("result", "N").put("message", "아이디 또는 비밀번호가 일치하지 않습니다.");
            }
            case "movecode": {
                // The code issued to the last sign-in from another device moves the account (m_idx) to that device.
                for (JSONObject account : rows) {
                    if (account.optString("m_idx").equals(params.get("m_idx")) && account.has("m_move_uuid")
                            && account.optString("m_logincode").equals(params.get("m_logincode"))) {
                        account.put("m_uuid", account.remove("m_move_uuid")).put("m_logincode", "-");
                        return reply.put("message", "단말기가 이동되었습니다.");
                    }
                }
                return reply.put("result", "N").put("message", "인증코드가 일치하지 않습니다.");
            }
            case "reissue": {
                // A new device-move code for the account (m_id) that another device is moving to.
                for (JSONObject account : rows) {
                    if (account.optString("m_id").equals(params.get("m_id")) && account.has("m_move_uuid")) {
                        account.put("m_logincode", moveCode());
                        return reply.put("message", "인증코드가 재발급되었습니다.");
                    }
                }
                return reply.put("result", "N").put("message", "이동 중인 단말기가 없습니다.");
            }
            case "paycheck": {
                boolean isPaid = paid.contains(params.getOrDefault("m_idx", ""));
                return reply.put("result", isPaid ? "Y" : "N").put("m_expire_date", isPaid ? "9999-12-31" : "2000-01-01")
                        .put("message", isPaid ? "" : "이용 기간이 만료되었습니다.");
            }
            default:
                throw new IllegalStateException("unknown op " + op);
        }
    }

    /** Rows whose keys equal every non-empty request parameter that the rows carry (keys matched in any case). */
    private static List<JSONObject> filter(List<JSONObject> rows, Map<String, String> params) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            Map<String, String> values = new HashMap<>();
            for (String key : row.keySet()) {
                values.put(key.toLowerCase(), row.optString(key));
            }
            boolean match = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                String listed = param.getKey().toLowerCase().replaceFirst("_arr$", "");
                if (!listed.equals(param.getKey().toLowerCase()) && values.containsKey(listed) && !param.getValue().isEmpty()
                        && !listOf(param.getValue()).contains(values.get(listed))) {
                    // X_arr keeps the rows whose X it lists.
                    match = false;
                }
                if (param.getKey().equals("FIND_KEYWORD") && !(values.getOrDefault("ps_name", "") + values.getOrDefault("ps_keyword", "")).contains(param.getValue())) {
                    // The phone search's text keeps the devices whose name or keywords hold it.
                    match = false;
                }
                String value = values.get(param.getKey().toLowerCase());
                if (param.getKey().equals("m_hp2") && value != null && value.replaceAll("\\D", "").equals(param.getValue().replaceAll("\\D", ""))) {
                    // A mobile number matches by its digits: sign-up keeps it as typed, find and the profile send it bare.
                    continue;
                }
                if (!NOT_FILTERS.contains(param.getKey()) && value != null && !param.getValue().isEmpty() && !value.equals(param.getValue())) {
                    match = false;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** Whether a save overwrites this row: a route word same=K1,K2 names the keys that together pick it (a member's one row per carrier). */
    private static boolean sameRow(String[] route, JSONObject old, Map<String, String> params) {
        for (String word : route) {
            if (word.startsWith("same=")) {
                for (String name : word.substring(5).split(",")) {
                    if (!params.containsKey(name) || !old.optString(name).equals(params.get(name))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /** The column a saved key fills: the shop's columns are case-blind, so a key sent in another case (fpt_font_size)
     *  fills the row's column (FPT_font_size) or takes the case of the index key's prefix (FPT_idx). */
    private static String column(JSONObject row, String indexKey, String sent) {
        for (String name : row.keySet()) {
            if (name.equalsIgnoreCase(sent)) {
                return name;
            }
        }
        int prefix = indexKey.indexOf('_') + 1;
        return prefix > 1 && sent.regionMatches(true, 0, indexKey, 0, prefix) ? indexKey.substring(0, prefix) + sent.substring(prefix) : sent;
    }

    private List<JSONObject> table(String name) throws IOException, JSONException {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            Path file = dir.resolve(name + ".json");
            if (Files.exists(file)) {
                JSONArray array = new JSONArray(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    rows.add(array.getJSONObject(i));
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** A row as it goes out: an account's password stays on the server. */
    private static JSONObject shown(JSONObject row) {
        JSONObject copy = new JSONObject();
        try {
            for (String key : row.keySet()) {
                if (!key.equals("m_pass")) {
                    copy.put(key, row.opt(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    private static JSONObject row(Map<String, String> params) throws JSONException {
        JSONObject row = new JSONObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!NOT_FILTERS.contains(param.getKey())) {
                row.put(param.getKey(), param.getValue());
            }
        }
        return row;
    }

    /** A list parameter's values: a JSON array or a comma list. */
    private static List<String> listOf(String text) {
        List<String> values = new ArrayList<>();
        try {
            if (text.trim().startsWith("[")) {
                JSONArray array = new JSONArray(text.trim());
                for (int i = 0; i < array.length(); i++) {
                    values.add(array.getString(i));
                }
                return values;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
        for (String value : text.split(",")) {
            values.add(value.trim());
        }
        return values;
    }

    /** A six-digit device-move code. */
    private static String moveCode() {
        return String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Query, form-urlencoded and multipart parameters; a file part stands as its file name. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (split > 0 && name.find()) {
                    String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                    params.put(name.group(1), name.group(3) != null ? name.group(3)
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            decodeForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
