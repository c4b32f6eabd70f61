/*
 * Shows one journey in a single-page pager and lets the user save or share it, with the behaviour
 * chosen by the entry type read from the intent. initViewData reads the extras, findViews builds
 * the views and an empty fragment adapter, and setJourneyToTripManager gets the journey from the
 * static mJourney, the local database or the network through TripManager. setTripJourney then
 * installs that journey and fills the pager. Save and share both pass a login check, and a
 * broadcast receiver, registered on demand, resumes the pending action after login according to
 * mLoginTag.
 */
package com.taldator.main.activity.journey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.share.ShareJourneyActivity;
import com.taldator.main.adapter.JourneyAllPagerAdaper;
import com.taldator.main.app.NTActivity;
import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.Model;
import com.taldator.main.db.model.DBJourney;
import com.taldator.main.fragment.freetrip.JourneyDetailFragment;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.MakeJourneyUtils;
import com.taldator.main.util.SpotExistsUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.route.TripLoader;
import com.taldator.main.util.route.TripManager;
import com.taldator.main.util.sp.SPUtilsStudy;
import com.taldator.main.view.ViewPagerNoScroll;
import com.taldator.main.view.dialog.LoginDialog;
import com.taldator.main.view.dialog.NTDialog;
import com.taldator.main.view.dialog.SaveJourneyDialog;
import com.taldator.main.view.gif.GifView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 行程页面,此页面作为统一父类使用:
 * 1.我的行程，显示某个行程；
 * 2.推荐行程，显示某个行程详情；
 * 3.制作行程：编辑行程详情；
 * 4.设置行程：查看行程详情；
 */
public class JourneyAllActivity extends NTActivity implements TripLoader.OnJourneyLoadListener, OnClickListener,LoginDialog.OnLiginClickListener {
    /**
     * Registered only by initReceiver and unregistered in onDestroy; it reacts to one action only
     * and ignores all others.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                //登录成功！
                if(mLoginTag==SAVE_LOGIN){
                    if(mLoginDialog!=null)
                        mLoginDialog.dismiss();
                }else if(mLoginTag==SHARE_LOGIN){
                    intent2ShareJourneyActivity();
                }
            }
        }
    }

    /**
     * 我的行程更多行程
     */
    public static final int TYPE_PERSONAL = 0;
    /**
     * 推荐行程
     */
    public static final int TYPE_RECOMMEND = 1;
    /**
     * 制作行程
     */
    public static final int TYPE_MAKE = 2;

    /**
     * 设置行程
     */
    public static final int TYPE_JOURNEY_SETTING =3;
    /**
     * 所选行程
     */
    public static Journey mJourney;

    protected static final String TAG = "JourneyAllActivity";

    protected static final String STAT_NAME = "行程详情";

    public static final String KEY_JOURNEY_ID = "journey_id";
    public static final String KEY_SELECT_GROUP = "journey_select_group";
    public static final String KEY_JOURNEY_UUID = "journey_Uuid";

    /**
     * 签证等子类父
     */
    public static final String KEY_IN_SUB_TYPE = "journeyInSubType";

    /**
     * 界面入口类型,需标记
     * KEY_IN_TYPE 静态常量
     */
    public static final String KEY_IN_TYPE = "journeyInType";
    /**
     * 带子类型的父类型
     */
    public static final int SUB_TYPE_VISA_= 0;


    /**
     * SAVE_CLICK and BACK_CLICK tell showJourneySaveDialog where it was opened from, and only
     * BACK_CLICK finishes the activity when that dialog is cancelled; SHARE_LOGIN and SAVE_LOGIN
     * are the two values of mLoginTag.
     */
    protected static int SAVE_CLICK=11222;
    protected static int BACK_CLICK=11223;
    protected static int SHARE_LOGIN=11234;
    protected static int SAVE_LOGIN=11235;
    protected View mStudyDetailEditableLayout;
    protected GifView mGifViewEditable;
    protected View mBtnEditableOk;
    protected View mStudyDetailNavigationLayout;
    protected GifView mGifViewNavigation;
    protected View mBtnNavigationOk;

    /**
     * -1 means no id was passed; the database lookups in the personal branch and in
     * getLocalJourney run only when the id is positive.
     */
    public long mJourneyId = -1;

    protected NTDialog mNTAlertDialog;
    protected LoginDialog mLoginDialog;
    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    public String mJourneyUuid = "";
    public AnimationLoadingView mLoadingView;
    /**
     * Stays -1 unless the intent carries KEY_SELECT_GROUP, and is passed unchanged into the detail
     * fragment's arguments in findViews.
     */
    protected int mSelectGroupPosition = -1;

    /**
     * Defaults to SAVE_LOGIN, so a login broadcast that arrives before any share request only
     * closes the login dialog.
     */
    protected int mLoginTag=SAVE_LOGIN;
    /**
     * 是否是编辑状态,此变量只针对"保存时",其他操作(如查看详情等)无意义(其他操作均无需此变量判断)
     */
    public boolean mIsEdit = false;
    /**
     * Rebuilt on every setJourneyToTripManager call and holds no journey until setTripJourney
     * accepts one, which is why the save, share and login paths check getJourney for null.
     */
    public TripManager mTripManager;


    public int mInSubType = -1;
    /**
     * Falls back to TYPE_RECOMMEND when the extra is missing, and it is reset on every
     * initViewData call, unlike the other fields, which change only when their key is present.
     */
    public int mInType = TYPE_RECOMMEND;

    protected View mBtnSave;

    public ViewPagerNoScroll mViewPager;

    protected List<JourneyDetailFragment> mListFragment = null;
    protected JourneyAllPagerAdaper mAdapter = null;
    protected DBUserJourneyUtils mDbUserJourneyUtils = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_all);


        initViewData();

        // findViews must run before setJourneyToTripManager, because setTripJourney can be reached
        // synchronously from it and uses mAdapter, mListFragment, mLoadingView and mBtnSave, which
        // findViews creates.
        findViews();
        setJourneyToTripManager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initViewData read the new extras; ids or positions missing from the new
        // intent keep the values they had before.
        setIntent(intent);
        initViewData();
        findViews();
        setJourneyToTripManager();
    }



    @Override
    public void onDestroy() {
        // The receiver exists only if initReceiver ran, so it is unregistered only in that case.
        if (mLoginBroadCastReceiver != null) {
            mContext.unregisterReceiver(mLoginBroadCastReceiver);
        }
        super.onDestroy();
        // Clearing the static journey means a later TYPE_MAKE or TYPE_JOURNEY_SETTING entry gets
        // null unless it is set again, and setTripJourney then does nothing.
        mJourney = null;// 销毁手动腾出静态内存
        mTripManager = null;
        mDbUserJourneyUtils = null;
        SpotExistsUtils.clearSpotExistMap();
    }

    protected void initViewData() {
        mDbUserJourneyUtils = DBUserJourneyUtils.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bdl = intent.getExtras();
            if (bdl != null) {

                mInType = bdl.getInt(KEY_IN_TYPE, TYPE_RECOMMEND);
                if (bdl.containsKey(KEY_JOURNEY_ID))
                    mJourneyId = bdl.getLong(KEY_JOURNEY_ID, -1);

                if (bdl.containsKey(KEY_JOURNEY_UUID))
                    mJourneyUuid = bdl.getString(KEY_JOURNEY_UUID);

                if (bdl.containsKey(KEY_SELECT_GROUP))
                    mSelectGroupPosition = bdl.getInt(KEY_SELECT_GROUP, -1);

                if (bdl.containsKey(KEY_IN_SUB_TYPE)) {
                    mInSubType = bdl.getInt(KEY_IN_SUB_TYPE, -1);
                }
            }
        }
    }

    /**
     * 根据传过来的类型,处理行程
     * journeyInType menu 类型从菜单进入
     * journey_id 行程ID
     * journey_uuid 行程uuid
     */
    private void setJourneyToTripManager() {
        LogUtils.Debug(TAG, "mJourneyId=" + mJourneyId + "  mJourneyUuid = " + mJourneyUuid);
        mTripManager = new TripManager();
        switch (mInType) {
            case TYPE_PERSONAL:// 我的行程更多行程(没有编辑功能)
                // For the personal type, a positive id is looked up in the user journey table
                // first and fetched from the account endpoint only on a miss. Without an id, the
                // UUID is tried locally only, so a miss there leaves the loading view showing.
                if (mJourneyId > 0) {
                    Journey journey = mDbUserJourneyUtils.getJourneyByID(String.valueOf(mJourneyId));
                    if (journey == null) {
                        mTripManager.loadJourneyDetail(this, this, mJourneyId, "/journey/journey/account");
                    }else{
                        setTripJourney(journey);
                    }

                }else if(!TextUtils.isEmpty(mJourneyUuid)){
                    Journey journey = mDbUserJourneyUtils.getJourneyByUUID(mJourneyUuid);
                    if (journey != null) {
                        setTripJourney(journey);
                    }
                }

                break;
            // The make and setting types take the static mJourney as it is; they differ only in
            // mIsEdit, which decides whether the save button and the leave prompt appear.
            case TYPE_MAKE:
                mIsEdit = true;
                setTripJourney(mJourney);
                break;
            case TYPE_RECOMMEND: //自由行,行程攻略,进入行程详情(编辑行程详情)
                mIsEdit =true;
                // For the recommend type, a cached DBJourney for a positive id is used first, and
                // the minor endpoint is called only when none is found; the callback then caches
                // and installs the result.
                Journey journey = getLocalJourney();// 优先从本地查询
                if (journey == null)// 本地无行程,才请求网络
                    mTripManager.loadJourneyDetail(this, this, mJourneyId, "/journey/journey/minor");
                else
                    setTripJourney(journey);
                break;
            case  TYPE_JOURNEY_SETTING:
                mIsEdit=false;
                setTripJourney(mJourney);
                break;
            default:
                break;
        }
    }

    private void setTripJourney(Journey journey) {
        // A null journey, or one without routes, is dropped with no message, and the loading view
        // stays visible.
        if (journey !=null && JourneyUtils.isHaveRoutes(journey))  {
            if (mInType == TYPE_RECOMMEND) {
                // A recommended journey is detached from its server record: its id becomes -1, it
                // gets a fresh random UUID, and it gets the default departure city if it has none.
                // On the network path saveJourneyLocal has already run, so the cached row still
                // uses the server id.
                journey.setJourneyId(-1);
                journey.setUuId(UUID.randomUUID().toString());

                if(journey.getDepartureCity()==null)
                    journey.setDepartureCity(LocalCityUtils.getDefaultCity(mContext));
            }

            // A creation time of zero or less is replaced with the current time in milliseconds.
            if (journey.getCreateTime() <= 0)
                journey.setCreateTime(System.currentTimeMillis());

            mTripManager.setJourney(journey);

            // The pager gets its single fragment only here, so it stays empty until a usable
            // journey arrives.
            mAdapter.setDatas(mListFragment);

            //设置地点是否存在
            SpotExistsUtils.poiExistsInRoute(journey);
            mLoadingView.dismiss();
            // The save button follows mIsEdit, which the switch in setJourneyToTripManager has
            // already set for this entry type.
            showBtnSaveView();
        }
    }

    private void findViews() {
        findViewById(R.id.journeyAllActivityBack).setOnClickListener(this);
        mStudyDetailEditableLayout= findViewById(R.id.journeyDetailStudyEdit);
        mGifViewEditable= (GifView)mStudyDetailEditableLayout.findViewById(R.id.studyDetailEditable);
        mBtnEditableOk=mStudyDetailEditableLayout.findViewById(R.id.studyDetailEditableOk);

        mStudyDetailNavigationLayout= findViewById(R.id.journeyDetailStudyNavigation);
        mGifViewNavigation= (GifView)mStudyDetailNavigationLayout.findViewById(R.id.studyDetailNavigation);
        mBtnNavigationOk=mStudyDetailNavigationLayout.findViewById(R.id.studyDetailNavigationOk);

        findViewById(R.id.consult_layout).setOnClickListener(JourneyAllActivity.this);

        // Both guide overlays start hidden; handleNavigation later decides whether the navigation
        // one is shown.
        mStudyDetailEditableLayout.setVisibility(View.GONE);
        mGifViewEditable.setVisibility(View.GONE);

        mStudyDetailNavigationLayout.setVisibility(View.GONE);
        mGifViewNavigation.setVisibility(View.GONE);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.journeyAllLoadingView);
        // Shown until setTripJourney installs a journey or a detail callback dismisses it.
        mLoadingView.show();


        mBtnSave = findViewById(R.id.btnJourneySaveLinear);
        mBtnSave.setOnClickListener(this);
        findViewById(R.id.btnJourneyShareLinear).setOnClickListener(this);

        // The list holds exactly one fragment, which carries the selected group position; it is
        // not passed to the adapter until setTripJourney runs.
        mListFragment = new ArrayList<JourneyDetailFragment>(1);
        JourneyDetailFragment journeyDetailFragment = new JourneyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECT_GROUP, mSelectGroupPosition);
        journeyDetailFragment.setArguments(bundle);
        mListFragment.add(journeyDetailFragment);
        mViewPager = (ViewPagerNoScroll) findViewById(R.id.journeyAllViewPager);
        mAdapter = new JourneyAllPagerAdaper(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);

    }

    @Override
    public void onJourneyDetailSuccess(Journey journey, int statusCode) {
        mLoadingView.dismiss();

        // Status 60000 brings up the removal dialog, but the returned journey is still cached and
        // shown below.
        if (statusCode == 60000) {
            journeyRemoveDialog();// 已经被删除
        }

        saveJourneyLocal(journey);// 标准路线,且本地无此路线缓存,保存在本地
        setTripJourney(journey);
    }

    private void saveJourneyLocal(Journey journey) {
        if (journey != null) {
            // Recommended journeys go into the DBJourney cache, personal ones update the user
            // journey's sync info, and the other types are not stored here.
            if (mInType == TYPE_RECOMMEND)
                saveJourney2Local(journey);
            else if (mInType == TYPE_PERSONAL)
                mDbUserJourneyUtils.updateJourneySyncInfo(journey);
        }
    }

    @Override
    public void onJourneyDetailFailed(int statusCode) {
        mLoadingView.dismiss();
        ToastUtils.toastDebug(mContext, getString(R.string.get_journey_failed));
        if (statusCode == 60000) {
            journeyRemoveDialog();

        }
    }

    private void journeyRemoveDialog() {
        mNTAlertDialog = new NTDialog(mContext, getResources().getString(R.string.make_soure));
        mNTAlertDialog.setCanceledOnTouchOutside(false);
        mNTAlertDialog.setAlertDialogListener(new NTDialog.AlertDialogListener() {

            @Override
            public void onOK() {
                mNTAlertDialog.dismiss();
                /**
                 * 服务器返回行程已经被删除，删除本地该条行程信息
                 */
                mDbUserJourneyUtils.deleteByJourneyId(String.valueOf(mJourneyId));
                intent2JourneyCenterActivity();

            }

            @Override
            public void onCancel() {
                mNTAlertDialog.dismiss();

            }
        });
        mNTAlertDialog.show(getResources().getString(R.string.dialog_journey_loading_remove));

    }

    /**
     * 本地获取行程(只是用于推荐行程,其他均无)
     */
    private Journey getLocalJourney() {
        // Returns null without touching the database when no positive id was passed.
        return mJourneyId > 0 ? DBJourney.getJourneyByIdAndTime(mJourneyId, System.currentTimeMillis()) : null;
    }

    /**
     * 原有行程保存
     */
    private void saveJourney2Local(Journey journey) {
        if (journey != null) {
            try {
                // Any cached row with the same journey id is deleted before the new row is saved
                // inside one transaction, so at most one cached copy exists for that id.
                ActiveAndroid.beginTransaction();
                DBJourney mDBJourney = Model.load(DBJourney.class, journey.getJourneyId());
                if (mDBJourney != null)
                    mDBJourney.delete();
                mDBJourney = new DBJourney(journey);
                mDBJourney.save();
                // This is reached only when load, delete and save finish without an exception.
                // endTransaction runs in finally either way, and an exception is only logged,
                // never rethrown.
                ActiveAndroid.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.Debug(e.getMessage());
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    /**
     * Saves through JourneyUtils, then refreshes the save button, which is hidden when the caller
     * has already cleared mIsEdit, as collectionJourneyClick does.
     */
    protected void saveUserJourneyBackPress(Journey journey) {
        JourneyUtils journeyUtils = new JourneyUtils();
        journeyUtils.saveUserJourney(journey, mContext);
        showBtnSaveView();

    }

    public void showBtnSaveView() {
        if (mIsEdit)
            mBtnSave.setVisibility(View.VISIBLE);
        else
            mBtnSave.setVisibility(View.GONE);
    }

    private void showJourneySaveDialog(final int type) {
        final SaveJourneyDialog saveJourneyDialog = new SaveJourneyDialog(mContext);
        saveJourneyDialog.setAlertDialogListener(new SaveJourneyDialog.SaveJourneyDialogListener() {
            @Override
            public void onOK() {
                saveJourneyDialog.dismiss();
                intent2JourneyCenterActivity();
            }

            @Override
            public void onCancel() {
                saveJourneyDialog.dismiss();
                // Cancelling closes the activity only when the dialog came from the back path;
                // after a save click the user stays on this screen.
                if (type == BACK_CLICK)
                    finish();
            }
        });
        saveJourneyDialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        // The back key is consumed by returning true, so the framework's default back handling
        // never runs, and onBackBtnClick alone decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            bool=true;
        } else
            bool=super.onKeyDown(keyCode, event);
        return bool;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.journeyAllActivityBack:
                onBackBtnClick();
                break;
            case R.id.btnJourneySaveLinear:
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_save", "save", 0);

                collectionJourneyClick();
                break;
            case R.id.btnJourneyShareLinear:
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_share", "share", 0);

                shareJourney();
                break;
            case R.id.consult_layout:
                Toast_U.showToast(mContext,"JourneyAllActivity,新增客服功能");
                break;

        }
    }
    private void onBackBtnClick(){
        // Only the make, personal and setting types with mIsEdit set ask before leaving. In
        // practice that is mostly the make type, since setting clears mIsEdit and a save click
        // clears it too; recommend always finishes at once.
        if (mInType == TYPE_MAKE || mInType == TYPE_PERSONAL || mInType == TYPE_JOURNEY_SETTING) {
            if (mIsEdit) {
                // 先询问是否需要退出，如需要，是否保存行程
                final SaveJourneyDialog saveJourneyDialog = new SaveJourneyDialog(mContext);
                saveJourneyDialog.setTitleTrips(getString(R.string.journey_dialog_title), getString(R.string.journey_save_trips));
                saveJourneyDialog.setLeftRightBtnText(getString(R.string.jounary_save_left), getString(R.string.journey_save_btn));
                saveJourneyDialog.setAlertDialogListener(new SaveJourneyDialog.SaveJourneyDialogListener() {
                    @Override
                    public void onOK() {
                        saveJourneyDialog.dismiss();
                        // When userIsLogin returns false, the prompt is already closed and the
                        // activity stays open behind a login or loading dialog.
                        if(userIsLogin()){
                            saveUserJourneyBackPress(mTripManager.getJourney());
                            if (mInType == TYPE_MAKE) {
                                showJourneySaveDialog(BACK_CLICK);
                            } else {
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onCancel() {
                        saveJourneyDialog.dismiss();
                        finish();
                    }
                });
                saveJourneyDialog.show();

            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * 收藏方法
     */
    public void collectionJourneyClick() {
        if (userIsLogin()) {
            Journey journey = mTripManager.getJourney();
            // mIsEdit is cleared before saving, so the save button hides and the back press no
            // longer asks to save.
            mIsEdit = false;
            // A recommended journey is detached again (id -1, new UUID) and handed to
            // JourneyAllSettingActivity through its static field rather than the intent; only the
            // sub-type travels as an extra.
            if (mInType == TYPE_RECOMMEND) {
                journey.setJourneyId(-1);
                journey.setUuId(UUID.randomUUID().toString());
                Intent intent = new Intent(mContext, JourneyAllSettingActivity.class);
                intent.putExtra(KEY_IN_SUB_TYPE,mInSubType);
                JourneyAllSettingActivity.mStaticJourney = journey;
                startActivity(intent);

            } else {
                saveUserJourneyBackPress(journey);
                if (mInType == TYPE_MAKE)// 制作行程
                    showJourneySaveDialog(SAVE_CLICK);
            }
        }
    }

    /**
     * 判断用户是否已经登录
     */
    private boolean userIsLogin() {

        // A true result from handleMakeEvent leads to the login dialog and the receiver so the
        // flow can resume. Otherwise the check passes only once TripManager holds a journey, and a
        // missing journey shows the loading notice.
        if (MakeJourneyUtils.handleMakeEvent(mContext)) {
            initReceiver();
            mLoginDialog = new LoginDialog(mContext);
            mLoginDialog.setOnLoginClickListener(this);
            mLoginDialog.show();
            return false;
        }

        Journey journey = mTripManager.getJourney();
        if (journey == null) {
            dataLoading();
            return false;
        } else
            return true;
    }

    protected void intent2JourneyCenterActivity(){
        //走数据,进入我的行程
        if(mInType!=TYPE_RECOMMEND&&mInType!=TYPE_MAKE){
            finish();
        }else {
            Intent intent = new Intent();
            intent.setClass(this,JourneyCenterActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 分享行程
     */
    private void shareJourney(){
        // The receiver is registered before the login check, so a login finished from the popup
        // can still trigger sharing through SHARE_LOGIN.
        initReceiver();
        LoginServer_U loginServer_U = LoginServer_U.getInstance(mContext);
        String userId = loginServer_U.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mLoginTag=SHARE_LOGIN;
            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
            showLoginPopwindow.showLoginPopwindow();
        }else {
            intent2ShareJourneyActivity();
        }
    }
    private void intent2ShareJourneyActivity(){
        Journey journey = mTripManager.getJourney();
        if (journey == null) {
            dataLoading();
        } else {


            Intent intentShare= new Intent();
            // The return time is derived from the route count. For example, 3 routes give dayCount
            // 2, so the return time is the departure time plus 2*24*3600*1000 = 172800000 ms.
            int dayCount = journey.getRoutes().size()-1;
            journey.setDepartureDateTime(journey.getDepartureDateTime());
            journey.setReturnDateTime(journey.getDepartureDateTime()+dayCount*24*3600*1000L);
            // The journey reaches ShareJourneyActivity as a JSON string in a static field rather
            // than as an intent extra.
            ShareJourneyActivity.mJourneyJsonStr = JsonUtils.bean2json(journey);
            intentShare.setClass(mContext, ShareJourneyActivity.class);
            mContext.startActivity(intentShare);

        }
    }


    private void initReceiver() {
        // Registration happens at most once per activity instance, matching the single unregister
        // call in onDestroy.
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            mContext.registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }


    private void dataLoading() {
        // Shown whenever save or share is attempted before TripManager holds a journey; both
        // buttons only close the dialog.
        mNTAlertDialog = new NTDialog(mContext, getResources().getString(R.string.dialog_journey_save_known));
        mNTAlertDialog.setAlertDialogListener(new NTDialog.AlertDialogListener() {
            @Override
            public void onOK() {
                mNTAlertDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mNTAlertDialog.dismiss();
            }
        });
        mNTAlertDialog.show(getResources().getString(R.string.dialog_journey_loading));
    }


    @Override
    public String getStatPageName() {
        return "journey_journey detail";
    }

    @Override
    public void onLoginClick() {
        mLoginTag=SAVE_LOGIN;
        NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
        showLoginPopwindow.showLoginPopwindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11536 is handled here, and it closes the login dialog that userIsLogin
        // opened.
        if(requestCode==11536){
            mLoginDialog.dismiss();
        }
    }
    public void handleNavigation() {
        if (mStudyDetailNavigationLayout != null) {
            // The navigation guide appears until its OK button stores true under this key, after
            // which later calls keep the overlay hidden.
            boolean b=SPUtilsStudy.getInstance().get("_study_detail_navigation");
            if (!b) {
                mStudyDetailNavigationLayout.setVisibility(View.VISIBLE);
                mGifViewNavigation.setVisibility(View.VISIBLE);

                mStudyDetailNavigationLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 无实现，意为点击引导页遮挡的部分没有反应
                    }
                });
                mGifViewNavigation.setMovieResource(R.raw.study_detail_navigation);
                mGifViewNavigation.setPaused(false);
                mBtnNavigationOk.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtilsStudy.getInstance().set("_study_detail_navigation",true);
                        mStudyDetailNavigationLayout.setVisibility(View.GONE);
                        mGifViewNavigation.setVisibility(View.GONE);
                    }
                });
            }else{
                mStudyDetailNavigationLayout.setVisibility(View.GONE);
                mGifViewNavigation.setVisibility(View.GONE);
            }

        }

    }
}
