/*
 * Shows one editable sign-up form per list entry, fills it from an XMatchSignupModel, and passes
 * save, delete, video-choice and video-preview taps to one OnClickListener. onBindViewHolder
 * copies model values into the custom field views, sets the required-field stars and the action
 * button from the entry's state, and attaches click handlers that read the views back. Typed input
 * reaches the model only through the save handler, after validation, or the video-choice handler,
 * without it. Both write into the list element itself, so a later rebind shows the input. The
 * listener must be set before the first tap, since every handler calls it directly.
 */
package com.sylerio.racerandroid.ui.racers.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomStarImage;
import com.sylerio.racerandroid.baseview.CustomStarSwitch;
import com.sylerio.racerandroid.baseview.CustomStarText;
import com.sylerio.racerandroid.model.XMatchSignupModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import java.util.List;

public class XMatchSignUpAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference; the click handlers edit its elements in place.
     */
    private List<XMatchSignupModel> mXMatchSignupModels;
    private OnClickListener onClickListener;
    private int selectorPosition = -1;

    public XMatchSignUpAdapter(Context context, List<XMatchSignupModel> xMatchSignupModels) {
        mContext = context;
        mXMatchSignupModels = xMatchSignupModels;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied;
        // RecyclerView attaches the row later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_match_x_signup, null);
        return new XMatchSignUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final XMatchSignUpViewHolder xMatchSignUpViewHolder = (XMatchSignUpViewHolder) holder;
        // Captured by the handlers below, which all edit this same list element.
        final XMatchSignupModel mModel = mXMatchSignupModels.get(position);
        // Group and sex are stored on the model in a form RacerUtils turns into switch labels here
        // and back with getGroup and getSex on save.
        xMatchSignUpViewHolder.mGroupView.setRadioSelected(RacerUtils.getGroupString(mModel.getGroupType()));
        xMatchSignUpViewHolder.mSexView.setRadioSelected(RacerUtils.getSexString(mModel.getSex()));
        xMatchSignUpViewHolder.mNameView.setEditText(mModel.getUserName());
        xMatchSignUpViewHolder.mAgeView.setEditText(mModel.getAge());
        xMatchSignUpViewHolder.mIdentityView.setEditText(mModel.getIdentityNo());
        xMatchSignUpViewHolder.mMobileView.setEditText(mModel.getMobile());
        xMatchSignUpViewHolder.mActionNumView.setEditText(mModel.getActionNum());
        // State 1 turns the stars on, shows the stored cover and labels the button save ("保存");
        // state 2 clears the cover, turns the stars off and labels it modify ("修改"); any other
        // state does the same clearing and hides the button row.
        if (mModel.getmXMatchState() == 1) {
            hideStar(xMatchSignUpViewHolder, true, RacerUtils.getImageUrl(mModel.getVideoImage()));
            xMatchSignUpViewHolder.mVideoView.disPlayCover(mModel.getVideoImage());
            xMatchSignUpViewHolder.mSaveView.setText("保存");
            xMatchSignUpViewHolder.mSaveLayout.setVisibility(View.VISIBLE);
        } else if (mModel.getmXMatchState() == 2) {
            xMatchSignUpViewHolder.mVideoView.disPlayCover("");
            hideStar(xMatchSignUpViewHolder, false, RacerUtils.getImageUrl(mModel.getVideoImage()));
            xMatchSignUpViewHolder.mSaveView.setText("修改");
            xMatchSignUpViewHolder.mSaveLayout.setVisibility(View.VISIBLE);
        } else {
            xMatchSignUpViewHolder.mVideoView.disPlayCover("");
            hideStar(xMatchSignUpViewHolder, false, RacerUtils.getImageUrl(mModel.getVideoImage()));
            xMatchSignUpViewHolder.mSaveLayout.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind so it captures this row's model, not a recycled
        // row's.
        xMatchSignUpViewHolder.mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mGroupView = xMatchSignUpViewHolder.mGroupView.getResult();
                String mSexView = xMatchSignUpViewHolder.mSexView.getResult();
                String mNameView = xMatchSignUpViewHolder.mNameView.getResult();
                String mAgeView = xMatchSignUpViewHolder.mAgeView.getResult();
                String mIdentityView = xMatchSignUpViewHolder.mIdentityView.getResult();
                String mMobileView = xMatchSignUpViewHolder.mMobileView.getResult();
                String mActionNumView = xMatchSignUpViewHolder.mActionNumView.getResult();
                // The video fields come from the model, not from a view, so a video must already
                // be stored on the model for the video check below to pass.
                String mVideoImage = mModel.getVideoImage();
                String mVideoUrl = mModel.getVideoUrl();

                // The identity number is optional, but a non-empty one must match the format; this
                // check runs first, so a bad identity number is reported even when required fields
                // are empty.
                if (!StringUtils.isEmpty(mIdentityView) && !StringUtils.isIdentify(mIdentityView)) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.err_identify_format));
                    return;
                }
                // Only the first failing check shows a toast and nothing is saved; for example, an
                // empty name together with a malformed phone number gives only the name prompt.
                if (StringUtils.isEmpty(mGroupView)) {
                    ToastUtils.show(mContext, "请选择组别");

                } else if (StringUtils.isEmpty(mSexView)) {
                    ToastUtils.show(mContext, "请选择性别");

                } else if (StringUtils.isEmpty(mNameView)) {
                    ToastUtils.show(mContext, "请输入姓名");
                } else if (StringUtils.isEmpty(mAgeView)) {
                    ToastUtils.show(mContext, "请输入年龄");
                } else if (StringUtils.isEmpty(mMobileView)) {
                    ToastUtils.show(mContext, "请输入手机号");
                } else if (!StringUtils.isPhoneNumber(mMobileView)) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.err_phone_format));
                } else if (StringUtils.isEmpty(mVideoUrl)) {
                    ToastUtils.show(mContext, "请上传您的参赛视屏");
                } else if (StringUtils.isEmpty(mActionNumView)) {
                    ToastUtils.show(mContext, "请输入次数");
                } else {
                    // All checks passed: inputs are written into the list element before the
                    // listener is called, so it receives the updated model; the video fields are
                    // written back unchanged.
                    mModel.setGroupType(RacerUtils.getGroup(mGroupView));
                    mModel.setSex(RacerUtils.getSex(mSexView));
                    mModel.setUserName(mNameView);
                    mModel.setAge(mAgeView);
                    mModel.setIdentityNo(mIdentityView);
                    mModel.setMobile(mMobileView);
                    mModel.setActionNum(mActionNumView);
                    mModel.setVideoImage(mVideoImage);
                    mModel.setVideoUrl(mVideoUrl);
                    // getAdapterPosition is read at tap time rather than the bound position, so
                    // the index stays right after earlier rows change; it is -1 once the row has
                    // left the adapter.
                    onClickListener.onSaveClick(xMatchSignUpViewHolder.getAdapterPosition(), mModel);

                }
            }
        });
        xMatchSignUpViewHolder.mDelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete passes the position and model without any check; removing the entry is up
                // to the listener.
                onClickListener.onDelClick(xMatchSignUpViewHolder.getAdapterPosition(), mModel);

            }
        });
        xMatchSignUpViewHolder.mVideoView.getInputEditView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 先记录当前输入，再选择视频
                String mGroupView = xMatchSignUpViewHolder.mGroupView.getResult();
                String mSexView = xMatchSignUpViewHolder.mSexView.getResult();
                String mNameView = xMatchSignUpViewHolder.mNameView.getResult();
                String mAgeView = xMatchSignUpViewHolder.mAgeView.getResult();
                String mIdentityView = xMatchSignUpViewHolder.mIdentityView.getResult();
                String mMobileView = xMatchSignUpViewHolder.mMobileView.getResult();
                String mActionNumView = xMatchSignUpViewHolder.mActionNumView.getResult();
                String mVideoImage = mModel.getVideoImage();
                String mVideoUrl = mModel.getVideoUrl();
                // Inputs are stored without validation so that rebinding after a video is chosen
                // refills the form from the model instead of losing what was typed.
                mModel.setGroupType(RacerUtils.getGroup(mGroupView));
                mModel.setSex(RacerUtils.getSex(mSexView));
                mModel.setUserName(mNameView);
                mModel.setAge(mAgeView);
                mModel.setIdentityNo(mIdentityView);
                mModel.setMobile(mMobileView);
                mModel.setActionNum(mActionNumView);
                mModel.setVideoImage(mVideoImage);
                mModel.setVideoUrl(mVideoUrl);
                onClickListener.onChooseVideo(xMatchSignUpViewHolder.getAdapterPosition(), mModel);
            }
        });
        xMatchSignUpViewHolder.mVideoView.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onPreVideo(xMatchSignUpViewHolder.getAdapterPosition());

            }
        });
    }

    /**
     * Passes show to the required-field star of all eight fields; the video field also receives
     * the image path.
     */
    private void hideStar(XMatchSignUpViewHolder holder, boolean show, String path) {
        holder.mGroupView.setRedStar(show);
        holder.mSexView.setRedStar(show);
        holder.mNameView.setRedStar(show);
        holder.mAgeView.setRedStar(show);
        holder.mIdentityView.setRedStar(show);
        holder.mMobileView.setRedStar(show);
        holder.mActionNumView.setRedStar(show);
        holder.mVideoView.setRedStar(show, path);
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, so the caller must notify the adapter after changing
        // it.
        return mXMatchSignupModels.size();
    }

    /**
     * Row holder filled by ButterKnife from adapter_match_x_signup; all eleven annotated ids must
     * exist in that layout.
     */
    class XMatchSignUpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mSaveLayout)
        LinearLayout mSaveLayout;

        @BindView(R.id.mGroupView)
        CustomStarSwitch mGroupView;
        @BindView(R.id.mSexView)
        CustomStarSwitch mSexView;
        @BindView(R.id.mNameView)
        CustomStarText mNameView;
        @BindView(R.id.mAgeView)
        CustomStarText mAgeView;
        @BindView(R.id.mIdentityView)
        CustomStarText mIdentityView;
        @BindView(R.id.mMobileView)
        CustomStarText mMobileView;
        @BindView(R.id.mActionNumView)
        CustomStarText mActionNumView;
        @BindView(R.id.mVideoView)
        CustomStarImage mVideoView;

        @BindView(R.id.mSaveView)
        TextView mSaveView;
        @BindView(R.id.mDelView)
        TextView mDelView;

        public XMatchSignUpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row button callbacks; positions come from getAdapterPosition and can be -1 for a row already
     * removed.
     */
    public interface OnClickListener {
        void onSaveClick(int position, XMatchSignupModel model);

        void onDelClick(int position, XMatchSignupModel model);

        /**
         * Receives the model already updated with the current, unvalidated inputs.
         */
        void onChooseVideo(int position, XMatchSignupModel model);

        void onPreVideo(int position);
    }
}
