/*
 * Bridges the Joyfort SDK's account, store and purchase features to Lua callbacks through the
 * Cocos2d-x bridge. init must run first: it stores the activity, starts the ad SDK's lifecycle and
 * launches network host optimisation. A typical sequence is initSdk with the app code,
 * initProducts with the product ids, startPlay to log in to a server, and then purchase. purchase
 * relies on the user id that startPlay's login stored in mUserId. Each entry point records its Lua
 * callback id in its own field and answers it with success, cancel or failure. The host activity
 * must call the lifecycle and onActivityResult forwarding methods.
 */
package com.brasafen.plugin.joyfortad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.joyfort.JoyfortAD;
import com.joyfort.JoyfortCache;
import com.joyfort.JoyfortParam;
import com.joyfort.JoyfortPay;
import com.joyfort.google.GooglePay;
import com.joyfort.iab.response.PurchaseResultListener;
import com.joyfort.listener.LoginListener;
import com.joyfort.network.optimize.IpOptimizate;
import com.joyfort.response.LoginResponse;
import com.joyfort.response.PayResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.ApiResult;
import org.mivefen.game.Utils;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class JoyfortADHelper {
    private static Activity mActivity;
    private static Context mContext;
    public static int login_callfunc = 0;
    public static int logout_callfunc = 0;
    private static int on_purchase_callfunc = 0;
    private static int quite_callfunc = 0;
    private static int init_callfunc = 0;
    private static int start_play_callfunc = 0;
    private static int init_product_callfunc = 0;
    private static String TAG = "JoyfortADHelper";
    /**
     * Same activity as mActivity, set in init; initSdk and initProducts hand it to the SDK.
     */
    private static Activity activityHandler;
    /**
     * Joyfort user id from the last startPlay login; it is empty before that and after logout, and
     * purchase passes it on unchanged.
     */
    private static String mUserId = "";

    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;

        activityHandler = mActivity;
        JoyfortAD.onCreate(mActivity);
        JoyfortAD.activate(mActivity);
        // An empty string selects the built-in host list.
        optimizateNetwork("");
    }
    private static void optimizateNetwork(String ip){
        // ip must be non-null; an empty string selects the default list, and any other value is
        // used as a semicolon-separated list of hosts.
        if(ip.isEmpty())
            IpOptimizate.getInstance().init("203.0.113.1;203.0.113.2;203.0.113.3");//这里传入IP,中间以‘;’分割
        else
            IpOptimizate.getInstance().init(ip);//这里传入IP,中间以‘;’分割
        // The listener only prints the optimisation result and a rewritten URL to standard output;
        // nothing is reported to Lua.
        IpOptimizate.getInstance().exec(new IpOptimizate.IpOptimizationListener(){
            @Override
            public void notify(String comm) {
                System.out.println("----------------");
                System.out.println(comm);
                System.out.println(IpOptimizate.getInstance().Urlreplace("http://203.0.113.2/game/sdk/binded_cache2.php"));
            }
        });
    }
    /**
     * params must be JSON with a "code" string; a malformed string or a missing "code" reports
     * json_failure. Otherwise the cache is initialised and given the app's versionName before
     * json_successed is sent. Example: {"code":"abc"} succeeds, {} fails.
     */
    public static void initSdk(String params, int callfunc) {
        init_callfunc = callfunc;
        try {
            JSONObject json_data = new JSONObject(params);
            JoyfortCache.getInstance().init(activityHandler, json_data.getString("code"));
            try {
                // The lookup of the app's own package declares NameNotFoundException, and that
                // case also reports failure.
                PackageInfo info = activityHandler.getPackageManager().getPackageInfo(activityHandler.getPackageName(), 0);
                String versionName = info.versionName;
                JoyfortCache.getInstance().setVersion(versionName);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                        init_callfunc,
                        ApiResult.json_successed
                );
            } catch (PackageManager.NameNotFoundException e) {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                        init_callfunc,
                        ApiResult.json_failure
                );
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    init_callfunc,
                    ApiResult.json_failure
            );
        }

    }



    public static void onStop() {
        JoyfortAD.onStop(mActivity);
    }

    public static void onResume() {
        JoyfortAD.onResume(mActivity);
    }

    public static void onPause() {
        JoyfortAD.onPause(mActivity);
    }

    public static void onDestroy() {
        JoyfortAD.onDestroy(mActivity);
    }

    public static void onStart() {
        JoyfortAD.onStart(mActivity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands purchase results from the store activity back to the pay SDK; the host must call
        // this from its onActivityResult.
        JoyfortPay.getInstance().ActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only clears the stored user id and makes no SDK logout call. purchase therefore passes an
     * empty uid until startPlay runs again.
     */
    public static void logout() {
        mUserId = "";
    }

    /**
     * data must be JSON with a comma-separated "products_list". Example:
     * {"products_list":"gem_1,gem_2"} registers ["gem_1","gem_2"]; an empty list string yields one
     * empty id, since "".split(",") returns [""].
     */
    public static void initProducts(String data, int callfunc) {
        Log.d(TAG, "initProducts:" + data);
        init_product_callfunc = callfunc;
        try {
        String products_list = new JSONObject(data).getString("products_list");
        List<String> product = new ArrayList<String>();
        String[] lists=products_list.split(",");
        for (int i = 0; i < lists.length; i++) {
            product.add(lists[i]);
        }
        // GooglePay gets the product ids and activity before it becomes the pay interface and
        // JoyfortPay is initialised. Any exception in these steps is caught below and reported as
        // failure.
        GooglePay.getInstance().initProduct(product, "com.google.play");
        GooglePay.getInstance().setActivity(activityHandler);
        JoyfortPay.getInstance().setPayInterface(GooglePay.getInstance());
        JoyfortPay.getInstance().init(mActivity);
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    init_product_callfunc,
                    ApiResult.json_successed
            );
        } catch (Exception e) {
            e.printStackTrace();
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    init_product_callfunc,
                    ApiResult.json_failure
            );
        }
    }


    public static void updateShopData(int callfunc) {
        Utils.callLuaFunctionWithString(callfunc, getProductInfo());
    }

    /**
     * Builds {"product":{key: details, ...}, "result": successed} from the SKU map GooglePay
     * holds. A null map gives json_failure, and an empty map gives an empty "product" object with
     * success.
     */
    public static String getProductInfo() {
        String result;
        Map<String, SkuDetails> skuLists = GooglePay.getInstance().getSkuLists();
        if (skuLists == null) {
            Log.w(TAG, "skuLists is nil!");
            result = ApiResult.json_failure;
        } else {

            JSONObject json_data = new JSONObject();
            try {

                JSONObject product = new JSONObject();
                for (String key : skuLists.keySet()) {
                    SkuDetails t = skuLists.get(key);
                    product.put(key,t.getJson());
                }
                json_data.put("product", product);
                json_data.put("result", ApiResult.successed);
                result = json_data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                result = ApiResult.json_failure;
            }

        }
        return result;
    }
    /**
     * Opens a fixed support page through an ACTION_VIEW intent started from the stored context.
     */
    public static void showCustomerService(String json) {
        Uri uri = Uri.parse("https://www.support.example/game/iosgame/28.support.php");
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        mContext.startActivity(it);
    }
    /**
     * data must hold "uid" and "server_id"; "uid" is fetched so that a missing key throws and
     * reports failure, and only server_id goes to the login.
     */
    public static void startPlay(String data,int callfunc) {
        start_play_callfunc = callfunc;
        try {
            JSONObject json_data = new JSONObject(data);
            json_data.getString("uid");
            String server_id = json_data.getString("server_id");
            JoyfortCache.getInstance().setVersion(Utils.getVersionName());
            // The SDK login starts on the UI thread. JSON errors are reported synchronously, while
            // success arrives later from the login listener.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JoyfortCache.getInstance().login(server_id, "", "", new LoginListener() {
                        @Override
                        public void result(LoginResponse response) {
                            // The uid is stored for purchase, and success is reported for any
                            // response that arrives, without checking its contents.
                            mUserId=response.getUid();
                            Utils.callLuaFunctionWithString(
                                    start_play_callfunc,
                                    ApiResult.json_successed
                            );
                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    start_play_callfunc,
                    ApiResult.json_failure
            );
        }
    }
    /**
     * Shows a confirmation dialog on the UI thread: "Quit" reports json_successed and "Cancel"
     * reports json_cancel. Closing the dialog any other way reports nothing.
     */
    public static void showQuitePage(int callfunc) {
        quite_callfunc = callfunc;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mActivity)
                        .setMessage("Quit the game?")
                        .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.callLuaFunctionWithString(
                                        quite_callfunc,
                                        ApiResult.json_successed);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.callLuaFunctionWithString(
                                        quite_callfunc,
                                        ApiResult.json_cancel);
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * purchase_id is a JSON string that must contain "price", "recharge_id", "user_name",
     * "server_id" and "order_id". A missing key reports failure before payment starts.
     */
    public static void purchase(String purchase_id, int callfunc) {

        on_purchase_callfunc = callfunc;
        try {
            JSONObject json_data = new JSONObject(purchase_id);
            String price = json_data.getString("price");
            String productId = json_data.getString("recharge_id");
            String role_name = json_data.getString("user_name");
            String jf_sid = json_data.getString("server_id");
            String order_id = json_data.getString("order_id");
            // Empty unless startPlay's login has completed since the last logout.
            String jf_uid = mUserId;

            // Records the purchase with the ad SDK at the requested price before the payment flow
            // starts, so the record is made even if payment later fails.
            JoyfortAD.purchase(mActivity, price);
            JoyfortPay.getInstance().purchase(JoyfortParam.getInstance().getCode(), productId, role_name, jf_sid, jf_uid, order_id, price, new PurchaseResultListener() {
                @Override
                public void result(PayResponse response) {
                    Log.d(TAG, "purchase result:" + response);
                    try {
                        // Only a status of exactly "0" counts as success. A null response, any
                        // other status, or an exception such as one from a null status reports
                        // failure.
                        if (response == null || !response.getStatus().equals("0")) {
                            Utils.callLuaFunctionWithString(
                                    on_purchase_callfunc,
                                    ApiResult.json_failure);
                        }
                        else {
                            Utils.callLuaFunctionWithString(
                                    on_purchase_callfunc,
                                    ApiResult.json_successed);
                        }
                    } catch (Exception e) {
                        Utils.callLuaFunctionWithString(
                                on_purchase_callfunc,
                                ApiResult.json_failure);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.callLuaFunctionWithString(
                    on_purchase_callfunc,
                    ApiResult.json_failure);
        }


    }
}
