/*
 * Lets the user pick an avatar from a server-provided grid and saves the choice when leaving the
 * screen. Start-up chains two requests. The current avatar is fetched first, and its response or
 * its error starts the list fetch. The list response fills the grid and closes the progress dialog
 * opened by the first request. Checking a grid cell shows that avatar in the header image and
 * stores it as the header's tag. On back, the tagged avatar's id is compared with the one fetched
 * at start; only a differing id sends an update request, and the screen closes once that request
 * answers or fails.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetAvatarsRequestVo;
import com.taldator.net.request.GetUpdateAvartarRequestVo;
import com.taldator.net.request.UpdateAvatarsRequestData;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.response.AvartarInfo;
import com.taldator.net.response.AvartarsResponseData;
import com.taldator.net.response.GetAvatarCurrentResponseVo;
import com.taldator.net.response.GetAvatarsResponseVo;
import com.taldator.net.response.GetUpdateAvatarResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectAvatarActivity extends BaseActivity  implements ResponseListener,View.OnClickListener {

    /**
     * Avatar the server reports as the user's current one. It stays null if that request fails or
     * returns no data; then back navigation never sends an update and no cell is preselected by
     * id.
     */
    private AvartarInfo currentAvartarInfo;

    private static final String LOG_TAG = "SelectAvatarActivity";
    /** 头像*/
    private RoundImageView         avatar_imageView;
    private CompanyListView        server_avatar_gridview;
    /**
     * Obtained once in initData and used for the header and every grid cell, so it must be set
     * before any response arrives.
     */
    private DataTransfer           mDataTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reports the screen view again.
        GoogleGTM_U.sendV3Screen("my_file_avatar");
    }

    private void initView() {
        setContentView(R.layout.activity_select_avatar);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.selectavataractivity_avatar_set));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        avatar_imageView = (RoundImageView) findViewById(R.id.avatar_imageView);
        server_avatar_gridview = (CompanyListView) findViewById(R.id.server_avatar_gridview);
    }

    private void initData() {
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        // mDataTransfer is assigned first because the request chain started here ends in image
        // loads through it.
        getHeaderImg();
    }


    /**
     * Shows the given avatar in the header and keeps it as the header's tag, which onBackPressed
     * reads as the user's pick. A null argument leaves both the image and the tag unchanged.
     */
    private void setCurrentAvartar(AvartarInfo mAvartarInfo) {
        if (mAvartarInfo != null) {
            Log_U.Log_v(LOG_TAG, "mAvartarInfo-->> id=" + mAvartarInfo.getAvatar_id() + ", name=" + mAvartarInfo.getAvatar_name() + ", url=" + mAvartarInfo.getAvatar_url());

            mDataTransfer.requestImage(avatar_imageView, mAvartarInfo.getAvatar_url(), R.drawable.mybyecity_headerimg, ImageView.ScaleType.CENTER_INSIDE);
            avatar_imageView.setTag(mAvartarInfo);
        }
    }

    /**
     * header img
     */
    private void getHeaderImg() {
        // The dialog opened here stays up through the follow-up list request. Offline, only a
        // toast appears and neither request runs, so the grid stays empty.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            final GetAvatarsRequestVo mGetAvartarsRequestVo = new GetAvatarsRequestVo();
            UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
            mUserIdentityResponseData.setUid(LoginServer_U.getInstance(this).getUserId());
            mGetAvartarsRequestVo.setData(mUserIdentityResponseData);

            String url = URL_U.assemURL(this, mGetAvartarsRequestVo, Constants.GET_AVATAR);
            // The listener rebuilds the URL from the same request object, so GeneralResponseImpl
            // gets a fresh URL whenever it asks. The parsed GetAvatarCurrentResponseVo comes back
            // through onResponse or onErrorResponse.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {

                    return URL_U.assemURL(SelectAvatarActivity.this, mGetAvartarsRequestVo, Constants.GET_AVATAR);
                }
            }, GetAvatarCurrentResponseVo.class);

            mGeneralResponseImpl.startNet(url);

        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }


    /**
     * Called only from the current-avatar callbacks. It opens no dialog of its own and relies on
     * the one getHeaderImg opened, which the list response or error closes.
     */
    private void getServerAvatars() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            final GetAvatarsRequestVo mGetAvartarsRequestVo = new GetAvatarsRequestVo();
            UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
            mGetAvartarsRequestVo.setData(mUserIdentityResponseData);

            String url = URL_U.assemURL(this, mGetAvartarsRequestVo, Constants.GET_SERVER_AVARTARS);
            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {

                    return URL_U.assemURL(SelectAvatarActivity.this, mGetAvartarsRequestVo, Constants.GET_SERVER_AVARTARS);
                }
            }, GetAvatarsResponseVo.class);

            mMemberResponseImpl.startNet(url);

        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Sends the chosen avatar id for the logged-in user. The activity stays open until onResponse
     * or onErrorResponse finishes it.
     */
    private void updateServerAvartar(String avatar_id) {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {

            showDialog();

            final GetUpdateAvartarRequestVo mGetUpdateAvartarRequestVo = new GetUpdateAvartarRequestVo();
            UpdateAvatarsRequestData mUpdateAvatarsRequestData = new UpdateAvatarsRequestData();
            mUpdateAvatarsRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
            mUpdateAvatarsRequestData.setAvatar_id(avatar_id);
            mGetUpdateAvartarRequestVo.setData(mUpdateAvatarsRequestData);
            String url = URL_U.assemURL(this, mGetUpdateAvartarRequestVo, Constants.GET_UPDATE_AVARTARS);
            GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {

                    return URL_U.assemURL(SelectAvatarActivity.this, mGetUpdateAvartarRequestVo, Constants.GET_UPDATE_AVARTARS);
                }
            }, GetUpdateAvatarResponseVo.class);

            mMemberResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }


    /**
     * Mutates the caller's list. With fewer than two entries, the blanks follow the last avatar.
     * With 4 columns, 6 avatars become 8 cells: row one is
     * avatar0, avatar1, blank, blank, and row two holds avatars 2 to 5. getView hides the null
     * cells.
     */
    private void updateAdapter(final ArrayList<AvartarInfo> avartars) {
        // Empty placeholder cells in the grid
        avartars.add(Math.min(2, avartars.size()), null);
        avartars.add(Math.min(3, avartars.size()), null);

        // On the first list response the grid gets a new four-column wrapper whose item clicks do
        // nothing, since selection is driven by each cell's check box. Later responses reuse the
        // wrapper and swap the list in the wrapped adapter.
        GridAdapter<AvatarGridAdpter> mAdapter = (GridAdapter<AvatarGridAdpter>) server_avatar_gridview.getAdapter();
        if (mAdapter == null) {
            mAdapter = new GridAdapter<AvatarGridAdpter>(SelectAvatarActivity.this, new AvatarGridAdpter(SelectAvatarActivity.this, avartars));
            mAdapter.setNumColumns(4);
            mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {

                @Override
                public void onItemClick(int pos, int realPos, View view) {
                }
            });
            server_avatar_gridview.setAdapter(mAdapter);
        } else {

            AvatarGridAdpter mAvatarGridAdpter = mAdapter.getWrappedAdapter();
            // If the wrapper holds no inner adapter, a new one is built and handed to the wrapper
            // instead.
            if (mAvatarGridAdpter == null) {
                mAvatarGridAdpter = new AvatarGridAdpter(SelectAvatarActivity.this, avartars);
            } else {
                mAvatarGridAdpter.updateAdapter(avartars);
            }

            mAdapter.updateAdapter(mAvatarGridAdpter);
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

    @Override
    public void onBackPressed() {
        // The header tag holds the last checked avatar, set by setCurrentAvartar.
        AvartarInfo mAvartarInfo = (AvartarInfo) avatar_imageView.getTag();

        // Example: current id "3" and tag id "5" sends an update for "5" and keeps the screen
        // open. Equal ids, or either side null, leave at once.
        if (mAvartarInfo != null && currentAvartarInfo != null) {

            Log_U.Log_v(LOG_TAG, "currentAvartar_url=" + currentAvartarInfo.getAvatar_url() + ", Avatar_url=" + mAvartarInfo.getAvatar_url());
            if (String_U.equal(mAvartarInfo.getAvatar_id(), currentAvartarInfo.getAvatar_id())) {//不进行修改直接返回
                super.onBackPressed();
            } else {//进行修改
                updateServerAvartar(mAvartarInfo.getAvatar_id());
            }

        } else {
            super.onBackPressed();
        }
    }


    /**
     * View holder cached as each inflated cell's tag, so recycled cells skip the child lookups.
     */
    private static class AuditPhotoItemHolder {

        private CheckBox  item_photo_checkBox;
        private ImageView item_photo_imageView;
        private TextView  item_photo_textView;
    }

    /**
     * Feeds the grid from the list it was given, null placeholder entries included, and keeps a
     * single checked cell through temp.
     */
    private class AvatarGridAdpter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        /**
         * Position, and so check box id, of the last checked cell. It is -1 until a cell is
         * checked, which lets getView check cell 0 as a default.
         */
        private int                 temp=-1;
        private ArrayList<AvartarInfo> avartarList;
        private List<Boolean>       mImage_bs       = new ArrayList<Boolean>();

        public AvatarGridAdpter(Context mContext, ArrayList<AvartarInfo > avartars) {

            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            avartarList = avartars;

            for (int i = 0; i < avartars.size(); i++) {
                mImage_bs.add(false);
            }
        }

        public void updateAdapter(ArrayList<AvartarInfo> avartars) {
            avartarList = avartars;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return avartarList.size();
        }

        @Override
        public AvartarInfo getItem(int position) {
            return avartarList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            final AuditPhotoItemHolder viewHolder;

            if (view == null) {

                viewHolder = new AuditPhotoItemHolder();

                view = mLayoutInflater.inflate(R.layout.item_grid_multiphoto, parent, false);

                viewHolder.item_photo_imageView = (ImageView) view.findViewById(R.id.item_photo_imageView);
                viewHolder.item_photo_textView = (TextView) view.findViewById(R.id.item_photo_textView);
                viewHolder.item_photo_checkBox = (CheckBox) view.findViewById(R.id.item_photo_checkBox);
                view.setTag(viewHolder);

            } else {
                viewHolder = (AuditPhotoItemHolder) view.getTag();
            }

            viewHolder.item_photo_textView.setVisibility(View.VISIBLE);

                final  AvartarInfo mAvartarInfo = getItem(position);

                Log_U.Log_v(LOG_TAG, "mAvartarInfo=" + mAvartarInfo);

                // The box id is set to the position so the listener and the posted runnable can
                // find a cell's box again with findViewById. The tag carries the avatar that the
                // listener shows in the header.
                viewHolder.item_photo_checkBox.setId(position);
                viewHolder.item_photo_checkBox.setTag(mAvartarInfo);
                // Checking a box clears the previously checked one, found by its id, records the
                // new id in temp, then shows the avatar in the header. Clearing a box does
                // nothing, so the header keeps the last checked avatar.
                viewHolder.item_photo_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log_U.Log_i(LOG_TAG, "onCheckedChanged -->> isChecked=" + isChecked+", temp="+temp);
                        if (isChecked) {
                            CheckBox tempButton;
                            if (temp != -1) {
                                tempButton = (CheckBox) findViewById(temp);
                                Log_U.Log_v(LOG_TAG, "temp=" + temp);
                                if (tempButton != null&& temp != buttonView.getId()) {
                                    tempButton.setChecked(false);
                                }
                            }
                            temp = buttonView.getId();
                            Log_U.Log_v("temp=" + temp, "buttonView.getId()-->> temp=" + temp+", isChecked="+buttonView.isChecked());

                            AvartarInfo mAvartarInfo = (AvartarInfo) buttonView.getTag();
                            setCurrentAvartar(mAvartarInfo);
                        }
                    }
                });

                if (mAvartarInfo != null) {
                    String imageUrl = mAvartarInfo.getAvatar_url();

                    if (TextUtils.isEmpty(imageUrl)) {
                        // Empty URLs are replaced with a fixed non-empty string, so requestImage
                        // always receives a value.
                        imageUrl = "http://a";
                    }
                    Log_U.Log_v(LOG_TAG, "imageUrl=" + imageUrl);

                    mDataTransfer.requestImage(viewHolder.item_photo_imageView, imageUrl, R.drawable.default_avatar_select, ImageView.ScaleType.CENTER_CROP);

                    viewHolder.item_photo_textView.setText(mAvartarInfo.getAvatar_name());

                  // The cell whose id matches the current avatar is checked through the listener,
                  // which also puts that avatar in the header.
                  if(currentAvartarInfo!=null&&String_U.equal(mAvartarInfo.getAvatar_id(), currentAvartarInfo.getAvatar_id())) {

                    // Posting defers the lookup until after this getView call returns, so the box
                    // can be found by id once the cell is in the view tree. The isChecked test
                    // avoids re-running the listener on a box already checked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Log_U.Log_i(LOG_TAG, "position="+position+", Avatar_id="+mAvartarInfo.getAvatar_id()+", currentAvartar_id="+currentAvartarInfo.getAvatar_id());
                            CheckBox tempButton = (CheckBox) findViewById(position);
                            if (tempButton != null&&!tempButton.isChecked()) {
                                tempButton.setChecked(true);
                            }
                        }
                    },0);
                } else if (temp == -1 && position == 0) {
                    viewHolder.item_photo_checkBox.setChecked(true);
                }
            } else {
                // Placeholder cells from updateAdapter are hidden but keep their slot, leaving the
                // gap in the first row.
                view.setVisibility(View.INVISIBLE);
            }
            return view;
        }


    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        if (responseVo != null) {

            if (responseVo instanceof GetAvatarCurrentResponseVo) {
                GetAvatarCurrentResponseVo mGetAvatarCurrentResponseVo = (GetAvatarCurrentResponseVo) responseVo;

                // The dialog is left open here because the list request started next closes it.
                currentAvartarInfo = mGetAvatarCurrentResponseVo.getData();
                getServerAvatars();
            } else if (responseVo instanceof GetAvatarsResponseVo) {
                dismissDialog();

                GetAvatarsResponseVo mGetAvartarsResponseVo = (GetAvatarsResponseVo) responseVo;
                // Only code 100000 fills the grid. Any other code, missing data or an empty list
                // leaves the grid as it was.
                if (mGetAvartarsResponseVo.getCode() == 100000) {
                    AvartarsResponseData mAvartarsResponseData = mGetAvartarsResponseVo.getData();
                    if (mAvartarsResponseData != null) {
                        ArrayList<AvartarInfo> avartarList = mAvartarsResponseData.getAvartars();
                        if (avartarList != null && avartarList.size() > 0) {
                            updateAdapter(avartarList);
                        }
                    }
                }
            } else if (responseVo instanceof GetUpdateAvatarResponseVo) {
                dismissDialog();
                GetUpdateAvatarResponseVo mGetUpdateAvatarResponseVo = (GetUpdateAvatarResponseVo) responseVo;
                if (mGetUpdateAvatarResponseVo.getCode() == 100000) {
                    Toast_U.showToast(this, getString(R.string.selectavataractivity_avatar_change_success));

                    // On success the change is announced with a broadcast of this action.
                    Intent intent = new Intent("com.taldator.main.updateavatar");
                    sendBroadcast(intent);
                } else {
                    Toast_U.showToast(this, getString(R.string.selectavataractivity_avatar_change_faild) + mGetUpdateAvatarResponseVo.getMessage());

                }
                // Whatever the result code, the screen closes through the base back handling. This
                // bypasses this class's onBackPressed, so no second update is sent.
                super.onBackPressed();
            } else {
                dismissDialog();
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error,ResponseVo responseVo) {
        // A failed current-avatar fetch still loads the list. A failed list fetch falls back to
        // showing the current avatar in the header, which changes nothing if that is null too. A
        // failed save closes the screen after a retry toast.
        if (responseVo instanceof GetAvatarCurrentResponseVo) {
            getServerAvatars();
        } else if (responseVo instanceof GetAvatarsResponseVo) {
            dismissDialog();
            setCurrentAvartar(currentAvartarInfo);
        } else if (responseVo instanceof GetUpdateAvatarResponseVo) {
            dismissDialog();
            Toast_U.showToast(this, getString(R.string.selectavataractivity_retry));
            super.onBackPressed();
        } else {
            dismissDialog();
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }
}
