/*
 * Static helpers that find fixed widgets in an activity's top bar, or in a dialog's popup title
 * bar, by resource id. They change the widget's visibility, image, text, color or background, and
 * most of them return it so the caller can attach listeners or style it further. Each call does
 * its own findViewById, so nothing is cached or shared between calls. The activity or dialog must
 * already have a layout holding those ids, or the cast view is null and the next call on it
 * throws. setBlurImageTitle chains an image load and a partial blur, then calls back into this
 * class's own top-bar setters.
 */
package com.taldator.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.inter.OnBlurImageListener;
import com.taldator.main.R;
import com.taldator.main.activity.share.ShareActivitiesActivity;

public class TopContent_U {
    /**
     * The private constructor blocks instances, so the class is used only through its static
     * methods.
     */
    private TopContent_U(){}



    /**
     * Shows the left back button without changing its image or setting a listener; the caller
     * attaches the click handler to the returned button.
     */
    public static ImageButton setTopLeftImageView(Activity activity) {
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.top_title_back_left_imageButton);
        imageButton.setVisibility(View.VISIBLE);
        return imageButton;
    }

    /**
     * Like setTopLeftImageView, but also replaces the icon. setBlurImageTitle uses this to switch
     * to the white back arrow.
     */
    public static ImageButton setTopLeftImageViewByRes(Activity activity, int imageResId) {
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.top_title_back_left_imageButton);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setImageResource(imageResId);
        return imageButton;
    }

    /**
     * 显示或隐藏 top_title_bottom_line
     *
     * @param activity
     * @param visable  true 显示 false 隐藏
     */
    public static void setBottomLineView(Activity activity, boolean visable) {

        // When hidden, GONE is used rather than INVISIBLE, so the line gives up its space in the
        // layout.
        View view_ling = activity.findViewById(R.id.top_title_bottom_line);
        if (visable) {
            view_ling.setVisibility(View.VISIBLE);
        } else {
            view_ling.setVisibility(View.GONE);
        }
    }

    public static ImageButton setTopRightImageViewByRes(Activity activity, int imageResId) {
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.top_title_right_imageButton);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setImageResource(imageResId);
        return imageButton;
    }

    /**
     * Despite the name, this targets top_title_right1_imageButton, which is a different button
     * from the one setTopRightImageViewByRes changes.
     */
    public static ImageButton setTopRightImageViewByResLeft(Activity activity, int imageResId) {
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.top_title_right1_imageButton);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setImageResource(imageResId);
        return imageButton;
    }

    /**
     * This shows the custom_service button and sets its icon. hideSecondRightImageViewByRes
     * reverses the visibility with GONE but leaves the image in place.
     */
    public static ImageButton setTopSecondRightImageViewByRes(Activity activity, int imageResId){
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.custom_service);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setImageResource(imageResId);
        return imageButton;
    }

    /**
     * 隐藏右侧第二个按钮
     * @param activity
     * @return
     */
    public static ImageButton hideSecondRightImageViewByRes(Activity activity){
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.custom_service);
        imageButton.setVisibility(View.GONE);
        return imageButton;
    }

    /**
     * 获取TopLayout
     *
     * @param activity
     * @return
     */
    public static RelativeLayout getTopView(Activity activity) {
        // This only looks the layout up and changes nothing. It returns null if the current
        // activity layout has no main_top_relativeLayout.
        RelativeLayout topRelativeLayout = (RelativeLayout) activity.findViewById(R.id.main_top_relativeLayout);
        return topRelativeLayout;
    }


    /**
     * 设置popwindow 上的左上角的背景
     */
    public static ImageButton setPopWindowTopLeftImageViewByRes(Dialog mDialog, int imageResId) {
        // Unlike the activity top-bar setters, the dialog variants never touch visibility, so the
        // button keeps whatever visibility the dialog layout gives it.
        ImageButton imageButton = (ImageButton) mDialog.findViewById(R.id.popwindow_top_left_imageButton);
        imageButton.setImageResource(imageResId);
        return imageButton;
    }

    /**
     * Despite the set prefix, this only finds and returns the button and changes nothing on it.
     */
    public static ImageButton setPopWindowTopLeftImageView(Dialog mDialog) {
        ImageButton imageButton = (ImageButton) mDialog.findViewById(R.id.popwindow_top_left_imageButton);
        return imageButton;
    }

    /**
     * 设置popwindow 上的右上角的背景
     */
    public static ImageButton setPopWindowTopRightImageViewByRes(Dialog mDialog, int imageResId) {
        ImageButton imageButton = (ImageButton) mDialog.findViewById(R.id.popwindow_top_right_imageButton);
        imageButton.setImageResource(imageResId);
        return imageButton;
    }

    public static ImageButton setPopWindowTopRightImageView(Dialog mDialog) {
        ImageButton imageButton = (ImageButton) mDialog.findViewById(R.id.popwindow_top_right_imageButton);
        return imageButton;
    }
    /**
     * 隐藏图片
     *
     */
    public static void HiddenPopWindowTopRightImageView(View view,int  resID){
        // Looks up the id passed in, not a fixed one, under any view. INVISIBLE keeps the button's
        // space in the layout, unlike the GONE used by the other hide methods here.
        ImageButton imgbtn = (ImageButton) view.findViewById(resID);
        imgbtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置popwindow 上的title字体
     */
    public static TextView setPopWindowTopCenterTitleTextView(Dialog mDialog, int strResId) {
        TextView topTitleTextView = (TextView) mDialog.findViewById(R.id.popwindow_title_top_center_textView);
        // The int goes to setText(int), so it must be a string resource id, not a number to
        // display.
        topTitleTextView.setText(strResId);
        return topTitleTextView;
    }

    public static TextView setPopWindowTopCenterTitleTextView(Dialog mDialog, String str) {
        TextView topTitleTextView = (TextView) mDialog.findViewById(R.id.popwindow_title_top_center_textView);
        topTitleTextView.setText(str);
        return topTitleTextView;
    }

    /**
     * 设置popwindow title背景
     */

    public static void setPopWindowTopTitleBackGround(Dialog mDialog, int imageResId) {
        RelativeLayout popwindowtitleRelativelayout = (RelativeLayout) mDialog.findViewById(R.id.popwindowtitleRelativelayout);
        // Any id of zero or below, for example 0 meaning no resource, falls back to the
        // title_bg_shape drawable.
        if (imageResId > 0) {
            popwindowtitleRelativelayout.setBackgroundResource(imageResId);
        } else {
            popwindowtitleRelativelayout.setBackgroundResource(R.drawable.title_bg_shape);
        }
    }

    /**
     * 设置popwindow TitleText 颜色
     */
    public static void setPopWindowTopTitleTextColor(Context context, Dialog mDialog, int colorId) {

        TextView topTitleTextView = (TextView) mDialog.findViewById(R.id.popwindow_title_top_center_textView);
        // colorId is a color resource id resolved through getResources().getColor, not an ARGB
        // value. Zero or a negative value gives white.
        if (colorId > 0) {
            topTitleTextView.setTextColor(context.getResources().getColor(colorId));
        } else {
            topTitleTextView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * 设置 TOP title字体
     *
     * @param activity
     * @param str
     * @return
     */
    public static TextView setTopCenterTitleTextView(Activity activity, String str) {
        TextView topTitleTextView = (TextView) activity.findViewById(R.id.top_title_center_textView);
        topTitleTextView.setText(str);
        return topTitleTextView;
    }

    public static TextView setTopCenterTitleTextView(Activity activity, int strResId) {
        TextView topTitleTextView = (TextView) activity.findViewById(R.id.top_title_center_textView);
        topTitleTextView.setText(strResId);
        return topTitleTextView;
    }

    /**
     * 设置 TOP  右边文案字体
     *
     * @param activity
     * @param resStr
     * @return
     */
    public static TextView setTopRightTitleTextView(Activity activity, String resStr) {
        TextView top_title_right_textView = (TextView) activity.findViewById(R.id.top_title_right_textView);
        // Visibility is set to VISIBLE before the text. No method here hides this view again.
        top_title_right_textView.setVisibility(View.VISIBLE);
        top_title_right_textView.setText(resStr);
        return top_title_right_textView;
    }

    public static TextView setTopRightTitleTextView(Activity activity, int strResId) {
        TextView top_title_right_textView = (TextView) activity.findViewById(R.id.top_title_right_textView);
        top_title_right_textView.setVisibility(View.VISIBLE);
        top_title_right_textView.setText(strResId);
        return top_title_right_textView;

    }

    public static TextView setTopLeftTitleTextView(Activity activity, String resStr) {
        // The local variable is named for the right view, but this method fills and shows
        // top_title_left_textView.
        TextView top_title_right_textView = (TextView) activity.findViewById(R.id.top_title_left_textView);
        top_title_right_textView.setVisibility(View.VISIBLE);
        top_title_right_textView.setText(resStr);
        return top_title_right_textView;
    }


    /**
     * 设置 TOP 背景，无资源时透明
     */

    public static void setTopTitleBackGround(Activity activity, int imageResId) {

        View view = activity.findViewById(R.id.main_top_relativeLayout);
        // Unlike the popup version, there is no fallback drawable here. Zero or a negative id sets
        // an alpha-0 color, which makes the bar fully transparent.
        if (imageResId > 0) {
            view.setBackgroundResource(imageResId);
        } else {
            view.setBackgroundColor(0x00000000);
        }
    }


    public static void setTopTitleBackgroundColor(Activity activity, int colorId) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.main_top_relativeLayout);
        // colorId goes straight to setBackgroundColor, so it is read as an ARGB value, not a
        // resource id. For example, 0xFFFFFFFF gives opaque white, while a resource id such as
        // R.color.x would be used as a raw color number.
        layout.setBackgroundColor(colorId);
    }


    /**
     * 设置top  高斯模糊  的标题
     *
     * @param backgroundView
     * @param blurView
     * @param titleName
     */
    public static void setBlurImageTitle(final Activity activity, final ImageView backgroundView, final View blurView, final DataTransfer dataTransfer, final String image_url, final String titleName) {

        // Loads image_url into backgroundView with default_banner as the placeholder and
        // CENTER_CROP scaling. Everything after this runs inside the completion callback.
        dataTransfer.requestImage(backgroundView, image_url, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP, new DataTransfer.BitmapCompleteListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log_U.Log_v("onLoadingComplete", "image_url=" + image_url);
                // A new BlurBuilder is made on each completed load. Because it runs inside the
                // callback, the blur over blurView starts only after the image has loaded into
                // backgroundView.
                BlurBuilder mBlurBuilder = new BlurBuilder(activity);
                mBlurBuilder.partBlur(backgroundView, blurView, new OnBlurImageListener() {
                    @Override
                    public void setOnBlurImage(Bitmap bitmap) {
                        // The title text, its white color and the white back arrow are applied
                        // only once the blur listener fires, so before that the top bar keeps its
                        // previous look.
                        TopContent_U.setTopCenterTitleTextView(activity, titleName).setTextColor(activity.getResources().getColor(android.R.color.white));
                        TopContent_U.setTopLeftImageViewByRes(activity, R.drawable.back_white);
                    }
                });
            }
        });
    }

    public static void initShare(final Activity activity,final String activitiesTitle, final String activitiesUrl){
        // Shows the share row and replaces any earlier click listener on it.
        LinearLayout btnJourneyShareLinear = (LinearLayout) activity.findViewById(R.id.btnJourneyShareLinear);
        btnJourneyShareLinear.setVisibility(View.VISIBLE);
        btnJourneyShareLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click starts a new share activity with the title and URL that were captured
                // when initShare was called.
                activity.startActivity(ShareActivitiesActivity.CreateIntent(activity,activitiesTitle, activitiesUrl));
            }
        });
    }

}
