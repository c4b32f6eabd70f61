/*
 * Lists insurance products fetched from the server and opens a detail screen for the tapped one.
 * onCreate builds the views and sends the list request at once. The reply arrives in onResponse,
 * which stores the list, installs an adapter that reads that list field directly, and shows the
 * notice text. A header button opens a menu dialog, and each entry in it opens the introductions
 * screen with its own title and page address. Tapping a product first requires a logged-in user.
 * Back navigation depends on whether the screen was opened from the main tab.
 */
package com.taldator.insurance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.PingAN_GetListRsponseData;
import com.taldator.net.response.PingAN_GetListRsponseVo;
import com.taldator.net.response.PingAnInsuranceModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PinganDialog;

import java.util.ArrayList;

public class PingAnInsuranceListsActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener{

	private ImageButton backButton;

	private NoFadingListView listView;

	TextView moreButton;

	private PinganDialog pinganDialog;
	private ArrayList<PingAnInsuranceModel> insuranceList;

	private TextView noticeText,titleText;

	/**
	 * Read from the "isOnClick" extra; onBackPressed uses it to decide between returning to the
	 * main tab activity and a normal back.
	 */
	private boolean fromMainTab;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromMainTab = getIntent().getBooleanExtra("isOnClick", false);
		setContentView(R.layout.activity_pingan_insurancelists);
		initViews();
		// Sent only after initViews, because onResponse writes into noticeText and listView.
		requestInsuranceList();
	}

	private void initViews(){
		// The menu dialog is built once here and reused on every tap of the header button.
		pinganDialog = Dialog_U.showPingAnDialog(this);
		noticeText = ((TextView)findViewById(R.id.tv_notice));
		titleText = ((TextView)findViewById(R.id.tv_title));
		titleText.setText("平安保险");
		listView = ((NoFadingListView)findViewById(R.id.lv_insurancelists));
		backButton = ((ImageButton)findViewById(R.id.ib_header_left));
		moreButton = ((TextView)findViewById(R.id.tv_header_right));
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Cancelling the dialog undoes the pressed style that onClick applied to the header
		// button, restoring its normal background and white text.
		pinganDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface arg0)
					{
						moreButton
								.setBackgroundResource(R.drawable.shape_title_bar_button);
						moreButton
								.setTextColor(getResources().getColor(R.color.white));
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An empty user id is taken to mean no login. A login popup is shown instead, and
				// the tap is dropped.
				if(TextUtils.isEmpty(LoginServer_U.getInstance(PingAnInsuranceListsActivity.this).getUserId())){
					new NewLoginPopupWindow(PingAnInsuranceListsActivity.this,true).showLoginPopwindow();
				}else{
					// Ignores taps made before the list arrives or past its end. For example,
					// position 3 with 3 items returns here.
					if( insuranceList==null ||  insuranceList.size()<=position){
						return;
					}
					Intent intent = new Intent(PingAnInsuranceListsActivity.this, PingAnInsuranceActivity.class);
					PingAnInsuranceModel model =   insuranceList.get(position);
					if(model != null){
		    			// Forwards the "Chaneiterm" extra this screen received, which may be
		    			// absent, together with the chosen product's id.
		    			intent.putExtra( "Chaneiterm", getIntent().getStringExtra("Chaneiterm"));
						intent.putExtra("insurance_groupid", model.getId());
						startActivity(intent);
					}
				}
			}
		});
	}

	private void requestInsuranceList() {
		// Without a network the dialog is closed, a toast is shown and no request is sent.
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.netconnecterror);
			return;
		}

		RequestVo requestVo = new RequestVo();
		// The URL is built from the request and endpoint constant together with the app key. This
		// activity is passed as the listener, so the parsed reply reaches onResponse or
		// onErrorResponse, and both of them close the progress dialog.
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.PINGANGETLIST);
		UpdateResponseImpl response = new UpdateResponseImpl(this, this, PingAN_GetListRsponseVo.class);
		response.startNet(url);
	}

	@Override
	public void onBackPressed() {
		// When opened from the main tab, back starts the main tab activity again with the same
		// flag and finishes this screen, instead of popping the stack.
		if(fromMainTab){
			Intent intent = new Intent(PingAnInsuranceListsActivity.this,NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_header_left:
			// The header back button takes the same path as the system back key.
			onBackPressed();
			break;
			case R.id.tv_header_right:
				// Shows the pressed style, opens the menu dialog and then sets its button
				// handlers. Every menu entry except setOnCancel starts the introductions activity
				// with a title extra and a page URL extra.
				moreButton
						.setBackgroundResource(R.drawable.shape_title_bar_blue_button);
				moreButton.setTextColor(Color.BLUE);
				pinganDialog.show();
				pinganDialog
						.setOnDialogButtonClickListener(new PinganDialog.OnDialogButtonClickListener()
						{

							@Override
							public void setOnForm(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"理赔申请表 ");
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/lipeisq.html");
								startActivity(intent);
							}

							@Override
							public void setOnContract(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"保险条款");
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/baoxiantk.html");
								startActivity(intent);
							}

							@Override
							public void setOnInfo(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"理赔材料");
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/lipeicl.html");
								startActivity(intent);
							}

							@Override
							public void setOnProblem(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"常见问题");
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/changjianwt.html");
								startActivity(intent);
							}

							// Restores the same header button style as the dialog's cancel
							// listener set up in initViews.
							@Override
							public void setOnCancel(PinganDialog dialog)
							{
								moreButton
										.setBackgroundResource(R.drawable.shape_title_bar_button);
								moreButton.setTextColor(getResources().getColor(
										R.color.white));
							}

							@Override
							public void setOnAnalysis(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"名词解析");
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/mingcijx.html");
								startActivity(intent);
							}

							@Override
							public void setOnCase(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"常见案例分析");
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/changjianal.html");
								startActivity(intent);
							}

							@Override
							public void setOnSearch(PinganDialog dialog)
							{
								Intent intent = new Intent(
										PingAnInsuranceListsActivity.this,
										PingAnInsuranceIntroductionsActivity.class);
								// The extras are added in the other order here, which makes no
								// difference to the receiving Intent.
								intent.putExtra(
										"PinganInsuranceIntroductionUrl",
										"http://promo.example/pingan_ins20150929/moblie/baodancx.html");
								intent.putExtra(
										"PinganInsuranceIntroductionTitle",
										"保单查询指导");
								startActivity(intent);
							}
						});

				break;
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Closed first on every reply, whatever its type or code.
		dismissDialog();
		if(responseVo instanceof PingAN_GetListRsponseVo){
			PingAN_GetListRsponseVo rsponseVo = (PingAN_GetListRsponseVo) responseVo;
			// Only code 100000 is accepted; any other code shows the reply's message as a toast
			// and leaves the list unchanged.
			if(rsponseVo.getCode()==100000){
				PingAN_GetListRsponseData data = rsponseVo.getData();
				// Null data leaves the list and the notice as they were, with no message shown.
				if(null != data){
					insuranceList =  data.getList();
					initAdapter();
					String notice = data.getNotice();
					noticeText.setText( notice);
				}
			}else{
				Toast_U.showToast(this, responseVo.getMessage());
			}
		}
	}

	/**
	 * A new adapter is created on every successful reply. It takes no data, because it reads
	 * insuranceList from the activity when the list asks for rows.
	 */
	private void initAdapter(){
		PingAnInsuranceAdapter adapter = new PingAnInsuranceAdapter(PingAnInsuranceListsActivity.this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// The error's message text is shown as is, and the list stays as it was.
		Toast_U.showToast(this, error.getMessage());
	}

	/**
	 * The rows of insuranceList: the product image, title, subtitle and price.
	 */
	private class PingAnInsuranceAdapter extends BaseAdapter {
		private final LayoutInflater inflater;
		private final DataTransfer dataTransfer;

		PingAnInsuranceAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			dataTransfer = DataTransfer.getDataTransferInstance(context);
		}

		@Override
		public int getCount() {
			// With a null list, the view shows no rows, so getItem and getView are not called.
			return insuranceList == null ? 0 : insuranceList.size();
		}

		@Override
		public Object getItem(int position) {
			return insuranceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when one is offered. Otherwise a new row is inflated
			// against the parent without attaching it, so that it picks up the parent's layout
			// params.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_pingan_insurance_list, parent, false);
			}
			PingAnInsuranceModel model = insuranceList.get(position);
			// For a null entry, the recycled row keeps whatever it showed before.
			if (model != null) {
				ImageView image = (ImageView) convertView.findViewById(R.id.imageView_type);
				// An image is requested only for a non-empty address, with default_order_recommend
				// passed as the fallback drawable. With an empty address, the ImageView keeps its
				// current image.
				if (!TextUtils.isEmpty(model.getImg())) {
					dataTransfer.requestImage(image, model.getImg(), R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
				}
				((TextView) convertView.findViewById(R.id.tv_insurance_type)).setText(model.getTitle());
				((TextView) convertView.findViewById(R.id.tv_insurance_content)).setText(model.getSubtitle());
				((TextView) convertView.findViewById(R.id.tv_pingan_insurance_price)).setText(model.getPrice());
			}
			return convertView;
		}
	}
}
