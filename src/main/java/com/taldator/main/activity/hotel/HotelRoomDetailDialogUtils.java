/*
 * Builds two bottom-style dialogs on `SelectNumDialog`. The first dialog shows a room rate's
 * image, name, internet type, facilities, breakfast, cancellation policy and total price. The
 * second dialog shows an extra-bed name and a child-policy text. Both size themselves from the
 * screen height, so the `Context` passed in must be an `Activity` for the cast to succeed. A pay
 * area in the room dialog calls the `CommitListener` held in this helper. That field is read at
 * tap time, so a listener set after the dialog is built still receives the call.
 */
package com.taldator.main.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.utils.HotelUtils;
import com.taldator.views.SelectNumDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class HotelRoomDetailDialogUtils {

	/**
	 * Null until `setCommitListener` is called; taps on the pay area are ignored while it is null.
	 */
	private CommitListener commitListener;


	public SelectNumDialog showSelectRoomDetailDialog(Context context,
													  HotelTypeListResponseVo.DataBean roomDetails,
													  HotelTypeListResponseVo.DataBean.RateInfoBean rate_info,boolean isShowBottom) {
		// 60% of screen height; for example, a 1920px-tall screen gives a 1152px dialog.
		final int dialog_height;
		if (isShowBottom){
			dialog_height = (int) (PhoneInfo_U.getScreenHeight((Activity) context) * 0.6f);
		}else {
			dialog_height = (int) (PhoneInfo_U.getScreenHeight((Activity) context) * 0.6f);
		}

		final SelectNumDialog roomDetailDialog = new SelectNumDialog(context, R.layout.hoteldetail_room, dialog_height, R.style.full_height_dialog);

		TextView roomNameView = (TextView) roomDetailDialog.findViewById(R.id.room_name);

		ImageButton closeimg = (ImageButton) roomDetailDialog.findViewById(R.id.closeimg);

		closeimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				roomDetailDialog.dismiss();
			}
		});

		SelectableRoundedImageView hotelImageView = (SelectableRoundedImageView) roomDetailDialog.findViewById(R.id.itemHotelImage);

		TextView nettxt = (TextView) roomDetailDialog.findViewById(R.id.nettxt);
		TextView view = (TextView) roomDetailDialog.findViewById(R.id.servicetxt);
		TextView factxt = (TextView) roomDetailDialog.findViewById(R.id.factxt);
		TextView price = (TextView) roomDetailDialog.findViewById(R.id.price);

		LinearLayout falinearlayout = (LinearLayout) roomDetailDialog.findViewById(R.id.falinearlayout);
		LinearLayout zclinearlayout = (LinearLayout) roomDetailDialog.findViewById(R.id.zclinearlayout);

		LinearLayout commit_bottom_ll = (LinearLayout) roomDetailDialog.findViewById(R.id.commit_bottom_ll);
		LinearLayout pay_ll = (LinearLayout) roomDetailDialog.findViewById(R.id.pay);


		pay_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked on each tap, so clearing the listener later simply disables the pay
				// action.
				if(commitListener != null){
					commitListener.callBack();
				}
			}
		});

		// The pay and commit bar is shown only when the caller asks for it. The rest of the dialog
		// content is the same either way.
		commit_bottom_ll.setVisibility(isShowBottom?View.VISIBLE:View.GONE);


		// If either argument is null, the dialog is returned with its layout's default contents
		// and no data filled in.
		if (roomDetails != null && rate_info != null) {

			if (rate_info.getImageList() != null && rate_info.getImageList().size() > 0) {
				// Only the first image of the rate is shown. A missing list or a null first entry
				// hides the image view instead.
				HotelTypeListResponseVo.DataBean.ImageList imgBean = rate_info.getImageList().get(0);

				if (imgBean != null) {
					ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imgBean.getImgURL()), hotelImageView);
				} else {
					hotelImageView.setVisibility(View.GONE);
				}
			} else {
				hotelImageView.setVisibility(View.GONE);
			}

			roomNameView.setText(roomDetails.getRoomNameChn());

			String internet = rate_info.getInternet();
			internet = getInternetName(internet);
			nettxt.setText(internet);

			// Each map in the list may hold several entries, and only the values are shown.
			List<Map<String, String>> faclist = rate_info.getFacilities();

			if (faclist != null && faclist.size() > 0) {
				falinearlayout.setVisibility(View.VISIBLE);
				StringBuffer sb = new StringBuffer();

				// Values are joined with a trailing space. For example, [{a:"Wifi"},{b:"Pool"}]
				// gives "Wifi Pool ", and order within one map follows that map's key iteration.
				for (Map<String, String> facmap : faclist) {
					for (String key : facmap.keySet()) {
						String value = facmap.get(key);
						sb.append(value);
						sb.append(" ");
					}
				}

				factxt.setText(sb.toString());

			} else {
				falinearlayout.setVisibility(View.GONE);
			}

			HotelTypeListResponseVo.DataBean.BreakfastBean breakfast = rate_info.getBreakfast();

			// Clears earlier rows so that rebuilding the content cannot duplicate them. Up to two
			// rows are then added, breakfast first and cancellation second.
			zclinearlayout.removeAllViews();

			if (breakfast != null) {

				View breakfastView = LayoutInflater.from(context).inflate(R.layout.item_roomdetail_type_child, zclinearlayout, false);

				ImageView iconimg = (ImageView) breakfastView.findViewById(R.id.iconimg);
				iconimg.setImageResource(R.drawable.roomdetail_zaocan);

				TextView room_type = (TextView) breakfastView.findViewById(R.id.room_type);
				TextView type_desc = (TextView) breakfastView.findViewById(R.id.type_desc);
				room_type.setText(breakfast.getBreakfastDesc());

				// When the rate includes no breakfast, a fixed advisory sentence fills the
				// description. Otherwise the description line is hidden.
				if (!rate_info.isBreak()) {
					type_desc.setText("该房间不包含早餐，如需早餐请在入住是咨询酒店前台");
				} else {
					type_desc.setVisibility(View.GONE);
				}

				zclinearlayout.addView(breakfastView);

			}

			HotelTypeListResponseVo.DataBean.CancelPolicyBean subCancelPolicy = rate_info.getCancelPolicy();

			if (subCancelPolicy != null) {

				View cancelView = LayoutInflater.from(context).inflate(R.layout.item_roomdetail_type_child, zclinearlayout, false);

				ImageView iconimg = (ImageView) cancelView.findViewById(R.id.iconimg);
				iconimg.setImageResource(R.drawable.roomdetail_cancel);

				TextView room_type = (TextView) cancelView.findViewById(R.id.room_type);
				TextView type_desc = (TextView) cancelView.findViewById(R.id.type_desc);

				room_type.setText("取消政策");

				// Shows the formatted policy, then a blank line, then the rate's remarks, all in
				// one text view.
				type_desc.setText(HotelUtils.formatPolicyHotel(subCancelPolicy) + "\n\n" + rate_info.getRemarks());

				zclinearlayout.addView(cancelView);

			}

			// The total amount is shown after a yuan sign.
			price.setText("¥" + rate_info.getTotalAmount_BC());

		}

		return roomDetailDialog;
	}


	// Maps the internet type code ("0".."3") to its display name
	private String getInternetName(String intentType) {
		// Worked cases: "2" gives the third label. Null, "", or "4" all fall through to the final
		// fallback label.
		return "0".equals(intentType) ? "无网络" : "1".equals(intentType) ? "免费网络" : "2".equals(intentType) ? "不确定" : "3".equals(intentType) ? "付费网络" : "未知";

	}

	public SelectNumDialog showSelectOrderDetailDialog(Context context,
													   String extraBedsName, String childStr) {
		final int dialog_height;
		// 40% of screen height; for example, a 1920px-tall screen gives a 768px dialog.
		dialog_height = (int) (PhoneInfo_U.getScreenHeight((Activity) context) * 0.4f);

		final SelectNumDialog hotelOrderDetailDialog = new SelectNumDialog(context, R.layout.hotelorderdetail_child, dialog_height, R.style.full_height_dialog);

		TextView child_name = (TextView) hotelOrderDetailDialog.findViewById(R.id.child_name);
		TextView childText = (TextView) hotelOrderDetailDialog.findViewById(R.id.child_txt);
		// Both strings are shown as given, with no null or empty handling.
		child_name.setText(extraBedsName);
		childText.setText(childStr);

		ImageButton closeimg = (ImageButton) hotelOrderDetailDialog.findViewById(R.id.closeimg);

		closeimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hotelOrderDetailDialog.dismiss();
			}
		});

		return hotelOrderDetailDialog;
	}

	public CommitListener getCommitListener() {
		return commitListener;
	}

	public void setCommitListener(CommitListener commitListener){
		this.commitListener = commitListener;
	}


	public interface CommitListener {
		void callBack();
	}




}
