/*
 * Runs an Alipay app payment off the main thread and reports the outcome to an
 * OnPaymentResultListener. performPay checks on a worker thread whether the Alipay app package is
 * installed. If it is not, it posts a not-installed message; otherwise it blocks in PayTask.pay
 * and posts the raw result string. mHandler receives both messages on its own looper thread and
 * either shows an install prompt or maps the result status to a listener code. The listener must
 * be set before a result arrives, and the context must be an Activity.
 */
package com.taldator.alipay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.taldator.alipay.webpay.Config;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.payment.OnPaymentResultListener;

public class PaymentAlipay {
	
    /**
     * Message codes passed from the worker thread in performPay to mHandler: RQF_PAY carries the
     * pay result string, and SDK_CHECK_FLAG carries the false install check.
     */
    private static final int SDK_CHECK_FLAG = 2;
    private static final int RQF_PAY = 1;

    /**
     * TRADE_STATUS_OK equals Config.TRADE_STATUS_OK (100000), so the success callback reports the
     * same value as the web flow.
     */
    public static final int TRADE_STATUS_ERROR = -100000;///////////////////支付失败
    public static final int TRADE_STATUS_ING = 100001;/////////////////////正在处理
    public static final int TRADE_STATUS_OK = 100000;//////////支付成功
   
    /**
     * Used to build the PayTask, to look up installed packages and to show toasts.
     */
    private Context mContext;

    private OnPaymentResultListener mPaymentResultListener;
    
    public PaymentAlipay(Context context){
    	this.mContext = context;
	}

    public void performPay(final String orderInfo) {
    	
    	Runnable payRunnable = new Runnable() {
            public void run() {
                // PayTask needs an Activity, so this cast throws ClassCastException if the
                // constructor was given any other kind of context.
                PayTask alipay = new PayTask((Activity) mContext);
                boolean isExist = checkApkExist(mContext,"com.eg.android.AlipayGphone");
                Log_U.SystemOut("============isExist==========="+isExist);
                if (!isExist) {
                    Message msg = new Message();
                    msg.what = SDK_CHECK_FLAG;
                    msg.obj = isExist;

                    // sendMessage hands the check result to the handler's looper thread, so the
                    // toast is shown there rather than on this worker.
                    mHandler.sendMessage(msg);
                } else {
                    // pay blocks until the Alipay flow returns, which is why this runs on its own
                    // thread; the string goes to the handler unparsed.
                    String result = alipay.pay(orderInfo);

                    Log_U.Log_v("PaymentAlipay", "result------------>"+result);

                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;

                    mHandler.sendMessage(msg);
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void startWebAlipay(Intent intent){
    	mContext.startActivity(intent);
    }
    
    public void setOnPaymentResultListener(OnPaymentResultListener listener){
    	this.mPaymentResultListener = listener;
    }
    
    /**
     * Built with the no-argument constructor while the instance is constructed, so it binds to the
     * looper of the thread that creates PaymentAlipay; create it on the main thread so the toast
     * and listener run on the UI thread.
     */
    Handler mHandler = new Handler() {
    	
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    PayResult payResult = new PayResult((String)msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log_U.SystemOut("======resultStatus======"+resultStatus);
                    // A null result from PayResult is reported as a failure before any status is
                    // compared, and the method returns without reaching the switch's break.
                    if(resultInfo == null){
                    	
                    	mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_FAILED,"支付失败");
                    	return;
                    }
                    // Status mapping: 9000 reports TRADE_STATUS_OK, 6001 reports a cancel, 8000
                    // reports that the result is still being confirmed, and every other status
                    // reports a failure.
                    if (String_U.equal(resultStatus, "9000")) {
                        /**
                         * 支付成功的回调
                         */
                    	
                    	mPaymentResultListener.onPaymentResult(TRADE_STATUS_OK,"支付成功");
                        
                    } else if(String_U.equal(resultStatus, "6001")){
                    	
                    	mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_CANCEL,"取消支付");
                    	
                    } else if(String_U.equal(resultStatus, "8000")){
                    	
                    	mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_ING,"支付结果确认中");
                    	
                    } else {
                        /**
                         * 支付失败的回调
                         */
                    	
                    	mPaymentResultListener.onPaymentResult(Config.TRADE_STATUS_FAILED,"支付失败");
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast_U.showLong(mContext, "请先安装支付宝");
                    break;
                }
                default:
                    break;
            }
        };
    };
    
    /**
     * Returns true only when the package manager finds the package; a null or empty name, or a
     * NameNotFoundException, gives false.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
