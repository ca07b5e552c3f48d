/*
 * Base fragment that asks its subclass for a root view, then runs initView, loadData and
 * initListener in that order. These run only when the fragment has an activity. findViewById looks
 * views up inside that stored root.
 */
package com.galdavex.zyjszs.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Context mContext;
    protected LayoutInflater inflater;
    public View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = getActivity();
        // Stored before the hooks run, so initView and findViewById can use rootView.
        rootView = initContentView(inflater, container, savedInstanceState);

        // Without an activity the hooks are skipped, but the root view is still returned.
        if (mContext != null) {
            initView(rootView);
            loadData();
            initListener();
        }
        return rootView;
    }

    /**
     * 创建子类的布局View
     */
    protected abstract View initContentView(LayoutInflater inflater,
                                            ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化View对象
     */
    public abstract void initView(View rootView);

    /**
     * 加载数据方法
     */
    public abstract void loadData();

    /**
     * 设置事件监听
     */
    public abstract void initListener();

    /**
     * Works only after onCreateView has set rootView; before that rootView is null.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }


}
