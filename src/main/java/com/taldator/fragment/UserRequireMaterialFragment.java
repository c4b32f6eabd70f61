/*
 * Builds a grouped list of material entries when a list of Material groups arrives through the
 * listener callback, and opens a detail screen when an entry is tapped. onCreateView inflates the
 * layout and keeps its container. The callback then inflates one group view per Material with its
 * title, fills it with one clickable row per MaterialInfo, and appends the group to that
 * container. Each row holds its MaterialInfo as its view tag, which the shared click listener
 * reads back and passes to ItemDetailDataActivity. The callback must not run before onCreateView,
 * since it adds to the stored container.
 */
package com.taldator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.inter.OnItemRequireMaterialListResponseListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.ItemDetailDataActivity;
import com.taldator.net.response.Material;
import com.taldator.net.response.MaterialInfo;

import java.util.ArrayList;

public class UserRequireMaterialFragment extends BaseFragment implements OnItemRequireMaterialListResponseListener {

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    /**
     * Receives one inflated group view per Material. It is assigned in initView and stays null
     * until onCreateView has run.
     */
    private LinearLayout  user_type_data_main_linearLayout;
    @Override
    public void onAttach(Activity activity) {
        Log_U.Log_v(UserRequireMaterialFragment.class.getSimpleName(),"onAttach... tag="+getTag());
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("VisadetailRequireDataFragment", "onCreate...this=" + toString());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("VisadetailRequireDataFragment", "onCreateView...");
        // The layout is inflated with a null parent, so no container is used to resolve its root
        // layout parameters. The fragment framework attaches the returned view.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_user_require_material, null);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        user_type_data_main_linearLayout = (LinearLayout) contentView.findViewById(R.id.user_type_data_main_linearLayout);
    }

    @Override
    public void onItemRequireMaterialListResponseData(ArrayList<Material> materialList) {
        // A null or empty list adds nothing. Groups are appended and never cleared, so a second
        // call adds its groups after those already shown.
        if (materialList != null) {
            int sizeGroup = materialList.size();
            Log_U.Log_v("", "materialList size=" + sizeGroup);
            for (int i = 0; i < sizeGroup; i++) {
                View user_type_layout = getActivity().getLayoutInflater().inflate(R.layout.item_user_type_layout, null);
                LinearLayout user_type_layout_main_linearLayout = (LinearLayout) user_type_layout.findViewById(R.id.user_type_layout_main_linearLayout);
                TextView user_type_data_title_textView = (TextView) user_type_layout.findViewById(R.id.user_type_data_title_textView);
                user_type_data_title_textView.setText(materialList.get(i).getGroup());
                // getList() is used without a null check, so every Material passed in must carry a
                // non-null list.
                ArrayList<MaterialInfo> materialInfoList = materialList.get(i).getList();
                int sizeMaterialInfoList = materialInfoList.size();
                Log_U.Log_v("", "materialInfo size=" + sizeMaterialInfoList);
                for (int j = 0; j < sizeMaterialInfoList; j++) {
                    View item_click_next = getActivity().getLayoutInflater().inflate(R.layout.item_click_next, null);
                    TextView item_textview = (TextView) item_click_next.findViewById(R.id.item_textview);
                    MaterialInfo materialInfo = materialInfoList.get(j);
                    item_textview.setText(materialInfo.getTitle());
                    item_textview.setBackgroundResource(R.drawable.item_round_rect_white_bg_selector);
                    // The tag lets the single shared listener find the tapped entry without a
                    // separate listener per row.
                    item_textview.setTag(materialInfo);
                    item_textview.setOnClickListener(itemOnClickListener);
                    // Each row is full width, with its height taken from a dimension resource.
                    // getDimension returns pixels as a float, and the cast truncates any fraction.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.common_edittext_height));
                    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.msg_circle_margin_top_size);
                    user_type_layout_main_linearLayout.addView(item_click_next,layoutParams);
                }
                user_type_data_main_linearLayout.addView(user_type_layout);
            }
        }
    }

    /**
     * Every row created in onItemRequireMaterialListResponseData shares this listener. It recovers
     * the entry from the clicked view's tag.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MaterialInfo materialInfo = (MaterialInfo) view.getTag();
            Intent intent = new Intent(getActivity(), ItemDetailDataActivity.class);
            // Because MaterialInfo can be put into an Intent extra, it must be Serializable or
            // Parcelable; the detail screen reads it under the key "material_info".
            intent.putExtra("material_info", materialInfo);
            ((BaseFragmentActivity) getActivity()).startActivity(intent);
        }
    };
}
