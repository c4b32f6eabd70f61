/*
 * Shows a country list fetched from the server, indexed by pinyin initial and searchable, and
 * returns the picked country's Chinese name and code to the caller. The flow runs from
 * getCountryData to onResponse, then to readCountryListMap, which fills mCountryList and the
 * name-to-code map before initSearchViews builds the sorted SortModel list, adapter, side bar and
 * search listeners. Typing calls onTextChanged and filterData to narrow the list. A row tap or the
 * keyboard search action goes through onItemClickGo, which sets result 101 and finishes.
 * setLeftSearchEditParams and setCenterSearchEditParams switch between search mode and normal
 * mode, and back or onStop leave search mode.
 */
package com.taldator.flight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.bean.HotCountry;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.library.countrylistview.PinnedHeaderListView;
import com.taldator.library.countrylistview.PinyinComparator;
import com.taldator.library.countrylistview.SideBar;
import com.taldator.library.countrylistview.SortAdapter;
import com.taldator.library.countrylistview.SortModel;
import com.taldator.library.countrylistview.SortOnClickListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetCountriesResponseData;
import com.taldator.net.response.GetFlightCountriesResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is itself the click listener, the text watcher for the search field and the network
 * callback target passed to UpdateResponseImpl.
 */
public class FlightCountrySelectActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ResponseListener {
    private ImageButton mImageButton;
    private SortAdapter sortAdapter;
    private EditText mSearchEditText;
    private Button tv_cancle;
    private TextView promptMsg;
    /**
     * Holds the full sorted list that filterData falls back to; it stays null until a successful
     * response reaches initSearchViews, and onDestroy clears and nulls it.
     */
    private List<SortModel> sourceDateList;
    private CharacterParser characterParser;
    private SideBar sideBar;
    private TextView dialog;
    private PinnedHeaderListView sortListView;
    private RelativeLayout topRelativeLayout;
    private PinyinComparator pinyinComparator;
    /**
     * Keyed by Chinese country name, so a duplicate name in the response overwrites the earlier
     * code and the last one wins.
     */
    private Map<String, String> countryName2countryCodeMap = new HashMap<>();
    /**
     * readCountryListMap only appends to this list and never clears it.
     */
    private List<CountryInfo> mCountryList = new ArrayList<>();
    private TextView tv_cover_layer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the list before the superclass teardown.
        realeaseDatas();
        super.onDestroy();
    }

    private void realeaseDatas() {
        if(sourceDateList != null) {
            sourceDateList.clear();
            sourceDateList = null;
        }
    }


    private void initView() {
        setContentView(R.layout.activity_country_new_list);
        mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
        // Until data loads, sortAdapter is null, so the empty check is skipped; onItemClickGo then
        // returns early on its own null check.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (sortAdapter != null && sortAdapter.getCount() <= 0) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Position 0 is the first row of whatever list the adapter currently shows,
                    // which is the top filtered match while searching.
                    onItemClickGo(0);
                    return true;
                }
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    onItemClickGo(0);
                    return true;
                }
                return false;
            }
        });
        tv_cancle = (Button) findViewById(R.id.top_search_cancel_button);
    }


    @SuppressLint("NewApi")
    private void initData() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, R.string.visa_option);
        findViewById(R.id.nearshop_addressLinearLayout).setVisibility(View.GONE);
        topRelativeLayout = TopContent_U.getTopView(this);
        mImageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
        mImageButton.setOnClickListener(this);
        getCountryData();

        //包裹listview的线性布局 开启动画
        LinearLayout countrylist_main_linearLayout = (LinearLayout) findViewById(R.id.countrylist_main_linearLayout);
        // Layout transitions need API 11 or later, which is why the method suppresses the NewApi
        // lint check.
        if (SdkVersion_U.hasHoneycomb()) {
            countrylist_main_linearLayout.setLayoutTransition(Animation_U.getSearchAnimation());
        }
        tv_cover_layer = (TextView)findViewById(R.id.tv_cover_layer);
        // Returning true while the cover layer is visible consumes touches, so rows under it can't
        // be tapped while the search field is empty.
        tv_cover_layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return tv_cover_layer.isShown();
            }
        });
        // The "is_search" extra opens the screen directly in search mode, and the keyboard is
        // requested 500 ms later instead of at once.
        boolean isSearch = getIntent().getBooleanExtra("is_search", false);
        if (isSearch) {

            setLeftSearchEditParams();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText_U.showSoftKeyBoardOnEditText(mSearchEditText);
                }
            }, 500);

        }
    }


    /**
     * The loading dialog shown here is dismissed in both onResponse and onErrorResponse. The URL
     * is built from empty request data plus the flight country endpoint, and the reply is parsed
     * as GetFlightCountriesResponseVo.
     */
    private void getCountryData() {
        showDialog();
        HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
        HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
        mHotCountryRequestVo.setData(mHotCountryRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this,
                mHotCountryRequestVo,
                Constants.Flight_COUNTRY);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetFlightCountriesResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void readCountryListMap(GetFlightCountriesResponseVo infoResponseVo) {
        if (infoResponseVo != null) {
            GetCountriesResponseData data = infoResponseVo.getData();
            // Each CountryInfo is copied into mCountryList, and its Chinese name maps to its
            // country code; the HotCountry object only carries the name into the map.
            ArrayList<CountryInfo> countries = data.getList();
            if (countries != null) {
                int size = countries.size();
                for (int i = 0; i < size; i++) {
                    mCountryList.add(countries.get(i));
                    HotCountry hotCountry = new HotCountry();
                    hotCountry.setCountry(countries.get(i).getCountry_name_cn());
                    hotCountry.setBanner_img_url(countries.get(i).getPc_collect_img());
                    String countryCode = countries.get(i).getCountry_code();
                    countryName2countryCodeMap.put(hotCountry.getCountry(), countryCode);
                }
                // Runs only when the country list is non-null; otherwise sortAdapter stays null
                // and no list, side bar or text watcher is set up.
                initSearchViews();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton: {
                onBackPressed();
            }
            break;
            case R.id.top_search_editText: {
                // Checking the cancel button keeps repeated taps from reapplying search mode once
                // it is active.
                if (tv_cancle != null && !tv_cancle.isShown())
                    setLeftSearchEditParams();
            }
            break;
            default:
                break;
        }

    }

    /**
     * Enters search mode: the field widens to full width, the title bar hides, and the cover layer
     * appears until text is typed.
     */
    private void setLeftSearchEditParams() {
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
        mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mSearchEditText.setLayoutParams(mLayoutParams);
        mSearchEditText.setCursorVisible(true);//显示光标
        tv_cancle.setVisibility(View.VISIBLE);
        topRelativeLayout.setVisibility(View.GONE);
        tv_cover_layer.setVisibility(View.VISIBLE);
    }


    private void setCenterSearchEditParams() {
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
        mLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        mSearchEditText.setText("");
        mSearchEditText.setLayoutParams(mLayoutParams);
        mSearchEditText.setCursorVisible(false);//隐藏光标
        topRelativeLayout.setVisibility(View.VISIBLE);
        tv_cancle.setVisibility(View.GONE);
        tv_cover_layer.setVisibility(View.GONE);
    }


    private void initSearchViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        // 根据a-z进行排序源数据
        pinyinComparator = new PinyinComparator();
        // Needs tv_cancle, which initView already looked up.
        setListener();
        sortListView = (PinnedHeaderListView) findViewById(R.id.country_lvcountry);
        // 设置悬浮头部view
        View headerView = getLayoutInflater().inflate(R.layout.listview_item_header, sortListView, false);
        sortListView.setPinnedHeader(headerView);
        promptMsg = (TextView) View.inflate(this, R.layout.widget_text_view, null);
        promptMsg.setText(getResources().getString(R.string.prompt_msg));
        promptMsg.setTextColor(getResources().getColor(R.color.gray_color));
        promptMsg.setPadding(0, 30, 0, 0);
        promptMsg.setVisibility(View.GONE);
        sortListView.addFooterView(promptMsg);
        sourceDateList = filledData(mCountryList);
        Collections.sort(sourceDateList, pinyinComparator);

        // Each row hides its divider when the next row starts a different letter, and the last row
        // always hides it. With sorted letters A, A, B, the first A keeps its line, the second A
        // hides it, and B hides it as the last row.
        if (sourceDateList != null) {
            SortModel sortModellast = null;
            int size = sourceDateList.size();
            for (int i = 0; i < size; i++) {
                SortModel sortModel = sourceDateList.get(i);

                if (sortModel != null && sortModellast != null) {
                    char l1 = sortModellast.getSortLetters().toUpperCase(Locale.US).charAt(0);
                    char l2 = sortModel.getSortLetters().toUpperCase(Locale.US).charAt(0);
                    if (l1 != l2) {
                        sortModellast.setHiddenLine(true);
                    } else {
                        sortModellast.setHiddenLine(false);
                    }

                }
                sortModellast = sortModel;
            }

            if (sortModellast != null) {
                sortModellast.setHiddenLine(true);
            }

        }

        // The adapter starts with the full sorted list, thumbnails shown, and flight-country
        // display turned on.
        sortAdapter = new SortAdapter(this, sourceDateList);
        sortAdapter.setHiddenImgTitle(false);

        //设置飞机数据源
        sortAdapter.setFlightCountry(true);

        sortAdapter.setSoftOnClickListener(new SortOnClickListener() {
            @Override
            public void onClick(View view, int index) {
                onItemClickGo(index);
            }
        });
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnScrollListener(sortAdapter);

        EditText_U editText_U = EditText_U.getInstance();
        // EditText_U links the clear button to the search field.
        editText_U.addEditText(mSearchEditText, (ImageButton) findViewById(R.id.top_search_clear_imageButton));
        editText_U.initClearEditText();
        mSearchEditText.setOnClickListener(this);
        mSearchEditText.addTextChangedListener(this);

        findViewById(R.id.search_layout_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click runs this activity's onClick for the search field, which enters search
                // mode, and then the keyboard is shown.
                mSearchEditText.performClick();
                EditText_U.showSoftKeyBoardOnEditText(mSearchEditText);
            }
        });

    }

    /**
     * position indexes the adapter's current list, not sourceDateList. The display name serves as
     * the map key, so countryCode is null for a name missing from the map.
     */
    private void onItemClickGo(int position) {
        if (sortAdapter == null) {
            return;
        }
        EditText_U.hiddenSoftKeyBoard(mSearchEditText);
        String selectText = ((SortModel) sortAdapter.getItem(position)).getName();
        Intent intent = new Intent();
        intent.putExtra("countryCode", countryName2countryCodeMap.get(selectText));
        intent.putExtra("countryName", selectText);

        // The caller reads result code 101 with the "countryCode" and "countryName" extras.
        setResult(101, intent);
        finish();
    }

    private void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCenterSearchEditParams();
                EditText_U.hiddenSoftKeyBoard(mSearchEditText);
            }
        });
    }

    /**
     * Builds one SortModel per country. The sort letter is the uppercased first pinyin character,
     * or "#" when that character isn't A to Z. For example, pinyin "riben" gives "R", and a name
     * whose pinyin starts with a digit gives "#".
     */
    private List<SortModel> filledData(List<CountryInfo> countryList) {
        List<SortModel> mSortList = new ArrayList<>();
        if (countryList != null) {
            int size = countryList.size();
            for (int i = 0; i < size; i++) {
                CountryInfo countryInfo = countryList.get(i);
                SortModel sortModel = new SortModel();
                sortModel.setName(countryInfo.getCountry_name_cn());
                sortModel.setImageUrl(countryInfo.getPc_collect_img());
                sortModel.setEnglish_name(countryInfo.getCountry_name_en());
                sortModel.setContinent_display(countryInfo.getContinent_display());
                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(countryInfo.getCountry_name_cn());
                String sortString = pinyin.substring(0, 1).toUpperCase(Locale.US);
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase(Locale.US));
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        // With an empty query, the list is sourceDateList itself, so the sort below re-sorts the
        // source in place, and the side bar, pinned header and thumbnails return.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
            sortAdapter.setHiddenImgTitle(false);
            sideBar.setVisibility(View.VISIBLE);
            sortListView.setPinnedHeaderHidden(false);

        } else {
            sortAdapter.setHiddenImgTitle(true);
            sideBar.setVisibility(View.GONE);
            sortListView.setPinnedHeaderHidden(true);
            filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A row matches when the query appears anywhere in the Chinese name or begins its
                // pinyin. The query comes lower-cased from onTextChanged, so the pinyin test is
                // case-sensitive against whatever getSelling returns.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // An empty result shows the "prompt_msg" footer added in initSearchViews.
        if (filterDateList.size() == 0) {
            promptMsg.setVisibility(View.VISIBLE);
        } else {
            promptMsg.setVisibility(View.GONE);
        }
        sortAdapter.updateListView(filterDateList);
    }

    @Override
    public void onBackPressed() {
        // While search mode is visible, back only leaves search mode, and a second press leaves
        // the activity.
        if ((tv_cover_layer != null && tv_cover_layer.isShown()) || (tv_cancle != null && tv_cancle.isShown())) {
            setCenterSearchEditParams();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The cover layer blocks list touches only while the query is empty; once text is typed,
        // the filtered rows become tappable.
        if (TextUtils.isEmpty(editable.toString())) {
            tv_cover_layer.setVisibility(View.VISIBLE);
        } else {
            tv_cover_layer.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the setText("") in setCenterSearchEditParams.
        filterData(s.toString().toLowerCase(Locale.US));
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if(responseVo instanceof GetFlightCountriesResponseVo) {
            GetFlightCountriesResponseVo infoResponseVo = (GetFlightCountriesResponseVo) responseVo;
            // Only code 100000 counts as success, and other codes show an error toast. A response
            // of another type is ignored once the dialog has been dismissed.
            if (infoResponseVo.getCode() == 100000) {
                readCountryListMap(infoResponseVo);
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // On a network error the dialog closes and the list stays unbuilt, so taps and search do
        // nothing.
        dismissDialog();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen resets search mode, which clears the query and restores the full
        // list, and hides the keyboard.
        setCenterSearchEditParams();
        EditText_U.hiddenSoftKeyBoard(mSearchEditText);
    }

}
