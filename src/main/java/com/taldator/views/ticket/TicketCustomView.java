/*
 * Builds a vertical form from a GroupList: each InfoList entry becomes one inflated row, and its
 * type code decides what kind of row it is. Most rows write what the user types or picks back into
 * that entry's return value. Data arrives through the four-argument constructor or through
 * setData. Both store the list and run setupViews, which walks the entries in order and calls one
 * builder per type. Most builders share createCommonView for the label, the text field and the
 * change watcher, then attach a click handler that opens a list popup, a date wheel or a time
 * dialog. The mCanEdit flag is read by every builder and turns off focus and pickers when true,
 * and the UploadOnClick callback is how photo uploads and drop-down picks leave this view.
 */
package com.taldator.views.ticket;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/** 
 * @ClassName: TicketCustomView 
 * @Description: 自定义控件，根据传送过来的值展示不同的View
 */
public class TicketCustomView extends LinearLayout {

    /**
     * Request code passed to UploadOnClick.onClick when the user picks option 0 of the upload
     * choices; option 1 passes 200 instead, so the receiver can tell the two apart.
     */
    public static final int UPLOAD_REQUEST_CODE_FROM_TAKE = 100;
    public static final int UPLOAD_REQUEST_CODE_FROM_GALLERY = 200;
    /**
     * Created in init from mContext; every builder inflates its row layout with it, and the row is
     * only attached to this view later through addView.
     */
    protected LayoutInflater mInflater;
    /**
     * Returned by getData as the same object that was passed in.
     */
    private GroupList mGroupList;
    /**
     * Entries read by setupViews; while this is null, no rows are built.
     */
    private List<InfoList> mLists;
    private Context mContext;
    /**
     * May be null: drop-down picks then skip the notification, and upload rows ignore taps.
     */
    private UploadOnClick mUploadOnClick;
    /**
     * Chooses which InfoList list getSourceValue reads; only the three-argument setData sets it,
     * so otherwise it stays false.
     */
    private boolean isJsj;

    /**
     * When true, the builders make fields non-focusable and attach no pickers, so each row only
     * shows the stored value.
     */
    private boolean mCanEdit = false;

    /**
     * Both short constructors chain into the three-argument one, so they too start with no data.
     */
    public TicketCustomView(Context context) {
        this(context, null);
    }

    public TicketCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation from layout XML reaches here with no data, so init sees a null GroupList and
     * setupViews builds nothing until setData is called.
     */
    public TicketCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null, null, false);

    }


    /**
     * Builds all rows at once from groupList, with uploadOnClick and canEdit already in place
     * before any row is created.
     */
    public TicketCustomView(Context context, GroupList groupList, UploadOnClick uploadOnClick, boolean canEdit) {
        super(context);
        init(context, groupList, uploadOnClick, canEdit);
    }

    /**
     * Fields are assigned before setupViews because each builder reads mCanEdit, mLists and
     * mInflater while creating its row.
     */
    private void init(Context context, GroupList groupList, UploadOnClick uploadOnClick, boolean canEdit) {

        this.mCanEdit = canEdit;

        mGroupList = groupList;
        if (mGroupList != null) {
            mLists = mGroupList.getList();
        }

        this.mUploadOnClick = uploadOnClick;
        mContext = context;
        // Rows are stacked top to bottom in list order.
        this.setOrientation(LinearLayout.VERTICAL);
        mInflater = LayoutInflater.from(mContext);
        setupViews();
    }

    /**
     * groupList must be non-null, since getList is called on it directly. Nothing removes rows
     * added earlier, so each call appends a full new set after any existing ones.
     */
    public void setData(GroupList groupList, boolean canEdit) {

        this.mCanEdit = canEdit;
        mGroupList = groupList;
        mLists = mGroupList.getList();
        setupViews();
    }

    /**
     * Same as the two-argument form but also sets isJsj, which has to happen before setupViews so
     * getSourceValue reads the intended list.
     */
    public void setData(GroupList groupList, boolean canEdit, boolean isJsj) {
        this.mCanEdit = canEdit;
        mGroupList = groupList;
        mLists = mGroupList.getList();
        this.isJsj = isJsj;
        setupViews();
    }

    /**
     * Can be set after the rows exist, since the listeners read this field when tapped rather than
     * capturing it at build time.
     */
    public void setUploadOnClick(UploadOnClick uploadOnClick) {
        this.mUploadOnClick = uploadOnClick;
    }

    public GroupList getData() {
        return mGroupList;
    }

    private void setupViews() {


        // Covers both the XML constructors and a GroupList whose getList returned null; the view
        // is left with no rows.
        if(mLists==null){
            Log_U.Log_e("tester", "数据为空");
            return;
        }
        for (ListIterator<InfoList> it = mLists.listIterator(); it.hasNext(); ) {
            final InfoList infoList = it.next();

            // A switch on a String throws NullPointerException if getType returns null; an unknown
            // code such as "10" simply adds no row.
            switch (infoList.getType()) {
                case "1":// 输入框
                    creatInputView(infoList);
                    break;
                case "2":// 下拉框，选择
                    createDropDownView(infoList);
                    break;
                case "3":// 日期
                    createDateView(infoList);
                    break;
                case "4":// 日期+时间
                    createDateTimeView(infoList);
                    break;
                case "5":// 时间区间
                    createTimeIntervalView(infoList);
                    break;
                case "6":// 上传文件
                    createUploadView(infoList);
                    break;
                case "7":// 多行输入框
                    createMoreInputView(infoList);
                    break;
                case "8":// 时间
                    createTimeView(infoList);
                    break;
                case "9":// 地址
                    createAddressView(infoList);
                    break;
                default:

                    break;
            }
        }

    }

    // type=1
    private void creatInputView(final InfoList infoList) {
        // Passing true here only affects the empty-field hint (tips instead of the select hint).
        // Focus is reset right after from mCanEdit, so the field can be typed in only while
        // mCanEdit is false.
        EditText value = createCommonView(infoList, true);

        value.setFocusable(!mCanEdit);

    }

    // type=2
    private void createDropDownView(final InfoList infoList) {
        final EditText value = createCommonView(infoList, false);

        // Options are copied into an array once, when the row is built, and the popup uses that
        // array.
        final String[] datas = getSourceValue(infoList);

        value.setFocusable(!mCanEdit);
        // With mCanEdit true the row only displays the stored value and no picker is attached.
        if (mCanEdit) {

            return;
        }

        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only source types "1", "4" and "5" open the option list; any other source type
                // makes the tap do nothing.
                switch (infoList.getSourceType()) {
                    case "1":
                    case "4":
                    case "5":

                        PopWindowDailog_U.showPersonSelectPrice(mContext, "示例平台", datas, new PopWindowDailog_U.DialogOnItemClickListener() {
                            @Override
                            public void onItem(int pos) {
                                // Setting the text fires the watcher from createCommonView, which
                                // stores the choice as the return value before the callback is
                                // told.
                                value.setText(datas[pos]);

                                if (null != mUploadOnClick)
                                    mUploadOnClick.onClickTransferService(datas[pos]);

                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Never returns null: a missing list becomes an empty array, so the popup shows no options.
     */
    @NonNull
    private String[] getSourceValue(InfoList infoList) {
        List<String> sourceValue ;
        // Used by both the drop-down and the time-interval builders: isJsj true reads
        // getSourceValue, otherwise getControlValue is read.
        if(isJsj){
            sourceValue = infoList.getSourceValue();
        }else{
            sourceValue = infoList.getControlValue();
        }
        String[] datas;
        if (null != sourceValue) {
            datas = sourceValue.toArray(new String[sourceValue.size()]);
        } else {
            datas = new String[]{};
        }
        return datas;
    }

    // type=3
    private void createDateView(final InfoList infoList) {
        final EditText value = createCommonView(infoList, false);

        value.setFocusable(!mCanEdit);

        if (mCanEdit) {

            return;
        }

        value.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked date replaces the field text, and the shared watcher then stores it.
                createCommonSelectDate(infoList, value);
            }
        });

    }

    // type=8
    private void createTimeView(final InfoList infoList) {
        // Reuses the date-plus-time layout but hides its first value field, so only value1 shows
        // the time.
        View view = mInflater.inflate(R.layout.ticket_type_tip, this, false);

        TextView name = (TextView) view.findViewById(R.id.name);
        TextView tip = (TextView) view.findViewById(R.id.value);
        tip.setVisibility(View.GONE);
        final TextView timeValue = (TextView) view.findViewById(R.id.value1);

        name.setText(infoList.getNameCn());
        String returnValue = infoList.getReturnValue();

        // The text is set before the watcher is added, so filling in the stored value does not
        // write it back.
        timeValue.setText(returnValue);

        timeValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();

                infoList.setReturnValue(string);

            }
        });
        if (!mCanEdit) {

            timeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmed time lands in timeValue, and the watcher above copies it into
                    // the return value.
                    createCommonSelectTime(infoList, timeValue);
                }
            });
        }
        addView(view);
    }

    // type = 4
    private void createDateTimeView(final InfoList infoList) {
        View view = mInflater.inflate(R.layout.ticket_type_tip, this, false);

        TextView name = (TextView) view.findViewById(R.id.name);
        final TextView value = (TextView) view.findViewById(R.id.value);
        final TextView timeValue = (TextView) view.findViewById(R.id.value1);

        name.setText(infoList.getNameCn());
        String returnValue = infoList.getReturnValue();
        // The stored value is split on single spaces. One part fills only the date field and two
        // parts fill date and time. Any other count fills neither; for example, a double space
        // between the parts yields three pieces.
        if (!TextUtils.isEmpty(returnValue)) {
            String array[] = returnValue.split(" ");
            if (null != array) {
                if (array.length == 1) {// 只有日期
                    value.setText(array[0]);
                } else if (array.length == 2) {// 日期+时间
                    value.setText(array[0]);
                    timeValue.setText(array[1]);
                }
            }
        }
        value.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String otherText = timeValue.getText().toString();
                // The return value is only rewritten once both halves are non-empty, joined by one
                // space, so picking just a date leaves the previous return value untouched.
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(otherText)) {
                    infoList.setReturnValue(text + " " + otherText);
                }

            }
        });
        timeValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String otherText = value.getText().toString();
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(otherText)) {
                    // The date always goes first, matching the order the split above expects.
                    infoList.setReturnValue(otherText + " " + text);
                }
            }
        });

        if (!mCanEdit) {

            value.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    createCommonSelectDate(infoList, value);

                }
            });

            timeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createCommonSelectTime(infoList, timeValue);

                }
            });
        }


        addView(view);
    }

    // type=5
    private void createTimeIntervalView(final InfoList infoList) {
        final EditText value = createCommonView(infoList, false);
        final String[] times = getSourceValue(infoList);

        value.setFocusable(!mCanEdit);
        if (mCanEdit) {
            return;
        }
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label becomes the field text, and the shared watcher from
                // createCommonView stores it.
                PopWindowDailog_U.showPersonSelectPrice(mContext, "请选择时间区间", times, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int pos) {
                        value.setText(times[pos]);
                    }
                });
            }
        });
    }

    // type=6 上传文件
    private void createUploadView(final InfoList infoList) {
        View view = mInflater.inflate(R.layout.ticket_type_upload, this, false);

        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(infoList.getNameCn());
        TextView value = (TextView) view.findViewById(R.id.value);
        final ImageView uploadImageView = (ImageView) view.findViewById(R.id.upload_imageView);
        // The stored return value is handed to DataTransfer as the image source for this
        // ImageView, together with the add_gray drawable.
        DataTransfer.getDataTransferInstance(mContext).requestImage(uploadImageView, infoList.getReturnValue(), R.drawable.add_gray);

        // Option labels come from a resource array; positions 0, 1 and 2 are handled below, and
        // any other position does nothing.
        final String[] array = getResources().getStringArray(R.array.take_pic_array);
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a callback the tap does nothing, since the UploadOnClick receiver
                // carries out the upload itself.
                if (null != mUploadOnClick) {
                    PopWindowDailog_U.showPersonSelectPrice(mContext, "请选择上传方式", array, new PopWindowDailog_U.DialogOnItemClickListener() {
                        @Override
                        public void onItem(int pos) {
                            switch (pos) {
                                case 0:
                                    mUploadOnClick.onClick(uploadImageView, infoList, UPLOAD_REQUEST_CODE_FROM_TAKE);
                                    break;
                                case 1:
                                    mUploadOnClick.onClick(uploadImageView, infoList, UPLOAD_REQUEST_CODE_FROM_GALLERY);
                                    break;
                                case 2:
                                    // Position 2 shows a prompt toast instead of starting an
                                    // upload.
                                    Toast_U.showToast(mContext, "请选择图片上传！");
                                    break;
                            }
                        }
                    });
                }
            }
        };
        // The prompt text and tap handlers are added only when mCanEdit is false; otherwise the
        // text is cleared and the image only displays.
        if (!mCanEdit) {
            value.setText("请上传照片");
            value.setOnClickListener(onClickListener);
            uploadImageView.setOnClickListener(onClickListener);
        } else {
            value.setText("");
        }

        addView(view);
    }

    // type=7
    private void createMoreInputView(final InfoList infoList) {
        View view = mInflater.inflate(R.layout.ticket_type_input_more, this, false);

        TextView name = (TextView) view.findViewById(R.id.name);

        final EditText value = (EditText) view.findViewById(R.id.value);

        // This row does not go through createCommonView, so its hint comes only from tips and it
        // never gets the select hint.
        value.setFocusable(!mCanEdit);

        name.setText(infoList.getNameCn());
        String returnValue = infoList.getReturnValue();
        if (!TextUtils.isEmpty(returnValue)) {
            value.setText(returnValue);
            value.setSelection(returnValue.length());
        } else {
            if (!TextUtils.isEmpty(infoList.getTips())) {

                value.setHint(infoList.getTips());
            }
        }
        value.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change overwrites the return value with the full current text.
                infoList.setReturnValue(s.toString());
            }
        });

        addView(view);
    }

    // type = 9
    private void createAddressView(final InfoList infoList) {
        final EditText value = createCommonView(infoList, false);
        // Read once at build time and passed to the address popup as it is.
        final List<InfoList.AddressSourceVal> addressSourceValue = infoList.getAddressSourceValue();

        value.setFocusable(!mCanEdit);
        if (mCanEdit) {
            return;
        }
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowDailog_U.showSelectAddress(mContext, "上车地点", addressSourceValue, new PopWindowDailog_U.TimeOnItemClickListener() {
                    @Override
                    public void onItem(String item) {
                        // Setting the chosen item fires the shared watcher, which stores it as the
                        // return value.
                        value.setText(item);
                    }
                });
            }
        });

    }

    /**
     * Inflates the shared label-plus-field row, appends it to this layout and returns the field so
     * the caller can adjust focus and add a click handler. canEdit sets the initial focus and the
     * empty-field hint: false gives the select hint, and true uses tips when they are present.
     */
    private EditText createCommonView(final InfoList infoList, boolean canEdit) {
        View view = mInflater.inflate(R.layout.ticket_type_input, this, false);

        TextView name = (TextView) view.findViewById(R.id.name);

        final EditText value = (EditText) view.findViewById(R.id.value);
        View image = view.findViewById(R.id.image);

        value.setFocusable(canEdit);

        if (canEdit) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
        }

        // This block sets the image's final visibility from mCanEdit alone, replacing what canEdit
        // set just above.
        if (!mCanEdit) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }


        name.setText(infoList.getNameCn());
        String returnValue = infoList.getReturnValue();
        if (!TextUtils.isEmpty(returnValue)) {
            value.setText(returnValue);
            // Moves the cursor to the end of the pre-filled text.
            value.setSelection(returnValue.length());
        } else {


            if (!canEdit) {
                value.setHint("请选择");
            } else {
                if (!TextUtils.isEmpty(infoList.getTips())) {

                    value.setHint(infoList.getTips());
                }
            }
        }
        // Added after the initial setText, so pre-filling does not trigger a write. From then on
        // every change, whether typed or set by a picker, is copied into the return value.
        value.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                infoList.setReturnValue(s.toString());
            }
        });

        addView(view);

        return value;
    }

    /**
     * Opens a year/month/day wheel that starts from the stored value when it parses as yyyy-MM-dd,
     * otherwise from today. DateFormat.parse reads from the start of the string, so a combined
     * date-plus-time value also counts as valid.
     */
    private void createCommonSelectDate(final InfoList infoList, final TextView value) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean isTrueDate = false;
        try {
            if (!TextUtils.isEmpty(infoList.getReturnValue())) {
                Date date = simpleDateFormat.parse(infoList.getReturnValue());
                if (date != null) {
                    isTrueDate = true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // mContext must be an Activity because of the cast used to get the screen height. The
        // wheel spans years 1900 to 2048, and the popup takes 40% of the screen height, e.g. 800
        // px of a 2000 px screen.
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(mContext, isTrueDate ? infoList.getReturnValue() : simpleDateFormat.format(new Date()), 1900, 2048, (int) (PhoneInfo_U.getScreenHeight((Activity) mContext) * 0.4f));
        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

        TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, "选择日期");

        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left button closes the popup without changing the field.
                datePopWindow.dismiss();
            }
        });
        TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The wheel strings carry unit characters. They are concatenated and passed
                // through dateFormateSt to become a dashed date; for example, "Y年" + "M月" + "D日"
                // gives "Y-M-D".
                String year = year_wheelview.getCurrentItemString();
                String month = month_wheelview.getCurrentItemString();
                String date = date_wheelview.getCurrentItemString();
                String dateStr = year + month + date;
                value.setText(dateFormateSt(dateStr));
                datePopWindow.dismiss();
            }
        });

        datePopWindow.show();
    }

    /**
     * Replaces every 年 and 月 with a dash and drops every 日; digits are left as they are.
     */
    private String dateFormateSt(String datestr) {
        datestr = datestr.replace("年", "-").replace("月", "-").replace("日", "");
        return datestr;
    }

    /**
     * Always starts from the current time; neither the stored value nor infoList is read. On
     * confirm, the picked millis become HH:mm text, which the field's watcher then stores.
     */
    private void createCommonSelectTime(final InfoList infoList, final TextView value) {

        DateTimePickerDialog datetimepickerdialog = Dialog_U.showTimePickerDialog(mContext, System.currentTimeMillis(), new Date());
        datetimepickerdialog.show();
        datetimepickerdialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnCancelClickListener(DateTimePickerDialog datetimepickerdialog) {
                datetimepickerdialog.dismiss();
            }

            @Override
            public void setOnConfrimClickListener(DateTimePickerDialog datetimepickerdialog, long date) {
                value.setText(getStringTime(date));

                datetimepickerdialog.dismiss();
            }
        });

    }

    /**
     * DateFormat.format accepts a Number as epoch milliseconds, so the boxed long formats
     * directly. The output uses the 24-hour clock, e.g. 14:05.
     */
    private String getStringTime(Long cc_time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String times = formatter.format(cc_time);
        return times;
    }

    /**
     * Receiver for actions this view does not finish itself. onClick is asked to start a photo
     * capture or gallery pick for the given row, with one of the two request codes.
     * onClickTransferService receives each drop-down choice.
     */
    public interface UploadOnClick {
        void onClick(ImageView imageView, InfoList infoList, int requestCode);

        void onClickTransferService(String keyname);
    }
}
