/*
 * Shows a grid of hotel feature options the user can select, with a clear button and a confirm
 * button. Data enters through updateData into the grid's adapter, which holds the selection state.
 * Taps on grid items and on the clear button change that state, and confirm reads the selected ids
 * back out for the registered FacListener.
 */
package com.taldator.main.view.hotel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.views.CompanyGridView;

import java.util.List;

/**
 * 酒店特色选择页面
 */
public class HotelfacView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener{
    private HotelArrayAdapter hotelArrayAdapter;
    private Context mContext;
    private LayoutInflater mInflater;
    private CompanyGridView companyListView;
    private FacListener facListener;
    private Activity mActivity;

    public HotelfacView(Context context) {
        this(context,null);
    }

    public HotelfacView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HotelfacView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        mInflater=LayoutInflater.from(context);
        initView();
    }

    /**
     * Inflates the layout straight into this LinearLayout, so rootView is this view and the
     * lookups search its new children. The adapter is created here, so updateData and the click
     * handlers depend on the constructor having run first.
     */
    private void initView(){
        View rootView = mInflater.inflate(R.layout.view_hotelfac,this,true);
        companyListView=(CompanyGridView) rootView.findViewById(R.id.star_grid);
        hotelArrayAdapter=new HotelArrayAdapter(mContext,R.layout.item_hotel_grid_textview);
        companyListView.setAdapter(hotelArrayAdapter);
        companyListView.setOnItemClickListener(this);
        rootView.findViewById(R.id.clearseletxt).setOnClickListener(this);
        rootView.findViewById(R.id.confirmseletxt).setOnClickListener(this);

    }

    public void setActivity(Activity activity){
        mActivity = activity;
    }
    /**
     * Replaces the grid's items through the adapter, always passing true as the second argument.
     */
    public void updateData(List<HotelBean> hotelBeans){
        hotelArrayAdapter.updateData(hotelBeans, true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clearseletxt:
                hotelArrayAdapter.clearAllSelected();
                break;
            // With no listener set, confirm does nothing and the current selection is left as it
            // is.
            case R.id.confirmseletxt:
                if(facListener!=null){
                    String [] ids=hotelArrayAdapter.getSelectedIds();
                    facListener.facConfirm(ids);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The tapped position goes straight to the adapter, which decides how that item's selected
     * state changes.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
        hotelArrayAdapter.setState(postion);
    }

    public void setFacListener(FacListener facListener){
        this.facListener=facListener;
    }

    /**
     * Receives the ids that are selected at the moment confirm is tapped.
     */
    public interface FacListener{
        void facConfirm(String [] ids);
    }
}
