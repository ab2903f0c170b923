/*
 * Shows a cancelable dialog with a headline, a subheading and a three-column grid of
 * LuckMemberModel items, closed by the delete image. Callers configure it through the chainable
 * setStrings, setHead and setSub, and onActivityCreated fills the views from those fields.
 * onSaveInstanceState writes the three values into the bundle, with the list as Gson JSON, and
 * onActivityCreated reads them back when the dialog is recreated.
 */
package com.sylerio.racerandroid.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.AbsDialogFragment;
import com.sylerio.racerandroid.ui.home.adapter.HomeLuckFormAdapter;
import com.sylerio.racerandroid.ui.home.been.LuckMemberModel;

import java.util.List;

public class NormalLuckDialog extends AbsDialogFragment {

    private String mHeadLine;
    private String mSubHead;

    private List<LuckMemberModel> mLuckMemberModels;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list, headline and subheading are read here, so the setters must be called before
        // this runs. A dialog restored after its activity is recreated takes them from its state.
        if (savedInstanceState != null) {
            mHeadLine = savedInstanceState.getString("mHeadLine");
            mSubHead = savedInstanceState.getString("mSubHead");
            // The anonymous TypeToken keeps the generic element type, so Gson rebuilds a list of
            // LuckMemberModel instead of a list of generic maps.
            mLuckMemberModels = new Gson().fromJson(savedInstanceState.getString("mLuckMemberModels"),
                    new TypeToken<List<LuckMemberModel>>() {}.getType());
        }
        RecyclerView mRecycleView = mRoot.findViewById(R.id.mRecyclerView);
        // Three items per row, filled from mLuckMemberModels as it stands when this runs.
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        HomeLuckFormAdapter homeLuckFormAdapter = new HomeLuckFormAdapter(getActivity(), mLuckMemberModels);
        mRecycleView.setAdapter(homeLuckFormAdapter);

        mRoot.findViewById(R.id.mDelImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView mDialogHead = mRoot.findViewById(R.id.mDialogHead);
        TextView mDialogSub = mRoot.findViewById(R.id.mDialogSub);
        mDialogHead.setText(mHeadLine);
        mDialogSub.setText(mSubHead);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mHeadLine", mHeadLine);
        outState.putString("mSubHead", mSubHead);
        // The list goes into the bundle as a JSON string through putString, and it is parsed back
        // with the matching TypeToken in onActivityCreated.
        outState.putString("mLuckMemberModels", new Gson().toJson(mLuckMemberModels));
    }

    /**
     * Sets the list shown in the grid and returns this so the setters can be chained before the
     * dialog is shown.
     */
    public NormalLuckDialog setStrings(List<LuckMemberModel> mLuckMemberModels) {
        this.mLuckMemberModels = mLuckMemberModels;
        return this;
    }

    public NormalLuckDialog setHead(String headLine) {
        this.mHeadLine = headLine;
        return this;
    }

    public NormalLuckDialog setSub(String subHead) {
        this.mSubHead = subHead;
        return this;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_prize;
    }

    @Override
    protected void setWindowAttributes(Window window) {

    }

    @Override
    protected int getResId() {
        return R.layout.dialog_luck_form;
    }
}
