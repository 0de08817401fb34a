// Stand-in for the app's own sync server, which can't be had here: a small HTTP server on this
// machine that answers each call of com.zalranix.takewith.ApiService with the JSON of the app's
// request and response models. It keeps in memory what the app sends (users, tasks, categories,
// places, things, reminders, changes, files' records, settings) and hands it back on the calls that
// read it, so that what one device syncs up another device's sync brings down; a project whose
// share a member accepts comes down to that member whole, with its rows and its tasks' rows, and
// a change made in it goes to its owner and members. Sign-in is a plain
// stand-in: an account is made on the first sign-in of a user (its id token's subject), with the
// email and name of its claims, unless an invitation made one for that email that no sign-in holds
// yet, which then takes the claims' name when they carry one; the passwords are those that the
// Firebase Auth stand-in, in the same JVM, checks at email sign-in.
// Purchase verification always answers unpaid. Start: `java -cp <class path> syncserver.SyncServer
// [port]`, or SyncServer.start(port) in a test; the app finds it through the system property
// takewith.server.url.
package syncserver;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class SyncServer {
    /** The JSON keys of SyncRequest/SyncResponse, in SyncDataType order (USERS is answered apart). */
    static final String[] COLLECTIONS = {"tasks", "today_task_orders", "priority_task_orders",
            "category_task_orders", "sub_tasks", "done_states", "categories", "category_users",
            "category_orders", "category_parents", "recurrence_rules", "reminders", "places", "things",
            "place_things", "task_places", "task_things", "widgets", "files", "change_actions", "changes_viewed"};

    /** The rows of a task's own, which name the task (a sub-task as its parent), not a project. */
    static final List<String> TASK_ROWS = Arrays.asList("sub_tasks", "done_states", "recurrence_rules", "reminders", "files");

    static final class Item {
        JsonObject json;
        int ownerId;
        long stamp;
    }

    static final class Account {
        int id;
        JsonObject user = new JsonObject();
        String token;
        String settings;
        long settingsTimestamp;
        JsonObject device;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Account> byUserId = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<Integer, Account> byId = new HashMap<>();
    private final Map<String, Map<String, Item>> store = new HashMap<>();
    private long clock;
    private int lastId;

    private SyncServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        for (String collection : COLLECTIONS) {
            store.put(collection, new LinkedHashMap<>());
        }
    }

    /** Starts a server on this machine; port 0 takes a free one. */
    public static SyncServer start(int port) throws IOException {
        SyncServer server = new SyncServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The push token that the account of this email sent last with its login or device settings, or null. */
    public synchronized String pushToken(String email) {
        for (Account account : byId.values()) {
            if (email.equalsIgnoreCase(text(account.user, "email")) && account.device != null) {
                return text(account.device, "fcmToken");
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        SyncServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("sync server at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            String call = exchange.getRequestURI().getPath().substring(1);
            JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                if (call.equals("login")) {
                    answer = login(body);
                } else {
                    Account account = byToken.get(exchange.getRequestHeaders().getFirst("Authorization"));
                    answer = account == null ? null : answer(call, account, body);
                    if (account == null) {
                        code = 401;
                    } else if (answer == null) {
                        code = 404;
                    }
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = null;
        }
        byte[] bytes = (answer == null ? "{}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String call, Account account, JsonObject body) {
        switch (call) {
            case "sync":
                return sync(account, body);
            case "firstSync":
                return firstSync(account, body);
            case "syncUser":
                return account.user;
            case "syncUserSettings":
                return syncUserSettings(account, body);
            case "deviceSettings":
                account.device = body;
                return result(true);
            case "attachUserToCategory":
                return attachUser(account, body);
            case "acceptCategoryShare":
                return answerShare(account, body, true);
            case "rejectCategoryShare":
                return answerShare(account, body, false);
            case "detachUserFromCategory":
                return detachUser(account, body);
            case "verifyPurchase":
                return result(false);
            case "changePassword":
                return changePassword(account, body);
            case "removeAccount":
                return removeAccount(account, body);
            default:
                return null;
        }
    }

    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private static JsonObject result(boolean success) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        return result;
    }

    private Account account(String email, String name) {
        Account account = new Account();
        // Ids only go up: a removed account's id is not given again.
        account.id = ++lastId;
        account.user.addProperty("id", account.id);
        account.user.addProperty("email", email);
        account.user.addProperty("name", name);
        account.user.addProperty("hasPassword", false);
        account.user.addProperty("isUpgraded", false);
        account.user.addProperty("deleted", false);
        byId.put(account.id, account);
        return account;
    }

    /** The account of this email, or null. */
    private Account accountOf(String email) {
        Account found = null;
        for (Account account : byId.values()) {
            if (email != null && email.equalsIgnoreCase(text(account.user, "email"))) {
                found = account;
            }
        }
        return found;
    }

    private JsonObject login(JsonObject body) {
        // The id token is a JWT: its middle part holds the user's claims, its subject the user's id.
        JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(text(body, "idToken").split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        Account account = byUserId.get(text(claims, "sub"));
        boolean firstLogin = account == null;
        if (firstLogin) {
            // The account that an invitation made for this email is this user's, when no login holds it yet.
            String email = text(claims, "email");
            String name = text(claims, "name");
            account = accountOf(email);
            if (account == null || byUserId.containsValue(account)) {
                account = account(email, name);
            } else if (name != null) {
                // The invited user's own name, when his token carries one, takes the invitation's place.
                account.user.addProperty("name", name);
            }
            // A user of email sign-in has a password.
            JsonObject firebase = claims.getAsJsonObject("firebase");
            account.user.addProperty("hasPassword", firebase != null && "password".equals(text(firebase, "sign_in_provider")));
            byUserId.put(text(claims, "sub"), account);
        }
        account.token = UUID.randomUUID().toString();
        byToken.put(account.token, account);
        // The login carries the device's push token, kept as the device settings keep it.
        if (text(body, "fcmToken") != null) {
            if (account.device == null) {
                account.device = new JsonObject();
            }
            account.device.addProperty("fcmToken", text(body, "fcmToken"));
        }
        JsonObject result = new JsonObject();
        result.add("user", account.user);
        result.addProperty("token", account.token);
        result.addProperty("firstLogin", firstLogin);
        result.addProperty("settingsUpdateTimestamp", account.settingsTimestamp);
        result.addProperty("userSettings", account.settings);
        return result;
    }

    private JsonObject sync(Account account, JsonObject body) {
        long since = body.has("last_update_timestamp") ? body.get("last_update_timestamp").getAsLong() : 0;
        for (String collection : COLLECTIONS) {
            if (body.has(collection) && body.get(collection).isJsonArray()) {
                for (JsonElement element : body.getAsJsonArray(collection)) {
                    keep(collection, element.getAsJsonObject(), account.id);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("last_update_timestamp", tick());
        response.add("users", users(account));
        for (String collection : COLLECTIONS) {
            response.add(collection, visible(account, collection, since));
        }
        return response;
    }

    private JsonObject firstSync(Account account, JsonObject body) {
        long since = body.get("last_update_timestamp").getAsLong();
        String type = text(body, "sync_data_type");
        JsonObject response = new JsonObject();
        response.addProperty("last_update_timestamp", tick());
        if ("USERS".equals(type)) {
            response.add("users", users(account));
        } else if ("CHANGES".equals(type)) {
            response.add("change_actions", visible(account, "change_actions", since));
            response.add("changes_viewed", visible(account, "changes_viewed", since));
        } else if (type != null && store.containsKey(type.toLowerCase())) {
            response.add(type.toLowerCase(), visible(account, type.toLowerCase(), since));
        }
        return response;
    }

    private JsonObject syncUserSettings(Account account, JsonObject body) {
        long timestamp = body.has("updateTimestamp") ? body.get("updateTimestamp").getAsLong() : 0;
        String settings = text(body, "userSettings");
        // The newer settings win: a device that sends older ones gets the stored ones back. Empty
        // settings are a refresh with nothing to upload.
        if (settings != null && !settings.isEmpty() && timestamp >= account.settingsTimestamp) {
            account.settings = settings;
            account.settingsTimestamp = timestamp == 0 ? tick() : timestamp;
        }
        JsonObject response = new JsonObject();
        response.addProperty("updateTimestamp", account.settingsTimestamp);
        response.addProperty("userSettings", account.settings);
        return response;
    }

    private JsonObject attachUser(Account account, JsonObject body) {
        String email = text(body, "email");
        String categoryId = text(body, "categoryId");
        Account invited = accountOf(email);
        if (invited == null) {
            invited = account(email, text(body, "name"));
        }
        JsonObject categoryUser = categoryUser(categoryId, invited.id, false, false);
        keep("category_users", categoryUser, account.id);
        JsonObject response = new JsonObject();
        response.add("user", invited.user);
        response.add("category_user", categoryUser);
        response.addProperty("categoryId", categoryId);
        return response;
    }

    private JsonObject answerShare(Account account, JsonObject body, boolean accepted) {
        String categoryId = text(body, "categoryId");
        Item share = store.get("category_users").get(categoryId + "/" + account.id);
        if (share == null) {
            return null;
        }
        JsonObject categoryUser = categoryUser(categoryId, account.id, accepted, !accepted);
        keep("category_users", categoryUser, share.ownerId);
        JsonArray changes = new JsonArray();
        for (Item item : store.get("change_actions").values()) {
            if (categoryId.equals(text(item.json, "dataId1")) && isVisible(account, "change_actions", item)) {
                changes.add(item.json);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("categoryId", categoryId);
        response.add("category_user", categoryUser);
        response.add("change_actions", changes);
        return response;
    }

    private JsonObject detachUser(Account account, JsonObject body) {
        String key = text(body, "categoryId") + "/" + body.get("userId").getAsInt();
        Item share = store.get("category_users").get(key);
        if (share == null) {
            return result(false);
        }
        share.json.addProperty("deleted", true);
        share.stamp = tick();
        return result(true);
    }

    /**
     * The password is the one that email sign-in checks (Firebase Auth's, whose stand-in runs in
     * this JVM): a set password must be given to change it, the first one needs none.
     */
    private JsonObject changePassword(Account account, JsonObject body) {
        if (!FirebaseAuth.getInstance().checkPassword(text(account.user, "email"), text(body, "oldPassword"))) {
            return result(false);
        }
        FirebaseAuth.getInstance().setPassword(text(account.user, "email"), text(body, "newPassword"));
        account.user.addProperty("hasPassword", true);
        return result(true);
    }

    /** With its password (if it has one) an account is removed: its sign-ins are no longer known. */
    private JsonObject removeAccount(Account account, JsonObject body) {
        if (!FirebaseAuth.getInstance().checkPassword(text(account.user, "email"), text(body, "password"))) {
            return result(false);
        }
        byId.remove(account.id);
        byToken.values().remove(account);
        // Its Firebase user goes too, so its email and password no longer sign in.
        byUserId.entrySet().removeIf(entry -> {
            if (entry.getValue() != account) {
                return false;
            }
            FirebaseAuth.getInstance().deleteUser(entry.getKey());
            return true;
        });
        return result(true);
    }

    private JsonObject categoryUser(String categoryId, int userId, boolean accepted, boolean deleted) {
        JsonObject categoryUser = new JsonObject();
        categoryUser.addProperty("categoryId", categoryId);
        categoryUser.addProperty("userId", userId);
        categoryUser.addProperty("accepted", accepted);
        categoryUser.addProperty("deleted", deleted);
        categoryUser.addProperty("updateTimestamp", clock);
        return categoryUser;
    }

    /** Stores one row under its key; a row sent again replaces the earlier one. */
    private void keep(String collection, JsonObject json, int ownerId) {
        String key = key(collection, json);
        Item item = store.get(collection).get(key);
        if (item == null) {
            item = new Item();
            item.ownerId = ownerId;
            store.get(collection).put(key, item);
        }
        item.json = json;
        item.stamp = tick();
    }

    /** The row's id, or for link rows the values of their id fields. */
    private static String key(String collection, JsonObject json) {
        if (collection.equals("category_users")) {
            return text(json, "categoryId") + "/" + json.get("userId").getAsInt();
        }
        if (json.has("id") && !json.get("id").isJsonNull()) {
            return json.get("id").getAsString();
        }
        TreeMap<String, String> ids = new TreeMap<>();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            if (field.getKey().endsWith("Id") && field.getValue().isJsonPrimitive()) {
                ids.put(field.getKey(), field.getValue().getAsString());
            }
        }
        return ids.isEmpty() ? json.toString() : ids.toString();
    }

    /** The categories that an account owns or whose share it accepted. */
    private Set<String> categories(Account account) {
        Set<String> ids = new HashSet<>();
        for (Item item : store.get("categories").values()) {
            if (item.ownerId == account.id) {
                ids.add(text(item.json, "id"));
            }
        }
        for (Item item : store.get("category_users").values()) {
            if (isMember(item, account.id)) {
                ids.add(text(item.json, "categoryId"));
            }
        }
        return ids;
    }

    private static boolean isMember(Item item, int userId) {
        return item.json.get("userId").getAsInt() == userId && item.json.get("accepted").getAsBoolean()
                && !item.json.get("deleted").getAsBoolean();
    }

    private boolean isVisible(Account account, String collection, Item item) {
        if (item.ownerId == account.id) {
            return true;
        }
        if (collection.equals("change_actions")) {
            // A change names a task or a project in slot 1; one for no second user goes to that
            // project's owner and members, its author aside.
            int userId2 = item.json.has("userId2") ? item.json.get("userId2").getAsInt() : 0;
            return userId2 == account.id || userId2 == 0 && item.json.get("userId1").getAsInt() != account.id
                    && categories(account).contains(projectOf(text(item.json, "dataId1")));
        }
        if (collection.equals("category_users") && item.json.get("userId").getAsInt() == account.id) {
            return true;
        }
        String categoryId = categoryId(collection, item);
        return categoryId != null && categories(account).contains(categoryId);
    }

    private String categoryId(String collection, Item item) {
        if (TASK_ROWS.contains(collection)) {
            return projectOf(text(item.json, collection.equals("sub_tasks") ? "parentId" : "taskId"));
        }
        return collection.equals("categories") ? text(item.json, "id") : text(item.json, "categoryId");
    }

    /** The project of the task of this id, or the id itself when it names no task. */
    private String projectOf(String id) {
        Item task = id == null ? null : store.get("tasks").get(id);
        return task == null ? id : text(task.json, "categoryId");
    }

    /** A category whose share the account accepted after since is new to it, with all its rows. */
    private boolean joinedAfter(Account account, String collection, Item item, long since) {
        Item share = store.get("category_users").get(categoryId(collection, item) + "/" + account.id);
        return share != null && share.stamp > since && isMember(share, account.id);
    }

    private JsonArray visible(Account account, String collection, long since) {
        JsonArray rows = new JsonArray();
        for (Item item : store.get(collection).values()) {
            if ((item.stamp > since || joinedAfter(account, collection, item, since)) && isVisible(account, collection, item)) {
                rows.add(item.json);
            }
        }
        return rows;
    }

    /** The account's own user, the users who share a category with it and the authors of its changes. */
    private JsonArray users(Account account) {
        Set<String> categories = categories(account);
        List<Integer> ids = new ArrayList<>();
        ids.add(account.id);
        for (Item item : store.get("category_users").values()) {
            int userId = item.json.get("userId").getAsInt();
            if (categories.contains(text(item.json, "categoryId")) && !ids.contains(userId)) {
                ids.add(userId);
            }
        }
        for (Item item : store.get("categories").values()) {
            if (categories.contains(text(item.json, "id")) && !ids.contains(item.ownerId)) {
                ids.add(item.ownerId);
            }
        }
        for (Item item : store.get("change_actions").values()) {
            int author = item.json.get("userId1").getAsInt();
            if (isVisible(account, "change_actions", item) && !ids.contains(author) && byId.containsKey(author)) {
                ids.add(author);
            }
        }
        JsonArray users = new JsonArray();
        for (int id : ids) {
            users.add(byId.get(id).user);
        }
        return users;
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
