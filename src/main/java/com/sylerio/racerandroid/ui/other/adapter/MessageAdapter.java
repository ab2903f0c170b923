/*
 * Shows a list of messages in a RecyclerView and reports taps on agree, refuse and the row itself
 * to an OnClickListener. The caller builds the adapter with the message list and a team-leader
 * flag, then must call setOnClickListener before the user can tap anything. onBindViewHolder sets
 * each row's text, time, action controls, header and picture from one MessageModel. Because rows
 * are recycled, every view that one branch changes is first reset so a reused row keeps nothing
 * from an earlier message.
 */
package com.sylerio.racerandroid.ui.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MessageModel;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private OnClickListener listener;
    private List<MessageModel> mMessageModels;
    /**
     * Chooses whose name and picture a row shows: the sender's own nickname and image when true,
     * the team's name and logo when false.
     */
    private boolean isTeamLeader;

    public MessageAdapter(Context mContext, List<MessageModel> models, boolean isTeamLeader) {
        this.mContext = mContext;
        this.isTeamLeader = isTeamLeader;
        this.mMessageModels = models;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_message, null);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only ever returns a MessageViewHolder.
        final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

        //消息的标题、描述

        MessageModel model = mMessageModels.get(position);
        messageViewHolder.mSubHeadView.setText(model.getMessage());
        String time = model.getCreateTime();
        // An empty time shows a blank instead of being parsed; a non-empty time must be epoch
        // milliseconds in decimal, or Long.parseLong throws NumberFormatException.
        if (!StringUtils.isEmpty(time)) {
            messageViewHolder.mTimeView.setText(DateUtils.longToStringYMDHM(Long.valueOf(Long.parseLong(time))));
        } else {
            messageViewHolder.mTimeView.setText("");
        }


        String typeStatus = model.getType();
        // All three action views are hidden first, so an action other than "0", "1" or "2" leaves
        // the row with no action controls at all.
        messageViewHolder.mAgreeView.setVisibility(View.GONE);
        messageViewHolder.mDissView.setVisibility(View.GONE);
        messageViewHolder.mTypeView.setVisibility(View.GONE);

        //消息的状态
        String status = model.getAction();
        // Action "0" is a pending request that shows both the agree and refuse buttons; "1" and
        // "2" show one read-only label saying whether it was agreed or refused.
        if ("0".equals(status)) {
            messageViewHolder.mAgreeView.setVisibility(View.VISIBLE);
            messageViewHolder.mDissView.setVisibility(View.VISIBLE);

            messageViewHolder.mAgreeView.setText("同意");
            messageViewHolder.mDissView.setText("拒绝");
        } else if ("1".equals(status)) {
            messageViewHolder.mTypeView.setVisibility(View.VISIBLE);
            messageViewHolder.mTypeView.setText("已同意");
        } else if ("2".equals(status)) {
            messageViewHolder.mTypeView.setVisibility(View.VISIBLE);
            messageViewHolder.mTypeView.setText("已拒绝");
        }

        // Types 1 and 5 share one header, as do 3 and 4. Any other type clears the header here.
        if ("1".equals(typeStatus)) {
            messageViewHolder.mHeadView.setText("赛事消息");
        } else if ("2".equals(typeStatus)) {
            messageViewHolder.mHeadView.setText("新闻消息");
        } else if ("3".equals(typeStatus)) {
            messageViewHolder.mHeadView.setText("跑团消息");
        } else if ("4".equals(typeStatus)) {
            messageViewHolder.mHeadView.setText("跑团消息");
        } else if ("5".equals(typeStatus)) {
            messageViewHolder.mHeadView.setText("赛事消息");
        } else if ("7".equals(typeStatus)) {
            messageViewHolder.mHeadView.setText("系统消息");
        } else {
            messageViewHolder.mHeadView.setText("");
        }




        String userImg = model.getImageUrl();
        String teamName = model.getTeamname();
        String teamLogo = model.getTeamLogo();
        String userName = model.getNickName();

        // The header chosen by type above is only kept when both the user image and the team logo
        // are empty; otherwise one of the branches below replaces it with a name.
        if (StringUtils.isEmpty(userImg) && StringUtils.isEmpty(teamLogo)) {
            messageViewHolder.mGraphView.setImageResource(R.drawable.icon_logo);
        } else if (isTeamLeader) {
            //是跑团
            messageViewHolder.mHeadView.setText(StringUtils.isEmpty(userName)?teamName:userName);
            GlideUtils.withUser(mContext, RacerUtils.getImageUrl(userImg), messageViewHolder.mGraphView);
        } else {
            //是个人
            messageViewHolder.mHeadView.setText(!StringUtils.isEmpty(teamName)?teamName: userName);
            GlideUtils.with(mContext, RacerUtils.getImageUrl(teamLogo), messageViewHolder.mGraphView, 1);
        }

        // The position is read when the tap happens, not at bind time, so the index still matches
        // the list if rows were inserted or removed afterwards; listener is used directly, so it
        // must be set by then.
        messageViewHolder.mAgreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickAgree(messageViewHolder.getAdapterPosition());
            }
        });

        messageViewHolder.mDissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickDisAgree(messageViewHolder.getAdapterPosition());
            }
        });

        messageViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickItem(messageViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list, so after changing that list the caller must notify
        // the adapter for the count and rows to match.
        return mMessageModels.size();
    }

    /**
     * Each callback receives the row's current adapter position, which is how the caller finds the
     * matching MessageModel in its own list.
     */
    public interface OnClickListener {
        void clickAgree(int position);
        void clickDisAgree(int position);
        void clickItem(int position);
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mRootView)
        RelativeLayout mRootView;

        @BindView(R.id.mGraphView)
        ImageView mGraphView;

        @BindView(R.id.mHeadView)
        TextView mHeadView;

        @BindView(R.id.mSubHeadView)
        TextView mSubHeadView;

        @BindView(R.id.mTimeView)
        TextView mTimeView;

        @BindView(R.id.mAgreeView)
        TextView mAgreeView;

        @BindView(R.id.mDissView)
        TextView mDissView;

        @BindView(R.id.mTypeView)
        TextView mTypeView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            // Binding here fills every annotated field once per inflated row, so onBindViewHolder
            // can use them without lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
