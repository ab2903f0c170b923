/*
 * Shows an editable list of team members, one row per MemberModel, and reports what the user does
 * back to the caller. onBindViewHolder fills each row from the model at its position and then
 * wires the row tap, the delete button and the save attempts. A save is reported through
 * onSaveItem only when the name, identity number and sex text are all non-empty. It is attempted
 * when the name or identity field loses focus, or when a sex is picked. The adapter only reads
 * mMemberModels, so the caller updates the list and notifies the adapter.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MemberModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;

import java.util.List;

public class MemberAddAdapter extends RecyclerView.Adapter {


    private Context mContext;
    /**
     * Shared with the caller by reference. Binding and getItemCount read it directly, so the
     * caller's edits appear after a notify call.
     */
    private List<MemberModel> mMemberModels;
    /**
     * Every click, focus and picker handler calls this listener directly, so it has to be set
     * before rows can be used.
     */
    private OnClickItemListener onClickItemListener;

    public MemberAddAdapter(Context mContext, List<MemberModel> mMemberModels) {
        this.mContext = mContext;
        this.mMemberModels = mMemberModels;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_member_add,null);
        return new MemberAddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        final MemberAddViewHolder memberAddViewHolder = (MemberAddViewHolder) viewHolder;
        // The title is "成员" followed by a 1-based number, so position 0 shows 成员1.
        memberAddViewHolder.mMemberNumberView.setText("成员" + (i + 1));
        memberAddViewHolder.mRealNameEdit.setText(mMemberModels.get(i).getRealname());
        // The model stores a sex code that RacerUtils.getSexString turns into display text. Saves
        // later pass that displayed text, not the code. An empty code leaves the field blank,
        // which keeps the save check false until a sex is picked.
        if (!StringUtils.isEmpty(mMemberModels.get(i).getSex())){
            memberAddViewHolder.mSexEdit.setText(RacerUtils.getSexString(mMemberModels.get(i).getSex()));
        }else {
            memberAddViewHolder.mSexEdit.setText("");
        }

        memberAddViewHolder.mIdentityEdit.setText(mMemberModels.get(i).getIdentityid());
        // Order matters here. A non-empty member id first sets "保存成功", but the identity checks
        // below run afterward and overwrite it. An empty identity number gives "请填写信息", and one
        // rejected by StringUtils.isIdentify gives the format error. So a saved member with a bad
        // number shows the error.
        if (!StringUtils.isEmpty(mMemberModels.get(i).getMemberid())){
            memberAddViewHolder.mTipView.setText("保存成功");
        }else {
            memberAddViewHolder.mTipView.setText("请填写信息");
        }

        if (StringUtils.isEmpty(mMemberModels.get(i).getIdentityid())){
            memberAddViewHolder.mTipView.setText("请填写信息");
        }else if (!StringUtils.isIdentify(mMemberModels.get(i).getIdentityid())){
            memberAddViewHolder.mTipView.setText(mContext.getResources().getString(R.string.err_identify_format));
        }

        // 项目点击监听
        memberAddViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using i, so it reflects inserts or
                // removals that happened after this row was bound.
                onClickItemListener.onClickItem(memberAddViewHolder.getAdapterPosition());
            }
        });

        // Only losing focus triggers a save attempt. All three values are read trimmed from the
        // views rather than from the model, so text typed but not yet saved is what gets reported.
        memberAddViewHolder.mRealNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String realName = memberAddViewHolder.mRealNameEdit.getText().toString().trim();
                    String identityNo = memberAddViewHolder.mIdentityEdit.getText().toString().trim();
                    String sex = memberAddViewHolder.mSexEdit.getText().toString().trim();

                    if (!StringUtils.isEmpty(realName) && !StringUtils.isEmpty(identityNo) && !StringUtils.isEmpty(sex)){
                        onClickItemListener.onSaveItem(memberAddViewHolder.getAdapterPosition(),realName,identityNo,sex);
                    }

                }
            }
        });

        // Does the same save attempt as the name field, but when the identity field loses focus.
        // Only emptiness is checked here, not the identity format.
        memberAddViewHolder.mIdentityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String realName = memberAddViewHolder.mRealNameEdit.getText().toString().trim();
                    String identityNo = memberAddViewHolder.mIdentityEdit.getText().toString().trim();
                    String sex = memberAddViewHolder.mSexEdit.getText().toString().trim();
                    if (!StringUtils.isEmpty(realName) && !StringUtils.isEmpty(identityNo) && !StringUtils.isEmpty(sex)){
                        onClickItemListener.onSaveItem(memberAddViewHolder.getAdapterPosition(),realName,identityNo,sex);
                    }
                }
            }
        });

        // 性别选择
        memberAddViewHolder.mSexEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RacerUtils.hideSoftKeyboard(mContext, memberAddViewHolder.mSexEdit);

                // A new picker is built on every tap. options1 indexes the same list given to
                // setPicker, so the chosen entry is written into the sex field. The same
                // three-field check then runs, so picking a sex can complete a row.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        memberAddViewHolder.mSexEdit.setText(PickDataUtils.getSexList().get(options1));

                        String realName = memberAddViewHolder.mRealNameEdit.getText().toString().trim();
                        String identityNo = memberAddViewHolder.mIdentityEdit.getText().toString().trim();
                        String sex = memberAddViewHolder.mSexEdit.getText().toString().trim();
                        if (!StringUtils.isEmpty(realName) && !StringUtils.isEmpty(identityNo) && !StringUtils.isEmpty(sex)){
                            onClickItemListener.onSaveItem(memberAddViewHolder.getAdapterPosition(),realName,identityNo,sex);
                        }
                    }
                }).build();

                pvOptions.setPicker(PickDataUtils.getSexList());
                pvOptions.show();


            }
        });

        // 删除
        memberAddViewHolder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is only reported here. The caller removes the model and notifies the
                // adapter.
                onClickItemListener.onDeleteItem(memberAddViewHolder.getAdapterPosition());
            }
        });
     
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return mMemberModels.size();
    }

    /**
     * 成员信息
     */
    class MemberAddViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mRootView)
        RelativeLayout mRootView;
        @BindView(R.id.mMemberNumberView)
        TextView mMemberNumberView;
        @BindView(R.id.mDeleteView)
        TextView mDeleteView;
        @BindView(R.id.mRealNameEdit)
        EditText mRealNameEdit;
        @BindView(R.id.mSexEdit)
        TextView mSexEdit;
        @BindView(R.id.mIdentityEdit)
        EditText mIdentityEdit;
        @BindView(R.id.mTipView)
        TextView mTipView;

        public MemberAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 点击回调
     */
    public interface OnClickItemListener{
        // 项目点击
        void onClickItem(int position);
        // 删除
        void onDeleteItem(int position);
        /**
         * Receives the current adapter position plus the trimmed name, the identity number and the
         * displayed sex text.
         */
        void onSaveItem(int position, String realname, String identifyid,String sex);
    }

}
