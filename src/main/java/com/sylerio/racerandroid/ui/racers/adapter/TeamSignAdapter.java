/*
 * Lists matches from a caller-owned list of MatchListModel, each row holding a match name and a
 * sign-up button. onCreateViewHolder inflates item_team_sign into a TeamSignViewHolder, and
 * onBindViewHolder sets the name and wires the button. A button press calls OnClickSignListener
 * with the row's adapter position read at click time.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;

import java.util.List;

public class TeamSignAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MatchListModel> mMatchListModels;

    public TeamSignAdapter(Context context, List<MatchListModel> matchListModels) {
        this.mContext = context;
        this.mMatchListModels = matchListModels;
    }

    /**
     * Set through setOnSignClickListener before any sign button is clicked, since the click
     * handler calls it without a check.
     */
    private OnClickSignListener listener;

    public void setOnSignClickListener(OnClickSignListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null root means the item root's layout_ attributes are not applied when inflating,
        // and parent is not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_team_sign, null);
        RecyclerView.ViewHolder holder = new TeamSignViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamSignViewHolder viewHolder = (TeamSignViewHolder) holder;
        viewHolder.mMatchName.setText(mMatchListModels.get(position).getMatchName());
        // The listener is replaced on every bind, so a recycled row never reports its former
        // match. Reading getAdapterPosition on click keeps the index in step with later list
        // changes.
        viewHolder.mSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSign(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMatchListModels.size();
    }

    /**
     * Fields stay non-private so ButterKnife can assign them through the binding class.
     */
    class TeamSignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mMatchName)
        TextView mMatchName;
        @BindView(R.id.mSignView)
        TextView mSignView;

        public TeamSignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickSignListener {
        void onClickSign(int position);
    }
}
