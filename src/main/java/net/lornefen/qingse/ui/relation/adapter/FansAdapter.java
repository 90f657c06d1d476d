/*
 * Binds RelationListBean entries to fan rows that show avatar, name, a sex-coloured age badge, an
 * optional level, a status label and an introduction. Each bind sets every view in both branches
 * of its conditions, so recycled rows carry nothing over from their last item. Tapping the avatar
 * or anywhere on the row opens a user detail screen. The screen is chosen by comparing the stored
 * preference flag and ids with the row's user id.
 */
package net.lornefen.qingse.ui.relation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltetix.library.glide.GlideApp;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.widget.CornerImageView;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansVH> {

    private Context mContext;
    private List<RelationListBean> mData;

    public FansAdapter(Context context, List<RelationListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public FansVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansVH(LayoutInflater.from(mContext).inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(FansVH holder, int position) {
        RelationListBean bean = mData.get(position);
        GlideApp.with(mContext).load(bean.getAvatar()).placeholder(R.drawable.ic_avatar_round_60).into(holder.avatar);
        holder.name.setText(bean.getNickname());

        Drawable age;
        // Only the exact value "男" selects the male icon and colour. Any other value takes the
        // female branch, and a null getSex throws on equals.
        if (bean.getSex().equals("男")) {
            age = ContextCompat.getDrawable(mContext, R.mipmap.ic_male_small);
            holder.age.setTextColor(Color.parseColor("#97b4ff"));
        } else {
            age = ContextCompat.getDrawable(mContext, R.mipmap.ic_female_small);
            holder.age.setTextColor(Color.parseColor("#FF8EA8"));
        }

        // setCompoundDrawables draws nothing without bounds, so the icon gets its minimum size
        // first. The drawable is then placed to the left of the age text.
        age.setBounds(0, 0, age.getMinimumWidth(), age.getMinimumHeight());
        holder.age.setCompoundDrawables(age, null, null, null);
        // String.format with %s turns the age into text whatever its type, so 25 becomes "25".
        holder.age.setText(String.format("%s", bean.getAge()));

        if (!TextUtils.isEmpty(bean.getLevel())) {
            holder.level.setText(bean.getLevel());
            holder.level.setVisibility(View.VISIBLE);
        } else {
            // Rows without a level hide the level view; the branch above shows it again on a
            // recycled row.
            holder.level.setVisibility(View.GONE);
        }

        // Status 1 and 2 each get their own label and background. Every other value, including 0
        // and negatives, falls to the default label and background.
        switch (bean.getStatus()) {
            case 1:
                holder.status.setText("在聊");
                holder.status.setBackgroundResource(R.drawable.index_status_chatting);
                break;
            case 2:
                holder.status.setBackgroundResource(R.drawable.index_status_busy);
                holder.status.setText("勿扰");
                break;
            default:
                holder.status.setText("空闲");
                holder.status.setBackgroundResource(R.drawable.index_status_free);
        }

        // TextUtils.isEmpty covers null as well as empty, so a missing introduction clears the
        // text left from a recycled row.
        holder.introduction.setText(TextUtils.isEmpty(bean.getIntroduce()) ? "" : bean.getIntroduce());

        // With isCompere true, a row whose user id equals the stored user id opens
        // AnchorDetailActivity and other rows open CommonUserDetailActivity. With it false, the
        // test compares against the bind account instead, and a row that does not match it opens
        // AnchorDetailActivity. The bean is captured at bind time, so the tap acts on that item.
        holder.avatar.setOnClickListener(v -> {

            if (Preferences.getBoolean("isCompere")) {
                if (Preferences.getUserId().equals(bean.getUserId())) {
                    AnchorDetailActivity.startById(mContext, bean.getUserId());
                } else {
                    CommonUserDetailActivity.startById(mContext, bean.getUserId());
                }
            } else {
                if (!Preferences.getBindAccount().equals(bean.getUserId())) {
                    AnchorDetailActivity.startById(mContext, bean.getUserId());
                } else {
                    CommonUserDetailActivity.startById(mContext, bean.getUserId());
                }
            }
        });

        // The whole row repeats the avatar's routing, so both handlers must change together.
        holder.itemView.setOnClickListener(v -> {
            if (Preferences.getBoolean("isCompere")) {
                if (Preferences.getUserId().equals(bean.getUserId())) {
                    AnchorDetailActivity.startById(mContext, bean.getUserId());
                } else {
                    CommonUserDetailActivity.startById(mContext, bean.getUserId());
                }
            } else {
                if (!Preferences.getBindAccount().equals(bean.getUserId())) {
                    AnchorDetailActivity.startById(mContext, bean.getUserId());
                } else {
                    CommonUserDetailActivity.startById(mContext, bean.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated view fields before any bind call
     * reads them.
     */
    class FansVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_fans_avatar)
        CornerImageView avatar;
        @BindView(R.id.tv_fans_name)
        TextView name;
        @BindView(R.id.tv_fans_age)
        TextView age;
        @BindView(R.id.tv_fans_level)
        TextView level;
        @BindView(R.id.tv_fans_status)
        TextView status;
        @BindView(R.id.tv_fans_introduction)
        TextView introduction;

        public FansVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
