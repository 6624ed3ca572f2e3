/*
 * Builds one tab view for a given index by inflating a shared layout and filling its icon and
 * label from two parallel arrays.
 */
package com.solberel.freeBook.readNative.constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberel.freeBook.R;

public class DataGenerator {

    /**
     * Index i here and in TAB_IMGS describe the same tab, so both arrays must keep the same length
     * and order.
     */
    public final static String[] TAB_TITLES = new String[]{"书架", "书城", "推荐", "我的"};

    public final static int[] TAB_IMGS = new int[]{
            R.drawable.selector_bookcase,
            R.drawable.selector_bookcity,
            R.drawable.selector_recom,
            R.drawable.selector_person};

    public static View getTabView(Context context, int position) {
        // Inflated with a null parent, so the layout root's own layout params are not applied
        // against any container.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_custom, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_tab);
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(TAB_IMGS[position]);
        imageView.setSelected(false);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        textView.setText(TAB_TITLES[position]);
        return view;
    }
}
