/*
 * Shows gifts as square tiles sized for three columns and keeps at most one selected gift. The
 * selection is held twice: in selectedPosition and in each bean's checked flag. Binding reads the
 * flag to draw the highlight. A tap moves both the index and the flags, refreshes the old and new
 * tiles, and then notifies the listener. Each picture is looked up as a drawable whose name is
 * built from the gift id.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class SendGiftAdapter extends RecyclerView.Adapter<SendGiftAdapter.GiftVH> {
    private Context mContext;
    private List<GiftRespBean> mData;
    private LayoutInflater mInflater;
    /**
     * -1 means no gift is selected.
     */
    private int selectedPosition = -1; // 选中的位置
    /**
     * A color resource id passed to ContextCompat.getColor. -1 keeps the text colors from the
     * layout.
     */
    private int color = -1;//标题,价格文字颜色

    private OnItemClickListener onItemClickListener;

    public SendGiftAdapter(Context context, List<GiftRespBean> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
        // If several beans arrive checked, the last one wins the index, but the earlier ones keep
        // their flags.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                selectedPosition = i;
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public SendGiftAdapter.GiftVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftVH(mInflater.inflate(R.layout.item_send_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendGiftAdapter.GiftVH vh, int position) {
        // Screen width minus 112dp, split three ways. With a 1080px screen and 112dp equal to
        // 336px, that gives (1080 - 336) / 3 = 248px per tile, and a 165px picture.
        int size = (App.SCREEN_WIDTH - SystemUtil.dp2px(mContext, 112)) / 3;
        if (color != -1) {
            vh.name.setTextColor(ContextCompat.getColor(mContext, color));
            vh.price.setTextColor(ContextCompat.getColor(mContext, color));
        }
        vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        vh.pic.setLayoutParams(new LinearLayout.LayoutParams(size * 2 / 3, size * 2 / 3));
        GiftRespBean bean = mData.get(position);
        // Both branches set the background, so a recycled tile never keeps another gift's
        // highlight.
        if (bean.isChecked()){
            vh.itemView.setBackgroundResource(R.drawable.bg_shape_send_gift);
        }else {
            vh.itemView.setBackgroundResource(android.R.color.transparent);
        }
        // For a gift with id 5, the drawable named gift_img_5 is looked up and loaded.
        ImageUtil.loadResImg(SystemUtil.getDrawableId(mContext, "gift_img_" + bean.getId()), vh.pic);
        vh.name.setText(bean.getTitle());
        vh.price.setText(bean.getPrice());

        vh.itemView.setOnClickListener( v -> {
            // Tapping the tile that is already selected does nothing and does not notify the
            // listener.
            if (selectedPosition != vh.getAdapterPosition()) {
                // With nothing selected before, only the newly chosen tile needs a redraw.
                if (selectedPosition == -1) {
                    mData.get(vh.getAdapterPosition()).setChecked(true);
                    notifyItemChanged(vh.getAdapterPosition());
                    selectedPosition = vh.getAdapterPosition();
                } else {
                    // The old tile is unchecked and redrawn before the index moves, so the
                    // highlight is drawn on exactly one tile.
                    mData.get(selectedPosition).setChecked(false);
                    notifyItemChanged(selectedPosition);
                    selectedPosition = vh.getAdapterPosition();
                    mData.get(selectedPosition).setChecked(true);
                    notifyItemChanged(selectedPosition);
                }
                // The listener has no null check, so it must be set before any tile is tapped.
                onItemClickListener.onItemClick(vh.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class GiftVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift_img)
        ImageView pic;
        @BindView(R.id.tv_gift_name)
        TextView name;
        @BindView(R.id.tv_gift_price)
        TextView price;

        public GiftVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
