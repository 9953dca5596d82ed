// Stand-in for the app's REST server: JDK HttpServer + Gson; content from content.json, users, tokens, trainings, likes in memory.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every endpoint of FitJabService on localhost. There is no store here to verify a purchase,
 * so no user ever has a valid subscription: locked programmes stay locked and the subscription check
 * answers with zero dates.
 */
public class FitJabServer {

    /** JSON key of an approach's exercise list; must match pojo.Approach in the app. */
    static final String APPROACH_ITEMS = "approach_exercises";

    static class User {
        int id;
        String email;
        String name;
        @SerializedName("avatar_url") String avatar;
        transient String password;
    }

    static class Training {
        String date;
        String setTitle;
        int id;
        JsonObject level;
        long duration;
        boolean isSavedInService = true;
        @SerializedName("training_exercises") List<JsonObject> exercises = new ArrayList<>();
        transient int userId;
    }

    static class Fail extends RuntimeException {
        final int code;
        final Object body;

        Fail(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static final Pattern SET_LEVELS = Pattern.compile("api/v2/exercise_sets/(\\d+)");
    private static final Pattern ADD_EXERCISES = Pattern.compile("api/v2/trainings/(\\d+)/add_exercises");

    private final Gson gson = new Gson();
    private final JsonObject content;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> socialUsers = new HashMap<>();
    private final Map<Integer, Training> trainings = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<String, JsonObject> userInfos = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private int trainingExerciseIds;

    private FitJabServer(int port) throws IOException {
        try (InputStream in = FitJabServer.class.getResourceAsStream("content.json")) {
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "fitjab-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static FitJabServer start(int port) {
        try {
            return new FitJabServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("FitJabServer could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        FitJabServer server = start(Integer.getInteger("fitjab.port", 8089));
        System.out.println("FitJabServer listening on http://localhost:" + server.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("media/") && !path.contains("..")) {
                media(ex, path);
                return;
            }
            Object body;
            synchronized (this) {
                body = route(ex, ex.getRequestMethod() + " " + path);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            send(ex, f.code, "application/json; charset=utf-8", gson.toJson(f.body).getBytes(StandardCharsets.UTF_8));
        } catch (JsonParseException | IllegalStateException | NumberFormatException | NullPointerException e) {
            send(ex, 400, "application/json; charset=utf-8", gson.toJson(error("bad_request", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(error("server_error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(HttpExchange ex, String call) throws IOException {
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        switch (call) {
            case "POST oauth/token": return token(body(ex));
            case "POST api/v2/users": return signUp(body(ex));
            case "POST api/v2/users/reset_password": {
                if (findByEmail(query.get("email")) == null) throw new Fail(404, error("not_found", "User not found"));
                // Nothing is sent: the reply only reports instructions sent. The one real check is
                // the 404, which also covers accounts from social sign-in because findByEmail
                // skips users without a password.
                return message("Password reset instructions have been sent");
            }
            case "GET api/v2/users/me": return me(ex);
            case "PUT api/v2/users/update": return update(ex, me(ex));
            case "POST api/v2/user_infos": {
                String token = bearer(ex);
                User user = token == null ? null : tokens.get(token);
                JsonObject info = body(ex);
                info.addProperty("user_id", user == null ? 0 : user.id);
                userInfos.put(str(info, "firebase_token"), info);
                return auth(user == null ? "" : token);
            }
            case "GET api/v2/exercise_sets": {
                JsonArray sets = new JsonArray();
                for (JsonElement set : content.getAsJsonArray("exercise_sets")) {
                    JsonObject s = set.getAsJsonObject().deepCopy();
                    s.addProperty("subscribed", false);
                    sets.add(s);
                }
                return sets;
            }
            case "GET api/v2/level": return level(find("levels", Integer.parseInt(query.get("id"))));
            case "GET api/v2/plans": return content.get("plan");
            case "POST api/v2/trainings": return createTraining(me(ex), body(ex));
            case "GET api/v2/trainings": return history(me(ex));
            case "GET api/v2/posts": {
                JsonArray posts = new JsonArray();
                for (JsonElement post : content.getAsJsonArray("posts")) posts.add(post(post.getAsJsonObject()));
                return posts;
            }
            case "GET api/v2/post": return post(find("posts", Integer.parseInt(query.get("id"))));
            case "GET api/v2/likes": {
                int userId = ownId(ex, query.get("user_id"));
                List<Map<String, Integer>> list = new ArrayList<>();
                for (Map.Entry<Integer, Set<Integer>> e : likes.entrySet()) {
                    if (!e.getValue().contains(userId)) continue;
                    Map<String, Integer> like = new LinkedHashMap<>();
                    like.put("post_id", e.getKey());
                    like.put("user_id", userId);
                    list.add(like);
                }
                return list;
            }
            case "POST api/v2/likes": {
                Map<String, String> form = params(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                int userId = ownId(ex, form.get("user_id"));
                int postId = find("posts", Integer.parseInt(form.get("post_id"))).get("id").getAsInt();
                Set<Integer> likers = likes.computeIfAbsent(postId, k -> new LinkedHashSet<>());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("message", likers.add(userId) ? "Post liked" : "Post already liked");
                r.put("total_counts_of_likes", likers.size());
                return r;
            }
            case "GET api/v2/current_time_ms": {
                Map<String, Long> r = new HashMap<>();
                r.put("current_time_in_ms", System.currentTimeMillis());
                return r;
            }
            case "GET api/v2/settings": return content.get("settings");
            case "GET api/v2/notifications": return content.get("notification");
            case "GET api/v2/sliders": return content.get("sliders");
            case "GET api/v2/subscriptions/check": {
                // The purchase data must be JSON; with no store to ask, it is never found valid.
                JsonParser.parseString(query.get("subscription_data")).getAsJsonObject();
                JsonObject attributes = new JsonObject();
                attributes.addProperty("startTimeMillis", 0);
                attributes.addProperty("expiryTimeMillis", 0);
                attributes.addProperty("autoRenewing", false);
                attributes.addProperty("paymentState", 0);
                JsonObject r = new JsonObject();
                r.add("attributes", attributes);
                return r;
            }
            default:
        }
        Matcher m = SET_LEVELS.matcher(call.substring(call.indexOf(' ') + 1));
        if (call.startsWith("GET ") && m.matches()) {
            int setId = find("exercise_sets", Integer.parseInt(m.group(1))).get("id").getAsInt();
            JsonArray levels = new JsonArray();
            for (JsonElement lv : content.getAsJsonArray("levels")) {
                if (lv.getAsJsonObject().get("exercise_set_id").getAsInt() == setId) levels.add(level(lv.getAsJsonObject()));
            }
            return levels;
        }
        m = ADD_EXERCISES.matcher(call.substring(call.indexOf(' ') + 1));
        if (call.startsWith("POST ") && m.matches()) {
            User user = me(ex);
            Training t = trainings.get(Integer.parseInt(m.group(1)));
            if (t == null || t.userId != user.id) throw new Fail(404, error("not_found", "Training not found"));
            for (JsonElement e : body(ex).getAsJsonArray("exercises")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("id", ++trainingExerciseIds);
                t.exercises.add(item);
            }
            return t;
        }
        throw new Fail(404, error("not_found", "No route " + call));
    }

    private Object token(JsonObject auth) {
        String grant = str(auth, "grant_type");
        User user;
        if ("password".equals(grant)) {
            user = findByEmail(str(auth, "email"));
            if (user == null || !user.password.equals(str(auth, "password"))) {
                throw new Fail(401, error("invalid_grant", "Wrong e-mail or password"));
            }
        } else if ("assertion".equals(grant)) {
            String assertion = str(auth, "assertion");
            String provider = str(auth, "provider");
            if (assertion == null || assertion.isEmpty() || provider == null) {
                throw new Fail(401, error("invalid_grant", "Missing assertion or provider"));
            }
            user = socialUsers.get(provider + ":" + assertion);
            if (user == null) {
                user = newUser(provider + "-user-" + (users.size() + 1) + "@localhost", null, provider + " user");
                socialUsers.put(provider + ":" + assertion, user);
            }
        } else {
            throw new Fail(400, error("unsupported_grant_type", "Unsupported grant type " + grant));
        }
        // Tokens here never expire and are never removed. Each grant adds one more entry for the
        // user, and every token stays valid until the server stops.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return auth(token);
    }

    private User signUp(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new Fail(422, errors("email", "can't be blank"));
        }
        if (findByEmail(email) != null) throw new Fail(422, errors("email", "has already been taken"));
        return newUser(email, password, str(body, "name"));
    }

    private User update(HttpExchange ex, User user) throws IOException {
        Map<String, String> fileNames = new HashMap<>();
        Map<String, byte[]> parts = multipart(ex, fileNames);
        if (parts.containsKey("avatar")) fileNames.putIfAbsent("avatar", "avatar.png");
        if (parts.containsKey("name")) user.name = new String(parts.get("name"), StandardCharsets.UTF_8);
        if (parts.containsKey("password")) user.password = new String(parts.get("password"), StandardCharsets.UTF_8);
        for (Map.Entry<String, String> file : fileNames.entrySet()) {
            String ext = file.getValue().matches(".*\\.[A-Za-z0-9]{1,4}") ? file.getValue().replaceFirst(".*\\.", "") : "png";
            // Avatars live only in memory. The URL is served back by media from the avatars map,
            // and each upload gets a new numbered path.
            user.avatar = "media/avatars/user_" + user.id + "_" + (avatars.size() + 1) + "." + ext.toLowerCase();
            avatars.put(user.avatar, parts.get(file.getKey()));
        }
        return user;
    }

    private Training createTraining(User user, JsonObject body) {
        JsonObject level = find("levels", body.get("level_id").getAsInt());
        Training t = new Training();
        t.id = trainings.size() + 1;
        t.userId = user.id;
        t.date = str(body, "date");
        t.duration = body.get("duration").getAsLong();
        t.level = level(level);
        t.level.add("approaches", new JsonArray());
        t.setTitle = find("exercise_sets", level.get("exercise_set_id").getAsInt()).get("title").getAsString();
        trainings.put(t.id, t);
        return t;
    }

    /** Trainings of the user grouped by month ("yyyy-MM", the first 7 characters of the date), newest first. */
    private Object history(User user) {
        Map<String, List<Training>> groups = new TreeMap<>((a, b) -> b.compareTo(a));
        long seconds = 0;
        int count = 0;
        for (Training t : trainings.values()) {
            if (t.userId != user.id) continue;
            String key = t.date == null ? "" : t.date.substring(0, Math.min(7, t.date.length()));
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(0, t);
            seconds += t.duration;
            count++;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("list", groups);
        r.put("totalMinutes", (int) (seconds / 60));
        r.put("totalCount", count);
        return r;
    }

    /** A level as served: locked programmes (no subscription here) come without their approaches. */
    private JsonObject level(JsonObject source) {
        boolean lock = find("exercise_sets", source.get("exercise_set_id").getAsInt()).get("lock").getAsBoolean();
        JsonObject level = source.deepCopy();
        level.addProperty("paid", lock);
        level.addProperty("parent_locked", lock);
        level.addProperty("token_valid", false);
        JsonArray approaches = new JsonArray();
        for (JsonElement a : lock ? new JsonArray() : source.getAsJsonArray("approaches")) {
            JsonArray items = new JsonArray();
            int position = 0;
            for (JsonElement pair : a.getAsJsonObject().getAsJsonArray("exercises")) {
                int quantity = pair.getAsJsonArray().get(1).getAsInt();
                JsonObject exercise = find("exercises", pair.getAsJsonArray().get(0).getAsInt()).deepCopy();
                exercise.addProperty("position", ++position);
                exercise.addProperty("quantity", quantity);
                JsonObject item = new JsonObject();
                item.add("exercise", exercise);
                item.addProperty("quantity", quantity);
                item.addProperty("position", position);
                items.add(item);
            }
            JsonObject approach = new JsonObject();
            approach.add("id", a.getAsJsonObject().get("id"));
            approach.add("position", a.getAsJsonObject().get("position"));
            approach.add(APPROACH_ITEMS, items);
            approaches.add(approach);
        }
        level.add("approaches", approaches);
        return level;
    }

    private JsonObject post(JsonObject source) {
        JsonObject post = source.deepCopy();
        Set<Integer> likers = likes.get(post.get("id").getAsInt());
        post.addProperty("counts_of_likes", likers == null ? 0 : likers.size());
        return post;
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : content.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Fail(404, error("not_found", list + " " + id + " not found"));
    }

    private User newUser(String email, String password, String name) {
        User user = new User();
        user.id = users.size() + 1;
        user.email = email;
        user.password = password;
        user.name = name == null ? "" : name;
        users.put(user.id, user);
        return user;
    }

    private User findByEmail(String email) {
        for (User u : users.values()) {
            if (u.password != null && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static String bearer(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
    }

    private User me(HttpExchange ex) {
        String token = bearer(ex);
        User user = token == null ? null : tokens.get(token);
        if (user == null) throw new Fail(401, error("invalid_token", "Not authorized"));
        return user;
    }

    /** The id of the calling user, who may only read and write his own likes. */
    private int ownId(HttpExchange ex, String userId) {
        User user = me(ex);
        if (Integer.parseInt(userId) != user.id) throw new Fail(403, error("forbidden", "Not your user id"));
        return user.id;
    }

    private void media(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (this) {
            data = avatars.get(path);
        }
        if (data == null) {
            try (InputStream in = FitJabServer.class.getResourceAsStream(path)) {
                data = in == null ? null : read(in);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png"
                : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static Map<String, byte[]> multipart(HttpExchange ex, Map<String, String> fileNames) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw new Fail(400, error("bad_request", "multipart body expected"));
        String all = new String(read(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) fileNames.put(name.group(1), file.group(1));
        }
        return parts;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> auth(String token) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("access_token", token);
        r.put("token_type", "Bearer");
        return r;
    }

    private static Map<String, String> message(String text) {
        Map<String, String> r = new HashMap<>();
        r.put("message", text);
        return r;
    }

    private static Map<String, String> error(String code, String description) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("error", code);
        r.put("error_description", description);
        return r;
    }

    private static Map<String, Object> errors(String field, String problem) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field, new String[]{problem});
        Map<String, Object> r = new HashMap<>();
        r.put("errors", fields);
        return r;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
