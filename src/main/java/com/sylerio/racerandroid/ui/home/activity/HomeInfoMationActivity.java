/*
 * Hosts an InfoMationFragment inside the mContentFragment container. The static launcher starts
 * the screen, and onCreate inflates the layout, binds the container and adds the fragment only on
 * a fresh start.
 */
package com.sylerio.racerandroid.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.home.fragment.InfoMationFragment;

public class HomeInfoMationActivity extends BaseActivity {
    @BindView(R.id.mContentFragment)
    RelativeLayout mContentFragment;

    public static void intentActivity(Context context){
        Intent intent = new Intent(context,HomeInfoMationActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewModel contentModel = new ContentViewModel(R.layout.activity_home_infomation,false);
        setContentView(contentModel);
        ButterKnife.bind(this);
        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // another one here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            initFragment();
        }
    }
    private void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.mContentFragment,new InfoMationFragment());
        // commit schedules the transaction to run later, so the fragment is attached after
        // onCreate returns rather than immediately.
        transaction.commit();
    }
}
