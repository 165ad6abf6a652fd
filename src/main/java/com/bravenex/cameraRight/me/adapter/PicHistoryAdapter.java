/*
 * Holds the loaded items of one list and a select mode. setData and addAll fill the list, and
 * onBindViewHolder draws the thumbnail, time and checkbox and wires the taps. The selection lives
 * in each item's select flag, not in the adapter. Every toggle recounts the flags by scanning the
 * whole list and reports the number to the listener, and getSelectList returns the checked ids for
 * whatever the host does with them.
 */
package com.bravenex.cameraRight.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.bean.PicListBean;
import com.bravenex.cameraRight.R;
import com.bravenex.util.ImageLoader;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 备用库照片/视频列表的适配器. A long press enters select mode with the pressed item checked;
 * in select mode a tap toggles an item. Every change of the selection is reported with its count.
 */
public final class PicHistoryAdapter extends RecyclerView.Adapter<PicHistoryAdapter.ViewHolder> {
   private final int type;
   @Nullable
   private final OnItemSelectListener listener;
   private final ArrayList<PicListBean.PicBean> list = new ArrayList<>();
   /**
    * Select mode: it controls whether checkboxes show and whether a tap toggles an item.
    */
   private boolean editable;

   /**
    * @param type 0 照片, 1 视频
    */
   public PicHistoryAdapter(int type, @Nullable OnItemSelectListener listener) {
      this.type = type;
      this.listener = listener;
   }

   /** Replaces the items (first page). */
   public void setData(@Nullable List<PicListBean.PicBean> data) {
      // Clears and then reuses addAll, so replacing the list takes a single notify.
      list.clear();
      addAll(data);
   }

   /** Appends the items of the next page. */
   public void addAll(@Nullable List<PicListBean.PicBean> data) {
      if (data != null) {
         list.addAll(data);
      }
      // Redraws everything even when only a page was appended.
      notifyDataSetChanged();
   }

   /** Ids of the checked items. */
   public ArrayList<Integer> getSelectList() {
      // Ids come back in list order, and the list is rebuilt from the flags on every call.
      ArrayList<Integer> ids = new ArrayList<>();
      for (PicListBean.PicBean bean : list) {
         if (bean.isSelect()) {
            ids.add(bean.getId());
         }
      }
      return ids;
   }

   /**
    * Does not switch select mode on by itself; it only sets the flags and reports the new count.
    */
   public void setAllChecked(boolean checked) {
      for (PicListBean.PicBean bean : list) {
         bean.setSelect(checked);
      }
      notifyDataSetChanged();
      onSelectChanged();
   }

   /** Leaving select mode (false) unchecks every item. */
   public void setEditable(boolean editable) {
      this.editable = editable;
      // Entering keeps any flags already set; leaving clears them without calling
      // onSelectCountChanged.
      if (!editable) {
         for (PicListBean.PicBean bean : list) {
            bean.setSelect(false);
         }
      }
      notifyDataSetChanged();
   }

   public boolean isEditable() {
      return editable;
   }

   private void onSelectChanged() {
      if (listener != null) {
         // The count comes from a full scan, e.g. 3 checked out of 40 reports 3.
         listener.onSelectCountChanged(getSelectList().size());
      }
   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_history, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      PicListBean.PicBean bean = list.get(position);
      // The thumbnail is preferred; an empty or null thumbnail falls back to the full path.
      String path = TextUtils.isEmpty(bean.getDigitalThumbnailPath()) ? bean.getDigitalPath() : bean.getDigitalThumbnailPath();
      // Relative paths get the picture host prefixed, e.g. "/a/b.jpg" becomes host + "/a/b.jpg";
      // anything starting with http, and null, is left as it is.
      if (path != null && !path.startsWith("http")) {
         path = ComponentsClient.Companion.getPicHost() + path;
      }
      // 4 is the corner radius handed to the loader.
      ImageLoader.Companion.loadRoundCornerImage(holder.itemView.getContext(), holder.picIv, path, 4);
      // Type 1 (video) shows the play icon on every row; type 0 hides it.
      holder.playIv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
      holder.timeTv.setText(bean.getCreateTime());
      holder.checkBox.setVisibility(editable ? View.VISIBLE : View.GONE);
      // Set on every bind because recycled rows would otherwise keep another item's check state.
      holder.checkBox.setChecked(bean.isSelect());
      holder.itemView.setOnClickListener(v -> {
         // Outside select mode a tap does nothing here.
         if (editable) {
            bean.setSelect(!bean.isSelect());
            // The position is read at click time so the redraw hits the row the item occupies now.
            notifyItemChanged(holder.getBindingAdapterPosition());
            onSelectChanged();
         }
      });
      holder.itemView.setOnLongClickListener(v -> {
         // A long press while already in select mode does nothing, but it is still consumed by
         // returning true.
         if (!editable) {
            bean.setSelect(true);
            // The item is flagged before setEditable redraws all rows, so the pressed row already
            // shows as checked.
            setEditable(true);
            if (listener != null) {
               listener.onEnterSelectMode();
            }
            // The listener hears about select mode first and then the count, which is 1 here.
            onSelectChanged();
         }
         return true;
      });
   }

   @Override
   public int getItemCount() {
      return list.size();
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      final ImageView picIv;
      final ImageView playIv;
      final TextView timeTv;
      final CheckBox checkBox;

      ViewHolder(@NonNull View itemView) {
         super(itemView);
         picIv = itemView.findViewById(R.id.picIv);
         playIv = itemView.findViewById(R.id.playIv);
         timeTv = itemView.findViewById(R.id.timeTv);
         checkBox = itemView.findViewById(R.id.checkBox);
      }
   }

   public interface OnItemSelectListener {
      /** The number of checked items changed. */
      void onSelectCountChanged(int num);

      /** A long press started select mode. */
      void onEnterSelectMode();
   }
}
