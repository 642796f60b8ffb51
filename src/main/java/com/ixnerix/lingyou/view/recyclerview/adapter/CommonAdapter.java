package com.ixnerix.lingyou.view.recyclerview.adapter;

import android.content.Context;

import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

/** Adapter whose rows all use one layout; subclasses fill a row in convert. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
