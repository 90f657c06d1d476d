/*
 * Feeds a ListView-style widget with followed-host rows built from FollowCompereBean.FollowBean
 * entries. getView inflates item_compere only when no recycled row is passed in, and caches its
 * four child views in a ViewHolder stored as the view's tag. Recycled rows read the holder back
 * from the tag instead of searching for the views again. Every call then rebinds the avatar,
 * nickname, introduction and label name for the position.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltetix.library.glide.GlideApp;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.widget.CornerImageView;

public class FollowCompereAdapter extends BaseAdapter {
    private List<FollowCompereBean.FollowBean> list;
    private Context context;
    private ViewHolder viewHolder;

    public FollowCompereAdapter(List<FollowCompereBean.FollowBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row in that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the position itself is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the holder is attached as a
        // tag so later reuse can skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_compere,parent,false);
            holder = new ViewHolder();
            holder.cornerImageView = convertView.findViewById(R.id.item_compere_avatar);
            holder.txtName = convertView.findViewById(R.id.item_compere_name);
            holder.txtIntroduce = convertView.findViewById(R.id.item_compere_introduce);
            holder.txtLabelName = convertView.findViewById(R.id.item_compere_label_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The Glide request is tied to the row view. The head image path gets the "!100X100"
        // suffix through ImageUtil.getImageBySize.
        GlideApp.with(convertView).load(ImageUtil.getImageBySize(list.get(position).getHead_img(), "!100X100")).into(holder.cornerImageView);
        holder.txtName.setText(list.get(position).getNickname());
        holder.txtIntroduce.setText(list.get(position).getIntroduce());
        holder.txtLabelName.setText(list.get(position).getLabel_name());
        return convertView;
    }

    /**
     * The fields are private but can still be read by the enclosing adapter, because it is a
     * nested class.
     */
    static class ViewHolder {
        private CornerImageView cornerImageView;
        private TextView txtName;
        private TextView txtIntroduce;
        private TextView txtLabelName;
    }
}
