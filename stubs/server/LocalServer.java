/*
 * Stand-in for the app's server: a small local replacement, not the real service. JDK only, one file.
 * Run: java stubs/server/LocalServer.java stubs/server/seed.json 8080
 * then start the app with the system property plato.baseUrl=http://127.0.0.1:8080
 *
 * It follows the app's URL grammar: {base}/platforms/{p}/domains/{d}/organisations/{o}[.json] for the organisation,
 * {org}/<path> for organisation-scoped and {org}/feature_selections/{f}/<path> for feature-scoped resources;
 * `//` is collapsed and `.json` is optional. Bodies may be form, multipart or JSON. It keeps what it is sent,
 * in memory, beside the seed it is given at its start (organisations, users, items).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class LocalServer {
    static final Pattern ORG = Pattern.compile("^/platforms/([^/]+)/domains/([^/]+)/organisations/([^/]+)(/.*)?$");
    static final Pattern TOKEN = Pattern.compile("Token token=\"(U|AA):([^:]+):([^\"]+)\"");
    /** Actions on an item that store a record under the parent (list name) or change it. */
    static final Map<String, String> SUB = Map.ofEntries(Map.entry("like", "likes"), Map.entry("comment", "comments"),
            Map.entry("up_vote", "up_votes"), Map.entry("down_vote", "down_votes"), Map.entry("view", "views"),
            Map.entry("finish", "finishes"), Map.entry("schedule", "schedules"), Map.entry("badge", "badges"),
            Map.entry("assign_badge", "badges"), Map.entry("call", "calls"));
    static final Map<String, String> UNDO = Map.of("unlike", "likes", "un_up_vote", "up_votes", "unUpVote", "up_votes",
            "un_down_vote", "down_votes");
    /** Lists the app pages forward (after=) by an item's own time: oldest first on that field. Others: newest first on updated_at. */
    static final Map<String, String> FORWARD = Map.of("jobs", "time");

    final Map<String, Object> organisations = new LinkedHashMap<>();
    final List<Map<String, Object>> users = new ArrayList<>();
    final List<Map<String, Object>> authors = new ArrayList<>();
    /** Collections by path (scope + resource path, no ids of the scope's organisation prefix). */
    final Map<String, List<Map<String, Object>>> store = new LinkedHashMap<>();
    final List<String> revoked = new ArrayList<>();
    /** Single records by path (a seed item given as an object, not a list); its listings answer with it too. */
    final Map<String, Map<String, Object>> singles = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    LocalServer(Map<String, Object> seed) {
        for (Object o : (List<Object>) seed.getOrDefault("organisations", List.of())) {
            Map<String, Object> org = (Map<String, Object>) o;
            organisations.put((String) org.get("id"), org);
        }
        for (Object u : (List<Object>) seed.getOrDefault("users", List.of())) users.add((Map<String, Object>) u);
        for (Object u : (List<Object>) seed.getOrDefault("authors", List.of())) authors.add((Map<String, Object>) u);
        for (Object u : (List<Object>) seed.getOrDefault("revoked_tokens", List.of())) revoked.add((String) u);
        Map<String, Object> items = (Map<String, Object>) seed.getOrDefault("items", Map.of());
        // seed items without times share one, so that their lists keep the seed's order
        String start = Instant.now().toString();
        for (Map.Entry<String, Object> e : items.entrySet()) {
            if (e.getValue() instanceof Map) {
                singles.put(normalise(e.getKey()), stamp((Map<String, Object>) e.getValue(), start));
                continue;
            }
            List<Map<String, Object>> list = collection(normalise(e.getKey()));
            for (Object item : (List<Object>) e.getValue()) list.add(stamp((Map<String, Object>) item, start));
        }
    }

    public static void main(String[] args) throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> seed = (Map<String, Object>) Json.parse(Files.readString(Paths.get(args[0])));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        LocalServer server = new LocalServer(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("LocalServer listening on http://127.0.0.1:" + port);
    }

    static String normalise(String path) {
        path = path.replaceAll("/{2,}", "/");
        if (path.endsWith(".json")) path = path.substring(0, path.length() - 5);
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path.startsWith("/") ? path : "/" + path;
    }

    List<Map<String, Object>> collection(String path) {
        return store.computeIfAbsent(path, k -> new ArrayList<>());
    }

    static Map<String, Object> stamp(Map<String, Object> item) {
        return stamp(item, Instant.now().toString());
    }

    static Map<String, Object> stamp(Map<String, Object> item, String now) {
        item.putIfAbsent("id", UUID.randomUUID().toString());
        item.putIfAbsent("identity", item.get("id"));
        item.putIfAbsent("created_at", now);
        item.putIfAbsent("updated_at", item.getOrDefault("updated_time", now));
        // the app's models read their times under these names
        item.putIfAbsent("time", item.get("created_at"));
        item.putIfAbsent("updated_time", item.get("updated_at"));
        return item;
    }

    /** An item changed now: both time names the app and the lists read. */
    static void touch(Map<String, Object> item) {
        item.put("updated_at", Instant.now().toString());
        item.put("updated_time", item.get("updated_at"));
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            if (ex.getRequestURI().getPath().startsWith("/files/")) {
                send(ex, 200, file(ex.getRequestURI().getPath()));
                return;
            }
            Map<String, Object> params = query(ex.getRequestURI().getRawQuery());
            params.putAll(body(ex));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Map<String, Object> user = null;
            if (auth != null) {
                Matcher m = TOKEN.matcher(auth);
                if (m.find()) {
                    if (revoked.contains(m.group(3))) {
                        send(ex, 401, "revoked");
                        return;
                    }
                    user = find(m.group(1).equals("AA") ? authors : users, "id", m.group(2));
                    if (user == null || !m.group(3).equals(user.get("authentication_token"))) {
                        send(ex, 401, "unauthorised");
                        return;
                    }
                }
            }
            Object[] result = route(ex.getRequestMethod(), normalise(ex.getRequestURI().getPath()), params, user);
            status = (Integer) result[0];
            body = result[1];
        } catch (RuntimeException e) {
            status = 500;
            body = Map.of("error", String.valueOf(e));
        }
        send(ex, status, body instanceof String ? (String) body : Json.write(body));
    }

    /** Stand-in files (GET /files/<name>): a small PNG image for image names, else a minimal PDF. */
    static byte[] file(String name) throws IOException {
        if (!name.matches(".*\\.(png|jpe?g)")) return "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Sends a text; "{base}" in it (seed URLs of stand-in files) becomes this server's address. */
    static void send(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, text.replace("{base}", "http://" + ex.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        String text = new String(bytes, 0, Math.min(1, bytes.length), StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", text.startsWith("{") || text.startsWith("[") ? "application/json" : "text/plain");
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns {status, body}. */
    @SuppressWarnings("unchecked")
    Object[] route(String method, String path, Map<String, Object> params, Map<String, Object> user) {
        if (path.startsWith("/authors/")) return authors(method, path.substring("/authors/".length()), params, user);
        Matcher m = ORG.matcher(path);
        if (!m.matches()) return new Object[]{404, Map.of("error", "not found")};
        Map<String, Object> org = (Map<String, Object>) organisations.get(m.group(3));
        if (org == null) return new Object[]{404, Map.of("error", "no such organisation")};
        String rest = m.group(4) == null ? "" : m.group(4).substring(1);
        if (rest.isEmpty()) return new Object[]{200, org};
        String scope = "/" + m.group(3);
        if (rest.startsWith("users/") || rest.equals("users")) {
            Object[] answer = users(method, rest.substring(Math.min(rest.length(), "users/".length())), params, user, org);
            if (answer != null) return answer;
        }
        if (rest.equals("update_config") || rest.endsWith("/update_config")) {
            Map<String, Object> feature = featureOf(org, rest);
            if (feature != null && params.get("config") instanceof Map) {
                Map<String, Object> attributes = (Map<String, Object>) feature.computeIfAbsent("attributes", k -> new LinkedHashMap<>());
                attributes.putAll((Map<String, Object>) params.get("config"));
            }
            return new Object[]{200, feature == null ? Map.of() : feature};
        }
        if (rest.endsWith("/my_contacts/search") && method.equals("GET")) {
            // a scanned attendee code is looked up: the user it names
            Map<String, Object> found = find(users, "id", params.get("q"));
            return found == null ? new Object[]{404, Map.of("error", "not found")} : new Object[]{200, shown(found)};
        }
        if (rest.equals("conversations") && method.equals("POST") && user != null) {
            // a first direct message opens a conversation between the two users; both come back
            Map<String, Object> to = find(users, "id", params.get("to_user"));
            Map<String, Object> conversation = stamp(new LinkedHashMap<>(Map.of("is_group", false,
                    "users", to == null ? List.of(shown(user)) : List.of(shown(user), shown(to)))));
            collection(scope + "/conversations").add(0, conversation);
            Object[] message = resource(method, scope + "/conversations/" + conversation.get("id") + "/connect_messages", Map.of("text", params.get("text")), user);
            return new Object[]{200, Map.of("conversation", conversation, "message", message[1])};
        }
        return resource(method, scope + "/" + rest, params, user);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> featureOf(Map<String, Object> org, String rest) {
        String[] parts = rest.split("/");
        if (parts.length < 2 || !parts[0].equals("feature_selections")) return null;
        List<Object> stack = new ArrayList<>((List<Object>) org.getOrDefault("features", List.of()));
        while (!stack.isEmpty()) {
            Map<String, Object> f = (Map<String, Object>) stack.remove(0);
            if (parts[1].equals(String.valueOf(f.get("id")))) return f;
            stack.addAll((List<Object>) f.getOrDefault("children", List.of()));
        }
        return null;
    }

    /** Generic records: lists, items, creates, updates, deletes and sub-resources kept under their parent. */
    @SuppressWarnings("unchecked")
    Object[] resource(String method, String path, Map<String, Object> params, Map<String, Object> user) {
        String[] seg = path.substring(1).split("/");
        String last = seg[seg.length - 1];
        if (method.equals("GET")) {
            boolean named = last.matches("published|drafts|search|list");
            Map<String, Object> single = singles.get(named ? parent(path) : path);
            if (single != null) return new Object[]{200, single};
            if (named || store.containsKey(path)) return new Object[]{200, listed(named ? parent(path) : path, last, params, user)};
            Map<String, Object> item = find(holder(path), "id", last);
            if (item != null) return new Object[]{200, item};
            // a list that holds nothing yet is empty; an unknown item is not found
            return last.matches("[a-z_]+") ? new Object[]{200, new ArrayList<>()} : new Object[]{404, Map.of("error", "not found")};
        }
        if (method.equals("DELETE")) {
            List<Map<String, Object>> list = holder(path);
            Map<String, Object> item = find(list, "id", last);
            if (item == null) return new Object[]{404, Map.of("error", "not found")};
            list.remove(item);
            return new Object[]{200, item};
        }
        if (method.equals("PUT")) {
            Map<String, Object> item = find(holder(path), "id", last);
            if (item == null) {
                item = stamp(new LinkedHashMap<>(Map.of("id", last)));
                collection(parent(path)).add(0, item);
            }
            item.putAll(fields(params));
            touch(item);
            return new Object[]{200, item};
        }
        if (params.get("_json") instanceof List) {
            // a JSON array body (sent under "_json"): one record each; a date with clock times also gets its start and end
            List<Object> created = new ArrayList<>();
            for (Object each : (List<?>) params.get("_json")) {
                Map<String, Object> record = new LinkedHashMap<>((Map<String, Object>) each);
                if (record.get("date") != null && record.get("start_time") != null) record.putIfAbsent("start", record.get("date") + "T" + record.get("start_time") + ":00Z");
                if (record.get("date") != null && record.get("end_time") != null) record.putIfAbsent("end", record.get("date") + "T" + record.get("end_time") + ":00Z");
                created.add(resource(method, path, record, user)[1]);
            }
            return new Object[]{200, created};
        }
        // POST: an action on an existing item, or a new record in a collection
        Object[] answer = null;
        if (seg.length >= 2) {
            String itemPath = parent(path);
            Map<String, Object> item = find(holder(itemPath), "id", seg[seg.length - 2]);
            if (item != null) answer = action(item, itemPath, last, params, user);
        }
        if (answer == null) answer = create(path, seg, last, params, user);
        // a question asked answers with the questions asked there
        return last.endsWith("_questions") ? new Object[]{200, listed(path, last, Map.of(), user)} : answer;
    }

    @SuppressWarnings("unchecked")
    Object[] create(String path, String[] seg, String last, Map<String, Object> params, Map<String, Object> user) {
        Map<String, Object> record = stamp(new LinkedHashMap<>(fields(params)));
        if (user != null) record.putIfAbsent("user_id", user.get("id"));
        if (user != null) record.putIfAbsent("user", shown(user));
        localised(record);
        if (record.get("poll_options") instanceof List) {
            // options sent as JSON texts become records of their own
            List<Object> options = new ArrayList<>();
            for (Object o : (List<Object>) record.get("poll_options")) {
                Object option = o instanceof String && ((String) o).startsWith("{") ? Json.parse((String) o) : o;
                if (option instanceof Map) localised(stamp((Map<String, Object>) option));
                options.add(option);
            }
            record.put("poll_options", options);
        }
        if (last.equals("crublish") || last.equals("user_blog")) {
            // create and publish in one call (a user's blog post too): a published record of the collection
            record.put("is_published", true);
            path = parent(path);
        }
        if (seg.length > 2 && seg[1].equals("feature_selections")) record.putIfAbsent("feature_selection_id", seg[2]);
        List<Map<String, Object>> list = collection(path);
        if (last.equals("jobs")) {
            // a new job gets its number and the default state of the jobs it joins (or of their configuration)
            record.putIfAbsent("job_id", "J-" + (1001 + list.size()));
            for (Object state : states(path)) {
                if (state instanceof Map && Boolean.TRUE.equals(((Map<String, Object>) state).get("is_default"))) record.putIfAbsent("job_state", state);
            }
            if (record.get("job_state") instanceof Map) record.putIfAbsent("job_state_id", ((Map<String, Object>) record.get("job_state")).get("id"));
        }
        // a company message carries its company, as the seed's do
        if (last.equals("company_messages")) record.putIfAbsent("company", find(store.get(parent(path) + "/companies"), "id", record.get("company_id")));
        list.add(0, record);
        if (last.equals("posts")) {
            // a feature's posts show in its timeline
            record.putIfAbsent("type", "Post");
            collection(parent(path) + "/timeline_items").add(0, record);
        }
        return new Object[]{200, record};
    }

    /** The job states known for the jobs at a path: those of their configuration, then those of the jobs. */
    @SuppressWarnings("unchecked")
    List<Object> states(String path) {
        List<Object> states = new ArrayList<>((List<Object>) singles.getOrDefault(path + "/configuration", Map.of()).getOrDefault("job_states", List.of()));
        for (Map<String, Object> job : collection(path)) states.add(job.get("job_state"));
        return states;
    }

    /** A localised text (localised_question {"default_ln": ..}, sent as JSON text) also gives its plain field (question). */
    @SuppressWarnings("unchecked")
    static void localised(Map<String, Object> record) {
        for (String key : new ArrayList<>(record.keySet())) {
            Object value = record.get(key);
            if (!key.startsWith("localised_")) continue;
            if (value instanceof String && ((String) value).startsWith("{")) record.put(key, value = Json.parse((String) value));
            if (value instanceof Map && !((Map<String, Object>) value).isEmpty()) {
                Map<String, Object> texts = (Map<String, Object>) value;
                record.putIfAbsent(key.substring("localised_".length()), texts.getOrDefault("default_ln", texts.values().iterator().next()));
            }
        }
    }

    /** The list holding the item at a path: its parent collection, else a collection of the same scope holding that id
     * (sub-resources the app files under other paths, e.g. comments/{id} of a post's comment, social/{s}/..._tags/{t}/.../{id}). */
    List<Map<String, Object>> holder(String path) {
        String id = path.substring(path.lastIndexOf('/') + 1);
        List<Map<String, Object>> direct = store.get(parent(path));
        if (find(direct, "id", id) != null) return direct;
        String[] seg = path.substring(1).split("/");
        String scope = seg.length > 2 && seg[1].equals("feature_selections") ? "/" + seg[0] + "/feature_selections/" + seg[2] + "/" : "/" + seg[0] + "/";
        if (parent(path).length() < scope.length()) return direct;
        for (Map.Entry<String, List<Map<String, Object>>> e : store.entrySet()) {
            if (e.getKey().startsWith(scope) && find(e.getValue(), "id", id) != null) return e.getValue();
        }
        return direct;
    }

    /** A list as the app reads it: under published only published records (an admin's social feed also those waiting for
     * approval, which the admin's tabs part), under drafts only unpublished ones, or as is_published asks; filtered,
     * ordered and paged; leaderboards ranked. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> listed(String path, String last, Map<String, Object> params, Map<String, Object> user) {
        String want = last.equals("published") ? "true" : last.equals("drafts") ? "false" : str(params, "is_published");
        if (path.endsWith("/social") && user != null && Boolean.TRUE.equals(user.get("is_admin"))) want = null;
        List<Map<String, Object>> list = store.getOrDefault(path, List.of());
        if ("true".equals(str(params, "my_companies"))) {
            // messages to the companies the user (user_id) owns, from anyone
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : store.getOrDefault(parent(path) + "/companies", List.of())) {
                if (String.valueOf(c.get("user_id")).equals(str(params, "user_id"))) mine.add(String.valueOf(c.get("id")));
            }
            list = new ArrayList<>(list);
            list.removeIf(m -> !mine.contains(String.valueOf(m.get("company_id"))));
            params = new LinkedHashMap<>(params);
            params.remove("user_id");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : filter(list, params)) {
            if (want == null || !want.matches("true|false") || want.equals(String.valueOf(!"false".equals(String.valueOf(item.get("is_published")))))) out.add(item);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        out = page(out, params, FORWARD.getOrDefault(name, "updated_at"));
        return name.equals("leaderboards") ? ranked(out, params) : out;
    }

    /** Leaderboard standings: users by points (period=monthly: by monthly_points), or with use_teams=true their teams
     * (a user's "team"), each with its members' points summed; highest first. */
    static List<Map<String, Object>> ranked(List<Map<String, Object>> users, Map<String, Object> params) {
        String points = "monthly".equals(str(params, "period")) ? "monthly_points" : "points";
        List<Map<String, Object>> out = users;
        if ("true".equals(str(params, "use_teams"))) {
            Map<String, Map<String, Object>> teams = new LinkedHashMap<>();
            for (Map<String, Object> u : users) {
                if (u.get("team") == null) continue;
                Map<String, Object> team = teams.computeIfAbsent(String.valueOf(u.get("team")), t -> new LinkedHashMap<>(Map.of("id", t, "name", t, "points", 0L)));
                team.put("points", num(team.get("points")) + num(u.get(points)));
            }
            out = new ArrayList<>(teams.values());
            points = "points";
        }
        String key = points;
        out = new ArrayList<>(out);
        out.sort(Comparator.comparingDouble((Map<String, Object> u) -> num(u.get(key))).reversed());
        return out;
    }

    static double num(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    Object[] action(Map<String, Object> item, String itemPath, String verb, Map<String, Object> params, Map<String, Object> user) {
        Object who = user == null ? params.get("device_id") : user.get("id");
        if (verb.equals("publish")) {
            item.put("is_published", true);
        } else if (UNDO.containsKey(verb)) {
            List<Map<String, Object>> list = collection(itemPath + "/" + UNDO.get(verb));
            list.removeIf(r -> String.valueOf(who).equals(String.valueOf(r.get("user_id"))));
            counted(item, UNDO.get(verb), list.size());
        } else {
            String name = SUB.getOrDefault(verb, verb);
            Map<String, Object> record = stamp(new LinkedHashMap<>(fields(params)));
            record.put("user_id", who);
            if (user != null) record.putIfAbsent("user", shown(user));
            if (verb.equals("job_logs")) {
                // a job log applies to its job: the fields of the job it carries (JSON text) and the state its transition goes to
                item.putAll((Map<String, Object>) Json.parse(String.valueOf(record.get("job"))));
                Object to = ((Map<String, Object>) Json.parse(String.valueOf(record.get("job_transition")))).get("to_state_id");
                for (Object state : states(parent(itemPath))) {
                    if (state instanceof Map && to != null && to.equals(((Map<String, Object>) state).get("id"))) {
                        item.put("job_state", state);
                        item.put("job_state_id", to);
                    }
                }
            }
            boolean upload = verb.matches("company_(documents|gallery_items)");
            if (upload) {
                // a company's document or gallery image joins the company, under the names Company reads; its file is served here
                String field = verb.substring("company_".length());
                ((List<Object>) item.computeIfAbsent(field, k -> new ArrayList<>())).add(Map.of("id", record.get("id"), "time", record.get("time"), "title", record.getOrDefault("title", ""),
                        field.equals("documents") ? "document_url" : "image_url", "{base}/files/" + field + "/" + record.get("id") + (field.equals("documents") ? ".pdf" : ".png")));
            }
            List<Map<String, Object>> list = collection(itemPath + "/" + name);
            list.add(0, record);
            counted(item, name, list.size());
            if (verb.equals("cancel") || verb.equals("accept")) item.put("status", verb.equals("cancel") ? "cancelled" : "accepted");
            if (item.get("poll_options") instanceof List) {
                // a poll answer counts a vote on its option and answers with the options
                @SuppressWarnings("unchecked") List<Map<String, Object>> options = (List<Map<String, Object>>) item.get("poll_options");
                Map<String, Object> option = find(options, "id", params.get("poll_option_id"));
                if (option != null) option.put("votes", ((Number) option.getOrDefault("votes", 0L)).longValue() + 1);
                return new Object[]{200, options};
            }
            touch(item);
            // a like, vote, job log or company upload answers with the item it changed, which the app shows again
            return new Object[]{200, verb.equals("like") || verb.endsWith("_vote") || verb.equals("job_logs") || upload ? item : record};
        }
        touch(item);
        return new Object[]{200, item};
    }

    /** The count of an item's sub-records, as "<name>_count" and as the {count} the app reads. */
    static void counted(Map<String, Object> item, String name, int size) {
        item.put(name + "_count", size);
        // the app's models read a count object, e.g. "likes": {"count": 2}; votes as a number
        if (!(item.get(name) instanceof List)) item.put(name, name.endsWith("_votes") ? (Object) size : Map.of("count", size));
    }

    /** Sign-up, login, code and reset calls; other user paths fall through to the generic records. */
    Object[] users(String method, String op, Map<String, Object> params, Map<String, Object> user, Map<String, Object> org) {
        if (method.equals("PUT") && user != null && op.equals(user.get("id") + "/profile")) {
            user.putAll(fields(params));
            return new Object[]{200, signedIn(user)};
        }
        if (!method.equals("POST")) {
            String[] seg = op.split("/");
            if (op.equals("user_search")) {
                // the users whose name holds the text searched
                List<Object> named = new ArrayList<>();
                for (Map<String, Object> u : users) {
                    if ((u.get("first_name") + " " + u.get("last_name")).toLowerCase().contains(String.valueOf(str(params, "search")).toLowerCase())) named.add(shown(u));
                }
                return new Object[]{200, Map.of("users", named)};
            }
            if (seg.length == 2 && seg[1].equals("favourite_companies")) {
                // the companies of the user's user_favourite_companies records
                List<Object> favourites = new ArrayList<>();
                for (Map<String, Object> f : store.getOrDefault("/" + org.get("id") + "/user_favourite_companies", List.of())) {
                    Map<String, Object> company = find(store.get("/" + org.get("id") + "/companies"), "id", f.get("company_id"));
                    if (seg[0].equals(String.valueOf(f.get("user_id"))) && company != null) favourites.add(company);
                }
                return new Object[]{200, favourites};
            }
            Map<String, Object> found = find(users, "id", seg[0]);
            if (found != null && (seg.length == 1 || seg[1].equals("user"))) return new Object[]{200, found};
            return null;
        }
        String email = str(params, "email"), phone = str(params, "phone");
        Map<String, Object> found = email != null ? find(users, "email", email) : phone != null ? find(users, "phone", phone) : find(users, "external_id", params.get("external_id"));
        switch (op) {
            case "": // a social sign-in's profile: its user, made if new
                if (found != null) return new Object[]{200, signIn(found)};
            case "email_password_signup": case "phone_pin_signup": case "phone_otp_signup":
                if (found != null) return new Object[]{422, Map.of("error", "already registered")};
                Map<String, Object> created = stamp(new LinkedHashMap<>(fields(params)));
                created.put("organisation_id", org.get("id"));
                users.add(created);
                @SuppressWarnings("unchecked") Map<String, Object> settings = (Map<String, Object>) org.getOrDefault("login_settings", Map.of());
                if (!op.isEmpty() && Boolean.TRUE.equals(settings.get("confirm_signup"))) {
                    // the organisation asks for confirmation: the account waits for the code sent
                    created.put("confirmed", false);
                    code(created);
                    return new Object[]{200, shown(created)};
                }
                return new Object[]{200, signIn(created)};
            case "email_password_auth":
                return check(found, "password", params);
            case "email_auth": case "phone_auth": case "external_pin_auth":
                return check(found, "pin", params);
            case "external_auth": case "ad_auth":
                return found == null ? new Object[]{401, Map.of("error", "unknown user")} : check(found, null, params);
            case "request_reset_password": case "phone_request_reset": case "request_email_confirmation": case "request_phone_confirmation":
                if (found == null) return new Object[]{401, Map.of("error", "unknown user")};
                code(found);
                return new Object[]{200, Map.of("status", "sent")};
            case "confirm_email": case "confirm_phone":
                if (found == null || !String.valueOf(found.get("code")).equals(str(params, "code"))) return new Object[]{401, Map.of("error", "wrong code")};
                found.put("confirmed", true);
                return new Object[]{200, signIn(found)};
            case "reset_password": case "reset_pin":
                if (found == null || !String.valueOf(found.get("code")).equals(str(params, "code"))) return new Object[]{401, Map.of("error", "wrong code")};
                found.put(op.equals("reset_pin") ? "pin" : "password", str(params, op.equals("reset_pin") ? "pin" : "password"));
                return new Object[]{200, signIn(found)};
            default:
                return null;
        }
    }

    /** A login: a locked account gets 403; an unknown user or a wrong secret (none asked when null) the plain failure. */
    static Object[] check(Map<String, Object> found, String secret, Map<String, Object> params) {
        if (found != null && "locked".equals(found.get("status"))) return new Object[]{403, Map.of("error", "locked")};
        if (found == null || secret != null && (found.get(secret) == null || !String.valueOf(found.get(secret)).equals(str(params, secret)))) {
            return new Object[]{401, Map.of("error", "wrong " + secret)};
        }
        return new Object[]{200, signIn(found)};
    }

    /** Issues a user a code (sign-up confirmation, reset); the log shows it, as a mail or text would. */
    static void code(Map<String, Object> user) {
        user.put("code", String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000));
        System.out.println("code for " + user.getOrDefault("email", user.get("phone")) + ": " + user.get("code"));
    }

    static Map<String, Object> signIn(Map<String, Object> user) {
        user.put("authentication_token", UUID.randomUUID().toString().replace("-", ""));
        return signedIn(user);
    }

    /** The signed-in user's own record: as others see it, plus its token. */
    static Map<String, Object> signedIn(Map<String, Object> user) {
        Map<String, Object> shown = shown(user);
        shown.put("authentication_token", user.get("authentication_token"));
        return shown;
    }

    /** A user as others see it: no secrets. */
    static Map<String, Object> shown(Map<String, Object> user) {
        Map<String, Object> shown = new LinkedHashMap<>(user);
        for (String secret : List.of("password", "pin", "code", "authentication_token")) shown.remove(secret);
        return shown;
    }

    Object[] authors(String method, String op, Map<String, Object> params, Map<String, Object> author) {
        if (op.equals("auth") && method.equals("POST")) return check(find(authors, "email", str(params, "email")), "password", params);
        String[] seg = op.split("/");
        if (author != null && seg.length == 2 && seg[1].equals("organisations") && seg[0].equals(author.get("id"))) {
            List<Object> mine = new ArrayList<>();
            for (Object id : (List<?>) author.getOrDefault("organisation_ids", List.of())) mine.add(organisations.get(id));
            return new Object[]{200, mine};
        }
        return new Object[]{404, Map.of("error", "not found")};
    }

    static String parent(String path) {
        return path.substring(0, path.lastIndexOf('/'));
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        if (value == null || list == null) return null;
        for (Map<String, Object> item : list) {
            if (String.valueOf(value).equals(String.valueOf(item.get(key)))) return item;
        }
        return null;
    }

    static String str(Map<String, Object> params, String key) {
        Object v = params.get(key);
        return v == null ? null : String.valueOf(v);
    }

    /** The stored fields of a body, each under its own name as the app sent it (less the list cursors). */
    static Map<String, Object> fields(Map<String, Object> params) {
        Map<String, Object> out = new LinkedHashMap<>(params);
        for (String k : List.of("after", "before", "count", "is_published")) out.remove(k);
        return out;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> list, Map<String, Object> params) {
        List<Map<String, Object>> out = new ArrayList<>();
        String q = str(params, "q");
        for (Map<String, Object> item : list) {
            boolean keep = q == null || Json.write(item).toLowerCase().contains(q.toLowerCase());
            for (String key : List.of("category", "user_id", "job_state_id", "company_id")) {
                String want = str(params, key);
                if (want != null && !want.isEmpty() && item.containsKey(key) && !want.equals(String.valueOf(item.get(key)))) keep = false;
            }
            String name = str(params, "name");
            if (name != null && !String.valueOf(item.get("name")).toLowerCase().contains(name.toLowerCase())) keep = false;
            if ((params.get("lat") + "," + params.get("lng") + "," + params.get("radius")).matches("-?[\\d.]+,-?[\\d.]+,[\\d.]+") && !(distance(params, item) <= num(params.get("radius")))) keep = false;
            if (keep) out.add(item);
        }
        return out;
    }

    /** Kilometres from the lat, lng asked to an item's (NaN when either is missing), on a sphere of the earth's radius. */
    static double distance(Map<String, Object> params, Map<String, Object> item) {
        double[] p = {num(params.get("lat")), num(params.get("lng")), num(item.get("lat")), num(item.get("lng"))};
        if (item.get("lat") == null || item.get("lng") == null || String.valueOf(item.get("lat")).isEmpty()) return Double.NaN;
        for (int k = 0; k < 4; k++) p[k] = Math.toRadians(p[k]);
        double h = Math.pow(Math.sin((p[2] - p[0]) / 2), 2) + Math.cos(p[0]) * Math.cos(p[2]) * Math.pow(Math.sin((p[3] - p[1]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** Cursor paging on the list's time (updated_at, or FORWARD's): after = newer than, before = older than; count = page
     * size. Newest first, or oldest first on a FORWARD time. */
    static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, Object> params, String key) {
        String after = str(params, "after"), before = str(params, "before"), count = str(params, "count");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : list) {
            String at = String.valueOf(item.get(key));
            if (after != null && !after.isEmpty() && cursor(at, after).compareTo(after) <= 0) continue;
            if (before != null && !before.isEmpty() && cursor(at, before).compareTo(before) >= 0) continue;
            out.add(item);
        }
        Comparator<Map<String, Object>> order = Comparator.comparing((Map<String, Object> item) -> instant(item.get(key)));
        out.sort(key.equals("updated_at") ? order.reversed() : order);
        if (count != null && count.matches("\\d{1,9}") && out.size() > Integer.parseInt(count)) out = out.subList(0, Integer.parseInt(count));
        return out;
    }

    static Instant instant(Object at) {
        try {
            return Instant.parse(String.valueOf(at));
        } catch (RuntimeException notATime) {
            return Instant.EPOCH;
        }
    }

    /** The app pages with cursors in epoch seconds; a time is compared in the cursor's form. */
    static String cursor(String at, String cursor) {
        if (!cursor.matches("\\d+")) return at;
        try {
            return String.format("%0" + cursor.length() + "d", Instant.parse(at).getEpochSecond());
        } catch (RuntimeException notATime) {
            return at;
        }
    }

    static Map<String, Object> query(String raw) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            put(out, k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Form keys such as post[message] nest: {"post": {"message": ..}}; a repeated key such as ids[] gathers a list. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> out, String key, Object value) {
        if (key.endsWith("[]")) {
            Object list = out.computeIfAbsent(key.substring(0, key.length() - 2), k -> new ArrayList<Object>());
            if (list instanceof List) ((List<Object>) list).add(value);
            return;
        }
        int open = key.indexOf('[');
        if (open <= 0 || !key.endsWith("]")) {
            out.put(key, value);
            return;
        }
        Object child = out.computeIfAbsent(key.substring(0, open), k -> new LinkedHashMap<String, Object>());
        if (child instanceof Map) put((Map<String, Object>) child, key.substring(open + 1).replaceFirst("]", ""), value);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> body(HttpExchange ex) throws IOException {
        byte[] data;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            data = buf.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (data.length == 0) return new LinkedHashMap<>();
        if (type.startsWith("multipart/")) return multipart(text, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String utf8 = new String(data, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || utf8.startsWith("{")) {
            Object parsed = Json.parse(utf8);
            return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>(Map.of("items", parsed));
        }
        return query(utf8);
    }

    /** Form fields of a multipart body; a file part is kept as its file name and size. */
    static Map<String, Object> multipart(String text, String boundary) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            put(out, name.group(1), file.find() ? file.group(1) + " (" + value.length() + " bytes)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Just enough JSON for the app's bodies and the seed file. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.space();
            if (p.i != p.s.length()) throw new IllegalArgumentException("trailing text at " + p.i);
            return v;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return map; }
                while (true) {
                    space();
                    String key = (String) value();
                    space();
                    i++; // ':'
                    map.put(key, value());
                    space();
                    if (s.charAt(i++) == '}') return map;
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return list; }
                while (true) {
                    list.add(value());
                    space();
                    if (s.charAt(i++) == ']') return list;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': b.append('\n'); break;
                            case 't': b.append('\t'); break;
                            case 'r': b.append('\r'); break;
                            case 'b': b.append('\b'); break;
                            case 'f': b.append('\f'); break;
                            case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: b.append(e);
                        }
                    } else {
                        b.append(ch);
                    }
                }
                i++;
                return b.toString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                b.append('{');
                Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) v).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<?, ?> e = it.next();
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    if (it.hasNext()) b.append(',');
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                List<?> list = (List<?>) v;
                for (int k = 0; k < list.size(); k++) {
                    if (k > 0) b.append(',');
                    write(list.get(k), b);
                }
                b.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
