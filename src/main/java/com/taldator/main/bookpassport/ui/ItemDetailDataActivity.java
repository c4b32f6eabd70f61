/*
 * Shows the detail of one MaterialInfo passed in the "material_info" extra, with its title as a
 * scrolling marquee in the top bar and a MaterialRequiredFragment added to the content container
 * to display it. The fragment gets the data through the listener captured in onAttachFragment, so
 * updateItemDetail delays the hand-off when the fragment has not attached yet. The back button
 * leaves the screen, and an image frame opens ItemImageDataActivity with the material from the
 * view's tag.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.MaterialRequiredFragment;
import com.taldator.inter.OnRequireMaterialInfoResponseListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.response.MaterialInfo;
import com.taldator.utils.TopContent_U;

/**
 * 资料列表详情界面
 * */
public class ItemDetailDataActivity extends BaseFragmentActivity implements View.OnClickListener{
	/**
	 * Set only when a MaterialRequiredFragment attaches; while it is null, updateItemDetail
	 * delivers nothing.
	 */
	private OnRequireMaterialInfoResponseListener mMaterialRequireListener;
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		Log_U.Log_v("ItemDetailDataActivity", "onAttachFragment... fragment="+fragment);
        try {
        	// A MaterialRequiredFragment is cast to the listener type, and a failed cast is
        	// rethrown as a ClassCastException naming this activity.
        	if (fragment instanceof MaterialRequiredFragment) {
        		mMaterialRequireListener = (OnRequireMaterialInfoResponseListener) fragment;
        	}
        } catch (Exception e) {
            throw new ClassCastException(toString()
                    + " must implement Listener");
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

	private void initView(){
		setContentView(R.layout.activity_item_detail_data_layout);
		// Callers must supply "material_info", because it is read for the title before
		// updateItemDetail's null check runs.
		MaterialInfo mMaterialInfo = (MaterialInfo) getIntent().getSerializableExtra("material_info");
		TextView topTitle = TopContent_U.setTopCenterTitleTextView(this, mMaterialInfo.getTitle());
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		topTitle.setSingleLine(true);
		topTitle.setSelected(true);
		topTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
		topTitle.setMarqueeRepeatLimit(Integer.MAX_VALUE);
		
		// 用于显示资料列表信息
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		final MaterialRequiredFragment mMaterialRequiredFragment = new MaterialRequiredFragment();
		transaction.add(R.id.content, mMaterialRequiredFragment);
		// commit() is asynchronous, so the fragment may not be attached, and the listener not yet
		// set, when updateItemDetail runs below.
		transaction.commit();
		
		transaction = fragmentManager.beginTransaction();
		transaction.show(mMaterialRequiredFragment);
		transaction.commit();
		
		updateItemDetail(mMaterialInfo);
	}
	
	private void initData(){
	}
	/**
	 * 显示列表详情
	 * @param materialInfo
	 */
	private void updateItemDetail(final MaterialInfo materialInfo){
		if (materialInfo == null) {
			Toast_U.showToast(this, R.string.get_data_failed_str);
		} else{
			// Waits 500 ms so the pending commit can attach the fragment, or posts with no delay
			// if the listener is already present.
			long mSleepTime = 500;
			
			if (null != mMaterialRequireListener) {
				mSleepTime = 0;
			}
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Checked again at run time because attachment may finish during the delay; if
					// it still has not, the data is not delivered.
					if (null != mMaterialRequireListener) {
						mMaterialRequireListener.onRequireInfoResponseData(materialInfo);
					}
				}
			}, mSleepTime);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton: // 返回键
			onBackPressed();
			break;
		case R.id.item_detail_images_frameLayout:
			MaterialInfo materialInfo = (MaterialInfo) v.getTag();
			String[] urls = materialInfo.getImages();
			if (urls == null || urls.length == 0) {
				Toast_U.showToast(this, R.string.get_data_failed_str);
			} else {
				//查看图片
				Intent intent = new Intent(ItemDetailDataActivity.this, ItemImageDataActivity.class);
				// No "image_preview_index" is added, so the image screen opens on its first page.
				intent.putExtra("material_info", materialInfo);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
