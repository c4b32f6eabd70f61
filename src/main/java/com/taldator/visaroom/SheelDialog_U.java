/*
 * Provides shared helpers for secondary visa-room screens. Two methods map numeric status codes to
 * text, color and an icon or background on a given TextView. showImageDetailItemDialog puts a list
 * of example images into a full-screen pager, backed by the inner ImageDetailItemAdapter, over a
 * blurred copy of the screen. registerAssocSelectClickEvent shows a string list and forwards the
 * choice to the caller's listener. submitVisaPerson asks for confirmation before running a
 * callback. Apart from the single instance returned by getInstance, no state is kept between
 * calls.
 */
package com.taldator.visaroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.net.response.ExampleImage;
import com.taldator.utils.BlurBuilder;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.view.photoview.PhotoView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;

import java.util.ArrayList;

/**
 * 
 * <p>
 * 标题：SheelDialog_U
 * </p>
 * <p>
 * 描述：二级页面弹出框的显示
 * </p>
 */
public class SheelDialog_U {

	private static SheelDialog_U second_Veron_U;

	/**
	 * The instance is created on the first call and the same one is returned afterwards. The class
	 * holds no other fields, so callers share nothing through it.
	 */
	public static SheelDialog_U getInstance() {
		if (second_Veron_U == null) {
			second_Veron_U = new SheelDialog_U();
		}
		return second_Veron_U;
	}

	/**
	 * 设置审核状态
	 */
	public void setStateValueIcon(Context context, TextView textView, int status) {
		// All three icons are loaded on every call, though at most one is used. Explicit bounds
		// are needed because setCompoundDrawables draws with the drawable's current bounds, which
		// start empty.
		Drawable visa_room_exmine = context.getResources().getDrawable(R.drawable.visa_room_uploadfile_exmine);
		visa_room_exmine.setBounds(0, 0, visa_room_exmine.getMinimumWidth(), visa_room_exmine.getMinimumHeight());

		Drawable visa_room_uploadfile_ok = context.getResources().getDrawable(R.drawable.visa_room_uploadfile_ok);
		visa_room_uploadfile_ok.setBounds(0, 0, visa_room_uploadfile_ok.getMinimumWidth(), visa_room_uploadfile_ok.getMinimumHeight());

		Drawable visa_room_uploadfile_no = context.getResources().getDrawable(R.drawable.visa_room_uploadfile_no);
		visa_room_uploadfile_no.setBounds(0, 0, visa_room_uploadfile_no.getMinimumWidth(), visa_room_uploadfile_no.getMinimumHeight());
		// Statuses 0 to 3 set the text, color and left icon, and case 1 also removes any icon left
		// by an earlier call. Any other value leaves the view as it was, including text from a
		// previous status.
		switch (status) {
			case 0:
				textView.setText(R.string.sheeldialog_u_daishenhe);
				textView.setTextColor(context.getResources().getColor(R.color.purple_color));
				textView.setCompoundDrawables(visa_room_exmine, null, null, null);
				break;
			case 1:
				textView.setText(R.string.sheeldialog_u_click_upload);
				textView.setTextColor(context.getResources().getColor(R.color.purple_color));
				textView.setCompoundDrawables(null, null, null, null);
				break;
			case 2:
				textView.setText(R.string.sheeldialog_u_through);
				textView.setTextColor(context.getResources().getColor(R.color.green_translucent_color));
				textView.setCompoundDrawables(visa_room_uploadfile_ok, null, null, null);
				break;
			case 3:
				textView.setText(R.string.sheeldialog_u_through_faild);
				textView.setTextColor(context.getResources().getColor(R.color.price_text_color));
				textView.setCompoundDrawables(visa_room_uploadfile_no, null, null, null);
				break;
		}

	}
	/**
	 * 审核文件状态的字符串
	 */
	public void setUploadFileStateValue(Context context, TextView messageStatueTextView, int message_statueCode) {
		// Codes 1 to 4 are handled, with 3 and 4 sharing the red outline. Any other code, 0
		// included, changes neither the text nor the background.
		switch (message_statueCode) {
			case 1:
				messageStatueTextView.setText(R.string.sheeldialog_u_uploaded);
				messageStatueTextView.setBackgroundResource(R.drawable.round_stroke_blue_rec_shape);
				break;
			case 2:
				messageStatueTextView.setText(R.string.sheeldialog_u_throughed);
				messageStatueTextView.setBackgroundResource(R.drawable.round_stroke_green_rec_shape);
				break;
			case 3:
				messageStatueTextView.setText(R.string.sheeldialog_u_weitongguo);
				messageStatueTextView.setBackgroundResource(R.drawable.round_stroke_red_rec_shape);
				break;
			case 4:
				messageStatueTextView.setText(R.string.sheeldialog_u_fangqi);
				messageStatueTextView.setBackgroundResource(R.drawable.round_stroke_red_rec_shape);
				break;
		}
	}
	

	/**
	 * 显示大图的Dialog
	 */
	public void showImageDetailItemDialog(Activity mActivity, final ArrayList<ExampleImage> exampleImageList) {
		// Returning early on a null or empty list also keeps the get(0) call below from failing.
		if (exampleImageList == null || exampleImageList.size() == 0) {
			return;
		}
		View popview = View.inflate(mActivity, R.layout.activity_visa_room_example_img_layout, null);
		final PopupWindowsView popupWindow = new PopupWindowsView(mActivity, popview, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
		// The window gets center gravity and full width and height before the popup is shown, and
		// the animation style is set on the same window.
		Window window = popupWindow.getWindow();
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		window.setWindowAnimations(R.style.dialogWindowAnim); // 设置对话框中的动画样式
		p.gravity = Gravity.CENTER;
		p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度为屏幕的大小
		p.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度为屏幕的大小
		window.setAttributes(p); // 设置生效
		ViewPager mViewPager = (ViewPager) popupWindow.findViewById(R.id.item_visa_room_img_item_viewpager);
		final TextView messageText = (TextView) popupWindow.findViewById(R.id.messageText);
		messageText.setVisibility(View.VISIBLE);
		final TextView visa_room_img_title_center_textView = (TextView) popupWindow.findViewById(R.id.visa_room_img_title_center_textView);
		// The counter starts at page 1: with three images it shows 1/3. onPageSelected rewrites it
		// from the zero-based index, so index 2 gives 3/3.
		visa_room_img_title_center_textView.setText("1/" + exampleImageList.size());
		messageText.setText(exampleImageList.get(0).getExampleDesc());
		visa_room_img_title_center_textView.setVisibility(View.VISIBLE);
		ImageDetailItemAdapter mAdapter = new ImageDetailItemAdapter(mActivity, exampleImageList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				visa_room_img_title_center_textView.setText((position + 1) + "/" + exampleImageList.size());
				messageText.setText(exampleImageList.get(position).getExampleDesc());
			}
		});
		mViewPager.setCurrentItem(0);
		BlurBuilder mBlurBuilder = new BlurBuilder(mActivity);
		// The blur is taken from the root view reached through mainParentLinearLayout, so the
		// calling activity's layout must contain that id, or findViewById returns null here.
		Bitmap image = mBlurBuilder.getScreenBlur(((Activity) mActivity).findViewById(R.id.mainParentLinearLayout).getRootView());
		popupWindow.getWindow().setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), image));
		// A tap on the popup's root layout closes it.
		popview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.show();
	}

	/**
	 * 选择弹出框
	 */
	public void registerAssocSelectClickEvent(final Activity mActivity, final AdapterView.OnItemClickListener onPopListViewItemClick, String[] assocArr) {
		// A new popup is built on every call, unlike the cached one in ScanPassportActivity.
		// Nothing here keeps a reference to it after it is shown.
		View view = View.inflate(mActivity, R.layout.popwindow_select_layout, null);
		NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
		ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(mActivity, R.layout.widget_text_view, assocArr);
		popListViewLayout.setAdapter(assocSelectAdapter);
		final PopupWindowsView popWindow = new PopupWindowsView(mActivity, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
		TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, mActivity.getString(R.string.select_str));
		TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popWindow != null && popWindow.isShowing()) {
					popWindow.dismiss();
				}
			}
		});
		// The popup is closed before the caller's listener runs with the original parent, row
		// view, index and id, so that listener can open another dialog without this one on top.
		popListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (popWindow != null && popWindow.isShowing()) {
					popWindow.dismiss();
				}
				onPopListViewItemClick.onItemClick(parent, view, position,id);
			}
		});
		TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		popWindow.show();
	}

	/**
	 * 提交签证人员信息时的提醒对话框
	 */

	public void  submitVisaPerson(final Context context ,final SubmitJumpInterface submitJumpInterface){
		MyDialog myDialog = Dialog_U.showHintDialog(context,context.getString(R.string.sheeldialog_u_xiaobai_notice), context.getString(R.string.sheeldialog_u_are_u_sure),
				context.getString(R.string.sheeldialog_u_return),
				context.getString(R.string.sheeldialog_u_skip));
		myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				// If no callback was given, the right button does nothing and the dialog stays
				// open. Otherwise the dialog is closed before submitJumpData runs.
				if(submitJumpInterface!=null){
					dialog.dismiss();
					submitJumpInterface.submitJumpData();
				}
			}

			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
		myDialog.show();
	}

	/**
	 * Each page object is the PhotoView itself, which is why isViewFromObject compares by
	 * identity.
	 */
	private class ImageDetailItemAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private ArrayList<ExampleImage> exampleImageList;
		private DataTransfer mDataTransfer;

		public ImageDetailItemAdapter(Context context, ArrayList<ExampleImage> exampleImageList) {
			this.exampleImageList = exampleImageList;
			inflater = LayoutInflater.from(context);
			mDataTransfer = DataTransfer.getDataTransferInstance(context);
		}

		@Override
		public int getCount() {
			return exampleImageList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page inflates a fresh PhotoView. A null list entry still produces an added,
			// empty page, and an empty URL shows the default image instead of loading one.
			PhotoView photoView = (PhotoView) inflater.inflate(R.layout.item_required_data_detail_item, null);
			ExampleImage exampleImage = exampleImageList.get(position);
			if (exampleImage != null) {
				if (TextUtils.isEmpty(exampleImage.getExampleImgurl())) {
					photoView.setImageResource(R.drawable.application_default);
				} else {
					mDataTransfer.requestImage(photoView, exampleImage.getExampleImgurl(), R.drawable.application_default, ImageView.ScaleType.FIT_CENTER);
				}
			}
			container.addView(photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clearing the tag and the click listener after removal drops references that the
			// discarded page could still hold.
			PhotoView imageView = (PhotoView) object;
			((ViewPager) container).removeView(imageView);
			imageView.setTag(null);
			imageView.setOnClickListener(null);
		}
	}

	/**
	 * Callback that submitVisaPerson runs after the user confirms with the right button.
	 */
	public interface  SubmitJumpInterface{
		public void submitJumpData();
	}


}
