/*
 * Shows the required materials for one applicant in a hosted UserRequireMaterialFragment and hands
 * it the list passed in the intent. onAttachFragment remembers any attached fragment that
 * implements OnItemRequireMaterialListResponseListener. initData adds or reuses the fragment, then
 * delivers the list through that listener on the main thread. When the listener is not yet known,
 * delivery waits a short delay.
 */
package com.taldator.main.sale.process.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.UserRequireMaterialFragment;
import com.taldator.inter.OnItemRequireMaterialListResponseListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.response.Material;
import com.taldator.utils.TopContent_U;

import java.util.ArrayList;

public class ItemRequireMaterialListFragmentActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView               header_visa_person_text_textview;

    /**
     * Set only in onAttachFragment; stays null until a fragment implementing the interface
     * attaches.
     */
    private OnItemRequireMaterialListResponseListener onItemRequireMaterialListResponseListener;

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        Log_U.Log_v("InterviewAppointmentActivity", "onAttachFragment... fragment="
                + fragment);

        // The cast runs only after the instanceof check; any exception from this block is rethrown
        // as ClassCastException.
        try{
            if(fragment instanceof OnItemRequireMaterialListResponseListener){
              this.onItemRequireMaterialListResponseListener = (OnItemRequireMaterialListResponseListener) fragment;
            }
        }catch (Exception e){
            throw new ClassCastException(this.toString()
                    + " must implement OnVisaDetatilResponseListener");
        }

        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first, because initData writes the header into the TextView looked up
        // there.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_item_require_material_list);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.str_all_ziliao));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        header_visa_person_text_textview = (TextView) findViewById(R.id.upload_consumer_name);
    }

    private void initData() {
        Intent mIntent = getIntent();
        final ArrayList<Material> materialList = (ArrayList<Material>) mIntent.getSerializableExtra("material_list");

        String user_name = mIntent.getStringExtra("user_name");
        String strategy_display = mIntent.getStringExtra("strategy_display");

        // Missing extras are concatenated as the text null, so the header reads "null null" when
        // both are absent.
        header_visa_person_text_textview.setText(user_name + " "+strategy_display);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the system has already restored the fragment into R.id.content, so it
        // is reused instead of being added a second time.
        Fragment restoredFragment = fm.findFragmentById(R.id.content);
        UserRequireMaterialFragment mUserRequireMaterialFragment;
        if (restoredFragment instanceof UserRequireMaterialFragment) {
            mUserRequireMaterialFragment = (UserRequireMaterialFragment) restoredFragment;
        } else {
            mUserRequireMaterialFragment = new UserRequireMaterialFragment();
            transaction.add(R.id.content, mUserRequireMaterialFragment);
        }

        // commit is asynchronous, so a newly added fragment may not be attached yet when the list
        // is handed over below.
        transaction.commit();

        FragmentTransaction transaction2 = fm.beginTransaction();
        transaction2.show(mUserRequireMaterialFragment);
        transaction2.commit();

        updateItemRequireMaterialList(materialList);
    }

    private void updateItemRequireMaterialList(final ArrayList<Material> materialList) {
        if(materialList != null){
            // A 500 ms delay gives a newly added fragment time to attach. When the listener is
            // already set, for example by a fragment restored during super.onCreate, the runnable
            // is posted with 0 delay.
            long delayedStart = 500;
            if (onItemRequireMaterialListResponseListener != null) {
                delayedStart = 0;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the runnable runs; if no listener has attached by then,
                    // the list is not delivered and nothing is shown.
                    if(onItemRequireMaterialListResponseListener != null){
                        onItemRequireMaterialListResponseListener.onItemRequireMaterialListResponseData(materialList);
                    }
                }
            }, delayedStart);
        }else{
            // A null list only shows a toast; the fragment stays shown with no data.
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
