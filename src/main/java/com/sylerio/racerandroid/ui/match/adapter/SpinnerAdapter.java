/*
 * Feeds a list of strings to an AdapterView such as a spinner, one text row per entry. getItem
 * returns the string itself, and getItemId returns the position.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mSpinnerDatas;

    public SpinnerAdapter(Context context, List<String> spinnerDatas){
        this.mContext = context;
        this.mSpinnerDatas = spinnerDatas;
    }

    @Override
    public int getCount() {
        return mSpinnerDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpinnerDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. BaseAdapter's
        // default getDropDownView calls getView, so the dropdown rows are built the same way.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_spinner,null);
        TextView mTextView = view.findViewById(R.id.mTextView);
        mTextView.setText(mSpinnerDatas.get(position));
        return view;
    }
}
