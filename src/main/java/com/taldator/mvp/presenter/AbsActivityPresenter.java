/*
 * Base presenter for activities. It holds the view weakly, gets its model from the subclass's
 * getModel, and keeps the view as mContext when the view is itself an Activity. The lifecycle
 * hooks are empty except onDestroy, which sets mIsDestroyed and then drops the view reference.
 * After that mView is null, so code that runs later must check it.
 */
package com.taldator.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldator.mvp.AbsModel;
import com.taldator.mvp.IMvpView;

import java.lang.ref.WeakReference;

/**
 * <p>基类Presenter 没有对Baseview 进行约束</p>
 * <p>M类型 就是 presenter 使用到的Model</p>
 * <p>V类型 就是 presenter 使用到View</p>
 * <p>A类型 presenter 要使用到的Activity的context，由于是Activity，这里就使用了模板的方式</p>
 */
public abstract class AbsActivityPresenter<M extends AbsModel, V extends IMvpView, A extends Activity> implements IPresenter<M>
{
    protected M mModel;
    protected WeakReference<V> mView;
    protected boolean mIsDestroyed;//是否销毁了
    protected A mContext;

    /*某一类型的Presenter 就持有一类型的Model 供使用*/


    public AbsActivityPresenter(V v)
    {
        mView = new WeakReference<>(v);//一持有弱引用用来解决内存泄漏

        // getModel runs inside this constructor, before subclass field initializers have run, so
        // it cannot rely on the subclass's own fields.
        mModel = getModel();

        // mContext stays null when the view is not an Activity, and the unchecked cast means A
        // must match the view's actual class.
        if (v instanceof Activity)
        {
            mContext = (A) v;
        }
    }


    /**
     * <p>初始化出事数据,具体由继承者去实现</p>
     *
     * @param intent   传递的数据的载体
     * @param context
     */
    public abstract void initData(Intent intent, A context);


    /**
     * 把MVView 绑定的对象给移除掉
     */
    @Override
    public void detachView()
    {
        // The null check makes a second call a no-op.
        if (mView != null)
        {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState)
    {

    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onDestroy()
    {
        // The flag is set before detaching so that later callbacks can see the presenter is
        // finished.
        mIsDestroyed = true;
        detachView();//释放
    }
}
