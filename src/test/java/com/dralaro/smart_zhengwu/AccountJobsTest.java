/*
 * End-to-end tests of account screens against the StubServer that AppTestBase starts. Each test
 * types into and clicks real activities, waits with waitFor for HTTP answers, then checks toasts,
 * screen texts, the cached user and the server's Store. open checks that a click started the
 * expected screen for a result, with the expected request code, and starts it. back passes the
 * finished screen's result to the screen that opened it. smsCode reads the code the server
 * recorded, instead of one from an SMS. Each test logs in with its own phone number, so accounts
 * added to the shared store do not collide.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dralaro.AppTestBase;
import com.dralaro.fragments.Cai_WoDeFragment;
import com.dralaro.utils.Utils;
import com.dralaro.values.Values;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.Store;

/** Account jobs (JOBS.md J3–J12, J49, J50) from their screens to the stand-in and back. */
public class AccountJobsTest extends AppTestBase {

    /** Clicks the id and starts the screen the app asked for with startActivityForResult. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls, int requestCode) {
        // click runs the looper, so the start request has been recorded by the time it is read.
        click(from, id);
        // Takes the request off the queue, so a later call sees only newer starts.
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // Started with the app's own intent, so its extras reach the new screen.
        return start(cls, next.intent);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity started) {
        // The started screen must already have called finish. Its result code and data then go to
        // the opener's onActivityResult, matched through the intent it was started with.
        assertTrue(started.isFinishing());
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the screen for an SMS code and returns the code the stand-in "sent". */
    private static String smsCode(Activity a, int button, String phone) {
        click(a, button);
        // The screen's private token field is set once the server has answered the code request;
        // only after that does the server hold a code for the phone.
        waitFor(() -> ReflectionHelpers.getField(a, "token") != null);
        return server.lastCode(phone);
    }

    /** The main screen on its 我的 tab. */
    private static Cai_MainActivity wode() {
        Cai_MainActivity main = start(Cai_MainActivity.class, null);
        click(main, R.id.ll_tabFour);
        return main;
    }

    /** The 我的 tab's view. */
    private static View wodeView(Cai_MainActivity main) {
        // get() throws if the fragment is not there yet; wode() clicks the tab first so that it
        // is.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Cai_WoDeFragment).findFirst().get().getView();
    }

    private static String header(Cai_MainActivity main) {
        return text(wodeView(main), R.id.tv_name);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void registerReturnsPhoneToLogin() throws Throwable {
        Cai_LoginActivity login = start(Cai_LoginActivity.class, null);
        // The register screen must be opened with request code 1.
        Cai_ZhuCeActivity reg = open(login, R.id.tv_zhuce, Cai_ZhuCeActivity.class, 1);
        click(reg, R.id.tv_xieyi);
        // The agreement link starts a plain activity, not one for a result, so nextStarted finds
        // it.
        Cai_YonghuXieyiActivity xieyi = start(Cai_YonghuXieyiActivity.class, nextStarted());
        assertEquals("《用户协议》", text(xieyi, R.id.tv_title));
        // the whole agreement, '#' colours included, reaches the page
        assertTrue(shadowOf((WebView) xieyi.findViewById(R.id.wv_web)).getLastLoadDataWithBaseURL().data.contains("五、协议修改"));
        type(reg, R.id.ed_phone, "13811110001");
        String code = smsCode(reg, R.id.tv_yanzhengma, "13811110001");
        type(reg, R.id.ed_username, "reg1");
        type(reg, R.id.ed_password, "abc123");
        type(reg, R.id.ed_password_agin, "abc123");
        // Picks a code that differs from the real one: if the real code is "000000", "111111" is
        // typed instead.
        type(reg, R.id.ed_yanzhengma, code.equals("000000") ? "111111" : "000000");
        // with the server unreachable the wait ends with a message
        offline(() -> {
            click(reg, R.id.bn_zhuce);
            waitFor(() -> "网络异常，请稍后再试".equals(toast()));
        });
        // Back on the real server, the wrong code gets the server's error message.
        click(reg, R.id.bn_zhuce);
        waitFor(() -> "验证码错误".equals(toast()));
        type(reg, R.id.ed_yanzhengma, code);
        click(reg, R.id.bn_zhuce);
        // The screen finishes only after a successful register. The store holds the md5Sign hash
        // of the plain password.
        waitFor(reg::isFinishing);
        Store.Account a = server.store().account("13811110001");
        assertEquals("reg1", a.username);
        assertEquals(Utils.md5Sign("abc123"), a.password);
        back(login, reg);
        // The phone number comes back through the result and is filled in on the login screen.
        assertEquals("13811110001", text(login, R.id.ed_username));
    }

    @Test
    public void loginReachesWoDeHeaderAndWrongPasswordShowsServerMessage() {
        Cai_MainActivity main = wode();
        // Before login the header shows the login prompt.
        assertEquals("立即登录", header(main));
        login("13811110002", null, null);
        assertEquals("13811110002", cachedUser().getPhone());
        assertNotNull(cachedUser().getAccess_token());
        // The main screen that was already running updates its header without being restarted.
        assertEquals("u13811110002", header(main));

        Cai_LoginActivity a = start(Cai_LoginActivity.class, null);
        type(a, R.id.ed_username, "13811110002");
        type(a, R.id.ed_password, "wrong");
        click(a, R.id.bn_login);
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // A failed login empties the username field and keeps the screen open.
        assertEquals("", text(a, R.id.ed_username));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetPasswordThenOnlyNewOneLogsIn() {
        login("13811110003", null, null);
        // Clearing the cached user removes the local login, so the login screen starts from
        // nothing.
        com.dralaro.utils.ACache.get(RuntimeEnvironment.getApplication(), "user").clear();
        Cai_LoginActivity login = start(Cai_LoginActivity.class, null);
        Cai_FindPasswordActivity find = open(login, R.id.tv_find, Cai_FindPasswordActivity.class, 1);
        type(find, R.id.ed_phone, "13811110003");
        type(find, R.id.ed_yanzhengma, smsCode(find, R.id.tv_yanzhengma, "13811110003"));
        type(find, R.id.ed_password, "newpass");
        type(find, R.id.ed_password_again, "newpass");
        click(find, R.id.bn_wancheng);
        waitFor(find::isFinishing);
        // The find-password screen reports success with RESULT_FIRST_USER.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(find).getResultCode());
        back(login, find);
        assertEquals("13811110003", text(login, R.id.ed_username));
        // After the reset the old password is rejected.
        type(login, R.id.ed_password, "pass1234");
        click(login, R.id.bn_login);
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // Typed again because the failed login emptied the field.
        type(login, R.id.ed_username, "13811110003");
        type(login, R.id.ed_password, "newpass");
        click(login, R.id.bn_login);
        waitFor(() -> cachedUser() != null);
    }

    @Test
    public void logoutEndsTokenClearsCacheAndHeader() {
        Cai_MainActivity main = wode();
        String token = login("13811110004", null, null).getAccess_token();
        assertEquals("u13811110004", header(main));
        Cai_SettingActivity s = start(Cai_SettingActivity.class, null);
        click(s, R.id.rl_4);
        waitFor(s::isFinishing);
        assertEquals("退出成功", toast());
        assertNull(cachedUser());
        // The cached token has a prefix before its first space; the part after the space is the
        // key in the store's token map. "X abc" gives "abc".
        assertFalse(server.store().tokens.containsKey(token.substring(token.indexOf(' ') + 1)));
        assertEquals("立即登录", header(main));
    }

    @Test
    public void changePasswordChecksOldOne() {
        login("13811110005", null, null);
        Cai_SettingActivity s = start(Cai_SettingActivity.class, null);
        click(s, R.id.rl_1);
        Cai_UpdatePasswordActivity a = start(Cai_UpdatePasswordActivity.class, nextStarted());
        // A wrong old password shows a message and keeps the screen open.
        type(a, R.id.ed_oldPassword, "nothis");
        type(a, R.id.ed_password, "pass5678");
        type(a, R.id.ed_password_again, "pass5678");
        click(a, R.id.bn_wancheng);
        waitFor(() -> "原密码不正确".equals(toast()));
        assertFalse(a.isFinishing());
        type(a, R.id.ed_oldPassword, "pass1234");
        click(a, R.id.bn_wancheng);
        waitFor(a::isFinishing);
        // The store now holds the hash of the new password.
        assertEquals(Utils.md5Sign("pass5678"), server.store().account("13811110005").password);
    }

    @Test
    public void accountInfoShowsUser() {
        // With a name and an ID number the account counts as verified, so both fields are shown.
        login("13811110006", "张三", "110101199001011234");
        Cai_GeRenActivity a = start(Cai_GeRenActivity.class, null);
        assertEquals("13811110006", text(a, R.id.tv_phone));
        assertEquals("u13811110006", text(a, R.id.tv_username));
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("110101199001011234", text(a, R.id.tv_zhengjianhao));
    }

    @Test
    public void avatarFromAlbumIsCroppedSavedAndShownOnWoDe() throws Exception {
        // Values.SDCARD_DIR is fixed when the class first loads, but Robolectric gives each test its
        // own external storage: point this test's storage, and FileProvider's cached roots, at it.
        ShadowEnvironment.setExternalStorageDirectory(new File(Values.SDCARD_DIR).getParentFile().toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new java.util.HashMap<>());
        // Where the app writes the avatar. It is deleted first so the size check below proves a
        // fresh write.
        String saved = Values.SDCARD_FILE("pic/wode") + "wodeIcon.jpg";
        new File(saved).delete();
        Cai_MainActivity main = wode();
        login("13811110007", null, null);
        Cai_GeRenActivity geren = start(Cai_GeRenActivity.class, null);
        Cai_AddPicActivity pick = open(geren, R.id.rl_1, Cai_AddPicActivity.class, 1);
        // The picker screen must be asked for exactly one picture through the "num" extra.
        assertEquals(1, pick.getIntent().getIntExtra("num", 0));
        click(pick, R.id.btn_xiangce);
        IntentForResult album = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the album request with the Uri of a 300x200 JPEG written to the cache folder.
        shadowOf(pick).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker reports a chosen picture with result code 2.
        assertEquals(2, shadowOf(pick).getResultCode());
        back(geren, pick);

        IntentForResult crop = shadowOf(geren).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Once the picker's result arrives, the account screen asks for a crop with request code
        // 3.
        assertEquals(3, crop.requestCode);
        ImageView icon = wodeView(main).findViewById(R.id.iv_touxiang);
        // Before the crop the icon is not a Glide drawable, so the wait at the end proves Glide
        // loaded the new avatar.
        assertFalse(icon.getDrawable() instanceof GlideDrawable);
        // The crop result carries a 150x150 bitmap in the "data" extra.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        shadowOf(geren).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap was written to the file, and the cached user's photo path points at it.
        assertTrue(new File(saved).length() > 0);
        assertEquals(saved, cachedUser().getPhoto());
        waitFor(() -> icon.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void changeBoundPhone() {
        login("13811110008", null, null);
        Cai_GeRenActivity geren = start(Cai_GeRenActivity.class, null);
        // The change-phone screen must be opened with request code 11.
        Ma_ChangeUserPhoneActivity a = open(geren, R.id.rl_2, Ma_ChangeUserPhoneActivity.class, 11);
        type(a, R.id.et_newPhone, "13811110088");
        type(a, R.id.et_yanZhengMa, smsCode(a, R.id.tv_Vcode, "13811110088"));
        click(a, R.id.bn_save);
        waitFor(a::isFinishing);
        // The account is now found under the new phone and keeps its username.
        assertEquals("u13811110008", server.store().account("13811110088").username);
        back(geren, a);
        assertEquals("13811110088", text(geren, R.id.tv_phone));
    }

    /** Mend: Cai_GeRenActivity.findView joins R.id.rl_3 to onClick. */
    @Test
    public void changeUserNameFromAccountInfoReachesWoDeHeader() {
        Cai_MainActivity main = wode();
        login("13811110009", null, null);
        Cai_GeRenActivity geren = start(Cai_GeRenActivity.class, null);
        // The change-name screen must be opened with request code 12.
        Ma_ChangeUserNameActivity a = open(geren, R.id.rl_3, Ma_ChangeUserNameActivity.class, 12);
        type(a, R.id.et_xiuGaiResult, "newname9");
        click(a, R.id.bn_save);
        waitFor(a::isFinishing);
        // Looked up here by the new username, and it is still the same account.
        assertEquals("13811110009", server.store().account("newname9").phone);
        back(geren, a);
        assertEquals("newname9", text(geren, R.id.tv_username));
        assertEquals("newname9", header(main));
    }

    @Test
    public void realNamePageThenAccountInfoShowsNameAndId() throws Exception {
        login("13811110010", null, null);
        Cai_GeRenActivity geren = start(Cai_GeRenActivity.class, null);
        // The real-name screen must be opened with request code 20.
        Cai_ShimingRenzhengActivity a = open(geren, R.id.rl_4, Cai_ShimingRenzhengActivity.class, 20);
        WebView web = a.findViewById(R.id.wv_web);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The token is everything after "token=", so this relies on it being the last query
        // parameter.
        String token = url.substring(url.indexOf("token=") + 6);
        // Posts the form straight to the page's URL, in place of a user filling in the web page.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("token=" + token + "&name=" + URLEncoder.encode("李四", "UTF-8")
                + "&idCard=11010119900101123X").getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("认证成功"));
        // back needs the screen to be finishing, so the test finishes it.
        a.finish();
        back(geren, a);
        // Waits because the account screen may show the new name only after its own request.
        waitFor(() -> "李四".equals(text(geren, R.id.tv_name)));
        assertEquals("11010119900101123X", text(geren, R.id.tv_zhengjianhao));
        assertEquals("李四", cachedUser().getName());
    }

    @Test
    public void settingsClearCacheAboutUsAndVersionUpdate() {
        // A 2 KB file in the picture folder, so the cache size shown is not the empty marker.
        File pic = new File(Values.SDCARD_FILE("pic"), "old.jpg");
        pic.getParentFile().mkdirs();
        assertTrue(pic.getParentFile().isDirectory());
        try (OutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[2048]);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Cai_SettingActivity s = start(Cai_SettingActivity.class, null);
        // Waits until the size has been computed and is more than nothing.
        waitFor(() -> !text(s, R.id.tv_size).isEmpty() && !"无".equals(text(s, R.id.tv_size)));
        click(s, R.id.rl_2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除本地缓存吗", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "清除成功".equals(toast()));
        assertEquals("无", text(s, R.id.tv_size));
        // Clearing the cache deleted the file.
        assertFalse(pic.exists());

        click(s, R.id.rl_3);
        Intent about = nextStarted();
        assertEquals(Cai_WebDetailActivity.class.getName(), about.getComponent().getClassName());
        Cai_WebDetailActivity web = start(Cai_WebDetailActivity.class, about);
        assertEquals("关于我们", text(web, R.id.tv_title));
        assertEquals("http://www.beijing.gov.cn/zdxx/t1430933.htm", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        // The web page refuses mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) web.findViewById(R.id.wv_web)).getSettings().getMixedContentMode());

        int old = server.store().versionCode;
        // Raises the server's version code so the update check finds a newer version. The finally
        // block restores it so later tests see the original value.
        server.store().versionCode = old + 1;
        try {
            click(s, R.id.rl_5);
            // Waits for a dialog other than the clear-cache confirmation whose title announces a
            // new version.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm && ShadowAlertDialog.getLatestAlertDialog() != null
                    && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("发现新版本"));
            assertEquals("发现新版本" + server.store().versionName, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        } finally {
            server.store().versionCode = old;
        }
    }

    @Test
    public void inputChecksShowTheirMessages() {
        Cai_ZhuCeActivity reg = start(Cai_ZhuCeActivity.class, null);
        click(reg, R.id.tv_yanzhengma);
        // These checks run before any request, so each toast can be asserted at once without
        // waiting.
        assertEquals(str(R.string.str_tishi_phone), toast());
        click(reg, R.id.bn_zhuce);
        assertEquals(str(R.string.str_tishi_nickname), toast());
        type(reg, R.id.ed_username, "n");
        type(reg, R.id.ed_password, "a1");
        type(reg, R.id.ed_password_agin, "a2");
        click(reg, R.id.bn_zhuce);
        assertEquals(str(R.string.err_password_agin), toast());
        // When the two passwords differ, the second one is emptied.
        assertEquals("", text(reg, R.id.ed_password_agin));
        type(reg, R.id.ed_password, "a1");
        type(reg, R.id.ed_password_agin, "a1");
        type(reg, R.id.ed_phone, "13811110011");
        click(reg, R.id.bn_zhuce);
        // The input is complete, but no code has been requested yet.
        assertEquals("请先获取验证码", toast());

        Cai_LoginActivity login = start(Cai_LoginActivity.class, null);
        click(login, R.id.bn_login);
        assertEquals(str(R.string.str_tishi_username), toast());

        login("13811110011", null, null);
        Ma_ChangeUserNameActivity name = start(Ma_ChangeUserNameActivity.class, null);
        // A name of spaces only is rejected as empty.
        type(name, R.id.et_xiuGaiResult, "  ");
        click(name, R.id.bn_save);
        assertEquals("用户名不能为空", toast());
        Ma_ChangeUserPhoneActivity phone = start(Ma_ChangeUserPhoneActivity.class, null);
        type(phone, R.id.et_newPhone, "13811110011");
        type(phone, R.id.et_yanZhengMa, "123456");
        click(phone, R.id.bn_save);
        // A new phone equal to the logged-in user's phone is rejected before any request.
        assertEquals("您输入的新手机号与原手机号相同", toast());
    }
}
