/*
 * Runs the log-in screen against the server. It covers SMS code log-in, password log-in,
 * registering a new phone, a refused reset followed by registering on the same screen, resetting a
 * forgotten password, and the checks on each panel's fields. Steps supplies the screen actions,
 * and AppRunner.smsCode reads back the code the server sent to a phone, so tests can send the
 * right code or one sure to be wrong. Results are judged by the next activity, the stored
 * Preferences and the latest toast from ShadowToast.
 */
package net.lornefen.qingse.ui.user;

import static net.lornefen.qingse.ui.user.Steps.await;
import static net.lornefen.qingse.ui.user.Steps.fillRegister;
import static net.lornefen.qingse.ui.user.Steps.type;
import static net.lornefen.qingse.ui.user.Steps.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import net.lornefen.qingse.AppRunner;
import net.lornefen.qingse.R;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.ui.user.activity.PerfectUserDataActivity;
import net.lornefen.qingse.widget.code.PhoneCode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J3–J6: log in with an SMS code or a password, register, reset the password; and the checks of the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static void enterCode(LoginActivity login, String code) {
        ((TextView) ((PhoneCode) login.findViewById(R.id.pc_1)).getChildAt(1)).setText(code);
        AppRunner.run(0);
        login.findViewById(R.id.tv_login_submit).performClick();
    }

    @Test
    public void smsCodeLogsInARegisteredPhoneAndAWrongCodeIsRefused() {
        LoginActivity login = Steps.askCode("13800000006");
        await(() -> visible(login, R.id.ll_login_code));
        assertEquals("13800000006", ((TextView) login.findViewById(R.id.tv_login_code_phone)).getText().toString());
        String code = AppRunner.smsCode("13800000006");

        // Picks a code that cannot match the real one: if the server sent 000000, 111111 is used,
        // otherwise 000000.
        enterCode(login, code.equals("000000") ? "111111" : "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open for another try.
        assertFalse(login.isFinishing());

        enterCode(login, code);
        assertEquals(MainActivity.class, AppRunner.next(5000).getClass());
        assertEquals("10006", Preferences.getUserId());
        // A successful log-in stores the user id 10006, a 32-character token and the bound account
        // qs10006.
        assertEquals(32, Preferences.getUserToken().length());
        assertEquals("qs10006", Preferences.getBindAccount());
        // The IM log-in completes later, so the status is polled before its account is checked.
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals("qs10006", NimUIKit.getAccount());
    }

    @Test
    public void passwordLogsInAndAWrongOneShowsTheError() {
        // A wrong password yields no activity, and the reason shows as a toast.
        assertNull(AppRunner.logIn("13800000007", "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, AppRunner.logIn("13800000007", "123456").getClass());
        assertTrue(Preferences.getBoolean("isLogged"));
    }

    @Test
    public void newPhoneRegistersAndGoesOnToCompleteTheProfile() {
        // A phone never used before gets the register panel instead of the code panel.
        String mobile = Steps.freshMobile();
        LoginActivity login = Steps.askCode(mobile);
        await(() -> visible(login, R.id.ll_register_or_forget));
        assertFalse(visible(login, R.id.ll_login_code));
        assertEquals(mobile, ((TextView) login.findViewById(R.id.tv_register_or_forget_phone)).getText().toString());
        fillRegister(login, AppRunner.smsCode(mobile), "abc123");
        login.findViewById(R.id.tv_register_login).performClick();
        // A new account has no profile yet, so registering leads to the profile screen.
        assertEquals(PerfectUserDataActivity.class, AppRunner.next(5000).getClass());
        assertEquals(32, Preferences.getUserToken().length());
        // The account exists: its password logs in, to the unfinished profile.
        assertEquals(PerfectUserDataActivity.class, AppRunner.logIn(mobile, "abc123").getClass());
    }

    @Test
    public void aNewPhoneRegistersAfterAResetWasRefusedOnTheSameScreen() {
        LoginActivity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_to_password).performClick();
        AppRunner.run(0);
        type(login, R.id.et_pass_login_phone, Steps.freshMobile());
        login.findViewById(R.id.tv_login_forgot_pass).performClick();
        // Resetting an unregistered phone is refused with a toast.
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.pass_login_back).performClick();
        // Going back must leave the first panel usable, so a second fresh phone can register on
        // the same screen.
        AppRunner.run(0);
        String mobile = Steps.freshMobile();
        type(login, R.id.et_login_phone, mobile);
        login.findViewById(R.id.tv_login_next).performClick();
        await(() -> visible(login, R.id.ll_register_or_forget));
        fillRegister(login, AppRunner.smsCode(mobile), "abc123");
        login.findViewById(R.id.tv_register_login).performClick();
        assertEquals(PerfectUserDataActivity.class, AppRunner.next(5000).getClass());
    }

    @Test
    public void forgottenPasswordIsResetAndTheOldOneNoLongerWorks() {
        String mobile = Steps.freshMobile();
        // The account is created with the old password first, so the test can show that the old
        // password stops working.
        Steps.register(mobile, "old123");
        LoginActivity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_to_password).performClick();
        AppRunner.run(0);
        type(login, R.id.et_pass_login_phone, mobile);
        login.findViewById(R.id.tv_login_forgot_pass).performClick();
        await(() -> visible(login, R.id.ll_register_or_forget));
        fillRegister(login, AppRunner.smsCode(mobile), "new123");
        login.findViewById(R.id.tv_register_login).performClick();
        // The reset logs the user in, and since the profile is unfinished, that screen opens.
        assertEquals(PerfectUserDataActivity.class, AppRunner.next(5000).getClass());

        assertNull(AppRunner.logIn(mobile, "old123"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Only the new password works after the reset.
        assertEquals(PerfectUserDataActivity.class, AppRunner.logIn(mobile, "new123").getClass());
    }

    @Test
    public void theLoginScreenChecksItsFields() {
        LoginActivity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View next = login.findViewById(R.id.tv_login_next);
        type(login, R.id.et_login_phone, "1380000000");
        // Ten digits leave "next" disabled, and eleven enable it.
        assertFalse(next.isEnabled());
        type(login, R.id.et_login_phone, "16612345678");
        assertTrue(next.isEnabled());
        next.performClick();
        AppRunner.run(500);
        // This eleven-digit number enables the button yet is refused on tap, so the click applies
        // a stricter check than length.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(visible(login, R.id.ll_login_or_register));

        // Password panel: the button waits for 11 digits and 6 characters; an unknown phone can't reset.
        login.findViewById(R.id.login_to_password).performClick();
        AppRunner.run(0);
        type(login, R.id.et_pass_login_phone, Steps.freshMobile());
        type(login, R.id.et_login_password, "12345");
        // Five password characters keep the button disabled, and six enable it.
        assertFalse(login.findViewById(R.id.pass_login_next).isEnabled());
        type(login, R.id.et_login_password, "123456");
        assertTrue(login.findViewById(R.id.pass_login_next).isEnabled());
        login.findViewById(R.id.tv_login_forgot_pass).performClick();
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visible(login, R.id.ll_pass_login));

        // Register panel: the button waits for a 6-character code, a 6-character password and the
        // agreement; the code must be 6 digits and the one the server sent.
        String mobile = Steps.freshMobile();
        LoginActivity register = Steps.askCode(mobile);
        await(() -> visible(register, R.id.ll_register_or_forget));
        View submit = register.findViewById(R.id.tv_register_login);
        // "12345a" has six characters, so it enables the button but fails the digits-only check on
        // submit.
        fillRegister(register, "12345a", "abc123");
        ((CheckBox) register.findViewById(R.id.cb_register_agree_protocol)).setChecked(false);
        // Unticking the agreement disables the button even when both fields are filled.
        assertFalse(submit.isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_register_agree_protocol)).setChecked(true);
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRunner.run(500);
        assertEquals("验证码为6位数字", ShadowToast.getTextOfLatestToast());
        String code = AppRunner.smsCode(mobile);
        // As above, a code sure to differ from the one sent.
        type(register, R.id.et_register_code, code.equals("000000") ? "111111" : "000000");
        AppRunner.run(0);
        submit.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        // Code panel: an empty code is refused; "重新获取" waits out its 60 s, then sends a new code.
        LoginActivity codeLogin = Steps.askCode("13800000006");
        await(() -> visible(codeLogin, R.id.ll_login_code));
        String first = AppRunner.smsCode("13800000006");
        enterCode(codeLogin, "");
        // An empty code is refused at once, before any request.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        TextView again = codeLogin.findViewById(R.id.login_again_code);
        // The resend link stays disabled while its countdown runs.
        assertFalse(again.isEnabled());
        // Moving 61 seconds ahead passes the 60-second countdown, so the link turns back to
        // "重新获取".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRunner.run(1100); // the app drops a form sent again within a second
        assertEquals("重新获取", again.getText().toString());
        again.performClick();
        // A resend gives the phone a new code, so the test waits until it differs from the first.
        await(() -> !first.equals(AppRunner.smsCode("13800000006")));
        // Resending keeps the user on the code panel.
        assertTrue(visible(codeLogin, R.id.ll_login_code));
    }
}
