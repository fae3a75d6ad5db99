package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

/**
 * Stand-in for the XDroidMvp library: a fragment that inflates getLayoutId() and binds its views
 * at once, but registers on the bus and runs bindEvent and initData only when it is first shown
 * to the user (a ViewPager page that is not selected waits until it is).
 */
public abstract class XLazyFragment extends RxFragment {

    protected Activity context;
    private Object p;
    private View rootView;
    private boolean initialised;
    private boolean registered;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof Activity) {
            context = (Activity) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            KnifeKit.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            initialise(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && getActivity() != null) {
            initialise(null);
        }
    }

    private void initialise(Bundle savedInstanceState) {
        if (initialised) {
            return;
        }
        initialised = true;
        if (useEventBus() && !registered) {
            BusProvider.getBus().register(this);
            registered = true;
        }
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets bindEvent and initData again; the bound fields stay set
        rootView = null;
        initialised = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registered) {
            BusProvider.getBus().unregister(this);
            registered = false;
        }
        if (p instanceof IPresent) {
            ((IPresent) p).detachV();
        }
        p = null;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getP() {
        if (p == null) {
            p = newP();
            if (p instanceof IPresent) {
                ((IPresent) p).attachV(this);
            }
        }
        return (T) p;
    }

    public boolean useEventBus() {
        return false;
    }

    public void bindEvent() {
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract Object newP();
}
