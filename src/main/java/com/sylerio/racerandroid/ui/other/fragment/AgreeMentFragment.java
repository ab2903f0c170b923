/*
 * Shows one of two agreement texts in a single TextView, chosen by an integer passed in through
 * the fragment arguments. getInstance stores the type in the arguments Bundle, and onCreateView
 * binds the view and then reads that type back to choose the string resource.
 */
package com.sylerio.racerandroid.ui.other.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.model.base.ContentViewModel;

public class AgreeMentFragment extends BaseFragment {

    @BindView(R.id.mTextView)
    TextView mTextView;

    /**
     * Keeping the type in the arguments rather than in a field means it is still there when the
     * system recreates the fragment.
     */
    public static AgreeMentFragment getInstance(int type){
        AgreeMentFragment agreeMentFragment = new AgreeMentFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        agreeMentFragment.setArguments(bundle);
        return agreeMentFragment;
    }


    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_agreement);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);

        // If the "type" key is missing, the default of 0 selects the user agreement.
        int type = getArguments().getInt("type", 0);
        initTextView(type);
    }

    private void initTextView(int type){
        String message = "";
        // Only 0 picks the user agreement; any other value, such as 1 or -1, picks the hint text.
        if(type == 0){
            message = getResources().getString(R.string.agreement_user);
        }else{
            message = getResources().getString(R.string.agreement_hint);
        }

        mTextView.setText(message);
    }
}
