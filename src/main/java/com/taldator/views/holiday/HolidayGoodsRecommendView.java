/*
 * Builds a titled, horizontally scrolling strip of goods cards entirely in code. The constructor
 * reads a type key from the layout attributes. initView then stacks a HolidayOperateView header,
 * whose title comes from the matching Type entry, above a RecyclerView backed by a QuickAdapter.
 * setData hands a batch of items to that adapter.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taldator.baselib.utils.Density_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.request.holiday.HotDestinationListData;
import com.taldator.net.response.holiday.AboutGoodsData;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HolidayGoodsRecommendView extends LinearLayout {
    private QuickAdapter<AboutGoodsData> mAdapter;
    private Context mContext;
    private int typeKey;

    public HolidayGoodsRecommendView(Context context) {
        this(context, null);
    }

    public HolidayGoodsRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayGoodsRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HolidayGoodsRecommendView);
        // Reads the first attribute of the HolidayGoodsRecommendView styleable, defaulting to 0,
        // which matches Type.ABOUT; recycle must follow so the TypedArray is released for reuse.
        typeKey = a.getInt(0, 0);
        a.recycle();
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // One params object serves both children: full width, height wrapping content.
        LayoutParams matchMath = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        HolidayOperateView operateView = new HolidayOperateView(mContext);
        operateView.setBackgroudTop(true);
        // Linear scan of the enum; a key matching no entry, e.g. 3, leaves the header without a
        // title.
        for (Type type : Type.values()) {
            if (type.key == typeKey) {
                operateView.setTitle(type.name);
                break;
            }
        }
        addView(operateView, matchMath);

        mRecyclerView = new RecyclerView(mContext);
        addView(mRecyclerView, matchMath);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        DiverItemDecoration decoration = new DiverItemDecoration(0);
        // Cards get 10dp of spacing and the list gets 12dp of left padding, both converted to
        // pixels by dipTopx.
        decoration.setSize(Density_U.dipTopx(mContext, 10));
        decoration.setColor(ContextCompat.getColor(mContext, R.color.white_transparent_white));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setPadding(Density_U.dipTopx(mContext, 12), 0, 0, 0);

        mAdapter = new QuickAdapter<AboutGoodsData>(mContext, R.layout.item_holiday_about_goods) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, AboutGoodsData aboutGoodsData, int i) {
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        //test
        setData(new HotDestinationListData());
    }

    private RecyclerView mRecyclerView;

    public void setData(HotDestinationListData data) {
        // Twenty new AboutGoodsData objects are built per call and handed to the adapter in a
        // single addAll.
        List<AboutGoodsData> goodsDatas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            goodsDatas.add(new AboutGoodsData());
        }
        mAdapter.addAll(goodsDatas);
    }

    /**
     * Each entry pairs a header title with the attribute key read in the constructor; the names
     * are read from string resources when Type is first initialized, so the application instance
     * is needed at that moment.
     */
    enum Type {
        ABOUT(MainApp.getInstance().getString(R.string.holiday_goods_recommend_view_xiangguanchanpin), 0),
        VISA(MainApp.getInstance().getString(R.string.holiday_goods_recommend_view_visa_pro), 1),
        PLAY(MainApp.getInstance().getString(R.string.holiday_goods_recommend_view_local_play), 2);
        public String name;
        public int key;

        Type(String name, int key) {
            this.name = name;
            this.key = key;
        }
    }
}
