/*
 * Drives FBHelper's login, binding and logout through the launched activity. Each login that needs
 * the screen starts an activity for result. answerLogin checks the requested permissions, feeds a
 * result back through AppActivity.onActivityResult, then idles the main looper so the asynchronous
 * me request can answer. Replies land in the Lua call list, and assertAccountSentTo expects
 * exactly one success carrying the token twice, the user id and the name. The @Before logs out so
 * each test starts with no current token.
 */
package com.bririlin.warship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brasafen.plugin.facebook.FBHelper;
import com.facebook.login.LoginManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.mivefen.game.ApiResult;
import org.robolectric.shadows.ShadowActivity;

public class FBHelperTest extends LaunchedTest {

    private ShadowActivity screen;

    @Before
    public void noCachedAccount() {
        LoginManager.getInstance().logOut();
        screen = shadowOf(activity);
    }

    /** Answers the open login screen through AppActivity, then lets the Graph request reply. */
    private void answerLogin(int resultCode, Intent data) {
        // getNextStartedActivityForResult gives null when nothing was started, so this line fails
        // if login answered without opening the screen.
        Intent login = screen.getNextStartedActivityForResult().intent;
        assertEquals(List.of("public_profile", "user_friends"), login.getStringArrayListExtra("permissions"));
        screen.receiveResult(login, resultCode, data);
        // GraphRequest posts its answer to the main looper; without idling it, the reply would
        // never reach Lua.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logInOnce() {
        FBHelper.login(1, 2);
        answerLogin(Activity.RESULT_OK, account());
        // Clears the first login's reply so later asserts see only calls made after it.
        lua.clear();
    }

    private static Intent account() {
        return new Intent().putExtra("token", "tok").putExtra("user_id", "42").putExtra("name", "Ann");
    }

    private void assertAccountSentTo(int luaFunctionId) throws Exception {
        JSONObject reply = onlyReply(luaFunctionId);
        assertEquals(ApiResult.successed, reply.getInt("result"));
        assertEquals("tok", reply.getString("input_token"));
        assertEquals("tok", reply.getString("access_token"));
        assertEquals("42", reply.getString("userid"));
        assertEquals("Ann", reply.getString("username"));
    }

    @Test
    public void loginWithoutCachedAccountOpensTheLoginScreenAndReportsItsResult() throws Exception {
        FBHelper.login(1, 2);
        answerLogin(Activity.RESULT_OK, account());
        assertAccountSentTo(1);

        LoginManager.getInstance().logOut();
        lua.clear();
        FBHelper.login(1, 2);
        // Three failing answers in a row: canceled gives json_cancel. OK with no token gives
        // json_failure, and so does OK with a token but no user_id, because the me request then
        // completes with no object.
        answerLogin(Activity.RESULT_CANCELED, null);
        FBHelper.login(1, 2);
        answerLogin(Activity.RESULT_OK, new Intent());
        FBHelper.login(1, 2);
        answerLogin(Activity.RESULT_OK, new Intent().putExtra("token", "tok").putExtra("name", "Ann"));
        // Only callback 1 is called here; the id 2 passed to login receives nothing in these
        // cases.
        assertEquals(List.of(call(1, ApiResult.json_cancel), call(1, ApiResult.json_failure), call(1, ApiResult.json_failure)), lua);
    }

    @Test
    public void loginWithCachedAccountAnswersAtOnce() throws Exception {
        logInOnce();

        FBHelper.login(1, 2);
        // With a current token, login replies at once and starts no activity.
        assertNull(screen.getNextStartedActivityForResult());
        assertAccountSentTo(1);
    }

    @Test
    public void bindingLogsOutAndReportsToTheBindCallback() throws Exception {
        logInOnce();

        // Binding opens the login screen although an account is cached, and its replies go to 3
        // rather than to login's callback.
        FBHelper.showAccountBindingEx(3);
        answerLogin(Activity.RESULT_OK, account());
        assertAccountSentTo(3);

        lua.clear();
        FBHelper.showAccountBindingEx(3);
        answerLogin(Activity.RESULT_CANCELED, null);
        FBHelper.showAccountBindingEx(3);
        // RESULT_FIRST_USER is neither OK nor canceled, so even a full account is reported as
        // failure.
        answerLogin(Activity.RESULT_FIRST_USER, account());
        assertEquals(List.of(call(3, ApiResult.json_cancel), call(3, ApiResult.json_failure)), lua);
    }

    @Test
    public void logoutMakesTheNextLoginOpenTheLoginScreen() throws Exception {
        logInOnce();

        // After logout there is no current token, so the next login must open the screen again or
        // answerLogin fails.
        FBHelper.logout();
        FBHelper.login(1, 2);
        answerLogin(Activity.RESULT_OK, account());
        assertAccountSentTo(1);
    }
}
