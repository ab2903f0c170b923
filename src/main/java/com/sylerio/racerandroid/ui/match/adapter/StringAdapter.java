/*
 * Binds a list of MouthModel entries to text rows, colouring each by its selected flag, and passes
 * taps out through OnSelectListener as adapter positions. The adapter keeps the caller's list
 * itself, so selection changes made on that list show once the caller notifies the adapter.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MouthModel;

import java.util.List;

/**
 * Row of month labels. The selected month is shown in blue, the others in grey. A tap only
 * reports the position; the listener marks the selection and refreshes the adapter.
 */
public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringViewHolder> {
    private Context mContext;
    private List<MouthModel> mMouthModels;
    private OnSelectListener mListener;

    public StringAdapter(Context context, List<MouthModel> mouthModels) {
        this.mContext = context;
        // The list is kept by reference and must not be null, as getItemCount reads its size.
        this.mMouthModels = mouthModels;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_string, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StringViewHolder holder, int position) {
        MouthModel mouthModel = mMouthModels.get(position);
        holder.mTextView.setText(mouthModel.getName());
        // The colour comes only from isSelected, so more than one row shows blue if more than one
        // entry is marked.
        holder.mTextView.setTextColor(ContextCompat.getColor(mContext,
                mouthModel.isSelected() ? R.color.color_3f66f5 : R.color.color_666666));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, since the row may have moved
                // since; NO_POSITION means it was removed or is not yet laid out, and the tap is
                // dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onSelect(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMouthModels.size();
    }

    static class StringViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        StringViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.mTextView);
        }
    }

    /**
     * Called with the position of the tapped month.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
