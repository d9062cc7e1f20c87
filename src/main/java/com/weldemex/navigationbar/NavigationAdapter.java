/*
 * Adapts a list of NavigationObject entries to ListView rows. Each row shows the entry's three
 * icons over its background color resource, with a one-based number. Inflated rows keep a
 * NavigationHolder in their tag, so recycled rows skip the findViewById lookups.
 */
package com.weldemex.navigationbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldemex.navigationbar.until.NavigationHolder;
import com.weldemex.navigationbar.until.NavigationObject;

import java.util.ArrayList;

public class NavigationAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    ArrayList<NavigationObject> listNavigation;
    /**
     * Shared across every getView call and overwritten each time; it only refers to the holder of
     * the row bound most recently.
     */
    NavigationHolder holder;

    public NavigationAdapter(Context context, ArrayList<NavigationObject> listNavigationBar) {
        mContext = context;
        this.listNavigation = listNavigationBar;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listNavigation.size();
    }

    @Override
    public Object getItem(int i) {
        return listNavigation.get(i);
    }

    /**
     * Every row reports id 0, so click handlers have to use the position argument instead.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means a fresh row must be inflated and its holder built. A recycled row
        // already carries its holder in the tag.
        if (view == null) {
            // Inflating with a null parent means the root's layout_ attributes from XML are not
            // applied relative to the ListView.
            view = mInflater.inflate(R.layout.navigationbar_item, null);
            holder = new NavigationHolder();
            holder.imgItem1 = view.findViewById(R.id.imgItem1);
            holder.imgItem2 = view.findViewById(R.id.imgItem2);
            holder.imgItem3 = view.findViewById(R.id.imgItem3);
            holder.lnNaviItem = view.findViewById(R.id.navigationbar_item);
            holder.tvStt = view.findViewById(R.id.tvStt);
            view.setTag(holder);
        } else {
            holder = (NavigationHolder) view.getTag();
        }

        holder.imgItem1.setImageResource(listNavigation.get(i).getSrcItem1());
        holder.imgItem2.setImageResource(listNavigation.get(i).getSrcItem2());
        holder.imgItem3.setImageResource(listNavigation.get(i).getSrcItem3());


        // getColor supplies a resource id, which is why setBackgroundResource is used rather than
        // a color setter.
        holder.lnNaviItem.setBackgroundResource(listNavigation.get(i).getColor());
        // Rows are numbered from 1, so position 0 shows "1" and position 19 shows "20".
        holder.tvStt.setText("" + (i + 1));

        return view;
    }
}
