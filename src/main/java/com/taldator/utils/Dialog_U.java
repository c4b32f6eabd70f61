/*
 * Builds the app's dialogs and popups through static factory methods. Each one creates a dialog
 * with a style, sets a layout, looks views up by id, hides optional parts whose text is null or
 * zero-length, and attaches click handlers that forward to the dialog's own
 * mOnDialogButtonClickListener field when the caller has set one. Most factories never call show()
 * themselves, so callers set the listener and then show the dialog. The date pickers keep a
 * Calendar in the handler closures, updated on every wheel change and read on confirm. The step
 * dialog fills a five-column grid through a private adapter that picks icons from static drawable
 * tables by position, while the instance part at the end drives a PopupWindow and a Douli
 * callback.
 */
package com.taldator.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.net.response.CityZiYouResponse;
import com.taldator.net.response.GetDuJiaZiYouCityResponseData;
import com.taldator.net.response.GetDuJiaZiYouCountryResponseData;
import com.taldator.net.response.GetDuJiaZiYouSortInfoResponse;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.views.CompanyListView;
import com.taldator.views.DateTimePicker;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.DestinationDialog;
import com.taldator.views.MyDialog;
import com.taldator.views.NewYearDialog;
import com.taldator.views.PinganDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.SelectNumDialog;
import com.taldator.views.SelectPersonDialog;
import com.taldator.views.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Every member is a static factory except the PopupWindow field, the Douli callback and their
 * setters at the end, which need an instance of Dialog_U.
 */
@SuppressLint("ResourceAsColor")
public class Dialog_U {

    /**
     * 提示说明弹窗
     * @param context
     * @param height
     * @param HintTitle
     * @param hintTextString
     * @return
     */
    public static PopupWindowsView showHintDialog(Context context,int height,String HintTitle,String hintTextString)
    {
        // The popup is built from the hint layout at the caller's height, and TopContent_U then
        // sets the title text, the title colour and the background of the popup's top area before
        // the message is filled in.
        PopupWindowsView hintDialog=new PopupWindowsView(context, R.layout.popwindow_hint_dialog, height, R.style.full_height_dialog);
        TopContent_U.setPopWindowTopCenterTitleTextView(hintDialog, HintTitle);
        TopContent_U.setPopWindowTopTitleTextColor(context, hintDialog, R.color.dark_black_text_color);
        TopContent_U.setPopWindowTopTitleBackGround(hintDialog, R.drawable.main_bg_shape);
        // The message view is looked up on the popup itself; a null hintTextString leaves the view
        // with empty text, because TextView treats null as empty.
        TextView dialog_message_textview=(TextView)hintDialog.findViewById(R.id.dialog_message_textview);
        dialog_message_textview.setText(hintTextString);
        return hintDialog;
    }


    /**
     * 提示性的信息
     * title  消息
     */
    public static MyDialog showHintDialog(Context context,String title,String content,String left_text,String right_text)
    {

        // dialog is final so the anonymous click handlers can capture it. They read
        // mOnDialogButtonClickListener when the click happens, not now, so a listener set after
        // this method returns is still used.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView mydialog_twobutton_layout_title_textView=(TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_title_textView);
        // TextUtils.isEmpty treats null and zero-length alike, so either hides the title view
        // instead of leaving a blank row.
        if (TextUtils.isEmpty(title))
            mydialog_twobutton_layout_title_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_title_textView.setText(title);

        // Content follows the same rule as the title: with no content, only the title and buttons
        // remain.
        TextView mydialog_twobutton_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        if (TextUtils.isEmpty(content))
            mydialog_twobutton_layout_content_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_content_textView.setText(content);

        // The divider between the two buttons is hidden by either empty button text, so it stays
        // visible only when both left_text and right_text are given.
        final View line=dialog.findViewById(R.id.mydialog_line_view);

        TextView mydialog_twobutton_layout_left_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_left_button);
        // With no left text the left button is hidden and never gets a click handler, so that side
        // cannot call setOnLeftClickListener.
        if (TextUtils.isEmpty(left_text))
        {
            mydialog_twobutton_layout_left_button.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_left_button.setText(left_text);
            mydialog_twobutton_layout_left_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click only forwards to the listener and does not dismiss, so the
                    // listener must call dismiss() if the dialog should close.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
                }
            });
        }

        TextView mydialog_twobutton_layout_right_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_right_button);
        // Example: left "OK" with right empty hides the right button and the divider, leaving a
        // single left button that calls setOnLeftClickListener.
        if (TextUtils.isEmpty(right_text))
        {
            line.setVisibility(View.GONE);
            mydialog_twobutton_layout_right_button.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_right_button.setText(right_text);
            mydialog_twobutton_layout_right_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Like the left side, the right side forwards without dismissing; with no
                    // listener set, the tap does nothing.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog);
                }
            });
        }
        // The dialog is returned without being shown; the caller sets the listener and calls
        // show().
        return dialog;
    }

    /**
     * 提示性的信息
     * title  消息
     */
    public static MyDialog showHintDialog1(Context context,String title,String content,String left_text,String right_text)
    {

        // Same flow as the five-argument showHintDialog but inflates mydialog_twobutton_layout1,
        // which must hold the same view ids, or findViewById returns null and the calls below
        // throw.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog_twobutton_layout1);
        TextView mydialog_twobutton_layout_title_textView=(TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_title_textView);
        // An empty title hides the title view; otherwise the text is set as given.
        if (TextUtils.isEmpty(title))
            mydialog_twobutton_layout_title_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_title_textView.setText(title);

        TextView mydialog_twobutton_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        if (TextUtils.isEmpty(content))
            mydialog_twobutton_layout_content_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_content_textView.setText(content);

        // The divider is hidden below whenever either button text is empty.
        final View line=dialog.findViewById(R.id.mydialog_line_view);

        TextView mydialog_twobutton_layout_left_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_left_button);
        // An empty left text hides the left button and the divider and attaches no handler.
        if (TextUtils.isEmpty(left_text))
        {
            mydialog_twobutton_layout_left_button.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_left_button.setText(left_text);
            mydialog_twobutton_layout_left_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Forwards to the listener only; closing the dialog is left to the listener.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
                }
            });
        }

        TextView mydialog_twobutton_layout_right_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_right_button);
        // An empty right text hides the right button and the divider, so a single-button dialog
        // shows no divider.
        if (TextUtils.isEmpty(right_text))
        {
            line.setVisibility(View.GONE);
            mydialog_twobutton_layout_right_button.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_right_button.setText(right_text);
            mydialog_twobutton_layout_right_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The right tap forwards without dismissing, as on the left.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog);
                }
            });
        }
        // Returned unshown, like the other MyDialog factories.
        return dialog;
    }

    /**
     * 提示性的信息
     * title  消息
     */
    public static MyDialog showHintDialog(Context context,String title,String content,String left_text,String right_text,int position)
    {
        // Adds a position argument that sets the alignment of the content text; the rest matches
        // the five-argument variant.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView mydialog_twobutton_layout_title_textView=(TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_title_textView);
        if (TextUtils.isEmpty(title))
            mydialog_twobutton_layout_title_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_title_textView.setText(title);

        TextView mydialog_twobutton_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        // Gravity is applied only when content is present, because a hidden view needs no
        // alignment.
        if (TextUtils.isEmpty(content))
            mydialog_twobutton_layout_content_textView.setVisibility(View.GONE);
        else
        {
            mydialog_twobutton_layout_content_textView.setText(content);
            // Only position 1 gives left alignment. Position 0 and any other value fall to
            // Gravity.CENTER; for example, position 5 reaches default and centres the text.
            int gravity = Gravity.CENTER;
            switch (position) {
                case 0:
                    gravity = Gravity.CENTER;
                    break;

                case 1:
                    gravity = Gravity.LEFT;
                    break;

                default:
                    gravity = Gravity.CENTER;
                    break;
            }
            mydialog_twobutton_layout_content_textView.setGravity(gravity);
        }



        // The divider handling matches the other variants: it is hidden as soon as either button
        // text is empty.
        final View line=dialog.findViewById(R.id.mydialog_line_view);

        TextView mydialog_twobutton_layout_left_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_left_button);
        // An empty left text hides the left button and divider without attaching a handler.
        if (TextUtils.isEmpty(left_text))
        {
            mydialog_twobutton_layout_left_button.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_left_button.setText(left_text);
            mydialog_twobutton_layout_left_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The left tap only notifies the listener; the dialog stays open unless the
                    // listener dismisses it.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
                }
            });
        }

        TextView mydialog_twobutton_layout_right_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_right_button);
        // An empty right text hides the right button and the divider.
        if (TextUtils.isEmpty(right_text))
        {
            line.setVisibility(View.GONE);
            mydialog_twobutton_layout_right_button.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_right_button.setText(right_text);
            mydialog_twobutton_layout_right_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The right tap forwards in the same way, without dismissing.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog);
                }
            });
        }
        // Returned unshown.
        return dialog;
    }

    /**
     * 提示性的信息
     * title  消息
     */
    public static MyDialog showHintDialog(Context context, int icon_resouse,String title,String content,String left_text,String right_text,int position)
    {
        // Variant with an icon above the text; the layout must contain a view with id icon.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView mydialog_twobutton_layout_title_textView=(TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_title_textView);
        // The icon view is looked up next to the title so both can be set before the content.
        ImageView mydialog_twobutton_layout_icon=(ImageView)dialog.findViewById(R.id.icon);
        if (TextUtils.isEmpty(title))
            mydialog_twobutton_layout_title_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_title_textView.setText(title);

        // Only -1 hides the icon; every other value, 0 included, is passed to setImageResource as
        // a drawable id.
        if(icon_resouse==-1)
            mydialog_twobutton_layout_icon.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_icon.setImageResource(icon_resouse);

        TextView mydialog_twobutton_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        // Content is hidden when empty; otherwise the text is set and aligned by position.
        if (TextUtils.isEmpty(content))
            mydialog_twobutton_layout_content_textView.setVisibility(View.GONE);
        else
        {
            mydialog_twobutton_layout_content_textView.setText(content);
            int gravity = Gravity.CENTER;
            // Position 1 gives left alignment; 0 and every other value centre the content.
            switch (position) {
                case 0:
                    gravity = Gravity.CENTER;
                    break;

                case 1:
                    gravity = Gravity.LEFT;
                    break;

                default:
                    gravity = Gravity.CENTER;
                    break;
            }
            mydialog_twobutton_layout_content_textView.setGravity(gravity);
        }



        // The divider shows only when both buttons have text.
        final View line=dialog.findViewById(R.id.mydialog_line_view);

        TextView mydialog_twobutton_layout_left_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_left_button);
        // An empty left text hides the left button and divider and attaches no handler.
        if (TextUtils.isEmpty(left_text))
        {
            mydialog_twobutton_layout_left_button.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_left_button.setText(left_text);
            mydialog_twobutton_layout_left_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Forwards the left tap; the dialog is not dismissed here.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
                }
            });
        }

        TextView mydialog_twobutton_layout_right_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_right_button);
        // An empty right text hides the right button and divider.
        if (TextUtils.isEmpty(right_text))
        {
            line.setVisibility(View.GONE);
            mydialog_twobutton_layout_right_button.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_right_button.setText(right_text);
            mydialog_twobutton_layout_right_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Forwards the right tap without dismissing.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog);
                }
            });
        }
        // Returned unshown for the caller to wire and show.
        return dialog;
    }

    /**
     * 保险提示信息
     * @param context
     * @return
     */
    public static PinganDialog showPingAnDialog(Context context)
    {
        // Builds a list of seven tappable rows plus a cancel button. Each row forwards to its own
        // callback on PinganDialog's listener and none of them dismisses the dialog.
        final PinganDialog dialog = new PinganDialog(context,R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_pingan_lists);

        // The seven row layouts are looked up by id and each gets its own handler below.
        LinearLayout ll_insurance_analysis = (LinearLayout)dialog.findViewById(R.id.ll_insurance_analysis);
        LinearLayout ll_insurance_case = (LinearLayout)dialog.findViewById(R.id.ll_insurance_case);
        LinearLayout ll_insurance_contract = (LinearLayout)dialog.findViewById(R.id.ll_insurance_contract);
        LinearLayout ll_insurance_form = (LinearLayout)dialog.findViewById(R.id.ll_insurance_form);
        LinearLayout ll_insurance_info = (LinearLayout)dialog.findViewById(R.id.ll_insurance_info);
        LinearLayout ll_insurance_search = (LinearLayout)dialog.findViewById(R.id.ll_insurance_search);
        LinearLayout ll_insurance_problem = (LinearLayout)dialog.findViewById(R.id.ll_insurance_problem);
        TextView tv_cancel=(TextView)dialog.findViewById(R.id.tv_cancel);
        LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.main_ll_pingan_dialog);

        // The analysis row calls setOnAnalysis and leaves the dialog open.
        ll_insurance_analysis.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null) dialog.mOnDialogButtonClickListener.setOnAnalysis(dialog);
            }
        });

        // The case row calls setOnCase and leaves the dialog open.
        ll_insurance_case.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnCase(dialog);
            }
        });

        // The contract row calls setOnContract and leaves the dialog open.
        ll_insurance_contract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnContract(dialog);
            }
        });

        // The form row calls setOnForm and leaves the dialog open.
        ll_insurance_form.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnForm(dialog);
            }
        });

        // The info row calls setOnInfo and leaves the dialog open.
        ll_insurance_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnInfo(dialog);
            }
        });

        // The search row calls setOnSearch and leaves the dialog open.
        ll_insurance_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnSearch(dialog);
            }
        });

        // The problem row calls setOnProblem and leaves the dialog open.
        ll_insurance_problem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnProblem(dialog);
            }
        });

        // Cancel is the only control here that closes the dialog itself.
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before setOnCancel runs, so the listener receives an
                // already dismissed dialog and need not dismiss it again.
                dialog.dismiss();
                if (dialog != null && dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnCancel(dialog);
            }
        });

        // Returned unshown.
        return dialog;
    }

    /**
     * 分享弹窗
     * @param context
     * @param position 为1时居中显示，否则在底部显示
     * @param hitWeiBo 为true时隐藏微博分享
     * @return
     */
    public static ShareDialog showShareDialog(Context context,int position,boolean hitWeiBo)
    {
        // position also goes to the ShareDialog constructor, so the dialog class and the gravity
        // set below both depend on it.
        final ShareDialog dialog=new ShareDialog(context, R.style.MyDialog,position);
        dialog.setContentView(R.layout.layout_share_view);

        TextView view_share_title = (TextView)dialog.findViewById(R.id.view_share_title);

        RelativeLayout view_share_weixin=(RelativeLayout)dialog.findViewById(R.id.view_share_weixin);
        RelativeLayout view_share_pengyou=(RelativeLayout)dialog.findViewById(R.id.view_share_pengyou);
        RelativeLayout view_share_weibo=(RelativeLayout)dialog.findViewById(R.id.view_share_weibo);
        // When hitWeiBo is true the Weibo row is GONE; its handler is still attached below, but a
        // GONE view receives no taps.
        if(hitWeiBo)
            view_share_weibo.setVisibility(View.GONE);
        TextView view_share_cancle=(TextView)dialog.findViewById(R.id.view_share_cancle);

        RelativeLayout main_share_relativelayout=(RelativeLayout)dialog.findViewById(R.id.main_share_relativelayout);
        LinearLayout content_share_linearlayout=(LinearLayout)dialog.findViewById(R.id.content_share_linearlayout);
        // Position 1 gives a centred card with the share title and a rounded background. Any other
        // value gives a panel pinned to the bottom that spans the screen width.
        if(position==1)
        {

            view_share_title.setText(R.string.utils_share);
            content_share_linearlayout.setBackgroundResource(R.drawable.dialog_round_rec_shape);
            main_share_relativelayout.setGravity(Gravity.CENTER);
        }
        else
        {
            main_share_relativelayout.setGravity(Gravity.BOTTOM);

            // Clearing the decor view padding and setting the window width to MATCH_PARENT lets
            // the bottom panel reach both screen edges; with the default padding it would sit
            // inset from the sides.
            Window win = dialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }

        // The three share targets only forward to their listener methods and never dismiss, so the
        // listener decides whether the dialog closes after sharing.
        view_share_weixin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnWeiXinClickListener(dialog);
            }
        });
        view_share_pengyou.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnFriendClickListener(dialog);
            }
        });
        view_share_weibo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnWeiBoClickListener(dialog);
            }
        });
        // Cancel only dismisses and sends no callback.
        view_share_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returned unshown with the layout mode already applied.
        return dialog;
    }
    /**
     * The two-argument form keeps the Weibo row visible by passing false for hitWeiBo.
     */
    public static ShareDialog showShareDialog(Context context,int position)
    {
        return showShareDialog(context,position,false);
    }


    /**
     * 获取新年礼包dialog
     */
    public static NewYearDialog receiveNewYearPackageDialog(Context context)
    {
        // A two-control dialog: the receive image reports to the listener, and the close image
        // dismisses with no callback.
        final NewYearDialog  dialog = new NewYearDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_newyear_view);

        ImageView receive_text = (ImageView)dialog.findViewById(R.id.receive_img);
        ImageView closeImg = (ImageView)dialog.findViewById(R.id.closeImg);
        // onReceiveClick takes no dialog argument and the dialog stays open, so the listener must
        // hold its own reference to dismiss it.
        receive_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.onReceiveClick();
            }
        });
        // Closing dismisses only; the listener is not told.
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        return  dialog;
    }

    /**
     * 领取新年礼包成功的dialog,需要接口回调切界面
     */
    public static NewYearDialog reNewYearPgSuccessDialog(Context context)
    {
        // Same shape as receiveNewYearPackageDialog with the success layout; its image forwards
        // goToH5Click.
        final NewYearDialog  dialog = new NewYearDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_newyear_success_view);
        ImageView newyeargoimg = (ImageView)dialog.findViewById(R.id.newyeargoimg);
        ImageView closeImg = (ImageView)dialog.findViewById(R.id.closeImg);
        // goToH5Click also leaves the dialog open; dismissing it is up to the listener.
        newyeargoimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.goToH5Click();
            }
        });
        // The close image dismisses without notifying.
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return  dialog;
    }

    /**
     * 在线申请资料dialog
     * @param context
     * @return
     */
    public static NewYearDialog onsheetDialog(Context context)
    {
        // Only the close image is wired; everything else in dialog_onlinesheet_view stays as the
        // layout defines it.
        final NewYearDialog  dialog = new NewYearDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_onlinesheet_view);
        ImageView closeImg = (ImageView)dialog.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return  dialog;
    }

    /**
     * Shows the online-sheet steps in a grid with a close image and a contact text. StepInfoList
     * sets how many cells appear, and onLineSheetList lists the positions drawn with the
     * stepDrawables icon.
     */
    public static NewYearDialog recompetDialog(Context context,
                                               ArrayList<OnLineSheetStepInfo> StepInfoList,
                                               ArrayList<Integer> onLineSheetList,
                                               final ViewOnClickListener viewOnClickListener)
    {
        final NewYearDialog  dialog = new NewYearDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_iscommept_view);
        // Close dismisses with no callback.
        ImageView closeImg = (ImageView)dialog.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The contact text dismisses first and then calls viewOnClickListener, which is used
        // without a null check and so must not be null.
        TextView connectiontext = (TextView) dialog.findViewById(R.id.connectiontext);
        connectiontext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                viewOnClickListener.onViewClick();
            }
        });

        // The CompanyListView receives a GridAdapter that wraps the item adapter, and the wrapper
        // is told to use five columns.
        final CompanyListView  onlinesheetVisaGridView= (CompanyListView) dialog.findViewById(R.id.onlinesheetVisaGridView);
        VisaOnLineSheetAdapter visaOnLineSheetAdapter = new VisaOnLineSheetAdapter(context, StepInfoList,onLineSheetList);
        GridAdapter<VisaOnLineSheetAdapter> adapter = new GridAdapter<>(context, visaOnLineSheetAdapter);
        adapter.setNumColumns(5);
        onlinesheetVisaGridView.setAdapter(adapter);

        return  dialog;
    }



    /**
     * Item adapter for the step grid. StepInfoList sets the count and the items, while
     * onLineSheetList decides, by position, which of the two static icon tables each cell uses.
     */
    private static class VisaOnLineSheetAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<OnLineSheetStepInfo> StepInfoList;
        private ArrayList<Integer> onLineSheetList;

        public VisaOnLineSheetAdapter(Context context, ArrayList<OnLineSheetStepInfo> StepInfo,ArrayList<Integer> onLineSheetList) {
            super();
            this.mContext = context;
            // The inflater comes from the system service, so rows are inflated with this context's
            // theme.
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.StepInfoList = StepInfo;
            this.onLineSheetList = onLineSheetList;
        }

        @Override
        public int getCount() {
            // The cell count is the size of StepInfoList; a null list throws here.
            return StepInfoList.size();
        }

        @Override
        public OnLineSheetStepInfo getItem(int position) {
            return StepInfoList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so the adapter's ids cannot tell cells apart.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is passed in, and its holder is
            // stored as the view's tag for reuse.
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflating with attachToRoot false makes the row take the grid's layout params
                // without adding it to the grid directly.
                view = mLayoutInflater.inflate(R.layout.onlinesheet_step_layout, viewGroup, false);
                viewHolder.img_info = (ImageView) view.findViewById(R.id.img_info);
                viewHolder.tv_info = (TextView) view.findViewById(R.id.tv_info);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // contains boxes position to an Integer and matches by equals. Example: with
            // onLineSheetList [0, 2], position 2 gets stepDrawables[2] and position 1 gets
            // stepFinishDrawables[1]. Both tables have ten entries, so a position of 10 or more
            // throws ArrayIndexOutOfBoundsException.
            if(onLineSheetList.contains(position)){
                viewHolder.img_info.setImageResource(stepDrawables[position]);
            }else {
                viewHolder.img_info.setImageResource(stepFinishDrawables[position]);
            }

            return view;
        }

        /**
         * Holds a row's image and text views so findViewById runs once per inflated row rather
         * than on every bind.
         */
        private class ViewHolder {
            public ImageView img_info;
            public TextView tv_info;
        }
    }





    /**
     * Bottom-pinned, full-width panel with confirm and cancel controls.
     */
    public static SelectPersonDialog showSelectPersonDialog(Context context)
    {
        final SelectPersonDialog  dialog = new SelectPersonDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_selectpersonnum_view);

        TextView view_select_cancle=(TextView)dialog.findViewById(R.id.view_select_cancle);

        RelativeLayout main_select_relativelayout=(RelativeLayout)dialog.findViewById(R.id.main_select_relativelayout);
        LinearLayout layout=(LinearLayout)dialog.findViewById(R.id.content_select_linearlayout);
        TextView view_select_confrim=(TextView)dialog.findViewById(R.id.view_select_confrim);
        // Bottom gravity on the root layout keeps the content at the lower edge of the window.
        main_select_relativelayout.setGravity(Gravity.BOTTOM);

        // Zero decor padding plus MATCH_PARENT width lets the panel span the screen edge to edge,
        // and WRAP_CONTENT height keeps it only as tall as its content.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // Confirm forwards confirmPersonNum without dismissing; reading the chosen number is left
        // to the listener and the dialog.
        view_select_confrim.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.confirmPersonNum(dialog);
            }
        });
        // Cancel only dismisses.
        view_select_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 日期时间选择弹窗
     * @param context
     * @param style
     * @param defaultDate
     * @return
     */

    public static DateTimePickerDialog showDateTimePickerDialog(Context context, long style, Date defaultDate)
    {
        // The DateTimePicker is built in code from defaultDate and added to main_layout with
        // weight 1, so it fills the space between the layout's other children.
        final DateTimePickerDialog  dialog = new DateTimePickerDialog(context, R.style.MyDialog,style);
        dialog.setContentView(R.layout.datetimepicker_dialog);

        TextView view_share_cancle=(TextView)dialog.findViewById(R.id.tv_dialogcancle);
        TextView view_share_ok=(TextView)dialog.findViewById(R.id.tv_dialogconfirm);
        LinearLayout main_share_relativelayout=(LinearLayout)dialog.findViewById(R.id.main_layout);
        final DateTimePicker mDateTimePicker=new DateTimePicker(context,defaultDate);
        main_share_relativelayout.addView(mDateTimePicker, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1.0f));
        // mDate starts at defaultDate, so confirming without moving any wheel returns
        // defaultDate's millis, seconds and milliseconds included. defaultDate must not be null,
        // because Calendar.setTime reads it directly.
        final Calendar mDate = Calendar.getInstance();
        mDate.setTime(defaultDate);
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
                mDate.set(Calendar.YEAR, year);
                // Calendar.MONTH is zero-based, so the picker must report 0 for January. Calendar
                // is lenient by default, so a month of 12 would roll over into January of the next
                // year.
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, day);
                mDate.set(Calendar.HOUR_OF_DAY, hour);
                mDate.set(Calendar.MINUTE, minute);
                // Seconds are zeroed on every change, but milliseconds keep the value from
                // defaultDate. Example: a default of 10:15:42.300 changed to 11:00 yields
                // 11:00:00.300.
                mDate.set(Calendar.SECOND, 0);
            }
        });

        // The window is stretched to full width with no decor padding, as in the other bottom
        // panels.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        view_share_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The time in millis is read from mDate at tap time, so it reflects the last wheel
                // change; the dialog is not dismissed.
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnConfrimClickListener(dialog,mDate.getTimeInMillis());
            }
        });
        view_share_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel dismisses without reporting any time.
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 日期时间选择弹窗
     * @param context
     * @param style
     * @param defaultDate
     * @param type
     * @return
     */
    public static DateTimePickerDialog showDateTimePickerDialog(Context context, long style, Date defaultDate,String type)
    {
        // Same as the three-argument variant, except type is passed to the DateTimePicker
        // constructor to choose which picker it builds.
        final DateTimePickerDialog  dialog = new DateTimePickerDialog(context, R.style.MyDialog,style);

        dialog.setContentView(R.layout.datetimepicker_dialog);

        TextView view_share_cancle=(TextView)dialog.findViewById(R.id.tv_dialogcancle);
        TextView view_share_ok=(TextView)dialog.findViewById(R.id.tv_dialogconfirm);
        LinearLayout main_share_relativelayout=(LinearLayout)dialog.findViewById(R.id.main_layout);
        // The only difference from the untyped variant is this constructor call with type.
        final DateTimePicker mDateTimePicker=new DateTimePicker(context,defaultDate,type);
        main_share_relativelayout.addView(mDateTimePicker, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1.0f));
        final Calendar mDate = Calendar.getInstance();
        // Confirming with no change returns defaultDate unchanged, milliseconds included.
        mDate.setTime(defaultDate);
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
                // The selected fields overwrite mDate; seconds are zeroed and milliseconds are
                // kept.
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, day);
                mDate.set(Calendar.HOUR_OF_DAY, hour);
                mDate.set(Calendar.MINUTE, minute);
                mDate.set(Calendar.SECOND, 0);
            }
        });

        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        view_share_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm reports mDate's millis and leaves dismissal to the listener.
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnConfrimClickListener(dialog,mDate.getTimeInMillis());
            }
        });
        view_share_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel dismisses with no callback.
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 时间选择弹窗
     * @param context
     * @param style
     * @param defaultDate
     * @return
     */

    public static DateTimePickerDialog showTimePickerDialog(Context context, long style, Date defaultDate)
    {
        // Identical to the typed showDateTimePickerDialog with type fixed to "1".
        final DateTimePickerDialog  dialog = new DateTimePickerDialog(context, R.style.MyDialog,style);
        dialog.setContentView(R.layout.datetimepicker_dialog);

        TextView view_share_cancle=(TextView)dialog.findViewById(R.id.tv_dialogcancle);
        TextView view_share_ok=(TextView)dialog.findViewById(R.id.tv_dialogconfirm);
        LinearLayout main_share_relativelayout=(LinearLayout)dialog.findViewById(R.id.main_layout);
        // Only the fixed "1" differs from the typed variant; mDate handling and the buttons are
        // the same.
        final DateTimePicker mDateTimePicker=new DateTimePicker(context,defaultDate,"1");
        main_share_relativelayout.addView(mDateTimePicker, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1.0f));
        final Calendar mDate = Calendar.getInstance();
        mDate.setTime(defaultDate);
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
                // Whatever fields the picker reports are written to mDate; seconds are reset to 0.
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, day);
                mDate.set(Calendar.HOUR_OF_DAY, hour);
                mDate.set(Calendar.MINUTE, minute);
                mDate.set(Calendar.SECOND, 0);
            }
        });

        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        view_share_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm reports the current mDate millis without dismissing.
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnConfrimClickListener(dialog,mDate.getTimeInMillis());
            }
        });
        view_share_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel dismisses only.
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * The countdown is started here, not when the dialog is shown, so it runs from the moment this
     * method returns.
     */
    public static ShowCountdownDialog showCountdownDialog(Context context,String title, int max)
    {
        final ShowCountdownDialog dialog=new ShowCountdownDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_countdown_layout);
        TextView view1=(TextView)dialog.findViewById(R.id.mydialog_countdown_layout_title_textView);

        TextView mydialog_countdown_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_countdown_layout_content_textView);

        // CountDownTextViewHelper is bound to the content text view and given max, "0" and 1 as
        // its other arguments.
        CountDownTextViewHelper helper_pay=new CountDownTextViewHelper(mydialog_countdown_layout_content_textView, "0",max, 1);

        helper_pay.setOnFinishListener(new CountDownTextViewHelper.OnFinishListener() {

            @Override
            public void finish() {
                // When the countdown finishes, setOnFinishListener runs if a listener is set; the
                // dialog is not dismissed here.
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnFinishListener(dialog);
            }
        });
        helper_pay.start();
        return dialog;
    }

    /**
     * Callback used by recompetDialog's contact text after the dialog is dismissed.
     */
    public interface ViewOnClickListener {
        void onViewClick();
    }

    /**
     * A single enter button: it dismisses, then calls setOnEnterClickListener. When text is empty
     * the button keeps the label from the layout.
     */
    public static JieSongJiWelcomeDialog showJieSongJiWelcomeDialog(Context context,String text)
    {
        final JieSongJiWelcomeDialog dialog=new JieSongJiWelcomeDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_jiesongji_welcome_layout);
        TextView btn_enter=(TextView)dialog.findViewById(R.id.enter_jiesongjiroom);
        if(!TextUtils.isEmpty(text))
            btn_enter.setText(text);
        btn_enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener can open another screen
                // without closing this dialog itself.
                dialog.dismiss();
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnEnterClickListener(dialog);
            }
        });
        return dialog;
    }
    /**
     * Same layout and flow as showJieSongJiWelcomeDialog, with the look supplied by the caller. bg
     * and btn are drawable resource ids, while color goes to setTextColor and so must be an ARGB
     * value, not an R.color id.
     */
    public static JieSongJiWelcomeDialog showHallWelcomeDialog(Context context,String text,int bg,int color,int btn)
    {
        final JieSongJiWelcomeDialog dialog=new JieSongJiWelcomeDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_jiesongji_welcome_layout);
        final  FrameLayout title_frameLayout=(FrameLayout)dialog.findViewById(R.id.title_frameLayout);
        final  RelativeLayout hall_bg_pic=(RelativeLayout)dialog.findViewById(R.id.hall_bg_pic);
        final TextView btn_enter=(TextView)dialog.findViewById(R.id.enter_jiesongjiroom);
        if(!TextUtils.isEmpty(text))
            btn_enter.setText(text);
        btn_enter.setTextColor(color);
        // btn sets the background of title_frameLayout, not of the button itself.
        title_frameLayout.setBackgroundResource(btn);
        hall_bg_pic.setBackgroundResource(bg);
        btn_enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order applies: dismiss first, then notify.
                dialog.dismiss();
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnEnterClickListener(dialog);
            }
        });
        return dialog;
    }

    /**
     * Same logic as the five-argument showHintDialog, using the riyou layout, which must hold the
     * same view ids.
     */
    public static MyDialog riYoushowHintDialog(Context context, String title, String content, String left_text, String right_text)
    {

        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.riyou_mydialog_twobutton_layout);
        TextView mydialog_twobutton_layout_title_textView=(TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_title_textView);
        // An empty title hides the title view.
        if (TextUtils.isEmpty(title))
            mydialog_twobutton_layout_title_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_title_textView.setText(title);

        TextView mydialog_twobutton_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        if (TextUtils.isEmpty(content))
            mydialog_twobutton_layout_content_textView.setVisibility(View.GONE);
        else
            mydialog_twobutton_layout_content_textView.setText(content);

        // The divider is hidden when either button text is empty.
        final View line=dialog.findViewById(R.id.mydialog_line_view);

        TextView mydialog_twobutton_layout_left_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_left_button);
        if (TextUtils.isEmpty(left_text))
        {
            mydialog_twobutton_layout_left_button.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_left_button.setText(left_text);
            mydialog_twobutton_layout_left_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The left tap forwards without dismissing.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
                }
            });
        }

        TextView mydialog_twobutton_layout_right_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_right_button);
        if (TextUtils.isEmpty(right_text))
        {
            line.setVisibility(View.GONE);
            mydialog_twobutton_layout_right_button.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_right_button.setText(right_text);
            mydialog_twobutton_layout_right_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The right tap forwards without dismissing.
                    if (dialog.mOnDialogButtonClickListener != null)
                        dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog);
                }
            });
        }
        return dialog;
    }

    public static SelectNumDialog riYouSelectNumDialog(Context context,String title,String defaultnum,String[] arr)
    {
        // The wheel popup is 40 percent of the screen height; for example, a 1920 px screen gives
        // (int)(1920 × 0.4f) = 768 px. The cast means context must be an Activity or a
        // ClassCastException is thrown.
        final SelectNumDialog numpicker=WheelView_U.singleWheelPicker(context, defaultnum, arr, (int)(PhoneInfo_U.getScreenHeight((Activity)context)*0.4f));
        final WheelView mWheelView=(WheelView)numpicker.findViewById(R.id.element_picker_country_layout_wheelView);
        // The left and right header images both pass the wheel's current string, so the listener
        // gets the selection on either side and decides which one confirms.
        TopContent_U.setPopWindowTopLeftImageView(numpicker).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(numpicker.mOnDialogButtonClickListener!=null)
                    numpicker.mOnDialogButtonClickListener.setOnLeftClickListener(numpicker,mWheelView.getCurrentItemString());
            }
        });
        TopContent_U.setPopWindowTopRightImageView(numpicker).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(numpicker.mOnDialogButtonClickListener!=null)
                    numpicker.mOnDialogButtonClickListener.setOnRightClickListener(numpicker,mWheelView.getCurrentItemString());
            }
        });
        // The title is set after the header buttons are wired, on the same popup.
        TopContent_U.setPopWindowTopCenterTitleTextView(numpicker, title);
        return numpicker;
    }

    public static SelectNumDialog FlightSelectTypeDialog(Context context,String title,String defaultnum,String[] arr)
    {
        // Same 40 percent height and Activity requirement as riYouSelectNumDialog, built by
        // FlightWheelPicker with text buttons instead of header images.
        final SelectNumDialog numpicker=WheelView_U.FlightWheelPicker(context, defaultnum, arr, (int)(PhoneInfo_U.getScreenHeight((Activity)context)*0.4f));
        final WheelView mWheelView=(WheelView)numpicker.findViewById(R.id.element_picker_country_layout_wheelView);
        TextView tv_cancle = (TextView)numpicker.findViewById(R.id.tv_dialogcancle);
        tv_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel also forwards the current wheel string, through setOnLeftClickListener,
                // and does not dismiss.
                if(numpicker.mOnDialogButtonClickListener!=null)
                    numpicker.mOnDialogButtonClickListener.setOnLeftClickListener(numpicker,mWheelView.getCurrentItemString());
            }
        });
        TextView tv_dialogconfirm = (TextView)numpicker.findViewById(R.id.tv_dialogconfirm);
        tv_dialogconfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm forwards the current wheel string through setOnRightClickListener.
                if(numpicker.mOnDialogButtonClickListener!=null)
                    numpicker.mOnDialogButtonClickListener.setOnRightClickListener(numpicker,mWheelView.getCurrentItemString());
            }
        });

        TextView title_view = (TextView)numpicker.findViewById(R.id.tv_top_center);
        // The title goes straight into tv_top_center rather than through TopContent_U.
        title_view.setText(title);
        return numpicker;
    }
    public static SelectNumDialog GridSelectTypeDialog(Context context,String title,String defaultnum,String[] arr,final SelectNumDialog.ItemOnClickListener itemOnClickListener)
    {
        // The grid popup uses 25 percent of the screen height, for example 480 px on a 1920 px
        // screen. Item taps are handled by itemOnClickListener, which is passed to WheelView_U, so
        // nothing is wired here.
        final SelectNumDialog numpicker=WheelView_U.GridPicker(context, defaultnum, arr, (int)(PhoneInfo_U.getScreenHeight((Activity)context)*0.25f),itemOnClickListener);
        return numpicker;
    }

    public static SelectNumDialog showFlightSelectPersonDialog(Context context,String adultdefaultnum,String childdefaultnum,String[] adultarr,String[] childarr)
    {
        // Two wheels, adult and child, at 40 percent of the screen height; context must be an
        // Activity.
        final SelectNumDialog dialog=WheelView_U.FlightPersonWheelPicker(context, adultdefaultnum,  adultarr, childdefaultnum, childarr, (int)(PhoneInfo_U.getScreenHeight((Activity)context)*0.4f));
        final WheelView mWheelView=(WheelView)dialog.findViewById(R.id.adult_picker_country_layout_wheelView);
        final WheelView mWheelView_child=(WheelView)dialog.findViewById(R.id.child_picker_country_layout_wheelView);

        TextView tv_cancle = (TextView)dialog.findViewById(R.id.tv_dialogcancle);
        tv_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no callback is sent.
                dialog.dismiss();
            }
        });

        TextView tv_dialogconfirm = (TextView)dialog.findViewById(R.id.tv_dialogconfirm);
        tv_dialogconfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both selections are joined with a pipe, adult first. Example: adult "2" and
                // child "1" arrive as "2|1", so the listener must split on "|".
                if(dialog.mOnDialogButtonClickListener!=null)
                    dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog,mWheelView.getCurrentItemString()+"|"+mWheelView_child.getCurrentItemString());
            }
        });
        return dialog;
    }

    public static MyDialog FlightshowHintDialog(Context context, String content)
    {
        // Only the delete image is wired; it dismisses without a callback.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.flight_mydialog_layout);
        TextView view1=(TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        ImageView imag_layer_del = (ImageView)dialog.findViewById(R.id.imag_layer_del);
        imag_layer_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static MyDialog hotelHuZhaoshowHintDialog(Context context)
    {
        // Same shape as FlightshowHintDialog with the hotel layout: the delete image dismisses and
        // nothing else is wired.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.hotel_huzhao_layout);
        ImageView imag_layer_del = (ImageView)dialog.findViewById(R.id.imag_layer_del);
        imag_layer_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static MyDialog FlightTipshowDialog(Context context,String content,String left,String right)
    {

        // Two-button flight tip with a delete image. Unlike showHintDialog, the content is set
        // even when empty, and no divider is handled.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.flight_twobutton_dialog_layout);

        TextView mydialog_twobutton_layout_content_textView = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        mydialog_twobutton_layout_content_textView.setText(content);

        TextView mydialog_twobutton_layout_left_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_left_button);
        TextView mydialog_twobutton_layout_right_button = (TextView)dialog.findViewById(R.id.mydialog_twobutton_layout_right_button);
        ImageView imag_layer_del = (ImageView)dialog.findViewById(R.id.imag_layer_del);

        // An empty left text hides the left button; otherwise its text is set.
        if (TextUtils.isEmpty(left))
        {
            mydialog_twobutton_layout_left_button.setVisibility(View.GONE);

        }else
        {
            mydialog_twobutton_layout_left_button.setText(left);
        }

        // An empty right text hides the right button.
        if (TextUtils.isEmpty(right))
        {
            mydialog_twobutton_layout_right_button.setVisibility(View.GONE);
        }else
        {
            mydialog_twobutton_layout_right_button.setText(right);
        }

        // Handlers are attached to both buttons whether or not they are hidden; a GONE button
        // receives no taps, so only visible buttons report.
        mydialog_twobutton_layout_right_button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The right tap forwards without dismissing.
                if (dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnRightClickListener(dialog);
            }
        });

        mydialog_twobutton_layout_left_button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The left tap forwards without dismissing.
                if (dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
            }
        });

        imag_layer_del.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The delete image dismisses with no callback.
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Ten step icons indexed by grid position; the step adapter uses them for positions found in
     * onLineSheetList.
     */
    private static int[] stepDrawables = {
            R.drawable.onlinesheet_step1,
            R.drawable.onlinesheet_step2,
            R.drawable.onlinesheet_step3,
            R.drawable.onlinesheet_step4,
            R.drawable.onlinesheet_step5,
            R.drawable.onlinesheet_step6,
            R.drawable.onlinesheet_step7,
            R.drawable.onlinesheet_step8,
            R.drawable.onlinesheet_step9,
            R.drawable.onlinesheet_step10,
    };

    /**
     * Ten icons at the same indices, used by the step adapter for positions not in
     * onLineSheetList.
     */
    private static int[] stepFinishDrawables = {
            R.drawable.onlinesheet_stepfinish1,
            R.drawable.onlinesheet_stepfinish2,
            R.drawable.onlinesheet_stepfinish3,
            R.drawable.onlinesheet_stepfinish4,
            R.drawable.onlinesheet_stepfinish5,
            R.drawable.onlinesheet_stepfinish6,
            R.drawable.onlinesheet_stepfinish7,
            R.drawable.onlinesheet_stepfinish8,
            R.drawable.onlinesheet_stepfinish9,
            R.drawable.onlinesheet_stepfinish10,
    };

    /**
     * A third ten-entry table on the same step indexing.
     */
    private static int[] stepEnableDrawables = {
            R.drawable.onlinesheet_step_enable1,
            R.drawable.onlinesheet_step_enable2,
            R.drawable.onlinesheet_step_enable3,
            R.drawable.onlinesheet_step_enable4,
            R.drawable.onlinesheet_step_enable5,
            R.drawable.onlinesheet_step_enable6,
            R.drawable.onlinesheet_step_enable7,
            R.drawable.onlinesheet_step_enable8,
            R.drawable.onlinesheet_step_enable9,
            R.drawable.onlinesheet_step_enable10,
    };

    /**
     * A fourth ten-entry table on the same step indexing.
     */
    private static int[] stepRedDrawables = {
            R.drawable.onlinesheet_stepred1,
            R.drawable.onlinesheet_stepred2,
            R.drawable.onlinesheet_stepred3,
            R.drawable.onlinesheet_stepred4,
            R.drawable.onlinesheet_stepred5,
            R.drawable.onlinesheet_stepred6,
            R.drawable.onlinesheet_stepred7,
            R.drawable.onlinesheet_stepred8,
            R.drawable.onlinesheet_stepred9,
            R.drawable.onlinesheet_stepred10,
    };

    /**
     * 目的地城市
     */
    public static DestinationDialog showDestinationDialog(Context context, ArrayList<CityZiYouResponse> citysList,String[] dates,ArrayList<GetDuJiaZiYouCountryResponseData> countryResponseDatas,ArrayList<GetDuJiaZiYouCityResponseData> cityResponseDatas,String[] tripdays,ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo){

        // Only hands the six data sets to DestinationDialog through its setters; layout and wiring
        // belong to that class.
        DestinationDialog destinationDialog = new DestinationDialog(context, R.style.MyDialog);

        // The setters only pass each argument through; nothing here reads or checks the lists or
        // arrays.
        destinationDialog.setCitysList(citysList);
        destinationDialog.setDates(dates);
        destinationDialog.setCountryResponseDatas(countryResponseDatas);
        destinationDialog.setCityResponseDatas(cityResponseDatas);
        destinationDialog.setTripdays(tripdays);
        destinationDialog.setSortInfo(sortInfo);

        return destinationDialog;
    }

    /**
     * 选择日期
     * @param context
     * @return
     */
    public static MyDialog getTravelDateDialog(Context context){
        // The window is stretched to MATCH_PARENT in both directions, so the layout fills the
        // screen.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_travel_date_dialog_view);

        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        TextView selectDateTextView = (TextView) dialog.findViewById(R.id.selectDateTextView);
        selectDateTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The select-date text reports through setOnLeftClickListener and does not
                // dismiss.
                if (dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
            }
        });
        return dialog;
    }

    /**
     * 选择日期，带取消按钮
     * @param context
     * @return
     */

    public static MyDialog getTravelDateDialog2(Context context){
        // Same as getTravelDateDialog, plus a cancel control that dismisses with no callback.
        final MyDialog dialog=new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_travel_date_dialog_view2);

        // The window fills the screen in both directions, as in the first travel-date dialog.
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        TextView selectDateTextView = (TextView) dialog.findViewById(R.id.selectDateTextView);
        TextView  cancel = (TextView) dialog.findViewById(R.id.cancle);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        selectDateTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Selecting a date forwards through setOnLeftClickListener; the dialog stays open.
                if (dialog.mOnDialogButtonClickListener != null)
                    dialog.mOnDialogButtonClickListener.setOnLeftClickListener(dialog);
            }
        });
        return dialog;
    }

    /**
     * 简单提示信息
     * @param context
     * @param tip
     */
    public static void DialogTip(Context context, String tip){
        // A null or empty tip is replaced by the utils_info_not_null string, so the dialog never
        // shows an empty message.
        tip = TextUtils.isEmpty(tip)?context.getString(R.string.utils_info_not_null):tip;

        // Passing "" as the right text hides the right button and the divider, leaving one confirm
        // button on the left.
        MyDialog dialog = Dialog_U.showHintDialog(context, context.getString(R.string.utils_xiaobai_tishi), tip, context.getString(R.string.utils_sure), "");
        dialog.show();

        // The listener is set after show(); that still works because the button handlers read the
        // listener field when tapped. Both sides only dismiss.
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog mDialog) {
                mDialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog mDialog) {
                mDialog.dismiss();
            }
        });
    }


    /**
     *页面上转圈的dialog
     */
    public static MyDialog loadingDialog(Activity context)
    {
        // A new dialog is built on every call with the progress style and layout, so each caller
        // owns and dismisses its own instance.
        MyDialog mMyDialog=null;
        if(mMyDialog==null)
        {
            mMyDialog=new MyDialog(context, R.style.MyProgressDialogStyle);
            mMyDialog.setContentView(R.layout.progress_layout);
        }
        Animation mAnimation=null;
        if(mAnimation==null)
        {
            // The rotation animation is given 3000 ms per cycle.
            mAnimation= Animation_U.createForeverRotationAnimation();
            mAnimation.setDuration(3000);
        }
        mMyDialog.findViewById(R.id.progress_reverse_layout_imageView).setVisibility(View.VISIBLE);
        // The animation is started on the image before the dialog is shown; the dialog is returned
        // for the caller to show.
        mMyDialog.findViewById(R.id.progress_reverse_layout_imageView).startAnimation(mAnimation);
        return mMyDialog;
    }
    public static Dialog itofferDialog(Context context, View childView){
        // Unlike most factories here, this one shows the dialog before returning, and
        // setCancelable(true) lets back and outside taps close it.
        Dialog dialog = new Dialog(context, R.style.hotel_fee_dialog);
        dialog.setCancelable(true);
        View view = View.inflate(context, R.layout.itoffer_dialog_view, null);
        dialog.setContentView(view);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        // addView throws when childView already has a parent. removeView detaches it only if it is
        // a child of contentLayout, so a view from another parent must be detached by the caller.
        contentLayout.removeView(childView);
        contentLayout.addView(childView);
        dialog.show();
        return dialog;
    }
    /**
     * Instance state: each setPopupWindow call replaces the popup, and the click handlers read
     * this field when tapped.
     */
    private PopupWindow popupWindow;//弹出窗口
    //当前环境和所需要显示的东西
    public void setPopupWindow(final Context mContext,String money)
    {

//----------------------------加载布局
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Inflating with a null root means the layout's root params are dropped; the popup's size
        // is set explicitly below.
        View view=inflater.inflate(R.layout.dialog_douli_pay,null);
        //new 弹出窗口
        popupWindow=new PopupWindow(view);
        // Width and height MATCH_PARENT make the popup cover the whole window, with its background
        // acting as a scrim.
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的一些其他属性
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //设置成true之后点击非窗口位置可以使之消失
        popupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets the popup take key input and close on the
        // back key or outside taps; the soft input mode resizes it when a keyboard opens.
        popupWindow.setFocusable(true);
        //设置显示的位置
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);// 底部

        final RelativeLayout Lin_dialog_pay = (RelativeLayout)view.findViewById(R.id.Lin_dialog_pay);
        // The full-screen background starts in DouLiBgColor.
        Lin_dialog_pay.setBackgroundColor(mContext.getResources().getColor(R.color.DouLiBgColor));
        LinearLayout douli_pay = (LinearLayout)view.findViewById(R.id.douli_pay);
        TextView douli_money = (TextView)view.findViewById(R.id.douli_money);
        douli_money.setText(money);
        // Tapping the background sets it to white before dismissing.
        Lin_dialog_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lin_dialog_pay.setBackgroundColor(mContext.getResources().getColor(R.color.TextColorWhite));
                popupWindow.dismiss();

            }
        });
        douli_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The pay row calls the Douli callback before dismissing, so setDouli must be
                // called first or this tap throws a NullPointerException.
                douli.Douli();

                popupWindow.dismiss();

            }
        });
        // If the popup is not showing at this point, the field is reset to null.
        if(!popupWindow.isShowing()){
            popupWindow=null;
        }
    }
    /**
     * Callback for the pay row in setPopupWindow; it is invoked before the popup is dismissed.
     */
    public interface Douli {
        void Douli();
    }
    /**
     * Public callback field; it can be set directly or through setDouli.
     */
    public Douli douli;
    /**
     * Stores the callback read by the pay row's tap handler.
     */
    public void setDouli(Douli douli){
        this.douli = douli;
    }
}
