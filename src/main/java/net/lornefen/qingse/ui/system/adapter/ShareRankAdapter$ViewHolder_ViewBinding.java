/*
 * Fills the five view fields of ShareRankAdapter.ViewHolder (rank image, rank text, nickname,
 * amount and avatar) from the row's item view, and nulls them on unbind. ButterKnife.bind in the
 * holder's constructor reaches this class by name. Each lookup throws if the id is missing from
 * the row layout or the view has another type.
 */
package net.lornefen.qingse.ui.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;

public class ShareRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareRankAdapter.ViewHolder target;

  public ShareRankAdapter$ViewHolder_ViewBinding(ShareRankAdapter.ViewHolder target, View
      source) {
    this.target = target;

    target.rankPic = Utils.findRequiredViewAsType(source, R.id.iv_share_rank_ranking, "field 'rankPic'", ImageView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.tv_share_rank_ranking, "field 'rankTv'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.tv_share_rank_nick, "field 'nick'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_share_rank_money, "field 'money'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.civ_share_rank_avatar, "field 'avatar'", CornerImageView.class);
  }

  @Override
  public void unbind() {
    ShareRankAdapter.ViewHolder target = this.target;
    // A repeat unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankPic = null;
    target.rankTv = null;
    target.nick = null;
    target.money = null;
    target.avatar = null;
  }
}
