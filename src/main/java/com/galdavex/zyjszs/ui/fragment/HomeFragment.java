/*
 * Shows the entries of the bundled home_url.json in a three-column grid and opens an entry's url
 * with an ACTION_VIEW intent when it is tapped. initView sets up the RecyclerView, loadData parses
 * the raw resource with Gson and builds the adapter, and initListener attaches the click handler
 * to that adapter. Because initListener uses the adapter, loadData has to run before it.
 */
package com.galdavex.zyjszs.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.HomeUrlListBean;
import com.galdavex.zyjszs.ui.adapter.HomeAdapter;
import com.galdavex.zyjszs.ui.base.BaseFragment;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The home list from res/raw/home_url.json. Tapping an item opens its url.
 */
public class HomeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = findViewById(R.id.recyclerView);
        // Three columns: ten entries fill three full rows and a fourth holding one.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    public void loadData() {
        // Decodes as UTF-8 explicitly so non-ASCII names read the same whatever the platform's
        // default charset.
        InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.home_url), StandardCharsets.UTF_8);
        HomeUrlListBean bean = new Gson().fromJson(reader, HomeUrlListBean.class);
        adapter = new HomeAdapter(bean.getList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String url) {
                // The url goes to whichever app handles ACTION_VIEW for it, such as a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
