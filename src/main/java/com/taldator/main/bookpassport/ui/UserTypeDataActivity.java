/*
 * Shows the materials a user must prepare for a chosen strategy. The title is the strategy_display
 * extra followed by a fixed suffix. The material_list extra is passed to a
 * UserRequireMaterialFragment, which is added into R.id.content. onAttachFragment stores that
 * fragment as the listener, and the list is delivered through a Handler. Delivery is immediate if
 * the listener is already set and waits 500 ms if it is not. A null list shows a failure toast
 * instead.
 */
package com.taldator.main.bookpassport.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.UserRequireMaterialFragment;
import com.taldator.inter.OnItemRequireMaterialListResponseListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.response.Material;
import com.taldator.utils.TopContent_U;

import java.util.ArrayList;

public class UserTypeDataActivity extends BaseFragmentActivity implements View.OnClickListener {
	private OnItemRequireMaterialListResponseListener onItemRequireMaterialListResponseListener;

	/**
	 * Runs as each fragment attaches. Any fragment that implements the listener interface replaces
	 * the stored reference, so the most recently attached one receives the data.
	 */
	@Override
    public void onAttachFragment(Fragment fragment) {
		Log_U.Log_v("InterviewAppointmentActivity", "onAttachFragment... fragment=" + fragment);
		try {
			// The instanceof guard means fragments without the interface are skipped rather than
			// cast.
			if (fragment instanceof OnItemRequireMaterialListResponseListener) {
				onItemRequireMaterialListResponseListener = (OnItemRequireMaterialListResponseListener) fragment;
			}

		} catch (Exception e) {
			throw new ClassCastException(toString() + " must implement OnVisaDetatilResponseListener");
		}
		super.onAttachFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("UserTypeDataActivity", "onCreate... ");
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_user_type_data_layout);

		String strategy_dispay = getIntent().getStringExtra("strategy_display");
		TopContent_U.setTopCenterTitleTextView(this, strategy_dispay + getString(R.string.transaction_need_data));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
	}

	private void initData() {
		// The cast is unchecked, and the result is null when the extra is missing.
		final ArrayList<Material> materialList = (ArrayList<Material>) getIntent().getSerializableExtra("material_list");
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		UserRequireMaterialFragment mUserRequireMaterialFragment = new UserRequireMaterialFragment();
		fragmentTransaction.add(R.id.content, mUserRequireMaterialFragment);
		// commit is asynchronous, so the fragment may not be attached yet when
		// updateItemRequireMaterialList runs below.
		fragmentTransaction.commit();

		FragmentTransaction fragmentTransaction2=fragmentManager.beginTransaction();
		fragmentTransaction2.show(mUserRequireMaterialFragment);
		fragmentTransaction2.commit();
		updateItemRequireMaterialList(materialList);
	}

	private void updateItemRequireMaterialList(final ArrayList<Material> materialList) {
		if (materialList == null) {
			Toast_U.showToast(UserTypeDataActivity.this, R.string.get_data_failed_str);
		} else {
			// Example: if attachment has not happened yet, the listener is null, so delivery waits
			// 500 ms. The listener is checked again when the Runnable runs, and if it is still
			// null nothing is delivered.
			long delayedTime = 500;
			if (onItemRequireMaterialListResponseListener != null) {
				delayedTime = 0;
			}

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (onItemRequireMaterialListResponseListener != null) {
						onItemRequireMaterialListResponseListener.onItemRequireMaterialListResponseData(materialList);
					}
				}
			}, delayedTime);
		}
	}

	/**
	 * The top-left back image is the only view handled here, and it behaves like the system back
	 * key.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		}
	}
}
