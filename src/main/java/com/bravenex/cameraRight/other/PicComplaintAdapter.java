/*
 * Backs a RecyclerView of complaints with its own list, which changes only through clear and
 * addAll. Each bound row copies the bean's title, handling state, description and creation time
 * into TextViews looked up once per holder. The result line appears only when there is a result.
 */
package com.bravenex.cameraRight.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.bean.ComplaintListBean;
import com.bravenex.cameraRight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the complaint list: title, handling state, description, time and, once there is one,
 * the handling result. Pages are appended with addAll; clear empties the list before a reload.
 */
public final class PicComplaintAdapter extends RecyclerView.Adapter<PicComplaintAdapter.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter: addAll copies the caller's items in and keeps no reference to the
     * caller's list.
     */
    private final List<ComplaintListBean.ComplaintBean> list = new ArrayList<>();

    public PicComplaintAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current end and reports only the new range, so rows already shown don't
     * rebind. With 10 rows, adding 10 notifies positions 10 to 19.
     */
    public void addAll(List<ComplaintListBean.ComplaintBean> items) {
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_complaint, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComplaintListBean.ComplaintBean bean = list.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.stateTv.setText(bean.getHandleType());
        holder.desTv.setText(bean.getDescription());
        holder.timeTv.setText(bean.getCreateTime());
        // The text is set even when there is no result. The row is then hidden when the result is
        // null or empty, so a recycled row never shows an older result.
        holder.resultTv.setText("处理结果：" + bean.getProcessResult());
        holder.resultTv.setVisibility(TextUtils.isEmpty(bean.getProcessResult()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView stateTv;
        final TextView desTv;
        final TextView timeTv;
        final TextView resultTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            stateTv = itemView.findViewById(R.id.stateTv);
            desTv = itemView.findViewById(R.id.desTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            resultTv = itemView.findViewById(R.id.resultTv);
        }
    }
}
