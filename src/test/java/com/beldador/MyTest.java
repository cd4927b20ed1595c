/*
 * Tests the "my" page and the account screens behind it. All state is kept through
 * SharedPreferencesHelper: the phone shown as the name, the head image, "isLogin" and a boolean
 * kept under the phone number itself. Head images are Base64 strings of blank bitmaps whose width
 * marks which image is shown. The static helpers open screens, submit input and answer dialogs,
 * and each checks the toast or the started intent.
 */
package com.beldador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.*;

import com.beldador.activity.*;
import com.beldador.utils.Base64Utils;
import com.beldador.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

public class MyTest extends AppTest {
    /**
     * Used both as the shown name and as a preference key that cancellation() sets and checks.
     */
    static final String PHONE = "13800000000";

    static boolean flag(String key) {
        // An absent key reads as false.
        return (boolean) SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), key, false);
    }

    /**
     * Takes alternating keys and values, so the array length must be even; ("a", 1, "b", 2) stores
     * a=1 and b=2.
     */
    static void put(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            SharedPreferencesHelper.put(RuntimeEnvironment.getApplication(), (String) kv[i], kv[i + 1]);
        }
    }

    /**
     * Only the width varies (the height is fixed at 5 px), so after decoding, the drawable's
     * intrinsic width tells one stored head from another.
     */
    static String head(int width) {
        return Base64Utils.bitmapToString(Bitmap.createBitmap(width, 5, Bitmap.Config.ARGB_8888));
    }

    static int headWidth(Activity a) {
        return ((ImageView) a.findViewById(R.id.img_head)).getDrawable().getIntrinsicWidth();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Activity open(Activity a, int id, Class<? extends Activity> cls) {
        tap(a.findViewById(id));
        Intent next = nextStarted(a);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    static void page(Activity a, int id, Class<? extends Activity> cls, String text) {
        assertEquals(text, text(open(a, id, cls), R.id.tv_text));
    }

    static boolean submit(Activity a, String input, int button, String toast) {
        ((EditText) a.findViewById(R.id.et_input)).setText(input);
        tap(a.findViewById(button));
        assertEquals(toast, lastToast());
        // Tells the caller whether the submit closed the screen.
        return a.isFinishing();
    }

    @Test
    public void phoneAndHead() {
        assertNotEquals(7, headWidth(startMain()));
        // userHeadKey names the preference that holds the image, here "k", and "k" holds a 7 px
        // wide head.
        put("userPhone", PHONE, "userHeadKey", "k", "k", head(7));
        Activity main = startMain();
        assertEquals(PHONE, text(main, R.id.tv_name));
        assertEquals(7, headWidth(main));
    }

    @Test
    public void entries() {
        Activity main = startMain();
        tap(main.findViewById(R.id.tv_clear_cache));
        assertEquals("清理成功", lastToast());
        page(main, R.id.tv_about_us, AboutActivity.class, "装修宝典\n版本 1.0");
        Activity opinion = open(main, R.id.tv_report, OpinionActivity.class);
        // A lone space is rejected and the opinion screen stays open; real text is accepted and
        // closes it.
        assertFalse(submit(opinion, " ", R.id.btn_submit, "请输入您的意见"));
        assertTrue(submit(opinion, "好", R.id.btn_submit, "感谢您的反馈"));
        tap(main.findViewById(R.id.tv_call_service));
        // Calling the service only starts a dial intent, whose data is checked instead of opening
        // a screen.
        assertEquals("tel:0000-00000000", nextStarted(main).getDataString());
        page(main, R.id.tv_user_agreement, UserAgreementActivity.class, main.getString(R.string.user_agreement));
        page(main, R.id.tv_user_agreement1, UserAgreementActivity1.class, main.getString(R.string.privacy_policy));
    }

    static void registerAndLogin(Activity login) {
        // Logging in with an unregistered number fails first, so the register button is tried
        // next.
        submit(login, PHONE, R.id.btn_submit, "该手机号未注册");
        submit(login, PHONE, R.id.btn_register, "注册成功");
        tap(login.findViewById(R.id.btn_submit));
        // A successful login sets isLogin, closes the login screen and starts MainActivity showing
        // the phone.
        assertTrue(flag("isLogin") && login.isFinishing());
        assertEquals(PHONE, text(launch(MainActivity.class, nextStarted(login)), R.id.tv_name));
    }

    @Test
    public void logoutThenLogin() {
        put("isLogin", true);
        Activity main = startMain();
        Activity login = open(main, R.id.tv_exit, LoginActivity.class);
        // Opening the exit entry clears isLogin and finishes main as well as starting the login
        // screen.
        assertTrue(!flag("isLogin") && main.isFinishing());
        submit(login, "", R.id.btn_submit, "请输入手机号");
        registerAndLogin(login);
    }

    static void answer(Activity main, int button) {
        tap(main.findViewById(R.id.tv_cancellation_account));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    @Test
    public void cancellation() {
        // Sets up a registered, logged-in user with a 7 px head.
        put(PHONE, true, "isLogin", true, "userPhone", PHONE, "userHeadKey", "k", "k", head(7));
        Activity main = startMain();
        answer(main, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the dialog keeps the phone's key and starts no screen.
        assertTrue(flag(PHONE) && nextStarted(main) == null);
        answer(main, AlertDialog.BUTTON_POSITIVE);
        assertTrue(!flag("isLogin") && main.isFinishing());
        Activity again = startMain();
        // After confirming, a fresh main shows no name and the default head, so the stored phone
        // and head were removed too.
        assertEquals("", text(again, R.id.tv_name));
        assertNotEquals(7, headWidth(again));
        // The same number must register again, which shows its registration flag was cleared.
        registerAndLogin(launch(LoginActivity.class, nextStarted(main)));
    }

    @Test
    public void pickHead() {
        // The controller is kept so main can be paused and resumed after the head changes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity info = open(main.get(), R.id.img_head, UserInfoActivity.class);
        tap(info.findViewById(R.id.img_head));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://pics/1");
        // The content resolver will give the decoded bytes of a 9 px wide head for that uri; flag
        // 0 is Base64.DEFAULT.
        shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Base64.decode(head(9), 0)));
        // Delivers the pick result, as a gallery would, with the uri as the intent's data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(9, headWidth(info));
        // Main reads the head again on resume, so it now shows the 9 px image.
        main.pause().resume();
        assertEquals(9, headWidth(main.get()));
    }
}
