/*
 * Lists system notices from the caller's list of IMMessage objects in a RecyclerView, one row per
 * message. Each row shows the sender's nick as its title, the message content, and its time
 * formatted as month, day, hour and minute. The adapter only displays rows; it has no click
 * handling.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.DateUtil;

public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.SystemNoticeVH> {
    private Context mContext;
    private List<IMMessage> mData;
    private LayoutInflater mInflater;

    public SystemNoticeAdapter(Context context, List<IMMessage> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public SystemNoticeAdapter.SystemNoticeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemNoticeVH(mInflater.inflate(R.layout.item_sys_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SystemNoticeAdapter.SystemNoticeVH vh, int position) {
        // The title is the sender's nick, not a separate subject field.
        vh.title.setText(mData.get(position).getFromNick());
        vh.content.setText(mData.get(position).getContent());
        // Converts the message time to text using the "MM-dd HH:mm" pattern, the same pattern the
        // recent-contact rows use.
        vh.time.setText(DateUtil.millisToDateString(mData.get(position).getTime(), "MM-dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so the caller must notify the adapter after changing
        // the list.
        return mData.size();
    }

    class SystemNoticeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sys_notice_title)
        TextView title;
        @BindView(R.id.tv_sys_notice_content)
        TextView content;
        @BindView(R.id.tv_sys_notice_time)
        TextView time;

        public SystemNoticeVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
