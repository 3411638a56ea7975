/*
 * Checks JoyfortADHelper's calls from Lua: SDK init, products, play start, purchase, support page,
 * quit dialog and logout. Before each test, the payment object is set not to pay and to hold no
 * request, initSdk is given a code and startPlay an account, and the Lua call list is emptied.
 * Later calls therefore run as a signed-in player. Purchase asserts read the request the payment
 * object recorded and the last entry the ad object was told, while the page and dialog tests go
 * through Robolectric's shadows.
 */
package com.bririlin.warship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.brasafen.plugin.joyfortad.JoyfortADHelper;
import com.joyfort.JoyfortAD;
import com.joyfort.JoyfortPay;
import com.joyfort.network.optimize.IpOptimizate;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.mivefen.game.ApiResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class JoyfortADHelperTest extends LaunchedTest {

    /**
     * Combined with the code c9 from initSdk, these fields become the seven request values, where
     * c9-s1 joins the code and the server id.
     */
    private static final String ORDER = "{\"price\": \"0.99\", \"recharge_id\": \"gems\", \"user_name\": \"Ann\","
            + " \"server_id\": \"s1\", \"order_id\": \"o7\"}";

    @Before
    public void signedIn() {
        // pays false makes purchases fail unless a test sets it; a null request lets a test tell
        // whether a purchase reached payment at all.
        JoyfortPay.getInstance().pays = false;
        JoyfortPay.getInstance().request = null;
        // Both calls reply to Lua, so the list is cleared after them to give each test an empty
        // one.
        JoyfortADHelper.initSdk("{\"code\": \"c9\"}", 1);
        JoyfortADHelper.startPlay("{\"uid\": \"u\", \"server_id\": \"s1\"}", 4);
        lua.clear();
    }

    @Test
    public void launchActivatesTheAdSdkAndInitSdkNeedsACode() {
        assertTrue(JoyfortAD.told.contains("activate"));
        // Urlreplace swaps this sdk path's host for another one, which shows the launch set up the
        // address optimizer.
        assertEquals("http://203.0.113.1/game/sdk/binded_cache2.php",
                IpOptimizate.getInstance().Urlreplace("http://example.org/game/sdk/binded_cache2.php"));

        JoyfortADHelper.initSdk("{\"code\": \"c9\"}", 1);
        // A code in the JSON gives json_successed, and an empty object gives json_failure, both to
        // callback 1.
        JoyfortADHelper.initSdk("{}", 1);
        assertEquals(List.of(call(1, ApiResult.json_successed), call(1, ApiResult.json_failure)), lua);
    }

    @Test
    public void productsAreReportedOnceLoaded() throws Exception {
        // Asked before initProducts, the shop has nothing loaded and answers json_failure.
        JoyfortADHelper.updateShopData(3);
        JoyfortADHelper.initProducts("{\"products_list\": \"a,b\"}", 2);
        JoyfortADHelper.updateShopData(3);
        assertEquals(List.of(call(3, ApiResult.json_failure), call(2, ApiResult.json_successed)), lua.subList(0, 2));

        // The third reply holds a product object keyed by product id, and each value is itself
        // JSON text, hence the second parse.
        JSONObject shop = new JSONObject(lua.get(2).getValue());
        assertEquals(ApiResult.successed, shop.getInt("result"));
        assertEquals("a", new JSONObject(shop.getJSONObject("product").getString("a")).getString("productId"));
        assertEquals("b", new JSONObject(shop.getJSONObject("product").getString("b")).getString("productId"));
    }

    @Test
    public void startPlayNeedsUidAndServerId() {
        JoyfortADHelper.startPlay("{\"uid\": \"u\", \"server_id\": \"s1\"}", 4);
        // Both uid and server_id are required; a call missing either one gets json_failure.
        JoyfortADHelper.startPlay("{\"server_id\": \"s1\"}", 4);
        JoyfortADHelper.startPlay("{\"uid\": \"u\"}", 4);
        assertEquals(List.of(call(4, ApiResult.json_successed), call(4, ApiResult.json_failure),
                call(4, ApiResult.json_failure)), lua);
    }

    @Test
    public void purchaseCarriesTheOrderAndReportsWhetherItWasPaid() {
        // With pays false the request is still recorded and the ad side is told the price, but the
        // reply is json_failure.
        JoyfortADHelper.purchase(ORDER, 5);
        assertEquals("purchase 0.99", JoyfortAD.told.get(JoyfortAD.told.size() - 1));
        // Request order: code, recharge id, user name, server id, code joined with server id,
        // order id, price.
        assertEquals(List.of("c9", "gems", "Ann", "s1", "c9-s1", "o7", "0.99"), JoyfortPay.getInstance().request);

        JoyfortPay.getInstance().pays = true;
        JoyfortADHelper.purchase(ORDER, 5);
        JoyfortPay.getInstance().request = null;
        // JSON holding only a price stops before payment: request stays null and the reply is
        // json_failure.
        JoyfortADHelper.purchase("{\"price\": \"0.99\"}", 5);
        assertNull(JoyfortPay.getInstance().request);
        assertEquals(List.of(call(5, ApiResult.json_failure), call(5, ApiResult.json_successed),
                call(5, ApiResult.json_failure)), lua);
    }

    @Test
    public void customerServiceOpensTheSupportPage() {
        // An empty JSON is enough to open the fixed support page with ACTION_VIEW.
        JoyfortADHelper.showCustomerService("{}");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.support.example/game/iosgame/28.support.php", view.getDataString());
    }

    @Test
    public void quitPageReportsConfirmAndCancel() {
        JoyfortADHelper.showQuitePage(6);
        // The positive button confirms and answers json_successed, while the negative one answers
        // json_cancel.
        clickOnQuitDialog(AlertDialog.BUTTON_POSITIVE);
        JoyfortADHelper.showQuitePage(6);
        clickOnQuitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(call(6, ApiResult.json_successed), call(6, ApiResult.json_cancel)), lua);
    }

    private static void clickOnQuitDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling lets the click's dismissal run, so the dialog is closed before the next test
        // step.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutForgetsTheAccount() {
        JoyfortADHelper.logout();
        JoyfortADHelper.purchase(ORDER, 5);
        // Index 4 held c9-s1 after signedIn; after logout the same purchase sends it empty.
        assertEquals("", JoyfortPay.getInstance().request.get(4));
    }
}
