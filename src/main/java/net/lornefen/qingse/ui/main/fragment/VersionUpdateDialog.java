/*
 * Shows a new-version prompt built from a VersionBean passed in the fragment arguments. The prompt
 * lists the changelog lines. Its update button asks for write access to external storage and then
 * hands the download URL to the system DownloadManager. A forced update hides the close button and
 * turns off outside-tap cancelling. onCreateDialog reads the bean back under the "data" key with
 * no null check, so the fragment must be created through newInstance.
 */
package net.lornefen.qingse.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.recyclerview.decoration.SpaceItemDecoration;
import net.lornefen.qingse.model.bean.main.VersionBean;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.ToastUtil;

public class VersionUpdateDialog extends DialogFragment {

    /**
     * Passing the bean as a Parcelable in the arguments lets it survive the fragment being
     * recreated by the system, which a constructor parameter would not.
     */
    public static VersionUpdateDialog newInstance(VersionBean bean) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @SuppressLint("CheckResult")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final VersionBean data = getArguments().getParcelable("data");
        // create() rather than show(), because DialogFragment itself shows whatever onCreateDialog
        // returns.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ActivityDialog).create();
        // Inflated with a null parent because the view is attached through dialog.setView, not
        // placed into a container.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_version, null);

        ImageView ivClose = dialogView.findViewById(R.id.iv_update_close);

        // With no close button the dialog can only be left through "update now"; an outside tap
        // does not close it either (see setCanceledOnTouchOutside below).
        if (data.isForce()) {
            ivClose.setVisibility(View.GONE);
        } else {
            RxView.clicks(ivClose).subscribe(__ -> dialog.dismiss());
        }

        TextView tvUpdate = dialogView.findViewById(R.id.tv_update_now);
        // Each tap dismisses the prompt before asking for permission. If the permission is denied,
        // only the toast remains and this dialog is already gone.
        RxView.clicks(tvUpdate).subscribe(action -> {
            final FragmentActivity activity = getActivity();
            dialog.dismiss();
            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // The activity was captured before dismiss, so it stays usable after
                            // the fragment has detached.
                            DownloadManager mDownloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getUrl()));//设置下载路径
                            request.setTitle("青涩");
                            request.setDescription("新版本下载中");
                            request.setMimeType("application/vnd.android.package-archive");     //设置下载类型
                            // The file name is "liaoqu_" followed by the current time as
                            // year_month_day_hour_minute_second plus ".apk". Downloads started in
                            // different seconds therefore get different names in the public
                            // Downloads folder.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "liaoqu_" + DateUtil.millisToDateString(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss") + ".apk");
                            request.allowScanningByMediaScanner();       //添加Media Scanner识别
                            // VISIBLE_NOTIFY_COMPLETED keeps the notification shown while
                            // downloading and after completion.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//设置通知栏可见
                            // The download continues in the system service; the id that enqueue
                            // returns is not kept here.
                            mDownloadManager.enqueue(request);       //启动下载任务
                        } else {
                            ToastUtil.shortShow("存储权限被拒绝，请到设置中心打开相关权限，并重试，或从官网重新下载app");
                        }
                    });
        });

        //显示更新日志
        RecyclerView rv = dialogView.findViewById(R.id.rv_update);
        // Shows one changelog line per row.
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_change_log, data.getContent()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_change_log, item);
            }
        };
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A span count of 1 matches the single-column vertical layout; 18.0f sets the gap between
        // rows.
        rv.addItemDecoration(new SpaceItemDecoration.Builder().setSpanCount(1).setSpacing(18.0f).build());

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(!data.isForce());

        return dialog;
    }

}
