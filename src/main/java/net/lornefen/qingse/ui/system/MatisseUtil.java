/*
 * Static entry points that open the Matisse picker from an Activity or a Fragment. Each one first
 * asks RxPermissions for camera and both storage permissions. A denial shows a toast and is
 * filtered out, so the picker opens only after a grant. All of them restrict picking to JPEG and
 * PNG, allow camera capture, show only that media type and use the same theme, Glide engine and
 * capture strategy. The multi-select variants differ from the single-pick crop variants only in
 * the builder options passed.
 */
package net.lornefen.qingse.ui.system;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.ToastUtil;

public class MatisseUtil {

    /**
     * Multi-select picker started from an Activity. The selection comes back to that activity's
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity,int maxSelect, int requestCode) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> {
                    if (!granted)
                        ToastUtil.shortShow("摄像头或文件权限被拒绝，不能使用本功能");
                    return granted;
                })
                .subscribe(granted -> {
                    Matisse.from(activity)
                            .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                            .capture(true)
                            .showSingleMediaType(true)
                            .countable(maxSelect > 1 ? true : false)
                            .maxSelectable(maxSelect)
                            .isCrop(false)
                            .captureStrategy(new CaptureStrategy(true,"net.lornefen.qingse.fileProvider"))
                            .theme(R.style.Matisse_Dracula)
                            .imageEngine(new GlideEngine())
                            .forResult(requestCode);
                });
    }
    /**
     * Same as the Activity version, but Matisse is started from the fragment so the result goes to
     * the fragment. The permission request goes through its host activity.
     */
    public static void start(Fragment fragment,int maxSelect, int requestCode) {
        RxPermissions rxPermission = new RxPermissions(fragment.getActivity());
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> {
                    if (!granted)
                        ToastUtil.shortShow("摄像头或文件权限被拒绝，不能使用本功能");
                    return granted;
                })
                .subscribe(granted -> {
                    Matisse.from(fragment)
                            .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                            .capture(true)
                            .showSingleMediaType(true)
                            .countable(maxSelect > 1 ? true : false)
                            .isCrop(false)
                            .maxSelectable(maxSelect)
                            .captureStrategy(new CaptureStrategy(true,"net.lornefen.qingse.fileProvider"))
                            .theme(R.style.Matisse_Dracula)
                            .imageEngine(new GlideEngine())
                            .forResult(requestCode);
                });
    }
    /**
     * Single-image pick from an Activity with ImageSizeFilter, so images under 600x600 are
     * refused. It sets 600x600 crop output and a rectangle crop style while passing isCrop(false).
     */
    public static void startWithCrop(Activity activity, int requestCode) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> {
                    if (!granted)
                        ToastUtil.shortShow("摄像头或文件权限被拒绝，不能使用本功能");
                    return granted;
                })
                .subscribe(granted -> {
                    Matisse.from(activity)
                            .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                            .capture(true)
                            .countable(false)
                            .showSingleMediaType(true)
                            .maxSelectable(1)
                            .addFilter(new ImageSizeFilter())
                            .cropOutPutX(600)
                            .cropOutPutY(600)
                            .isCrop(false)
                            .cropStyle(CropImageView.Style.RECTANGLE)
                            .captureStrategy(new CaptureStrategy(true,"net.lornefen.qingse.fileProvider"))
                            .theme(R.style.Matisse_Dracula)
                            .imageEngine(new GlideEngine())
                            .forResult(requestCode);
                });
    }
    /**
     * Single-image pick from a Fragment with the size filter and cropping turned on. It uses a
     * rectangle crop and isCropSaveRectangle(true) instead of explicit output sizes.
     */
    public static void startWithCrop(Fragment fragment, int requestCode) {
        RxPermissions rxPermission = new RxPermissions(fragment.getActivity());
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> {
                    if (!granted)
                        ToastUtil.shortShow("摄像头或文件权限被拒绝，不能使用本功能");
                    return granted;
                })
                .subscribe(granted -> {
                    Matisse.from(fragment)
                            .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                            .capture(true)
                            .countable(false)
                            .isCrop(true)
                            .showSingleMediaType(true)
                            .addFilter(new ImageSizeFilter())
                            .maxSelectable(1)
                            .cropStyle(CropImageView.Style.RECTANGLE)
                            .isCropSaveRectangle(true)
                            .captureStrategy(new CaptureStrategy(true,"net.lornefen.qingse.fileProvider"))
                            .theme(R.style.Matisse_Dracula)
                            .imageEngine(new GlideEngine())
                            .forResult(requestCode);
                });
    }
}
