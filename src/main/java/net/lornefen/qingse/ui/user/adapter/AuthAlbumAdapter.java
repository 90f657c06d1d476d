/*
 * Displays the photo list for identity verification through BaseQuickAdapter. The string "add"
 * shows the add-photo drawable. Any other string is given to Glide as the image source.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.lornefen.qingse.R;

/**
 * 身份认证中的相册照片适配器
 */
public class AuthAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AuthAlbumAdapter(ArrayList<String> images) {
        super(R.layout.auth_album_layout, images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.auth_album_add);
        // TextUtils.equals does not throw on a null item; a null item simply falls through to the
        // else branch.
        if (TextUtils.equals(item, "add")) {
            Glide.with(mContext).load(R.drawable.auth_album_add).into(imageView);
        } else {
            Glide.with(mContext).load(item).into(imageView);
        }
    }
}
