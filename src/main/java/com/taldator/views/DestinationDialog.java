/*
 * A filter dialog that slides up from the bottom of the screen and shows two lists: a left list of
 * categories and a right list of choices for the category in view. Callers pass in the choice data
 * through the setters, pick a mode with updateBtnSwitch, and hear about button presses and
 * right-row clicks through DestinationInterface. One right adapter is built from the first
 * non-empty data and then refilled for every category and mode. The highlighted right row that
 * this adapter tracks is also what the clear button reads and resets. The setters do not refresh
 * the lists, so data has to be set before a mode or category is shown.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.CityZiYouResponse;
import com.taldator.net.response.GetDuJiaZiYouCityResponseData;
import com.taldator.net.response.GetDuJiaZiYouCountryResponseData;
import com.taldator.net.response.GetDuJiaZiYouSortInfoResponse;

import java.util.ArrayList;

public class DestinationDialog extends Dialog implements View.OnClickListener {
    private Button btn_cancel;
    private Button btn_ensure;
    private Button btn_clear;
    private NoFadingListView listView_left;
    private NoFadingListView listView_right;
    /**
     * Labels for the left list; index 0 is a blank row, so the real categories sit at indexes 1 to
     * 4.
     */
    private ArrayList<String> left_list;
    private DestinationAdapter left_adapter;
    /**
     * Used for resources and inflation by the adapters and colour helpers; it is set in initDialog
     * before any adapter is created.
     */
    public Context context;
    /**
     * Shared by every kind of right-side content; it stays null until the first non-empty list is
     * shown, and each place that uses it checks for null first.
     */
    public DestinationAdapter right_adapter;
    /**
     * May stay null; each place that fires a callback checks it before calling.
     */
    public DestinationInterface destinationInterface;
    private String[] dates;//出发时间
    private ArrayList<GetDuJiaZiYouCountryResponseData> countryResponseDatas;//途径国家
    private ArrayList<GetDuJiaZiYouCityResponseData> cityResponseDatas;//途径城市
    private ArrayList<CityZiYouResponse> citysList;//出发地城市
    private String[] tripdays;//旅游天数
    private ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo;//行程排序

    /**
     * Runs window setup, then left_list, then the views, in that order: initView reads left_list
     * to build the left adapter, so initData must run before it.
     */
    public DestinationDialog(Context context) {
        super(context);
        initDialog(context);
        initData();
        initView();
    }

    private void initData() {
        left_list = new ArrayList<String>();
        // After the blank row is inserted at index 0, these four become left rows 1 to 4, which
        // match updateRightListData cases 0 to 3 once the click handler subtracts one.
        String[] leftArray = {"出发城市", "出发时间", "途径国家", "途径城市"};
        for (String str : leftArray) {
            left_list.add(str);
        }
        //首位插入空项
        left_list.add(0, "");
    }


    /**
     * position is the category index, not counting the blank row, so left row n is n - 1. Null or empty data for
     * a case leaves the right list showing its previous contents. The single right_adapter is
     * created on the first non-empty data and reused after that.
     */
    private void updateRightListData(int position) {
        // Example: tapping left row 2 calls this with 1, so the dates are copied into the right
        // list. Any other value, such as -1 from the blank row, matches no case and changes
        // nothing. Each case builds a fresh list of display strings, so the adapter holds only
        // names, never the response objects.
        switch (position) {
            case 0://出发地城市
                if (null != citysList && citysList.size() > 0) {
                    ArrayList<String> right_list = new ArrayList<String>();
                    for (CityZiYouResponse cityZiYouResponse : citysList) {
                        right_list.add(cityZiYouResponse.getCityName());
                    }
                    // The first non-empty category creates the adapter and attaches it to the
                    // right list; later calls reuse it through updateListData, which also forgets
                    // the remembered right position.
                    if (null == right_adapter) {
                        right_adapter = new DestinationAdapter(right_list, false);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        right_adapter.updateListData(right_list);
                    }
                }
                break;

            case 1://出发时间

                if (null != dates && dates.length > 0) {
                    ArrayList<String> right_list = new ArrayList<String>();
                    for (String strDate : dates) {
                        right_list.add(strDate);
                    }
                    if (null == right_adapter) {
                        right_adapter = new DestinationAdapter(right_list, false);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        right_adapter.updateListData(right_list);
                    }
                }

                break;
            case 2://途径国家
                if (null != countryResponseDatas && countryResponseDatas.size() > 0) {
                    ArrayList<String> right_list = new ArrayList<String>();
                    for (GetDuJiaZiYouCountryResponseData countryResponseData : countryResponseDatas) {
                        right_list.add(countryResponseData.getCountryName());
                    }

                    if (null == right_adapter) {
                        right_adapter = new DestinationAdapter(right_list, false);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        right_adapter.updateListData(right_list);
                    }
                }

                break;
            case 3://途径城市
                if (null != cityResponseDatas && cityResponseDatas.size() > 0) {
                    ArrayList<String> right_list = new ArrayList<String>();
                    for (GetDuJiaZiYouCityResponseData cityResponseData : cityResponseDatas) {
                        right_list.add(cityResponseData.getCityName());
                    }

                    if (null == right_adapter) {
                        right_adapter = new DestinationAdapter(right_list, false);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        right_adapter.updateListData(right_list);
                    }
                }
                break;
        }
    }

    /**
     * indexSwitch: 0 出发城市等条件（显示左侧列表），1 旅游天数，2 行程排序
     */
    public void updateBtnSwitch(int indexSwitch) {
        // Mode 0 shows the left list and loads the departure cities, which is the category that
        // lastPostion_left highlights at start. Modes 1 and 2 hide the left list and fill the
        // right list directly, and any other value does nothing.
        switch (indexSwitch) {
            case 0:
                listView_left.setVisibility(View.VISIBLE);
                updateRightListData(0);
                break;
            case 1:
                listView_left.setVisibility(View.GONE);
                // As in the category cases, a null or empty array leaves the right list as it was.
                if (null != tripdays && tripdays.length > 0) {
                    ArrayList<String> right_list = new ArrayList<String>();
                    for (String tripday : tripdays) {
                        right_list.add(tripday);
                    }
                    if (null == right_adapter) {
                        right_adapter = new DestinationAdapter(right_list, false);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        right_adapter.updateListData(right_list);
                    }
                }
                break;
            case 2:
                listView_left.setVisibility(View.GONE);
                if (null != sortInfo && sortInfo.size() > 0) {
                    ArrayList<String> right_list = new ArrayList<String>();
                    for (GetDuJiaZiYouSortInfoResponse sofinforesponse : sortInfo) {
                        right_list.add(sofinforesponse.getSortName());
                    }
                    if (null == right_adapter) {
                        right_adapter = new DestinationAdapter(right_list, false);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        right_adapter.updateListData(right_list);
                    }
                }
                break;
        }

    }

    /**
     * Runs the same setup sequence as the one-argument constructor, with a theme passed to Dialog.
     */
    public DestinationDialog(Context context, int theme) {
        super(context, theme);
        initDialog(context);
        initData();
        initView();
    }

    /**
     * Depends on the context set by initDialog and the left_list built by initData. The left
     * adapter is built here, while the right adapter waits until there is data.
     */
    private void initView() {
        // The per-row TextView click listener in DestinationAdapter fires setRightListView and
        // handles selection and highlighting, since it takes the clicks from the item listener.
        setContentView(R.layout.destination_dialog_layout);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ensure = (Button) findViewById(R.id.btn_ensure);
        btn_clear = (Button) findViewById(R.id.btn_clear);

        listView_left = (NoFadingListView) findViewById(R.id.listView_left);
        listView_right = (NoFadingListView) findViewById(R.id.listView_right);
        // Both constructors run initData first, so left_list holds five entries and the left list
        // is shown.
        if (null != left_list && left_list.size() > 0) {
            left_adapter = new DestinationAdapter(left_list, true);
            listView_left.setAdapter(left_adapter);
        } else {
            listView_left.setVisibility(View.GONE);
        }
        btn_ensure.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        listView_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != destinationInterface) {
                    destinationInterface.setRightListView();
                }
            }
        });
    }

    /**
     * Sets a full-width window anchored to the bottom with the bottom-bar animation; touching
     * outside the dialog cancels it.
     */
    private void initDialog(Context context) {
        this.context = context;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0); // 去除边框
        params.windowAnimations = R.style.anim_menu_bottombar;
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); //获取屏幕分辨率
        // Example: on a screen 1920 pixels tall, the dialog is (int)(1920 * 0.4) = 768 pixels
        // high.
        params.height = (int) (d.heightPixels * 0.4);
        window.setAttributes(params);
    }

    /**
     * Callbacks to whoever owns the dialog: setCancel, setEnsure and setClear come from the three
     * buttons, and setRightListView comes from right-row clicks.
     */
    public interface DestinationInterface {
        void setRightListView();

        void setEnsure();

        void setCancel();

        void setClear();

        void setLeftListView();
    }

    public void setOnDestinationClickListner(DestinationInterface destinationInterface) {
        this.destinationInterface = destinationInterface;
    }

    @Override
    public void onClick(View v) {
        // All three buttons are registered to this listener in initView and are told apart by view
        // id.
        switch (v.getId()) {
            // Cancel and ensure only forward to the callback; the dialog does not dismiss itself
            // here.
            case R.id.btn_cancel:
                if (null != destinationInterface) {
                    destinationInterface.setCancel();
                }
                break;
            case R.id.btn_ensure:
                if (null != destinationInterface) {
                    destinationInterface.setEnsure();

                }
                break;
            case R.id.btn_clear:
                /**
                 首先判断是否需要清除，当它已经恢复灰色值，将不予理睬
                 */
                if (null != right_adapter && right_adapter.lastTextView_right != null) {
                    // Undoes the right highlight and forgets it, so a second press finds
                    // lastTextView_right null and does nothing. setClear fires only when something
                    // was actually cleared.
                    right_adapter.lastTextView_right.setTextColor
                            (context.getResources().getColor(R.color.text_black_color));
                    right_adapter.lastTextView_right = null;
                    right_adapter.lastPostion_right = -1;
                    setBtnClearGray();
                    if (null != destinationInterface) {
                        destinationInterface.setClear();
                    }
                }
                break;
        }
    }

    /**
     * The gray look marks the clear button as having nothing to clear; setBtnClearBlue switches it
     * to white text once a right row is chosen.
     */
    private void setBtnClearGray() {
        btn_clear.setTextColor(context.getResources().getColor(R.color.text_less_black_color));
        btn_clear.setBackgroundResource(R.drawable.destination_stroke_gray_bg_shape);
    }

    private void setBtnClearBlue() {
        btn_clear.setTextColor(Color.WHITE);
        btn_clear.setBackgroundResource(R.drawable.destination_stroke_white_bg_shape);
    }

    /**
     * A selected left row gets purple text on a gray background, and unselected rows get a white
     * background with lighter text.
     */
    private void setLeftTextViewColorBlue(TextView textView, Resources resource) {
        textView.setTextColor(resource.getColor(R.color.light_purple_color));
        textView.setBackgroundColor(resource.getColor(R.color.gray_backgound_color));
    }

    private void setLeftTextViewColorGray(TextView textView, Resources resource) {
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(resource.getColor(R.color.text_less_black_color));
    }

    /**
     * Right rows are black by default and turn blue when chosen.
     */
    private void setRightTextViewColorBlack(TextView textView, Resources resource) {
        textView.setTextColor(resource.getColor(R.color.text_black_color));
    }

    private void setRightTextViewColorBlue(TextView textView, Resources resource) {
        textView.setTextColor(resource.getColor(R.color.xn_blue));
    }

    /**
     * One adapter class serves both columns, and isLeftOrRight set to true selects the left-column
     * behaviour. It remembers the highlighted TextView and its position for each side.
     */
    public class DestinationAdapter extends BaseAdapter {
        class ViewHolder {
            private TextView textView;
        }

        private ArrayList<String> list;

        private LayoutInflater inflater;
        private TextView lastTextView_left;
        /**
         * Starts at 1 so the first real category, not the blank row, is highlighted before any
         * click.
         */
        private int lastPostion_left = 1;
        public TextView lastTextView_right;
        /**
         * A value of -1 means no right row is chosen; clicks are compared against it, and both
         * updateListData and the clear button reset it.
         */
        public int lastPostion_right = -1;
        private boolean isLeftOrRight;
        private final Resources resource;

        /**
         * Takes the context from the enclosing dialog, so it can only be built after initDialog
         * has set that context.
         */
        public DestinationAdapter(ArrayList<String> list, boolean isLeftOrRight) {
            super();
            this.list = list;
            inflater = LayoutInflater.from(context);
            this.isLeftOrRight = isLeftOrRight;
            resource = context.getResources();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_destination_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_destination);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String item_str = "";
            // Null or empty entries, such as the blank left row, are shown as empty text.
            if (TextUtils.isEmpty(list.get(position))) {
                item_str = "";
            } else {
                item_str = list.get(position);
            }

            viewHolder.textView.setText(item_str);
            // Left rows take their look from lastPostion_left on every bind, and the matching view
            // is remembered so a later click can gray it out. Right rows are reset to black on
            // each bind and turn blue only in the click handler.
            if (isLeftOrRight) {
                if (lastPostion_left == position) {
                    lastTextView_left = viewHolder.textView;
                    setLeftTextViewColorBlue(viewHolder.textView, resource);
                } else {
                    setLeftTextViewColorGray(viewHolder.textView, resource);
                }
            } else {
                setRightTextViewColorBlack(viewHolder.textView, resource);
            }
            final ViewHolder finalViewHolder = viewHolder;
            // A new listener is attached on every bind and captures that position, so a recycled
            // view reports the row it currently shows.
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLeftOrRight) {
                        // Runs before the position check, so clicking the row that is already
                        // selected still refreshes the right list. The blank row maps to -1.
                        updateRightListData(position - 1);
                        // Example: from the start state (lastPostion_left is 1), tapping row 3
                        // grays row 1, colours row 3 and stores 3. Tapping row 0 changes neither
                        // highlight.
                        if (lastPostion_left != position && position >= 1) {
                            if (null != lastTextView_left) {
                                setLeftTextViewColorGray(lastTextView_left, resource);
                            }
                            setLeftTextViewColorBlue(finalViewHolder.textView, resource);
                            lastTextView_left = finalViewHolder.textView;
                            lastPostion_left = position;
                        }
                    } else {
                        // Clicking the row that is already selected changes no highlight.
                        if (lastPostion_right != position) {
                            // A change of selection turns the clear button blue so it can be used.
                            setBtnClearBlue();
                            if (null != lastTextView_right) {
                                setRightTextViewColorBlack(lastTextView_right, resource);
                            }
                            setRightTextViewColorBlue(finalViewHolder.textView, resource);
                            lastTextView_right = finalViewHolder.textView;
                            lastPostion_right = position;
                        }
                        // Fires on every right-row click, including a repeat click on the row that
                        // is already chosen.
                        if (null != destinationInterface) {
                            destinationInterface.setRightListView();
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * notifyDataSetChanged rebinds the rows, and each rebind paints every right row black
         * again.
         */
        public void updateListData(ArrayList<String> list) {
            // Keeps the list reference it is given. lastPostion_right is reset here;
            // lastTextView_right is not.
            this.list = list;
            lastPostion_right = -1;
            notifyDataSetChanged();
        }
    }

    public String[] getDates() {
        return dates;
    }

    /**
     * Like the other setters, this only stores the reference; the data appears the next time a
     * left-row click or updateBtnSwitch selects that content.
     */
    public void setDates(String[] dates) {
        this.dates = dates;
    }

    public ArrayList<GetDuJiaZiYouCountryResponseData> getCountryResponseDatas() {
        return countryResponseDatas;
    }

    public void setCountryResponseDatas(ArrayList<GetDuJiaZiYouCountryResponseData> countryResponseDatas) {
        this.countryResponseDatas = countryResponseDatas;
    }

    public ArrayList<GetDuJiaZiYouCityResponseData> getCityResponseDatas() {
        return cityResponseDatas;
    }

    public void setCityResponseDatas(ArrayList<GetDuJiaZiYouCityResponseData> cityResponseDatas) {
        this.cityResponseDatas = cityResponseDatas;
    }

    public ArrayList<CityZiYouResponse> getCitysList() {
        return citysList;
    }

    public void setCitysList(ArrayList<CityZiYouResponse> citysList) {
        this.citysList = citysList;
    }

    public String[] getTripdays() {
        return tripdays;
    }

    /**
     * Read only by updateBtnSwitch mode 1.
     */
    public void setTripdays(String[] tripdays) {
        this.tripdays = tripdays;
    }

    public ArrayList<GetDuJiaZiYouSortInfoResponse> getSortInfo() {
        return sortInfo;
    }

    /**
     * Read only by updateBtnSwitch mode 2, which shows each entry's sort name.
     */
    public void setSortInfo(ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo) {
        this.sortInfo = sortInfo;
    }
}
