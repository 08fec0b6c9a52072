package com.alrarel.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alrarel.common.baserx.RxManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views (the committed Foo$$ViewBinder), creates
 * the presenter T and model E named by the subclass's type arguments, then calls initPresenter()
 * and initView().
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxManager = new RxManager();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = newTypeArgument(this, 0);
        mModel = newTypeArgument(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
            mPresenter.mRxManager = mRxManager;
        }
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initView();
    }

    /**
     * Shows the loading state of ldl until the screen calls ldl.showSuccess().
     */
    public void setLoading(LoadDataLayout ldl) {
        ldl.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mRxManager.clear();
    }

    /**
     * A new instance of the index-th type argument of the screen's generic base class; null for a
     * raw subclass.
     */
    @SuppressWarnings("unchecked")
    static <X> X newTypeArgument(Object screen, int index) {
        Type type = screen.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            return ((Class<X>) argument).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * EventBus refuses to register a class with no @Subscribe method.
     */
    static boolean hasSubscriber(Class<?> type) {
        for (Class<?> c = type; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
