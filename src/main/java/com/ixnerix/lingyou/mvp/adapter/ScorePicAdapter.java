/*
 * Backs an adapter view of picked pictures followed by one trailing cell for adding another.
 * Bitmaps sit at positions 0 to n-1 and the add cell at position n, so two bitmaps make three
 * cells and only the third responds to taps, by calling ScorePicListener.onAddPicClick. A null
 * list shows just the add cell. The list is held by reference, so bitmaps the caller adds appear
 * after notifyDataSetChanged.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnerix.lingyou.R;

import java.util.List;

public class ScorePicAdapter extends BaseAdapter {
    private List<Bitmap> list;
    private Context mContext;
    private ScorePicListener scorePicListener;

    public ScorePicAdapter(List<Bitmap> list, Context mContext, ScorePicListener scorePicListener) {
        this.list = list;
        this.mContext = mContext;
        this.scorePicListener = scorePicListener;
    }

    @Override
    public int getCount() {
        // one extra cell for the "add picture" button
        if (list != null)
            return list.size() + 1;
        return 1;
    }

    @Override
    public Object getItem(int position) {
        if (list != null)
            return list.get(position - 1);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means layout attributes on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_add_pic, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so recycled views skip findViewById.
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        ImageView imageView = holder.imageView;

        // Only a null list or the last position (index list.size()) shows the add image; every
        // other cell shows the bitmap at the same index.
        if (list == null) {
            imageView.setImageResource(R.mipmap.tianjiatupian_tu);
        } else if (position == list.size()) {
            imageView.setImageResource(R.mipmap.tianjiatupian_tu);
        } else {
            imageView.setImageBitmap(list.get(position));
        }

        // A listener is set on every bind, including bitmap cells where it does nothing, so it
        // replaces any listener that a recycled add cell carried.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list == null) {
                    scorePicListener.onAddPicClick();
                } else if (position == list.size()) {
                    scorePicListener.onAddPicClick();
                }
            }
        });


        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;

        ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_add_pic);
        }
    }

    public interface ScorePicListener {
        void onAddPicClick();
    }
}
