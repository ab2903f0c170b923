/*
 * Builds a vertical radio list from a list of match-type models, one button per entry, and
 * pre-checks either the first entry or the entry whose id matches a given id. setContent rebuilds
 * the group from scratch on each call, so button ids always run from 0 to size minus one. The
 * checked id read back from the group is therefore an index into the list that was passed in.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

/**
 * 单选按钮常用ui
 */
public class CustomRadioGroup extends RadioGroup {
    private Context mContext;

    public CustomRadioGroup(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    private void setupView(){
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * An empty or null matchTypeId checks index 0. Otherwise a button is checked only when its
     * model's id equals matchTypeId, so an unknown id leaves nothing checked. Example: ids
     * ["a","b","c"] with matchTypeId "b" checks button 1.
     */
    public void setContent(String matchTypeId,List<MatchTypeModel> matchTypeList){
        removeAllViews();
        for (int i=0;i<matchTypeList.size();i++){
            RadioButton radioButton = setRadio(matchTypeList.get(i).getMatchTypeName());
            radioButton.setId(i);
            if (StringUtils.isEmpty(matchTypeId)){
                //设置默认被选中的选项
                if (i == 0){
                    radioButton.setChecked(true);
                }
            }else {
                MatchTypeModel currentMatchType = matchTypeList.get(i);
                if (currentMatchType != null && matchTypeId.equals(currentMatchType.getId())){
                    radioButton.setChecked(true);
                }
            }

            addView(radioButton);
        }
    }

    /**
     * Creates a detached button labelled with content; setContent then gives it its id and adds
     * it.
     */
    private RadioButton setRadio(String content){
        RadioButton radioButton = new RadioButton(getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                                                    RadioGroup.LayoutParams.WRAP_CONTENT);
        radioButton.setText(content);
        return radioButton;
    }
}
