/*
 * Binds local upload records to rows that show the file name, a type label with the creation time,
 * and a status text; setData replaces the whole list and redraws every row.
 */
package com.bravenex.cameraRight.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bravenex.cameraRight.R
import com.bravenex.cameraRight.db.VideoLocal
import java.io.File

/**
 * 上链记录列表（UploadAct）.
 */
class UploadAdapter : RecyclerView.Adapter<UploadAdapter.UploadHolder>() {

    private val list = ArrayList<VideoLocal>()

    fun setData(data: List<VideoLocal>) {
        // The records are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setData runs again.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadHolder =
        UploadHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upload, parent, false))

    override fun onBindViewHolder(holder: UploadHolder, position: Int) {
        val item = list[position]
        holder.nameTv.text = File(item.path).name
        // Any type other than TYPE_VIDEO, unknown values included, is labelled as a photo.
        holder.timeTv.text = (if (item.type == VideoLocal.TYPE_VIDEO) "视频  " else "照片  ") +
                TimeUtils.millis2String(item.createTime)
        // STATE_UPLOADING and any unknown state share the else branch.
        holder.stateTv.text = when (item.state) {
            VideoLocal.STATE_QUEUED -> "排队上链中"
            VideoLocal.STATE_FAILED -> "上传失败"
            else -> "上传中"
        }
    }

    override fun getItemCount(): Int = list.size

    class UploadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById<TextView>(R.id.nameTv)!!
        val timeTv: TextView = itemView.findViewById<TextView>(R.id.timeTv)!!
        val stateTv: TextView = itemView.findViewById<TextView>(R.id.stateTv)!!
    }
}
