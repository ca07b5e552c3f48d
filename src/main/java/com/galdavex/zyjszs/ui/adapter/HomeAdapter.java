/*
 * Binds a list of home-page entries to rows that show an icon and a name, and reports row clicks
 * with the entry's URL through a listener. The list is swapped or extended through setList and
 * addList, and each row is filled in onBindViewHolder. A click handler is attached to a row only
 * if a listener was set before that row was bound.
 */
package com.galdavex.zyjszs.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.HomeUrlListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyHolder> {

    /**
     * Raw list whose items are cast to HomeUrlListBean.HomeUrlBean when bound, so it must hold
     * only that type.
     */
    public List list = new ArrayList();

    /**
     * Only replaces the reference, with null becoming a new empty list; the RecyclerView shows the
     * change only once the adapter is notified.
     */
    public void setList(List list) {
        if (list == null) {
            this.list = new ArrayList();
        } else {
            this.list = list;
        }
    }

    /**
     * Appends to the current list, so that list must be non-null and mutable; a null argument
     * appends nothing.
     */
    public void addList(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        this.list.addAll(list);
    }

    //自定义构造函数
    public HomeAdapter(List list) {
        // Stored as given, so a null here stays null and getItemCount would fail on it, unlike
        // after setList(null).
        this.list = list;
    }

    @NonNull
    @Override
    public HomeAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //设置item布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_label, parent, false);
        //返回自定义MyHolder,实例化View
        return new MyHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.MyHolder holder, int position) {
        // The cast throws ClassCastException if an element is not a HomeUrlBean.
        HomeUrlListBean.HomeUrlBean bean = (HomeUrlListBean.HomeUrlBean) list.get(position);
        // Keys must match exactly, and the icon must be non-null. A key with no match clears the
        // image, so a recycled row shows no earlier icon.
        if (bean.getIcon().equals("lol")) {
            holder.img.setImageResource(R.drawable.lol);
        } else if (bean.getIcon().equals("jinchanchan")) {
            holder.img.setImageResource(R.drawable.jinchanchan);
        } else if (bean.getIcon().equals("yuanshen")) {
            holder.img.setImageResource(R.drawable.yuanshen);
        } else if (bean.getIcon().equals("wangzhe")) {
            holder.img.setImageResource(R.drawable.wangzhe);
        } else if (bean.getIcon().equals("sanjiaozhou")) {
            holder.img.setImageResource(R.drawable.sanjiaozhou);
        } else if (bean.getIcon().equals("heping")) {
            holder.img.setImageResource(R.drawable.heping);
        } else if (bean.getIcon().equals("danzai")) {
            holder.img.setImageResource(R.drawable.danzai);
        } else if (bean.getIcon().equals("dnf")) {
            holder.img.setImageResource(R.drawable.dnf);
        } else if (bean.getIcon().equals("yanyun")) {
            holder.img.setImageResource(R.drawable.yanyun);
        }else if (bean.getIcon().equals("wuwei")) {
            holder.img.setImageResource(R.drawable.wuwei);
        } else {
            holder.img.setImageDrawable(null);
        }
        holder.name.setText(bean.getName());
        // With no listener set at bind time, the row gets no click handler, and it gets none until
        // it is bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time and this bean's URL.
                    mOnItemClickListener.onItemClick(v, position, bean.getUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The default type is 0 for every position, so all rows share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        //获取当前 item Type 默认为0
        return super.getItemViewType(position);
    }

    /**
     * Caches the icon and name views found in item_home_label so binding needs no lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public MyHolder(@NonNull View view, int viewType) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
        }
    }

    //自定义一个回调接口来实现Click事件
    public interface OnItemClickListener {
        void onItemClick(View v, int position, String url);
    }

    /**
     * Null until setOnItemClickListener is called; read in onBindViewHolder on each bind.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
