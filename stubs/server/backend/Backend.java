// Backend replacement for the operator app: a small HTTP server on this machine that answers the
// app's api methods from a JSON data file and keeps what they change in memory. Its SMS sender is
// a plain stand-in that writes the code to its log.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {
    private final File dir;
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private String host;

    /** Serves the data file on 127.0.0.1 at port, 0 for any free one. */
    public Backend(File dataFile, int port) throws IOException {
        dir = dataFile.getParentFile();
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] body;
        int status = 200;
        if (path.startsWith("files/") && new File(dir, path).isFile()) {
            body = Files.readAllBytes(new File(dir, path).toPath());
        } else if (path.startsWith("api/")) {
            JsonObject params = params(exchange);
            JsonObject reply;
            try {
                reply = call(path.substring(4), params);
                if (!reply.has("code")) {
                    reply.addProperty("code", "0");
                }
            } catch (Refused e) {
                reply = new JsonObject();
                reply.addProperty("code", e.code);
                reply.addProperty("subMsg", e.getMessage());
            }
            System.out.println("backend: " + path + " " + params + " -> " + reply.get("code"));
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
            query = text;
        }
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Refused refused(String msg) {
        return new Refused("1", msg);
    }

    private JsonObject call(String method, JsonObject p) {
        switch (method) {
            case "operator.login":
                return login(p);
            case "users.sys.help":
                return document(p);
            case "version.getNew":
                return version(p);
            case "version.updateCount":
                return updateCount(p);
            case "pgyer.check":
                return pgyer(p);
            case "question.list":
                return ok(array(data.getAsJsonObject("questions"), str(p, "id")));
            case "sms.send":
                return sendSms(p);
            case "operator.resetPassword":
                return resetPassword(p);
            case "notice.list":
                return page(data.getAsJsonArray("notices"), p);
            case "notice.detail":
                return ok(find(data.getAsJsonArray("notices"), "id", str(p, "id")));
            default:
                return operatorCall(method, p, operator(p));
        }
    }

    private JsonObject operatorCall(String method, JsonObject p, JsonObject op) {
        switch (method) {
            case "operator.info":
                return ok(info(op));
            case "operator.complete":
                for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("info").entrySet()) {
                    op.getAsJsonObject("info").add(e.getKey(), e.getValue());
                }
                op.addProperty("status", 1);
                return ok(null);
            case "operator.updatePassword":
                checkPassword(op, str(p, "oldPassword"));
                op.addProperty("password", str(p, "password"));
                return ok(null);
            case "operator.setWithdrawPassword":
                checkPassword(op, str(p, "password"));
                op.addProperty("withdrawPassword", str(p, "withdrawPassword"));
                return ok(null);
            case "operator.wallet":
                return ok(wallet(op));
            case "operator.withdraw":
                return withdraw(op, p);
            case "operator.withdrawList":
                return page(array(op, "withdraws"), p);
            case "operator.incomeList":
                return page(array(op, "incomes"), p);
            case "operator.expectedIncomeList": {
                JsonObject reply = page(array(op, "expected"), p);
                reply.getAsJsonObject("data").addProperty("total", sum(array(op, "expected"), "income"));
                return reply;
            }
            case "operator.merchantList":
                return page(array(op, "merchants"), p);
            case "operator.memberList":
                return page(array(op, "members"), p);
            case "member.login":
                return memberLogin(op, p);
            case "complaint.list":
                return complaints(op, p);
            case "complaint.images": {
                JsonArray urls = new JsonArray();
                for (JsonElement image : array(find(array(op, "complaints"), "id", str(p, "id")), "images")) {
                    urls.add(host + image.getAsString());
                }
                return ok(urls);
            }
            case "operator.relation": {
                JsonObject relation = new JsonObject();
                relation.add("today", op.get("relationToday"));
                relation.add("total", op.get("relationTotal"));
                return ok(relation);
            }
            case "operator.summary":
                return summary(op);
            case "invite.bind":
                return bindInviter(op, str(p, "code"));
            default:
                throw new Refused("404", "未知的接口：" + method);
        }
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.add("data", result);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        throw refused("记录不存在");
    }

    private static double sum(JsonArray rows, String key) {
        double total = 0;
        for (JsonElement row : rows) {
            total += row.getAsJsonObject().get(key).getAsDouble();
        }
        return total;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The page pageNo (from 1) of pageSize rows, as data.list. */
    private static JsonObject page(JsonArray rows, JsonObject p) {
        int size = p.get("pageSize").getAsInt();
        int from = (p.get("pageNo").getAsInt() - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return ok(page);
    }

    private JsonObject operator(JsonObject p) {
        JsonObject op = tokens.get(str(p, "token"));
        if (op == null) {
            throw new Refused("401", "登录已失效，请重新登录");
        }
        return op;
    }

    private static void checkPassword(JsonObject op, String password) {
        if (!str(op, "password").equals(password)) {
            throw refused("登录密码错误");
        }
    }

    private JsonObject login(JsonObject p) {
        for (JsonElement e : data.getAsJsonArray("operators")) {
            JsonObject op = e.getAsJsonObject();
            if (str(op, "account").equals(str(p, "account"))) {
                if (!str(op, "password").equals(str(p, "password"))) {
                    throw refused("账号或密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, op);
                return ok(new Gson().toJsonTree(token));
            }
        }
        throw refused("账号或密码错误");
    }

    private JsonObject info(JsonObject op) {
        JsonObject info = op.getAsJsonObject("info").deepCopy();
        info.add("status", op.get("status"));
        double o2o = 0, b2c = 0;
        for (JsonElement e : array(op, "incomes")) {
            double profit = e.getAsJsonObject().get("profit").getAsDouble();
            if (str(e.getAsJsonObject(), "description").startsWith("O2O")) {
                o2o += profit;
            } else {
                b2c += profit;
            }
        }
        info.addProperty("o2oTotalAmount", o2o);
        info.addProperty("b2cTotalAmount", b2c);
        info.addProperty("totalAmount", o2o + b2c);
        info.addProperty("todayVipNumber", op.has("relationToday")
                ? op.getAsJsonObject("relationToday").get("userRegisterCount").getAsInt() : 0);
        int invited = 0;
        for (JsonElement e : data.getAsJsonArray("operators")) {
            invited += str(e.getAsJsonObject(), "inviter").equals(str(info, "invitationCode")) ? 1 : 0;
        }
        info.addProperty("inviteNumber", invited);
        return info;
    }

    private static JsonObject wallet(JsonObject op) {
        JsonObject wallet = new JsonObject();
        double balance = op.get("balance").getAsDouble();
        wallet.addProperty("money", balance);
        wallet.addProperty("ktxMoney", balance - op.get("frozen").getAsDouble());
        return wallet;
    }

    private static JsonObject withdraw(JsonObject op, JsonObject p) {
        double amount = p.get("amount").getAsDouble();
        if (str(op, "withdrawPassword").isEmpty() || !str(op, "withdrawPassword").equals(str(p, "password"))) {
            throw refused("提现密码错误");
        }
        if (amount <= 0 || amount > wallet(op).get("ktxMoney").getAsDouble()) {
            throw refused("提现金额超出可提现金额");
        }
        op.addProperty("balance", op.get("balance").getAsDouble() - amount);
        JsonObject row = new JsonObject();
        row.addProperty("amount", amount);
        row.addProperty("time", now());
        row.addProperty("description", "审核中");
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(array(op, "withdraws"));
        op.add("withdraws", rows);
        return ok(null);
    }

    private JsonObject memberLogin(JsonObject op, JsonObject p) {
        JsonObject store = find(array(op, "merchants"), "storeId", str(p, "storeId"));
        if (store.get("forTaRegisterUserEnable").getAsBoolean()) {
            throw refused("该商户已为会员注册");
        }
        JsonObject user = find(data.getAsJsonArray("users"), "account", str(p, "account"));
        if (!str(user, "password").equals(str(p, "password"))) {
            throw refused("会员密码错误");
        }
        store.addProperty("forTaRegisterUserEnable", true);
        JsonObject member = new JsonObject();
        member.addProperty("title", str(p, "account"));
        member.addProperty("typeDes", "门店会员");
        member.addProperty("registerTime", now());
        member.addProperty("description", str(store, "title"));
        array(op, "members").add(member);
        return ok(null);
    }

    private JsonObject complaints(JsonObject op, JsonObject p) {
        JsonArray rows = new JsonArray();
        String keyword = str(p, "keyword");
        for (JsonElement e : array(op, "complaints")) {
            JsonObject c = e.getAsJsonObject();
            String text = str(c, "userName") + str(c, "store") + str(c, "data");
            if (str(c, "status").equals(str(p, "status")) && text.contains(keyword)) {
                rows.add(c);
            }
        }
        return page(rows, p);
    }

    private static JsonObject summary(JsonObject op) {
        JsonObject summary = new JsonObject();
        summary.addProperty("memberCount", array(op, "members").size());
        summary.addProperty("storeCount", array(op, "merchants").size());
        summary.addProperty("tradeAmount", sum(array(op, "merchants"), "tradeAmount"));
        summary.addProperty("incomeAmount", sum(array(op, "incomes"), "profit"));
        summary.addProperty("withdrawAmount", sum(array(op, "withdraws"), "amount"));
        return ok(summary);
    }

    private JsonObject bindInviter(JsonObject op, String code) {
        if (code.equals(str(op.getAsJsonObject("info"), "invitationCode"))) {
            throw refused("不能填写自己的邀请码");
        }
        if (!str(op, "inviter").isEmpty()) {
            throw refused("已填写过邀请码");
        }
        for (JsonElement e : data.getAsJsonArray("operators")) {
            if (str(e.getAsJsonObject().getAsJsonObject("info"), "invitationCode").equals(code)) {
                op.addProperty("inviter", code);
                return ok(null);
            }
        }
        throw refused("邀请码不存在");
    }

    private JsonObject sendSms(JsonObject p) {
        for (JsonElement e : data.getAsJsonArray("operators")) {
            if (str(e.getAsJsonObject().getAsJsonObject("info"), "mobile").equals(str(p, "mobile"))) {
                String code = String.format("%06d", new Random().nextInt(1000000));
                smsCodes.put(str(p, "mobile"), code);
                System.out.println("backend sms: to " + str(p, "mobile") + " code " + code);
                return ok(null);
            }
        }
        throw refused("该手机号未注册");
    }

    private JsonObject resetPassword(JsonObject p) {
        String mobile = str(p, "mobile");
        if (!smsCodes.containsKey(mobile) || !smsCodes.get(mobile).equals(str(p, "code"))) {
            throw refused("验证码错误");
        }
        smsCodes.remove(mobile);
        for (JsonElement e : data.getAsJsonArray("operators")) {
            if (str(e.getAsJsonObject().getAsJsonObject("info"), "mobile").equals(mobile)) {
                e.getAsJsonObject().addProperty("password", str(p, "password"));
            }
        }
        return ok(null);
    }

    /** The latest code sent to mobile, as its owner would read it off the phone. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private JsonObject document(JsonObject p) {
        JsonObject documents = data.getAsJsonObject("documents");
        if (!documents.has(str(p, "apiCode"))) {
            throw refused("文档不存在");
        }
        JsonObject document = new JsonObject();
        document.add("content", documents.get(str(p, "apiCode")));
        JsonObject reply = new JsonObject();
        reply.add("document", document);
        if (str(document, "content").isEmpty()) {
            reply.addProperty("subMsg", "内容为空");
        }
        return reply;
    }

    private JsonObject versionRecord(JsonObject p, String typeKey, String appTypeKey) {
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "type").equals(str(p, typeKey)) && str(v, "appType").equals(str(p, appTypeKey))) {
                return v;
            }
        }
        return null;
    }

    private JsonObject version(JsonObject p) {
        JsonObject record = versionRecord(p, "apiType", "apiAppType");
        JsonObject reply = new JsonObject();
        if (record != null) {
            JsonObject bo = record.deepCopy();
            bo.addProperty("downloadUrl", host + str(record, "downloadUrl"));
            reply.add("sysVersionControlBO", bo);
        }
        return reply;
    }

    private JsonObject updateCount(JsonObject p) {
        JsonObject record = versionRecord(p, "type", "appType");
        if (record == null) {
            throw refused("版本记录不存在");
        }
        record.addProperty("updateCount", record.get("updateCount").getAsInt() + 1);
        return ok(record.get("updateCount"));
    }

    private JsonObject pgyer(JsonObject p) {
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("pgyer")) {
            JsonObject build = e.getAsJsonObject();
            if (str(build, "packageName").equals(str(p, "packageName"))
                    && build.get("versionCode").getAsInt() > p.get("versionCode").getAsInt()
                    && (newest == null || build.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = build;
            }
        }
        if (newest == null) {
            return new JsonObject();
        }
        JsonObject release = newest.deepCopy();
        release.addProperty("downloadURL", host + str(newest, "downloadURL"));
        return ok(release);
    }

    /** The data as it stands now, for checking what the app changed. */
    public JsonObject data() {
        return data;
    }
}
