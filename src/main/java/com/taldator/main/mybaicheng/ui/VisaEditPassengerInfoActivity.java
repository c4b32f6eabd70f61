/*
 * Edits a passenger in the visa flow by reusing the parent edit screen and changing only how the
 * save response is handled. A successful save reports RESULT_OK to the caller and closes the
 * screen. Other response types fall through to the parent's handling.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Intent;
import android.os.Bundle;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.GetAddPassengerResponseVo;

/**
 * 签证用
 *
 */
public class VisaEditPassengerInfoActivity extends EditPassengerInformationActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 当点击后退键时
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 当网络请求返回成功时
     * @param responseVo 结果
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof GetAddPassengerResponseVo) {
            GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo) responseVo;
            // 100000 is the success code. A success with null data leaves the screen open without
            // any feedback.
            if (getAddPassengerResponseVo.getCode() == 100000) {
                AddPassengerResponseData data = getAddPassengerResponseVo.getData();
                if (data != null) {

                    Intent mIntent = new Intent(mActivity, VisaPassengerInfoActivity.class);

                    // -1 is Activity.RESULT_OK; with the non-null intent this meets the list
                    // screen's check for request code 10, so that screen reloads its passengers.
                    setResult(-1, mIntent);

                    finish();
                }
            } else if (getAddPassengerResponseVo.getMessage().equals(getString(R.string.editpassengerinformationactivity_sys_error))) {
                Toast_U.showToast(this, getString(R.string.editpassengerinformationactivity_not_same)); // 弹出已经有相同的名字了
            } else {
                toastError();
            }
        } else
            super.onResponse(responseVo);
    }
}
