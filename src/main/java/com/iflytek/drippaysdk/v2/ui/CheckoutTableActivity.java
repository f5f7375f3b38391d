/*
 * Hosts an order checkout screen and passes its payment outcome back to the launching activity.
 * start packs the order number, the orderUrl argument, a pay server address and the
 * JSON-serialized options into an Intent and launches it for a result. onCreate reads these values
 * back, and saved instance state overrides them and restores any payment result. The container
 * getters expose the values, and updatePayOrderResult stores the outcome. onBackPressed turns that
 * stored outcome into RESULT_OK extras or RESULT_CANCELED. onNewIntent swaps in a different order
 * and asks the checkout fragment to refresh.
 */
package com.iflytek.drippaysdk.v2.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.R;
import com.iflytek.drippaysdk.v2.CheckTableOptions;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfo;
import com.iflytek.drippaysdk.v2.orderpay.OrderPayResult;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

public class CheckoutTableActivity extends AppCompatActivity implements ICheckoutTableContainer {

    private static final String TAG = "CheckoutTableActivity";

    /**
     * The key strings differ from the constant names, for example ORDER_NO is stored under
     * "ORDER_DATA", so always read and write through the constants.
     */
    private static final String ORDER_NO = "ORDER_DATA";
    private static final String ORDER_INFO = "ORDER_NO";
    private static final String ORDER_URL = "ORDER_URL";
    private static final String ORDER_PAY_RESULT = "ORDER_PAY_RESULT";
    private static final String ORDER_OPTIONS = "ORDER_OPTIONS";

    private String orderNo;
    private String orderInfo = null;
    private String orderUrl;
    private CheckTableOptions checkTableOptions;
    private OrderPayResult payResult;

    public static void start(Activity activity, OrderInfo orderInfo, String orderUrl, @NonNull CheckTableOptions options){
        Intent intent = new Intent(activity,CheckoutTableActivity.class);
        // The orderUrl argument is stored under ORDER_INFO and so comes back as the orderInfo
        // field, while ORDER_URL holds the server address picked by getServerUrl.
        if(orderUrl != null)
            intent.putExtra(ORDER_INFO,orderUrl);
        if(orderInfo != null && orderInfo.getOrderNo() != null)
            intent.putExtra(ORDER_NO,orderInfo.getOrderNo());
        if(options != null){
            intent.putExtra(ORDER_URL, getServerUrl(options));
            intent.putExtra(ORDER_OPTIONS,JSON.toJSONString(options));
        }
        // Without options the request code falls back to 6552; otherwise the options' request code
        // is used, and the caller must match it when handling the result.
        activity.startActivityForResult(intent, options == null ? 6552 : options.getRequestCode());
    }


    /**
     * Prefers a non-empty payServerUrl from the options, then the OSSP server URL from the global
     * DripPayImpl config, and otherwise returns null.
     */
    private static String getServerUrl(@NonNull CheckTableOptions checkTableOptions) {
        if(checkTableOptions != null && !TextUtils.isEmpty(checkTableOptions.getPayServerUrl()))
            return checkTableOptions.getPayServerUrl();
        if(DripPayImpl.getConfig() != null){
            return DripPayImpl.getConfig().getOsspServerUrl();
        }
        return null;
    }

    /**
     * Null or empty input yields null options rather than a default object.
     */
    private CheckTableOptions parseCheckTableOptions(String options){
        if(TextUtils.isEmpty(options)){
            return  null;
        }
        return JSON.parseObject(options, CheckTableOptions.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!= null){
            orderNo = getIntent().getStringExtra(ORDER_NO);
            orderInfo = getIntent().getStringExtra(ORDER_INFO);
            orderUrl = getIntent().getStringExtra(ORDER_URL);
            checkTableOptions = parseCheckTableOptions(getIntent().getStringExtra(ORDER_OPTIONS));
        }
        // A recreated activity takes every value from saved state, overwriting the intent's;
        // options that were not saved become null here.
        if(savedInstanceState != null){
            orderNo = savedInstanceState.getString(ORDER_NO);
            orderInfo = savedInstanceState.getString(ORDER_INFO);
            orderUrl = savedInstanceState.getString(ORDER_URL);
            checkTableOptions = parseCheckTableOptions(savedInstanceState.getString(ORDER_OPTIONS));
            // The payment result is restored only from saved state, since the launching intent
            // never carries one.
            if(savedInstanceState.containsKey(ORDER_PAY_RESULT)){
                payResult = JSON.parseObject(savedInstanceState.getString(ORDER_PAY_RESULT), OrderPayResult.class);
            }
        }
        setContentView(R.layout.activity_checkout_table);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if(getIntent() != null){
            // Null extras concatenate as "null": "A1", null, "u" gives "A1nullu" on both sides and
            // counts as a repeat. Options are not part of the comparison.
            int newHashCode = (getIntent().getStringExtra(ORDER_NO) + getIntent().getStringExtra(ORDER_INFO) + getIntent().getStringExtra(ORDER_URL) ).hashCode();
            int preHashCode = (orderNo + orderInfo + orderUrl).hashCode();
            if( newHashCode == preHashCode){
                LogUtils.i(TAG, "重复的启动请求");
                return;
            }
            orderNo = getIntent().getStringExtra(ORDER_NO);
            orderInfo = getIntent().getStringExtra(ORDER_INFO);
            orderUrl = getIntent().getStringExtra(ORDER_URL);
            checkTableOptions = parseCheckTableOptions(getIntent().getStringExtra(ORDER_OPTIONS));
            // Only a fragment implementing ICheckoutTableFragment is told to reload for the new
            // order.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_checkout_table);
            if(fragment instanceof  ICheckoutTableFragment){
                ((ICheckoutTableFragment)fragment).refreshOrderCheckout();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate takes the same result path as Back.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // the result.
        if(payResult != null){
            Intent intent = new Intent();
            intent.putExtra("drippay_result_code",payResult.getCode());
            intent.putExtra("drippay_result_msg",payResult.getMsg());
            setResult(RESULT_OK,intent);
        } else{
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ORDER_INFO,orderInfo);
        outState.putString(ORDER_NO,orderNo);
        outState.putString(ORDER_URL,orderUrl);
        // Options and the payment result are written only when present, so onCreate finds them
        // missing and leaves them null.
        if(checkTableOptions != null){
            outState.putString(ORDER_OPTIONS,JSON.toJSONString(checkTableOptions));
        }
        if(payResult != null){
            outState.putString(ORDER_PAY_RESULT,JSON.toJSONString(payResult));
        }
    }

    @Override
    public String getOrderInfo() {
        return orderInfo;
    }


    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public OrderPayResult getOrderPayResult() {
        return payResult;
    }

    @Override
    public void updatePayOrderResult(OrderPayResult payResult) {
        this.payResult = payResult;
    }

    @Override
    public CheckTableOptions getCheckTableOptions() {
        return checkTableOptions;
    }

    @Override
    public String getOrderUrl() {
        return orderUrl;
    }
}
