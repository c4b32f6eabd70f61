/*
 * Shows one required material: its first image, a note when there are more images, and its
 * description lines as stacked text rows separated by lines. Nothing is filled in until
 * onRequireInfoResponseData passes a non-null MaterialInfo to updateView, which makes the main
 * layout visible. updateView stores that MaterialInfo as the tag of the image frame, and a tap on
 * the frame reads it back and opens an image screen with it as the "material_info" extra.
 */
package com.taldator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.inter.OnRequireMaterialInfoResponseListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.bookpassport.ui.ItemDetailDataActivity;
import com.taldator.main.bookpassport.ui.ItemImageDataActivity;
import com.taldator.net.response.MaterialInfo;

public class MaterialRequiredFragment extends BaseFragment implements
		OnRequireMaterialInfoResponseListener, View.OnClickListener {
	private LinearLayout item_detail_main_linearLayout;

	private TextView item_detail_image_title_textView;
	private FrameLayout item_detail_images_frameLayout;
	private ImageView item_detail_imageView;
	private TextView item_detail_textView;

	private TextView item_desc_title_textView;
	private LinearLayout item_desc_linearLayout;


	@Override
	public void setCurrentFragmentLogicDesInfo() {


	}
	
	@Override
	public void onAttach(Activity activity) {
		Log_U.Log_v("UploadMaterialPhotoFragment", "onAttach... tag=" + getTag());
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("UploadMaterialPhotoFragment", "onCreate..." + "this=" + this.toString());
		this.setHasOptionsMenu(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log_U.Log_v("UploadMaterialPhotoFragment", "onCreateView...");
		// Inflated without a parent, so the view is not attached here; the fragment framework adds
		// the returned view to the container.
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_material_required, null);
		initView(contentView);
		return contentView;
	}

	private void initView(View contentView) {
		item_detail_main_linearLayout = (LinearLayout) contentView.findViewById(R.id.item_detail_main_linearLayout);
		item_detail_image_title_textView = (TextView) contentView.findViewById(R.id.item_detail_image_title_textView);
		item_detail_images_frameLayout = (FrameLayout) contentView.findViewById(R.id.item_detail_images_frameLayout);
		item_detail_imageView = (ImageView) contentView.findViewById(R.id.item_detail_imageView);
		// Only the image frame gets a click listener here, and its tag is set in updateView.
		item_detail_images_frameLayout.setOnClickListener(this);
		item_detail_textView = (TextView) contentView.findViewById(R.id.item_detail_textView);

		item_desc_title_textView = (TextView) contentView.findViewById(R.id.item_desc_title_textView);
		item_desc_linearLayout = (LinearLayout) contentView.findViewById(R.id.item_desc_linearLayout);
	}

	@SuppressLint("NewApi")
	private void updateView(MaterialInfo data) {
		item_detail_main_linearLayout.setVisibility(View.VISIBLE);
		
		// The tag is what onClick later reads to open the image screen.
		item_detail_images_frameLayout.setTag(data);

		DataTransfer mDataTransfer = DataTransfer.getDataTransferInstance(getActivity());
		String[] strArrImages = data.getImages();
		if(strArrImages != null) {
			if(strArrImages.length > 0 ) {
				// Only the first image is loaded; an empty first entry is swapped for a fixed
				// non-empty URL, with application_default as the default image passed to
				// requestImage.
				String imageUrl = strArrImages[0];
				if(TextUtils.isEmpty(imageUrl)) {
					imageUrl = "http://a";
				}
				mDataTransfer.requestImage(item_detail_imageView, imageUrl, R.drawable.application_default, ImageView.ScaleType.FIT_CENTER);
				// For example, with 3 images the first is shown and the extra text is visible;
				// with 1 image the text is hidden.
				if(strArrImages.length > 1) {
					item_detail_textView.setVisibility(View.VISIBLE);
				}else {
					item_detail_textView.setVisibility(View.GONE);
				}
			}else {
				// A null or empty image array hides both the image title and the image frame.
				item_detail_image_title_textView.setVisibility(View.GONE);
				item_detail_images_frameLayout.setVisibility(View.GONE);
			}
		}else {
			item_detail_image_title_textView.setVisibility(View.GONE);
			item_detail_images_frameLayout.setVisibility(View.GONE);
		}

		Resources mResources = getResources();
		String[]  strArrDesc = data.getDesc();
		int size = strArrDesc.length;
		if(size > 0) {
			for(int i = 0; i < size; i ++ ) {
				TextView tvDesc = new TextView(getActivity());
				tvDesc.setText(strArrDesc[i]);
				tvDesc.setTextColor(mResources.getColor(R.color.dark_black_text_color));
				// getDimension already returns pixels, so the size is applied in pixel units to
				// avoid scaling it twice.
				tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.medium_text_size));
				tvDesc.setPadding(0, (int)mResources.getDimension(R.dimen.menu_item_padding), 
								   0, (int)mResources.getDimension(R.dimen.menu_item_padding));
				tvDesc.setGravity(Gravity.CENTER_VERTICAL);
				
				LinearLayout.LayoutParams  lpDesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tvDesc.setLayoutParams(lpDesc);
				
				item_desc_linearLayout.addView(tvDesc);
				
				// A separator goes only between rows: 3 description lines get 2 separators, after
				// the first and second.
				if( i < ( size - 1 ) ) {
					View viewLine = new View(getActivity());
					viewLine.setBackgroundResource(R.drawable.shap_line);
					// setLayerType exists only from Honeycomb on, hence the version check.
					if(SdkVersion_U.hasHoneycomb()) {
						viewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
					LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					viewLine.setLayoutParams(lpLine);
					
					item_desc_linearLayout.addView(viewLine);
				}
			}
		}else {
			// With no description lines, the description title and its container are both hidden.
			item_desc_title_textView.setVisibility(View.GONE);
			item_desc_linearLayout.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onRequireInfoResponseData(MaterialInfo data) {
		// Null data is ignored and the screen stays as it was.
		if (data != null) {
			updateView(data);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button hands control to the activity's back handling.
		case R.id.top_title_back_left_imageButton:
			if(getActivity() instanceof ItemDetailDataActivity) {
			}
			
			getActivity().onBackPressed();
			break;
			
		case R.id.item_detail_images_frameLayout:
			
			MaterialInfo materialInfo = (MaterialInfo)v.getTag();
			// The image screen opens only when the tagged info has at least one image; if not,
			// including taps before updateView has set the tag, a failure toast is shown.
			if(materialInfo != null && materialInfo.getImages() != null && materialInfo.getImages().length != 0) {
				Intent intent = new Intent(getActivity(), ItemImageDataActivity.class);
				intent.putExtra("material_info", materialInfo);
				getActivity().startActivity(intent);
			}else {
				Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
			}
			
			break;
			
		default:
			break;
		}
		
	}


	
	
}
