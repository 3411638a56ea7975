/*
 * Checks GGHelper's sign-in flows against the account picker. answerPicker expects a started
 * activity with request code 0 and answers it with RESULT_OK through AppActivity, so only the
 * data's extras decide the reply. A full account yields one success reply holding id, email as
 * username, display name, scopes, id token, photo URL and auth code, while an empty intent yields
 * failure. Other tests cover binding, logout and a connection-failure path that depends on whether
 * the Play services package is installed.
 */
package com.bririlin.warship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.brasafen.plugin.google.GGHelper;
import com.google.android.gms.auth.api.Auth;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.mivefen.game.ApiResult;
import org.robolectric.shadows.ShadowActivity;

public class GGHelperTest extends LaunchedTest {

    /** Answers the open account picker through AppActivity. */
    private void answerPicker(Intent data) {
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(0, picker.requestCode);
        // The result code is always OK here; success or failure comes only from what the data
        // carries.
        screen.receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    private static Intent account() {
        return new Intent().putExtra("id", "g1").putExtra("email", "ann@example.org")
                .putExtra("display_name", "Ann").putExtra("id_token", "idt")
                .putExtra("photo_url", "https://example.org/ann.png").putExtra("server_auth_code", "sac")
                .putStringArrayListExtra("granted_scopes", new ArrayList<>(List.of("email")));
    }

    private void assertAccountSentTo(int luaFunctionId) throws Exception {
        JSONObject reply = onlyReply(luaFunctionId);
        assertEquals(ApiResult.successed, reply.getInt("result"));
        assertEquals("g1", reply.getString("id"));
        assertEquals("ann@example.org", reply.getString("username"));
        assertEquals("Ann", reply.getString("display_name"));
        // granted_scopes is sent as the list's text, so the one-item list holding email reads
        // [email], not a JSON array.
        assertEquals("[email]", reply.getString("granted_scopes"));
        assertEquals("idt", reply.getString("id_token"));
        assertEquals("https://example.org/ann.png", reply.getString("photo_url"));
        assertEquals("sac", reply.getString("server_auth_code"));
    }

    @Test
    public void loginReportsThePickedAccountOrFailure() throws Exception {
        GGHelper.login(1, 2);
        answerPicker(account());
        assertAccountSentTo(1);

        lua.clear();
        GGHelper.login(1, 2);
        // An OK result with no extras is reported as json_failure to login's callback 1.
        answerPicker(new Intent());
        assertEquals(List.of(call(1, ApiResult.json_failure)), lua);
    }

    @Test
    public void bindingSignsOutThenReportsToTheBindCallback() throws Exception {
        GGHelper.login(1, 2);
        answerPicker(account());
        lua.clear();

        GGHelper.showAccountBindingEx(3);
        // Binding signs out before the picker is answered, so signedIn is already null at this
        // point.
        assertNull(Auth.GoogleSignInApi.signedIn);
        answerPicker(account());
        assertAccountSentTo(3);
    }

    @Test
    public void connectionFailureReachesTheSelectedCallbackOnlyWithoutPlayServices() {
        GGHelper.login(1, 2);
        // Pausing, stopping and starting runs AppActivity.onStart and with it GGHelper.onStart
        // again. With no Play services package installed, login's callback 1 then gets
        // json_failure.
        controller.pause().stop().start();
        assertEquals(List.of(call(1, ApiResult.json_failure)), lua);

        lua.clear();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        // Once the package is installed, a further stop and start brings no reply, so the failure
        // is only reported while the package is absent.
        controller.stop().start();
        assertTrue(lua.isEmpty());
    }

    @Test
    public void logoutSignsTheAccountOut() {
        GGHelper.login(1, 2);
        answerPicker(account());
        // A successful pick leaves an account signed in, which is what logout is then seen to
        // clear.
        assertNotNull(Auth.GoogleSignInApi.signedIn);

        GGHelper.logout();
        assertNull(Auth.GoogleSignInApi.signedIn);
    }
}
