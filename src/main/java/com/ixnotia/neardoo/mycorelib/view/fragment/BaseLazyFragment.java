/*
 * Delays a subclass's one-time load until the fragment is both visible to the user and has its
 * view inflated. Whichever of setUserVisibleHint or onCreateView comes second passes the check in
 * checkFirst.
 */
package com.ixnotia.neardoo.mycorelib.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * Never reset, not even in onDestroyView, so onFirstLoad runs at most once per fragment
     * instance.
     */
    protected boolean mFirstLoadOver = false;
    protected boolean mViewLoadOver = false;

    public View mContenView;

    private void checkFirst() {
        // If the hint arrives before onCreateView, mViewLoadOver is still false and loading waits
        // for view creation.
        if (getUserVisibleHint() && !mFirstLoadOver && mViewLoadOver) {
            mFirstLoadOver = true;
            onFirstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContenView = inflater.inflate(setContentLayoutId(), container, false);
        ButterKnife.bind(this, mContenView);
        // Set before checkFirst so a fragment that is already visible loads here.
        mViewLoadOver = true;
        checkFirst();
        return mContenView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view may be made again later (e.g. a page in a pager); release this one.
        ButterKnife.unbind(this);
        mContenView = null;
        mViewLoadOver = false;
    }

    //布局对应每个Fragment有可能不同
    protected abstract int setContentLayoutId();

    //第一次加载后的回调
    public abstract void onFirstLoad();

}
