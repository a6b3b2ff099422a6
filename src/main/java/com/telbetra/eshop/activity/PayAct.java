/*
 * Runs the payment screen for two cases chosen by the from extra: paying an existing order
 * (FROM_ORDER) or topping up the balance (FROM_RECHARGE). checkData validates the extras, initUI
 * wires the listeners, and updateUI works out the amount due and picks a default method; for
 * orders, loadUserAmount fetches the balance and runs updateUI again. The pay button routes to
 * toPay or recharge, which ask the server for payment data and then open a balance-password popup
 * or a separate payment activity. Those activities report back through onActivityResult, which on
 * RESULT_OK opens the result page and closes this screen. The shared state is payType,
 * needPayAmount and myAmout.
 */
package com.telbetra.eshop.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.AlipayPayActivity;
import com.telbetra.api.APICallBack;
import com.telbetra.api.LocalAPI;
import com.telbetra.eshop.R;
import com.telbetra.eshop.YCO;
import com.telbetra.eshop.appmodel.accountinfo.GetUserMoneyParam;
import com.telbetra.eshop.appmodel.accountinfo.GetUserMoneyReturn;
import com.telbetra.eshop.appmodel.insert.GetOrderNoParam;
import com.telbetra.eshop.appmodel.insert.GetOrderNoReturn;
import com.telbetra.eshop.model.order.CreateOrderParam;
import com.telbetra.eshop.appmodel.publics.CreatUuidParam;
import com.telbetra.eshop.appmodel.publics.CreatUuidReturn;
import com.telbetra.eshop.base.BaseActivity;
import com.telbetra.eshop.manage.UsrCacheManager;
import com.telbetra.eshop.model.account.RepayPasswordParam;
import com.telbetra.eshop.model.account.RepayPasswordReturn;
import com.telbetra.eshop.model.deposit.CreateDepositOrderParam;
import com.telbetra.eshop.model.deposit.CreateDepositOrderReturn;
import com.telbetra.eshop.model.payment.TelbetraPayParam;
import com.telbetra.eshop.model.payment.TelbetraPayReturn;
import com.telbetra.eshop.model.payment.UnionPayParam;
import com.telbetra.eshop.model.payment.UnionPayReturn;
import com.telbetra.eshop.model.payment.WeixinPayParam;
import com.telbetra.eshop.model.payment.WeixinPayReturn;
import com.telbetra.eshop.sys.AES;
import com.telbetra.eshop.sys.AppConfig;
import com.telbetra.eshop.sys.Usr;
import com.telbetra.eshop.unionpay.UnionPayActivity_;
import com.telbetra.eshop.util.AmountUtils;
import com.telbetra.eshop.util.StrUtil;
import com.telbetra.eshop.widget.CustomDialog;
import com.telbetra.eshop.widget.PayPopupWindow;
import com.telbetra.eshop.wxapi.WXPayEntryActivity;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * @类说明：新的支付界面（余额、支付宝、微信、现金）
 */

@EActivity(R.layout.activity_new_pay)
public class PayAct extends BaseActivity {
    /**
     * Expected values of the from extra; every branch compares them with equals, so any other
     * value matches neither path.
     */
    public static final String FROM_ORDER = "FROM_ORDER";
    public static final String FROM_RECHARGE = "FROM_RECHARGE";

    private static final String TAG = "PayAct";
    private PayAct act;
    @ViewById(R.id.btnPay)
    Button btnPay;
    @ViewById
    LinearLayout outer_layout;
    @ViewById
    ImageView imgYcbSelect;
    @ViewById
    ImageView imgAlipaySelect;
    @ViewById
    ImageView imgWeixinSelect;
    @ViewById
    ImageView imgCashSelect;
    /**
     * Payment methods. The rlCash row with imgCashSelect maps to unionpay, not to a cash value.
     */
    enum PayType {
        ycb,
        alipay,
        weixin,
        unionpay;
    }
    /**
     * Starts as ycb, so toPay's null check never fires on its own; updateUI replaces this default
     * once the views are bound.
     */
    private PayType payType = PayType.ycb;
    private PayPopupWindow payPopupWindow;
    @ViewById
    RelativeLayout rlYcb;
    @ViewById
    RelativeLayout rlCash;
    @ViewById
    RelativeLayout rlAlipay;
    @ViewById
    RelativeLayout rlWeixin;
    //充值布局
    @ViewById
    LinearLayout llOrderName;
    //充值文字提示
    @ViewById
    TextView tvRecharge;
    //确认支付总额
    @ViewById
    TextView txtPayTotalMoney;
    //工行币余额
    @ViewById
    TextView txtConfirmOrderBalance;
    @ViewById(R.id.txtPayTotalOrder)
    TextView txtOrder;
    @ViewById
    LinearLayout llPayTotalOrder;

    /**
     * Decides which path runs; see FROM_ORDER and FROM_RECHARGE.
     */
    @Extra
    String from;
    /**
     * Read only when from is neither constant, or in getMergerOrderNo.
     */
    @Extra
    CreateOrderParam createOrderParam;
    //从充值界面过来
    @Extra
    String price;
    @Extra
    String actId;
    /**
     * The order being paid. isSetPwd's callback reads this field, not its own parameter.
     */
    @Extra
    String orderNo;
    @Extra
    String subject;
    @Extra
    String desc;
    @Extra
    String goodNo;
    //需要支付的金额 单位 分
    private long needPayAmount = 0;
    //我的账户余额（工行币）单位 分
    private long myAmout = 0;

    //工行币支付的订单额度
    private float payAmout = 0;

    private String uuid = "";

    /**
     * finish only marks the activity to close and this method returns normally, so both checks
     * always run. The view setup that follows is not skipped here.
     */
    @AfterExtras
    void checkData() {
        // null2Str turns a null price into an empty string, so null and "" are rejected the same
        // way.
        if (FROM_RECHARGE.equals(from) && StrUtil.null2Str(price).equals("")) {
            YCO._TOAST(this, "支付价格出错");
            this.finish();
        }
        if (FROM_ORDER.equals(from) && StrUtil.null2Str(orderNo).equals("")) {
            YCO._TOAST(this, "订单号出错");
            this.finish();
        }
    }

    @AfterViews
    void initUI() {
        // Kept so the anonymous listeners and callbacks can use the activity as a Context without
        // writing PayAct.this.
        act = this;

        titleBar.setCenterTitle("订单支付");
        // Same confirm dialog as onBackPressed: confirming closes this screen and opens
        // MyOrderActivity.
        titleBar.setLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog confirmDialog = CustomDialog.createConfirmDialog(act, "确定", "继续支付");
                confirmDialog.setConfirmMessage("确定要放弃支付吗？");
                confirmDialog.buttonConfirm().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        finish();
                        Intent intent = new Intent(act, MyOrderActivity.class);
                        startActivity(intent);
                        PayAct.this.finish();
                    }
                });
                confirmDialog.show();
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before dispatch, on every tap, whichever path runs.
                YCO.addNoResponse(act, v, 2000);
                if (FROM_ORDER.equals(from)) {
                    toPay();
                }
                if (FROM_RECHARGE.equals(from)) {
                    recharge();
                }
            }
        });

        // Only the order path needs the balance. Until this request returns, myAmout stays 0, so
        // the first updateUI below starts on WeChat unless the amount due is also 0.
        if (FROM_ORDER.equals(from)) {
            loadUserAmount();
        }

        //从充值界面过来
        if (FROM_RECHARGE.equals(from)) {
            // In recharge mode the balance row is hidden, so payType can only become alipay,
            // weixin or unionpay here.
            llOrderName.setVisibility(View.VISIBLE);
            //充值时候不能选择工行币
            rlYcb.setVisibility(View.GONE);
        } else {
            llOrderName.setVisibility(View.GONE);
        }

        //工行币 现金 支付宝 微信 四种机制
        rlYcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYCB();
            }
        });

        rlCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUnionPay();
            }
        });

        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAlipay();
            }
        });

        rlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWeixin();
            }
        });

        //充值界面
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity_.intent(act).start();
            }
        });

        // Runs once at once with myAmout still 0. loadUserAmount runs it again after the real
        // balance arrives.
        updateUI();
    }

    //选择 工行币 支付
    private void selectYCB() {
        // The icons are set before the balance check. On the fallback path, selectWeixin
        // overwrites them, so only the WeChat icon stays visible.
        imgYcbSelect.setVisibility(View.VISIBLE);
        imgAlipaySelect.setVisibility(View.GONE);
        imgWeixinSelect.setVisibility(View.GONE);
        imgCashSelect.setVisibility(View.GONE);

        // The check uses the same units as updateUI. Example: balance 500, amount due 1250: the
        // toast shows, payType becomes weixin and ycb is never stored.
        if (myAmout < needPayAmount) {
            YCO._TOAST(act, "余额不够");
            selectWeixin();
            return;
        }

        payType = PayType.ycb;
    }

    //选择 微信 支付
    private void selectWeixin() {
        imgYcbSelect.setVisibility(View.GONE);
        imgAlipaySelect.setVisibility(View.GONE);
        imgWeixinSelect.setVisibility(View.VISIBLE);
        imgCashSelect.setVisibility(View.GONE);

        payType = PayType.weixin;
    }

    //选择 支付宝 支付
    private void selectAlipay() {
        imgYcbSelect.setVisibility(View.GONE);
        imgAlipaySelect.setVisibility(View.VISIBLE);
        imgWeixinSelect.setVisibility(View.GONE);
        imgCashSelect.setVisibility(View.GONE);
        payType = PayType.alipay;
    }

    //选择 银联 支付
    private void selectUnionPay() {
        imgYcbSelect.setVisibility(View.GONE);
        imgAlipaySelect.setVisibility(View.GONE);
        imgWeixinSelect.setVisibility(View.GONE);
        imgCashSelect.setVisibility(View.VISIBLE);
        payType = PayType.unionpay;
    }

    //更新界面UI的数据
    private void updateUI() {
        //充值
        if (FROM_ORDER.equals(from) || FROM_RECHARGE.equals(from)) {
            // Both known paths take the amount from the price extra; only an unknown from value
            // falls back to createOrderParam, which must then be non-null.
            this.needPayAmount = AmountUtils.changeY2F(price);

        } else {
            this.needPayAmount = AmountUtils.changeY2F(createOrderParam.getOrderprice());

        }

        //需要支付的总额
        txtPayTotalMoney.setText("￥ " + AmountUtils.changeF2Y(needPayAmount));

        //工行币余额
        txtConfirmOrderBalance.setText("￥ " + AmountUtils.changeF2Y(myAmout));

        // Example: balance 2000, amount due 1250 on the order path: the recharge link is hidden
        // and the balance method is chosen. On recharge the condition is always false, so WeChat
        // is the default.
        if (myAmout >= needPayAmount && FROM_RECHARGE.equals(from) == false) {
            tvRecharge.setVisibility(View.GONE);
            selectYCB();

        } else {//余额不足或充值时,显示充值并且默认选择微信
            tvRecharge.setVisibility(View.VISIBLE);
            selectWeixin();

        }
    }

    /**
     * Top-up flow: first a deposit order is created on the server, and its order number is then
     * paid with the chosen external method.
     */
    public void recharge() {
        if (price == null) {
            YCO._TOAST(this, "请选择充值金额", Toast.LENGTH_SHORT);
            return;
        }
        CreateDepositOrderParam ccop = new CreateDepositOrderParam();
        // The cached user id is a string; str2Int turns it into the int the deposit request needs.
        ccop.setUserid(StrUtil.str2Int(UsrCacheManager.getUserId(act)));
        // Float.parseFloat throws NumberFormatException on a non-numeric price. Null price is
        // already turned away at the check above.
        ccop.setMoney(Float.parseFloat(StrUtil.null2Str(price)));
        ccop.setRandom(AES.getRandomStr());
        ccop.setMobilecode(YCO.UUID(this));
        LocalAPI.deposit_createdepositorder(this, ccop, new APICallBack<CreateDepositOrderReturn>() {

            @Override
            public void error(String msg) {
                super.error(msg);
                YCO._TOAST(act, msg);
            }

            @Override
            public void success(CreateDepositOrderReturn o) {
                // A null result means no deposit order was created; only the toast is shown and
                // nothing is launched.
                if (o != null) {
                    String orderno = o.getOrderno();

                    // The branches are separate ifs, but payType holds one value, so at most one
                    // runs. No ycb branch exists because recharge mode never leaves payType at
                    // ycb.
                    if (payType.equals(PayType.alipay)) {
                        //充值界面过来的
                        startActivityForResult(new Intent(act, AlipayPayActivity.class)
                                .putExtra("PAY_PRICE", price)
                                .putExtra("ORDER_NO", orderno)
                                .putExtra("DESC", "余额充值")
                                .putExtra("SUBJECT", "余额充值"), REQUEST_ALIPAY);
                    }
                    if (payType.equals(PayType.weixin)) {
                        getOrderMsg(orderno);
                    }
                    if (payType.equals(PayType.unionpay)) {
                        // The amount sent to UnionPay is the one returned by the server for the
                        // deposit order, not the price extra.
                        getUnionPayTN(o.getOrderno(),o.getMoney(),"余额充值");
                    }
                } else {
                    YCO._TOAST(act, "充值订单生成失败");
                }
            }
        });
    }
    /**
     * All four codes get the same handling in onActivityResult, so they differ only as labels on
     * the request.
     */
    public static final int REQUEST_YCB = 1002;
    public static final int REQUEST_ALIPAY = 1001;
    public static final int REQUEST_UNIONPAY = 1003;
    public static final int REQUEST_WEIXIN = 1004;

    /**
     * Asks the server for a UnionPay transaction number (tn) for the given order, then opens
     * UnionPayActivity_ with it for a result.
     */
    private void getUnionPayTN( String orderNo,String money,String desc){
        UnionPayParam upp = new UnionPayParam();
        upp.setMobilecode(YCO.UUID(act));
        upp.setRandom(AES.getRandomStr());
        upp.setUserid(UsrCacheManager.getUserId(act));
        upp.setOrderno(orderNo);
        upp.setMoney(money);
        upp.setDesc(desc);

        LocalAPI.payment_unionpay(act, upp,  new APICallBack<UnionPayReturn>(){
            @Override
            public void error(String msg) {
                super.error(msg);
                YCO._TOAST(act, msg);
            }

            @Override
            public void success(UnionPayReturn unionPayReturn) {
                // A null reply or an empty tn does not start the UnionPay screen; the user sees a
                // toast and can tap pay again.
                if(unionPayReturn!=null && StrUtil.null2Str(unionPayReturn.getTn()).equals("")==false){
                    UnionPayActivity_.intent(act).tn(unionPayReturn.getTn()).startForResult(REQUEST_UNIONPAY);
                }
                else{
                    YCO._TOAST(act, "未获取到交易流水");
                }
            }
        });
    }

    /**
     * 读取我的账户余额（工行币）
     */
    private void loadUserAmount() {
        // The progress shown here is closed in stop(), not in success or error, so it is closed on
        // both outcomes as long as the API calls stop.
        this.showProgress();
        GetUserMoneyParam gump = new GetUserMoneyParam();
        gump.setUserid(StrUtil.str2Int(UsrCacheManager.getUserId(act)));
        gump.setMobilecode(YCO.UUID(act));
        gump.setRandom(AES.getRandomStr());
        LocalAPI.accountinfo_getusermoney(act, gump, new APICallBack<GetUserMoneyReturn>() {
            @Override
            public void stop() {
                super.stop();
                // The progress dialog, the toast and updateUI are posted to the main looper, so
                // view changes run on the UI thread whatever thread the callback arrives on.
                new Handler(PayAct.this.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        PayAct.this.closeProgress();
                    }
                });
            }

            @Override
            public void success(final GetUserMoneyReturn o) {
                new Handler(PayAct.this.act.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // Stores the balance in the same unit as needPayAmount. updateUI then
                        // compares the two again and may switch the default method to the balance.
                        myAmout = AmountUtils.changeY2F(o.getMoney());
                        updateUI();
                    }
                });
            }

            @Override
            public void error(final String msg) {
                super.error(msg);
                new Handler(PayAct.this.act.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        YCO._TOAST(act, msg);
                    }
                });
            }
        });
    }

    /**
     * 创建uuid
     */
    private void loadUUID() {
        // Requests a UUID from the server and keeps it in the uuid field. No other method in this
        // class reads that field.
        this.showProgress();
        CreatUuidParam cop = new CreatUuidParam();
        cop.setMobilecode(YCO.UUID(act));
        cop.setRandom(AES.getRandomStr());
        LocalAPI.publics_creatuuid(act, cop, new APICallBack<CreatUuidReturn>() {
            @Override
            public void stop() {
                super.stop();
                new Handler(PayAct.this.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        PayAct.this.closeProgress();
                    }
                });
            }

            @Override
            public void success(CreatUuidReturn o) {
                uuid = o.getUuid();
            }

            @Override
            public void error(final String msg) {
                super.error(msg);
                new Handler(PayAct.this.act.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        YCO._TOAST(act, msg);
                    }
                });
            }
        });
    }

    /**
     * 支付
     */
    private void toPay() {
        // Each method is handled by its own if, and payType holds one value, so exactly one branch
        // runs.
        if (payType == null) {
            YCO._TOAST(act, "请选择支付方式");
        } else {
            if (payType.equals(PayType.ycb)) {
                // Balance payment first checks on the server that a pay password exists before it
                // asks for one.
                isSetPwd(orderNo);
            }
            if (payType.equals(PayType.alipay)) {
               //订单页过来的
                startActivityForResult(new Intent(act, AlipayPayActivity.class)
                        .putExtra("PAY_PRICE", price)
                        .putExtra("ORDER_NO", orderNo)
                        .putExtra("DESC", desc)
                        .putExtra("SUBJECT", subject), REQUEST_ALIPAY);
                
            }
            if (payType.equals(PayType.weixin)) {
                getOrderMsg(orderNo);
            }
            if (payType.equals(PayType.unionpay)) {
                // Unlike recharge, the order path sends the price extra as the amount.
                getUnionPayTN(orderNo,price,desc);
            }
        }
    }

    /**
     * 获取合并后的订单号并发起支付
     */
    private void getMergerOrderNo(String arrNo) {
        // Asks the server for one order number covering the numbers in arrNo, then pays it with
        // the selected method. It adds a fixed prefix to the number and uses createOrderParam's
        // price as the amount.
        this.showProgress();
        GetOrderNoParam gonp = new GetOrderNoParam();
        gonp.setMobilecode(YCO.UUID(act));
        gonp.setRandom(AES.getRandomStr());
        gonp.setUserid(Usr.GetUserInfo(act, "userid"));
        gonp.setOrder_no(arrNo);
        LocalAPI.insert_getorderno(act, gonp, new APICallBack<GetOrderNoReturn>() {

            @Override
            public void stop() {
                super.stop();
                new Handler(PayAct.this.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        PayAct.this.closeProgress();
                    }
                });
            }

            @Override
            public void success(GetOrderNoReturn o) {
                // The balance method has no branch here, so with payType ycb this callback does
                // nothing after building goods_no.
                String goods_no = "Orderzhzif" + o.getOrder_no();
                if (payType.equals(PayType.weixin)) {
                    getOrderMsg(goods_no);
                }
                if (payType.equals(PayType.alipay)) {
                    startActivityForResult(new Intent(act, AlipayPayActivity.class)
                            .putExtra("PAY_PRICE", createOrderParam.getOrderprice())
                            .putExtra("ORDER_NO", goods_no)
                            .putExtra("DESC", desc)
                            .putExtra("SUBJECT", subject), REQUEST_ALIPAY);
                }
                if (payType.equals(PayType.unionpay)) {
                    getUnionPayTN(goods_no,createOrderParam.getOrderprice(),desc);
                }
            }

            @Override
            public void error(final String msg) {
                super.error(msg);
                new Handler(PayAct.this.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        YCO._TOAST(act, msg);
                    }
                });
            }
        });
    }

    /**
     * Fetches WeChat payment parameters for the order number and hands the whole reply to
     * WXPayEntryActivity under KEY_PAY_PARAM, with REQUEST_WEIXIN as the request code.
     */
    private void getOrderMsg(String orderno) {
        WeixinPayParam wpp = new WeixinPayParam();
        wpp.setMobilecode(YCO.UUID(act));
        wpp.setRandom(AES.getRandomStr());
        wpp.setUserid(Usr.GetUserInfo(act, "userid"));
        wpp.setOrderno(orderno);
        LocalAPI.payment_weixinpay(act, wpp, new APICallBack<WeixinPayReturn>() {

            @Override
            public void error(final String msg) {
                super.error(msg);
                new Handler(PayAct.this.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        YCO._TOAST(act, msg);
                    }
                });
            }

            @Override
            public void success(final WeixinPayReturn o) {
                new Handler(PayAct.this.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // Posted to the main looper, like the other UI work in these callbacks,
                        // before the activity is started.
                        startActivityForResult(new Intent(act, WXPayEntryActivity.class)
                                .putExtra("KEY_PAY_PARAM", o), REQUEST_WEIXIN);
                    }
                });
            }
        });

    }

    /**
     * 判断是否设置过支付密码
     */
    private void isSetPwd(String orderno) {
        // The progress shown here is closed in both callbacks, not in stop().
        showProgress();
        final RepayPasswordParam resetPwdParam = new RepayPasswordParam();
        resetPwdParam.setMobilecode(YCO.UUID(act));
        resetPwdParam.setRandom(AES.getRandomStr());
        resetPwdParam.setUserid(UsrCacheManager.getUserId(act));
        LocalAPI.account_issetpaypassword(act, resetPwdParam, new APICallBack<RepayPasswordReturn>() {
            @Override
            public void error(String msg) {
                super.error(msg);
                closeProgress();
                showAlert(msg);
            }

            @Override
            public void success(RepayPasswordReturn resetPwdReturn) {
                closeProgress();
                // A status of 0 means no pay password is set, so the user goes to SetPwdActivity_.
                // Any other value opens the password popup for the orderNo field.
                int st = resetPwdReturn.getStatus();
                if (st == 0) {//没有设置过支付密码，跳转到设置支付密码界面
                    Intent intent = new Intent();
                    intent.setClass(act, SetPwdActivity_.class);
                    startActivity(intent);
                } else {
                    payByYCB(orderNo);
                }
            }
        });
    }

    /**
     * 工行币付款
     */
    private void payByYCB(final String orderno) {
        // The popup shows the price extra and returns the typed password through onSubmit. It is
        // anchored on outer_layout below, so that view must already be bound.
        payPopupWindow = new PayPopupWindow(act, price, new PayPopupWindow.PayListener() {
            @Override
            public void onSubmit(String password) {
                // An empty or null password is rejected on the spot, without a request; the popup
                // stays open for another try.
                if (StrUtil.null2Str(password).equals("")) {
                    YCO._TOAST(act, "请输入支付密码");
                } else {
                    TelbetraPayParam pop = new TelbetraPayParam();
                    pop.setRandom(AES.getRandomStr());
                    pop.setMobilecode(YCO.UUID(act));
                    pop.setOrderSn(orderno);
                    pop.setPaypassword(password);
                    pop.setAmount(price);
                    pop.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
                    LocalAPI.payment_clofoodpay(act, pop, new APICallBack<TelbetraPayReturn>() {

                        @Override
                        public void success(TelbetraPayReturn telbetraPayReturn) {
                            // Only a status of exactly "1" counts as paid. Any other status, or a
                            // null reply, produces no message and leaves the screen open.
                            if(telbetraPayReturn!=null && StrUtil.null2Str(telbetraPayReturn.getStatus()).equals("1")){
                                // On the order path the pay result page opens first; in both cases
                                // this screen then finishes.
                                if(FROM_ORDER.equals(from)){
                                    PayResultActivity_.intent(act).resultUrl(AppConfig.pay_result_url).start();
                                }

                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            super.error(msg);
                            showAlert(msg);
                        }
                    });
                }
            }

            @Override
            public void onForgetPassword() {
                // Lets the user reset the pay password from inside the popup.
                ChangePayPwdActivity_.intent(act).start();
            }
        });
        payPopupWindow.showAtLocation(outer_layout, Gravity.CENTER, 0, 0);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// All four request codes fall through into default, so every result, whatever its code, is
    	// handled alike; only resultCode decides what happens.
    	switch (requestCode) {
		case REQUEST_ALIPAY:
		case REQUEST_YCB:
		case REQUEST_UNIONPAY:
		case REQUEST_WEIXIN:
		default:
			// A cancelled or failed external payment (anything other than RESULT_OK) leaves this
			// screen open so the user can pick another method.
			if(resultCode == RESULT_OK){
				if(FROM_RECHARGE.equals(from)){
					// Recharge and order paths open the same result activity with different result
					// URLs from AppConfig.
					PayResultActivity_.intent(act).resultUrl(AppConfig.recharge_result_url).start();
				}

                if(FROM_ORDER.equals(from)){
                    PayResultActivity_.intent(act).resultUrl(AppConfig.pay_result_url).start();
                }

                PayAct.this.finish();
			}
			
			break;
		}
    }

    /**
     * super is not called, so Back never closes the screen by itself; only the dialog's confirm
     * button leaves it.
     */
    @Override
    public void onBackPressed() {
        final CustomDialog confirmDialog = CustomDialog.createConfirmDialog(act, "确定", "继续支付");
        confirmDialog.setConfirmMessage("确定要放弃支付吗？");
        confirmDialog.buttonConfirm().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The screen finishes, and MyOrderActivity then opens so the unpaid order can be
                // found again.
                finish();
                Intent intent = new Intent(act, MyOrderActivity.class);
                startActivity(intent);
                PayAct.this.finish();
            }
        });
        confirmDialog.show();
    }
}
