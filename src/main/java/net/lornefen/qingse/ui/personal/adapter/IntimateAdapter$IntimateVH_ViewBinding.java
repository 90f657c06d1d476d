/*
 * Fills an IntimateAdapter.IntimateVH's five fields from its item view: nickname, rank icon, rank
 * text, avatar and intimacy value. Each is found by id and checked against its expected type,
 * failing if it is missing. unbind clears the fields again.
 */
package net.lornefen.qingse.ui.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;

public class IntimateAdapter$IntimateVH_ViewBinding implements Unbinder {
  private IntimateAdapter.IntimateVH target;

  public IntimateAdapter$IntimateVH_ViewBinding(IntimateAdapter.IntimateVH target, View source) {
    this.target = target;

    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_intimate_nick, "field 'mTvNickName'", TextView.class);
    target.imTvRank = Utils.findRequiredViewAsType(source, R.id.im_intimate_ranking, "field 'imTvRank'", ImageView.class);
    target.tvTvRank = Utils.findRequiredViewAsType(source, R.id.tv_intimate_ranking, "field 'tvTvRank'", TextView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_intimate_avatar, "field 'mCivAvatar'", CornerImageView.class);
    target.intimate = Utils.findRequiredViewAsType(source, R.id.intimate, "field 'intimate'", TextView.class);
  }

  @Override
  public void unbind() {
    IntimateAdapter.IntimateVH target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickName = null;
    target.imTvRank = null;
    target.tvTvRank = null;
    target.mCivAvatar = null;
    target.intimate = null;
  }
}
