/*
 * Stand-in for the app's backend: accounts. SMS codes, register, login, user info, logout,
 * password reset and change, profile changes, the real-name verification page, scan login,
 * message reminders and the latest app version.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Page;
import stubserver.StubServer.Req;
import stubserver.Store.Account;
import stubserver.Store.Code;

import java.util.Map;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.ok;

final class UserApi {

    private final Store st;

    UserApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Handler> routes) {
        routes.put("api/user/getVerificationCode", this::vCode);
        routes.put("api/user/register", this::register);
        routes.put("api/user/login", this::login);
        routes.put("api/user/getUserInfo", this::userInfo);
        routes.put("api/user/logout", this::logout);
        routes.put("api/user/getBackPwd", this::getBackPwd);
        routes.put("api/user/modifyPwd", this::modifyPwd);
        routes.put("api/user/modifyUserInfo", this::modifyUserInfo);
        routes.put("api/user/realNameVerified", this::realNameVerified);
        routes.put("realname", this::realNamePage);
        routes.put("api/user/scanLogin", this::scanLogin);
        routes.put("api/user/getMessage", this::messages);
        routes.put("api/version/getLatest", this::version);
    }

    private Object vCode(Req r) {
        String phone = r.p("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式不正确");
        }
        Code c = st.newCode(phone);
        String token = st.newToken();
        st.codes.put(token, c);
        JsonObject d = new JsonObject();
        d.addProperty("expired", String.valueOf(c.expired));
        d.addProperty("token", token);
        return ok("验证码已发送", d);
    }

    private void checkCode(Req r, String phone) {
        st.checkCode(phone, r.p("verificationCode"), r.p("expired"), r.p("token"));
    }

    private Object register(Req r) {
        String phone = r.need("phone", "请输入手机号码");
        String username = r.need("username", "请输入昵称");
        String password = r.need("password", "请输入密码");
        checkCode(r, phone);
        if (st.account(phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        if (st.account(username) != null) {
            throw new Fail(400, "该用户名已被使用");
        }
        Account a = new Account();
        a.phone = phone;
        a.username = username;
        a.password = password;
        st.accounts.add(a);
        return ok("注册成功", null);
    }

    private Object login(Req r) {
        Account a = st.account(r.p("username"));
        if (a == null || !a.password.equals(r.p("password"))) {
            throw new Fail(400, "用户名或密码错误");
        }
        String token = st.newToken();
        st.tokens.put(token, a);
        JsonObject d = new JsonObject();
        d.addProperty("access_token", token);
        d.addProperty("token_type", "bearer");
        d.addProperty("scope", "app");
        return ok("登录成功", d);
    }

    private Object userInfo(Req r) {
        Account a = st.user(r);
        JsonObject d = new JsonObject();
        d.addProperty("username", a.username);
        d.addProperty("name", a.name);
        d.addProperty("idCard", a.idCard);
        d.addProperty("phone", a.phone);
        d.addProperty("email", a.email);
        d.addProperty("photo", a.photo);
        return ok("获取成功", d);
    }

    private Object logout(Req r) {
        st.user(r);
        String h = r.header("Authorization");
        st.tokens.remove(h.substring(h.indexOf(' ') + 1).trim());
        return ok("退出成功", null);
    }

    private Object getBackPwd(Req r) {
        String phone = r.need("phone", "请输入手机号码");
        String password = r.need("password", "请输入新密码");
        checkCode(r, phone);
        Account a = st.account(phone);
        if (a == null || !phone.equals(a.phone)) {
            throw new Fail(400, "该手机号尚未注册");
        }
        a.password = password;
        return ok("密码重置成功，请重新登录", null);
    }

    private Object modifyPwd(Req r) {
        Account a = st.user(r);
        if (!a.password.equals(r.p("password"))) {
            throw new Fail(400, "原密码不正确");
        }
        a.password = r.need("newPassword", "请输入新密码");
        return ok("密码修改成功", null);
    }

    private Object modifyUserInfo(Req r) {
        Account a = st.user(r);
        String phone = r.p("phone");
        String username = r.p("username");
        if (phone == null && username == null) {
            throw new Fail(400, "没有要修改的内容");
        }
        if (phone != null) {
            checkCode(r, phone);
            Account other = st.account(phone);
            if (other != null && other != a) {
                throw new Fail(400, "该手机号已被其他账号使用");
            }
        }
        if (username != null) {
            Account other = st.account(username);
            if (other != null && other != a) {
                throw new Fail(400, "该用户名已被使用");
            }
        }
        if (phone != null) {
            a.phone = phone;
        }
        if (username != null) {
            a.username = username;
        }
        return ok("修改成功", null);
    }

    private Object realNameVerified(Req r) {
        st.user(r);
        String h = r.header("Authorization");
        return ok("获取成功", StubServer.ROOT + "realname?token=" + h.substring(h.indexOf(' ') + 1).trim());
    }

    /** GET shows the form; POST stores real name and ID number on the token's account. */
    private Object realNamePage(Req r) {
        Account a = st.tokens.get(r.p("token"));
        if (a == null) {
            return Page.html("实名认证", "<p>登录已失效，请返回重新登录。</p>");
        }
        String error = "";
        if (r.method.equals("POST")) {
            String name = r.p("name");
            String idCard = r.p("idCard");
            if (name == null || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
                error = "<p style=\"color:#c00\">请填写真实姓名和18位身份证号码。</p>";
            } else {
                a.name = name;
                a.idCard = idCard.toUpperCase();
                return Page.html("实名认证", "<p>认证成功：" + esc(a.name) + "。请返回账户信息页面。</p>");
            }
        }
        return Page.html("实名认证", error
                + "<form method=\"post\" action=\"realname\"><input type=\"hidden\" name=\"token\" value=\"" + esc(r.p("token")) + "\">"
                + "<p>真实姓名<br><input name=\"name\" value=\"" + esc(a.name) + "\"></p>"
                + "<p>身份证号<br><input name=\"idCard\" value=\"" + esc(a.idCard) + "\"></p>"
                + "<p><button type=\"submit\">提交认证</button></p></form>");
    }

    private Object scanLogin(Req r) {
        Account a = st.user(r);
        st.scanLogins.put(r.need("uuid", "二维码无效"), a);
        return ok("授权登录成功", null);
    }

    private Object messages(Req r) {
        Account a = st.user(r);
        return ok("获取成功", Store.page(a.messages, r.num("pageNum", 1), r.num("pageSize", 20), false));
    }

    private Object version(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("versionCode", st.versionCode);
        d.addProperty("versionName", st.versionName);
        d.addProperty("downLoadURL", st.downLoadURL);
        d.addProperty("remark", st.remark);
        return ok("获取成功", d);
    }
}
