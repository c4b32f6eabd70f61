/*
 * Abstract fragment base that makes each subclass refresh its logic description on every resume,
 * and offers an empty-safe text setter and a load-failure toast shown with the application
 * context.
 */
package com.taldator.main.app;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.taldator.main.util.ToastUtils;

public abstract class BaseFragment extends Fragment {
	public String mCurrentFragmentLogicDesInfo;//当前Fragment逻辑性描述 例如：机票退改签页面

	public abstract void setCurrentFragmentLogicDesInfo();

	/**
	 * The subclass hook runs after super, so mCurrentFragmentLogicDesInfo is set again each time
	 * the fragment comes back to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setCurrentFragmentLogicDesInfo();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void setTextData(TextView empty_textView, String string) {
		if (TextUtils.isEmpty(string)) {
			empty_textView.setText("");
		} else {
			empty_textView.setText(string);
		}
	}

	protected void toastError(){
		ToastUtils.toastDetails(FreeTripApp.getInstance(), "数据加载失败，请稍后再试");
	}

}
