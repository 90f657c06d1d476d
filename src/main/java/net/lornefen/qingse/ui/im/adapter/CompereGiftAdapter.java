/*
 * Fills a RecyclerView with one cell per gift, showing a local image, the title and the price.
 * Each cell's views are looked up once in GiftVH and reused on every bind. The image resource is
 * found by name at bind time.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

/**
 * Gift grid shown to the compere during a call. It only displays the gifts; there is no selection.
 * The list is held by reference, so the caller notifies after changing it.
 */
public class CompereGiftAdapter extends RecyclerView.Adapter<CompereGiftAdapter.GiftVH> {
    private Context mContext;
    private List<GiftRespBean> mData;
    private LayoutInflater mInflater;

    public CompereGiftAdapter(Context context, List<GiftRespBean> data) {
        mContext = context;
        // Kept by reference, not copied: getItemCount and every bind read the caller's current
        // list.
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public GiftVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the cell itself.
        return new GiftVH(mInflater.inflate(R.layout.item_send_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftVH vh, int position) {
        GiftRespBean bean = mData.get(position);
        // The drawable name is "gift_img_" plus the gift id, so the gift with id 3 uses
        // gift_img_3.
        ImageUtil.loadResImg(SystemUtil.getDrawableId(mContext, "gift_img_" + bean.getId()), vh.pic);
        vh.name.setText(bean.getTitle());
        vh.price.setText(bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the cell's three views so a bind needs no findViewById.
     */
    class GiftVH extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        TextView price;

        GiftVH(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_gift_img);
            name = itemView.findViewById(R.id.tv_gift_name);
            price = itemView.findViewById(R.id.tv_gift_price);
        }
    }
}
