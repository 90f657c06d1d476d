/*
 * Rejects picked images smaller than 600 pixels on either side. The filter applies only to the
 * image types from constraintTypes, and a non-null IncapableCause blocks the item with a dialog
 * message.
 */
package net.lornefen.qingse.ui.system;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

public class ImageSizeFilter extends Filter {
    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        Point bound = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(),item.getContentUri());
        // Both sides must reach 600: 600x600 passes, 800x599 fails. Returning null accepts the
        // item.
        if(bound.x >= 600 && bound.y >=600){
            return null;
        }else
            return new IncapableCause(IncapableCause.DIALOG,"图片尺寸应大于600x600");
    }

}
