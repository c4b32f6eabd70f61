/*
 * Shows a grid of uploaded material images for one passenger, fetched from the server when the
 * screen opens. onCreate binds the GridView, then VistorFolderRequest builds a request from the
 * logged-in user id and the "passengers_id" intent extra and starts it with this activity as
 * listener. onResponse flattens the image lists of every folder class into the shared list field
 * and tells PhotoAdapter to redraw. PhotoAdapter reads that same list for its count and rows.
 * Tapping a row's delete icon opens a full-screen dialog that dims the activity until it is
 * dismissed.
 */
package com.taldator.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.VistorFolderRequestData;
import com.taldator.net.request.VistorFolderRequestVo;
import com.taldator.net.response.ClassFolderInfo;
import com.taldator.net.response.FolderResponseVo;
import com.taldator.net.response.UploadImageInfo;
import com.taldator.net.response.VistorFolderResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;

public class PhotoHistoryActivity extends BaseActivity implements ResponseListener{

	private GridView gv_photo;
	private PhotoAdapter adapter;
	/**
	 * Backs PhotoAdapter and is filled only by onResponse, so the grid stays empty until a
	 * successful reply arrives.
	 */
	private ArrayList<UploadImageInfo> list;
	/**
	 * Shared image loader that getView uses to fetch each row's picture into its ImageView.
	 */
	private DataTransfer dataTransfer;
	/**
	 * Holds the latest delete dialog so its button listeners can dismiss it; each showDeleDialog
	 * call replaces it.
	 */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger_photo_history_layout);

		initView();

		// Order matters: initData calls setAdapter on gv_photo, which is null until initView has
		// looked it up.
		initData();
	}

	private void initView() {
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		dataTransfer = DataTransfer.getDataTransferInstance(this);
	}

	private void initData() {
		list = new ArrayList<UploadImageInfo>();
		adapter = new PhotoAdapter();
		gv_photo.setAdapter(adapter);
		
		VistorFolderRequest();
	}
	
	/**
	 * Sends the folder request only when a network is available; otherwise it hides the progress
	 * dialog and shows a network-error toast. The reply arrives later in onResponse or
	 * onErrorResponse.
	 */
	private void VistorFolderRequest()
	{
		showDialog();
		
		if (NetWorkInfo_U.isNetworkAvailable(this))
		{
			VistorFolderRequestVo reuseRequestVo = new VistorFolderRequestVo();

			VistorFolderRequestData data = new VistorFolderRequestData();
			data.setUid(LoginServer_U.getInstance(this).getUserId());
			// The passenger id comes from the launching intent; if the extra is absent,
			// getStringExtra returns null and the request carries that null.
			data.setPassengers_id(getIntent().getStringExtra("passengers_id"));

			reuseRequestVo.setData(data);

			String url = URL_U.assemURLPlusStringAppKey(this, reuseRequestVo,
					Constants.GET_VISTOR_FOLDER_INFO_URL);
			// This activity is passed as both context and ResponseListener, and
			// FolderResponseVo.class names the type the reply is parsed into.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
					FolderResponseVo.class,2);
			mUpdateResponseImpl.startNet(url);

			dismissDialog();
		}else{
			dismissDialog();
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
	}
	
	@Override
	public void onResponse(ResponseVo mResponseVo) {
		dismissDialog();
		
		if (mResponseVo instanceof FolderResponseVo)
		{
			FolderResponseVo folderResponseVo = (FolderResponseVo)mResponseVo;
			
			// 100000 is treated as success; any other code shows the error toast and leaves the
			// grid unchanged.
			if(folderResponseVo.getCode()==100000){
				VistorFolderResponseData vistorFolderResponseData = folderResponseVo.getData();
				if(vistorFolderResponseData!=null){
					// Each ClassFolderInfo contributes all its uploaded materials in server order.
					// For example, two classes with 3 and 2 images give 5 grid cells. The list is
					// appended to and never cleared here.
					for(int i = 0;i<vistorFolderResponseData.getClassinfo().size();i++){
						list.addAll(((ClassFolderInfo) vistorFolderResponseData.getClassinfo().get(i)).getUploadmaterials());
					}
					adapter.notifyDataSetChanged();
				}
			}else{
				toastError();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo mResponseVo) {
		dismissDialog();
		toastError();
	}

	/**
	 * Renders the outer list directly; getItemId returns the position, so an item's id changes
	 * whenever items before it shift.
	 */
	private class PhotoAdapter extends BaseAdapter {

		/**
		 * Refers to the outer adapter field, so it only has an effect after initData has assigned
		 * it.
		 */
		public void update() {
			adapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// holder is always null here, so every row is inflated anew
			if (holder == null) {
				holder = new ViewHolder();

				getLayoutInflater();
				convertView = LayoutInflater.from(PhotoHistoryActivity.this).inflate(R.layout.passenger_photo_item_layout, null);

				holder.tv_country = (TextView) convertView.findViewById(R.id.tv_country);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

				holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
				holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

	
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final UploadImageInfo mValue = list.get(position);
			
			// The material type goes into tv_name and the file extension into tv_country.
			holder.tv_name.setText(mValue.getMeterialtype());
			holder.tv_country.setText(mValue.getExtension());
			// The image loads asynchronously; ic_loading shows until it arrives, and CENTER_CROP
			// fills the cell.
			dataTransfer.requestImage(holder.iv_photo, mValue.getImagesourceurl(), R.drawable.ic_loading, ImageView.ScaleType.CENTER_CROP);
			
			// A new listener is attached on every bind; it opens the confirmation dialog without
			// passing this row's position or item.
			holder.iv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDeleDialog();
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
			
			return convertView;
		}

		/**
		 * Caches a row's child views and is stored as that row's view tag.
		 */
		class ViewHolder {
			TextView tv_name;
			TextView tv_country;
			ImageView iv_photo;
			ImageView iv_delete;
		}
	}
	
	/**
	 * Builds and shows a full-screen delete confirmation dialog; both its confirm and cancel
	 * buttons only dismiss it.
	 */
	private void showDeleDialog() {
		dialog = new Dialog(this, R.style.Theme_Transparent);
		View dialogview = getLayoutInflater().inflate(
				R.layout.photo_delete_layout, null);
		
		TextView tv_confirm = (TextView) dialogview
				.findViewById(R.id.tv_confirm);
		TextView tv_cancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setCancelable(true);
		dialog.setContentView(dialogview);
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		// The current alpha is captured before dimming so the dismiss listener can restore exactly
		// that value. For example, 1.0 becomes 0.7 while the dialog shows and returns to 1.0
		// afterwards.
		final float previousAlpha = windowParams.alpha;
		windowParams.alpha = 0.7f;
		getWindow().setAttributes(windowParams);
		// Runs on every dismissal path, whether a button or the back key (the dialog is
		// cancelable), so the activity never stays dimmed.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface d) {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = previousAlpha;
				getWindow().setAttributes(params);
			}
		});

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams dialogparams = dialogWindow.getAttributes();
		// The dialog window takes the full display size in pixels, so its layout covers the whole
		// screen.
		dialogparams.width = metrics.widthPixels;
		dialogparams.height = metrics.heightPixels;
		dialogWindow.setAttributes(dialogparams);
		dialog.show();
	}
}
