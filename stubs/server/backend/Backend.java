// Backend replacement for the operator app: a small HTTP server on this machine that answers the
// app's api methods from a JSON data file and keeps what they change in memory. Its SMS sender is
// a plain stand-in that writes the code to its log.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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

    /** The data as it stands now. */
    public JsonObject data() {
        return data;
    }

    /** The latest code sent to mobile, as its owner would read it off the phone. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        File file = new File(dir, path);
        byte[] body;
        if (path.startsWith("files/") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            JsonObject params = new JsonObject();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            if (text.startsWith("{")) {
                params = JsonParser.parseString(text).getAsJsonObject();
            } else if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.addProperty(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            try {
                JsonObject result = call(path.replace("api/", ""), params);
                for (Map.Entry<String, JsonElement> e : result.entrySet()) {
                    reply.add(e.getKey(), e.getValue());
                }
            } catch (Refused e) {
                reply.addProperty("code", e.code);
                reply.addProperty("subMsg", e.getMessage());
            }
            System.out.println("backend: " + path + " " + params + " -> " + reply.get("code"));
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
                JsonObject op = byKey("account", str(p, "account"));
                if (op == null || !str(op, "password").equals(str(p, "password"))) {
                    throw refused("账号或密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, op);
                return ok(new JsonPrimitive(token));
            case "users.sys.help": {
                JsonObject document = new JsonObject();
                document.add("content", data.getAsJsonObject("documents").get(str(p, "apiCode")));
                JsonObject reply = new JsonObject();
                reply.add("document", document);
                reply.addProperty("subMsg", str(document, "content").isEmpty() ? "内容为空" : "");
                return reply;
            }
            case "version.getNew": {
                JsonObject reply = new JsonObject();
                JsonObject record = version(str(p, "apiType"), str(p, "apiAppType"));
                if (record != null) {
                    record = record.deepCopy();
                    record.addProperty("downloadUrl", host + str(record, "downloadUrl"));
                    reply.add("sysVersionControlBO", record);
                }
                return reply;
            }
            case "version.updateCount": {
                JsonObject record = version(str(p, "type"), str(p, "appType"));
                record.addProperty("updateCount", record.get("updateCount").getAsInt() + 1);
                return ok(record.get("updateCount"));
            }
            case "pgyer.check":
                return pgyer(p);
            case "question.list":
                return ok(array(data.getAsJsonObject("questions"), str(p, "id")));
            case "sms.send": {
                if (byKey("mobile", str(p, "mobile")) == null) {
                    throw refused("该手机号未注册");
                }
                String code = String.format("%06d", new Random().nextInt(1000000));
                smsCodes.put(str(p, "mobile"), code);
                System.out.println("backend sms: to " + str(p, "mobile") + " code " + code);
                return ok(null);
            }
            case "operator.resetPassword":
                if (!str(p, "code").equals(smsCodes.remove(str(p, "mobile")))) {
                    throw refused("验证码错误");
                }
                byKey("mobile", str(p, "mobile")).addProperty("password", str(p, "password"));
                return ok(null);
            case "notice.list":
                return page(data.getAsJsonArray("notices"), p);
            case "notice.detail":
                return ok(find(data.getAsJsonArray("notices"), "id", str(p, "id")));
            default:
                op = tokens.get(str(p, "token"));
                if (op == null) {
                    throw new Refused("401", "登录已失效，请重新登录");
                }
                return operatorCall(method, p, op);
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
            case "complaint.list": {
                JsonArray rows = new JsonArray();
                for (JsonObject c : objects(array(op, "complaints"))) {
                    if (str(c, "status").equals(str(p, "status"))
                            && (str(c, "userName") + str(c, "store") + str(c, "data")).contains(str(p, "keyword"))) {
                        rows.add(c);
                    }
                }
                return page(rows, p);
            }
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
            case "operator.summary": {
                JsonObject summary = new JsonObject();
                summary.addProperty("memberCount", array(op, "members").size());
                summary.addProperty("storeCount", array(op, "merchants").size());
                summary.addProperty("tradeAmount", sum(array(op, "merchants"), "tradeAmount"));
                summary.addProperty("incomeAmount", sum(array(op, "incomes"), "profit"));
                summary.addProperty("withdrawAmount", sum(array(op, "withdraws"), "amount"));
                return ok(summary);
            }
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
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonObject row : objects(rows)) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        throw refused("记录不存在");
    }

    /** The operator whose login account or info field key has value, or null. */
    private JsonObject byKey(String key, String value) {
        for (JsonObject op : objects(data.getAsJsonArray("operators"))) {
            if (str(op.has(key) ? op : op.getAsJsonObject("info"), key).equals(value)) {
                return op;
            }
        }
        return null;
    }

    private static double sum(JsonArray rows, String key) {
        double total = 0;
        for (JsonObject row : objects(rows)) {
            total += row.get(key).getAsDouble();
        }
        return total;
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

    private static void checkPassword(JsonObject op, String password) {
        if (!str(op, "password").equals(password)) {
            throw refused("登录密码错误");
        }
    }

    private JsonObject info(JsonObject op) {
        JsonObject info = op.getAsJsonObject("info").deepCopy();
        info.add("status", op.get("status"));
        double o2o = 0;
        for (JsonObject income : objects(array(op, "incomes"))) {
            o2o += str(income, "description").startsWith("O2O") ? income.get("profit").getAsDouble() : 0;
        }
        double total = sum(array(op, "incomes"), "profit");
        info.addProperty("o2oTotalAmount", o2o);
        info.addProperty("b2cTotalAmount", total - o2o);
        info.addProperty("totalAmount", total);
        info.addProperty("todayVipNumber", op.has("relationToday")
                ? op.getAsJsonObject("relationToday").get("userRegisterCount").getAsInt() : 0);
        int invited = 0;
        for (JsonObject other : objects(data.getAsJsonArray("operators"))) {
            invited += str(other, "inviter").equals(str(info, "invitationCode")) ? 1 : 0;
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
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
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
        member.addProperty("registerTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        member.addProperty("description", str(store, "title"));
        array(op, "members").add(member);
        return ok(null);
    }

    private JsonObject bindInviter(JsonObject op, String code) {
        if (code.equals(str(op.getAsJsonObject("info"), "invitationCode"))) {
            throw refused("不能填写自己的邀请码");
        }
        if (!str(op, "inviter").isEmpty()) {
            throw refused("已填写过邀请码");
        }
        if (byKey("invitationCode", code) == null) {
            throw refused("邀请码不存在");
        }
        op.addProperty("inviter", code);
        return ok(null);
    }

    private JsonObject version(String type, String appType) {
        for (JsonObject v : objects(data.getAsJsonArray("versions"))) {
            if (str(v, "type").equals(type) && str(v, "appType").equals(appType)) {
                return v;
            }
        }
        return null;
    }

    /** The newest build of the package above the given versionCode, or no data. */
    private JsonObject pgyer(JsonObject p) {
        JsonObject newest = null;
        for (JsonObject build : objects(data.getAsJsonArray("pgyer"))) {
            int code = build.get("versionCode").getAsInt();
            if (str(build, "packageName").equals(str(p, "packageName")) && code > p.get("versionCode").getAsInt()
                    && (newest == null || code > newest.get("versionCode").getAsInt())) {
                newest = build.deepCopy();
                newest.addProperty("downloadURL", host + str(build, "downloadURL"));
            }
        }
        return newest == null ? new JsonObject() : ok(newest);
    }
}
