// Stand-in for the app's server (not the real one): a small in-memory HTTP server for running
// and testing the app here.
package com.sy277.stub;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each request body is parsed as form fields and answered by handle under one lock. The reply is
 * always sent as JSON with HTTP 200, so a failure shows only in the state field. Users, coupons
 * and games are fixed in memory and start over with each new instance.
 */
public class StubServer {
  record U(String nick, int lvl, long end, long endVip, List<Object> recs) {}
  // coupon id prefix gives the kind: c plain, v VIP, m mall, g new-game
  record C(String id, String name, String amount, String cdt) {}
  record G(int id, String name, String genre, int type, String online, List<String> cps) {}

  /**
   * This is fixed at construction, so VIP expiry checks compare with this moment, not with the
   * time of the request.
   */
  private final long now = System.currentTimeMillis() / 1000;
  private final HttpServer srv;
  private final Map<String, U> users = new HashMap<>();
  private final Map<String, String> tokens = new HashMap<>();
  private final Map<String, C> coupons = new LinkedHashMap<>();
  private final Map<String, Set<String>> claims = new HashMap<>();
  private final Set<String> ptbTaken = new HashSet<>();
  private final Map<String, G> games = new LinkedHashMap<>();

  public StubServer(int port) {
    long d30 = now + 30 * 86400, day = now - 86400;
    users.put("user0", new U("玩家零", 0, 0, 0, List.of()));
    users.put("user1", new U("玩家一", 1, d30, 0, List.of(vip("add_time", day, 30, 18, 1))));
    users.put("user2", new U("玩家二", 2, d30, d30, List.of(
        vip("add_time", day - 40 * 86400, 30, 18, 1), vip("add_time", day, 30, 18, 2))));
    for (C c : List.of(new C("c1", "5元无门槛券", "5.0", "无门槛"),
        new C("c2", "10元满减券", "10.0", "满100元可用"), new C("v1", "会员专享20元券", "20.0", "满200元可用"),
        new C("m1", "积分兑换8元券", "8.0", "满50元可用"), new C("g1a", "新游3元券", "3.0", "满30元可用"),
        new C("g1b", "新游6元券", "6.0", "满60元可用"), new C("g2a", "新游5元券", "5.0", "满50元可用"))) {
      coupons.put(c.id(), c);
    }
    for (G g : List.of(new G(1, "星际远征", "角色扮演", 1, "12-20", List.of("g1a", "g1b")),
        new G(2, "疾风赛车", "竞速", 2, "12-22", List.of("g2a")),
        new G(3, "魔法方块", "休闲", 1, "12-25", List.of()))) {
      games.put("" + g.id(), g);
    }
    try {
      srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    srv.createContext("/", ex -> {
      byte[] b = toJson(handle(parse(new String(ex.getRequestBody().readAllBytes(), UTF_8))))
          .getBytes(UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      ex.sendResponseHeaders(200, b.length);
      try (OutputStream o = ex.getResponseBody()) {
        o.write(b);
      }
    });
  }

  public int start() {
    srv.start();
    return srv.getAddress().getPort();
  }

  public void stop() {
    srv.stop(0);
  }

  public synchronized void clearCoupons() {
    coupons.keySet().removeIf(id -> !id.startsWith("g"));
  }

  private synchronized Object handle(Map<String, String> p) {
    String api = p.getOrDefault("api", ""), tk = p.get("token"), u = null;
    // An unknown token fails even for the login api, while a missing or empty token goes on as
    // anonymous.
    if (tk != null && !tk.isEmpty() && (u = tokens.get(tk)) == null) return fail("登录已失效，请重新登录");
    if (u == null && api.matches("receive_coupon|plus_record|get_plus_ptb")) return fail("请先登录");
    U me = users.get(u);
    Set<String> mine = u == null ? Set.of() : claims.computeIfAbsent(u, k -> new HashSet<>());
    switch (api) {
      case "login": {
        String n = p.getOrDefault("username", ""), pw = p.getOrDefault("password", "");
        if (n.isEmpty() || pw.isEmpty()) return fail("请输入用户名和密码");
        U x = users.get(n);
        // Any seeded username logs in with the one fixed password; each login mints a new token,
        // and earlier tokens stay valid.
        if (x == null || !pw.equals("123456")) return fail("用户名或密码错误");
        String t = "tk-" + n + "-" + UUID.randomUUID();
        tokens.put(t, n);
        return ok("登录成功", m("token", t, "username", n,
            "user_nickname", x.nick(), "user_icon", "", "vip_level", x.lvl()));
      }
      case "coupon_list":
        return ok("", m("coupon_list", couponsOf("c", mine),
            "coupon_list_vip", couponsOf("v", mine), "coupon_list_mall", couponsOf("m", mine)));
      case "receive_coupon": {
        C c = coupons.get(p.getOrDefault("coupon_id", ""));
        if (c == null) return fail("优惠券不存在");
        // A VIP coupon needs either end time in the future; user0 has both at zero and is refused.
        if (c.id().startsWith("v") && me.end() <= now && me.endVip() <= now) {
          return fail("开通会员后才能领取");
        }
        return mine.add(c.id()) ? ok("领取成功", null) : fail("您已领取过该优惠券");
      }
      case "main_page": {
        List<Object> fresh = new ArrayList<>();
        for (G g : games.values()) {
          List<Object> cl = new ArrayList<>();
          for (C c : g.cps().stream().map(coupons::get).toList()) {
            cl.add(m("coupon_id", c.id(), "amount", c.amount(), "use_cdt_2", c.cdt(),
                "status", mine.contains(c.id()) ? "10" : "0"));
          }
          if (!cl.isEmpty()) fresh.add(put(game(g), "coupon_list", cl));
        }
        return ok("", m("new_game", m("title", "新游上线", "data", fresh),
            "limit_discount", List.of(flash("1", 1, "8.0", "5.5"), flash("3", 0, "7.0", "0")),
            "new_user_coupon", List.of(
                m("integral", 0, "amount", "10.0", "cdt", "100", "use_cdt_2", "全场通用"),
                m("integral", 888, "amount", "0", "cdt", "0", "use_cdt_2", "积分奖励"))));
      }
      case "game_detail": {
        G g = games.get(p.getOrDefault("gameid", ""));
        return g == null ? fail("游戏不存在") : ok("", put(game(g), "coupon_count", g.cps().size()));
      }
      case "genres": {
        List<Object> l = new ArrayList<>();
        for (String n : List.of("角色扮演", "竞速", "休闲", "策略")) {
          l.add(m("genre_id", l.size() + 1, "genre_name", n));
        }
        return ok("", l);
      }
      case "vip_center": {
        String pa = "preferential_amount";
        return ok("", m("amount_arr", List.of(vip(pa, 0, 0, 0, 0), vip(pa, 10, 7, 6, 2),
                vip(pa, 50, 30, 18, 2), vip(pa, 600, 360, 168, 2)),
            "user_vip", me == null ? null
                : m("vip_level", me.lvl(), "endtime", me.end(), "endtime_vip", me.endVip()),
            "pay_sort", List.of("支付宝", "微信支付"), "rate_arr", m("支付宝", 1.0, "微信支付", 1.0),
            "vip_count", 12800 + users.values().stream().filter(x -> x.endVip() > now).count(),
            "get_ptb", ptbTaken.contains(u) ? 1 : 0));
      }
      case "plus_record":
        return ok("", me.recs());
      case "get_plus_ptb":
        if (me.endVip() <= now) return fail("仅Plus会员可领取");
        // ptbTaken is never cleared, so each user can take the Plus coin only once per server
        // instance.
        return ptbTaken.add(u) ? ok("领取成功", null) : fail("您已领取过本期Plus币");
      default:
        return fail("未知接口");
    }
  }

  private List<Object> couponsOf(String kind, Set<String> mine) {
    List<Object> l = new ArrayList<>();
    for (C c : coupons.values()) {
      if (c.id().startsWith(kind)) l.add(m("coupon_id", c.id(), "coupon_name", c.name(),
          "amount", c.amount(), "use_cdt", c.cdt(), "status", mine.contains(c.id()) ? 10 : 0));
    }
    return l;
  }

  private static Map<String, Object> game(G g) {
    return m("gameid", g.id(), "game_type", g.type(), "gameicon", "", "gamename", g.name(),
        "genre_str", g.genre(), "online_time", g.online());
  }

  private Object flash(String gameId, int on, String discount, String flashDiscount) {
    return put(game(games.get(gameId)), "is_flash", on, "discount", discount,
        "flash_discount", flashDiscount);
  }

  private static Object vip(String key, long val, int days, int total, int lvl) {
    return m(key, val, "expiry_time", days, "total", total, "vip_level", lvl);
  }

  private static Object ok(String msg, Object data) {
    return m("state", "ok", "msg", msg, "data", data);
  }

  private static Object fail(String msg) {
    return m("state", "fail", "msg", msg);
  }

  private static Map<String, Object> m(Object... kv) {
    return put(new LinkedHashMap<>(), kv);
  }

  private static Map<String, Object> put(Map<String, Object> r, Object... kv) {
    for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
    return r;
  }

  private static Map<String, String> parse(String body) {
    Map<String, String> p = new HashMap<>();
    for (String s : body.split("&")) {
      String[] kv = s.split("=", 2);
      if (!kv[0].isEmpty()) p.put(dec(kv[0]), kv.length < 2 ? "" : dec(kv[1]));
    }
    return p;
  }

  private static String dec(String s) {
    return URLDecoder.decode(s, UTF_8);
  }

  static String toJson(Object o) {
    if (o == null) return "null";
    if (o instanceof Number || o instanceof Boolean) return o.toString();
    boolean map = o instanceof Map;
    StringJoiner j = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
    if (o instanceof Map<?, ?> mp) mp.forEach((k, v) -> j.add(toJson("" + k) + ":" + toJson(v)));
    else if (o instanceof Collection<?> c) c.forEach(v -> j.add(toJson(v)));
    else {
      StringBuilder sb = new StringBuilder("\"");
      for (char ch : o.toString().toCharArray()) {
        sb.append(ch == '"' || ch == '\\' ? "\\" + ch
            : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
      }
      return sb.append('"').toString();
    }
    return j.toString();
  }

  public static void main(String[] a) {
    System.out.println("stub server on port " + new StubServer(Integer.parseInt(a[0])).start());
  }
}
