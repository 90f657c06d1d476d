/*
 * Lets the user view and edit a photo album held as a list of image addresses. The list arrives as
 * a "|"-joined "photos" extra, shows in a two-column grid and is saved back joined the same way.
 * An add or replace picks one image through Matisse and compresses it with Luban off the main
 * thread. It then asks the presenter for OSS info; updateOSSInfo starts the upload, and
 * uploadSuccess puts the returned address into mData. currentPosition decides whether that address
 * replaces an entry or is appended, and hasSaved tracks unsaved edits when leaving.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding3.view.RxView;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.event.ModifyInfoEvent;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.UploadRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.AlbumPresenter;
import net.lornefen.qingse.presenter.contract.AlbumContract;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.ui.user.adapter.AlbumAdapter;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class AlbumActivity extends BaseActivity<AlbumPresenter> implements AlbumContract.View {

    @BindView(R.id.rv_album)
    RecyclerView albumView;
    @BindView(R.id.album_empty)
    View emptyView;
    @BindView(R.id.iv_album_back)
    ImageView backView;
    @BindView(R.id.tv_album_add)
    TextView btnAdd;
    @BindView(R.id.tv_album_modify)
    TextView btnModify;
    @BindView(R.id.tv_album_save)
    TextView btnSave;
    @BindView(R.id.tv_album_tip)
    TextView tip;
    @BindView(R.id.iv_album_empty_add)
    ImageView addPhotoView;

    /**
     * Backs albumAdapter and is the list that saving joins; entries are image addresses, and the
     * string "add" is filtered out on save.
     */
    private List<String> mData;

    private AlbumAdapter albumAdapter;

    private String photoFileName = "temp_photo.png";

    /**
     * Created in initEventAndData, shown in updateOSSInfo, dismissed in showError or
     * uploadSuccess.
     */
    private ProgressDialog progressDialog;
    private File tempFile;
    private String[] photos;

    //判断是修改还是添加
    private boolean isModify = false;

    //记录修改或替换的位置
    private int currentPosition = -1;

    /**
     * Built on first use and reused; showDialog resets its texts and visibility on every call.
     */
    private BottomSheetDialog dialog;

    //是否已保存到服务器
    private boolean hasSaved = true;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_album;
    }

    @Override
    protected void initEventAndData() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("文件上传中");
        mData = new ArrayList<>();
        String data = getIntent().getStringExtra("photos");
        // Without photos the empty view stays as the layout defines it and mData starts empty.
        if (!TextUtils.isEmpty(data)) {
            emptyView.setVisibility(View.GONE);
            albumView.setVisibility(View.VISIBLE);
            // split takes a regex, so the pipe must be escaped; for example "a.jpg|b.jpg" yields
            // two entries.
            mData.addAll(Arrays.asList(data.split("\\|")));
            tip.setVisibility(View.VISIBLE);
        }
        // Later edits to mData in this class are followed by a notify call so the grid redraws.
        albumAdapter = new AlbumAdapter(mContext, mData);
        albumAdapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void modify(int position) {
                // isModify switches the bottom sheet to its delete-or-replace wording, and
                // currentPosition marks the entry a later upload replaces.
                isModify = true;
                currentPosition = position;
                showDialog();
            }

            @Override
            public void add() {
                // Resetting to -1 makes uploadSuccess append the new image instead of replacing
                // one.
                currentPosition = -1;
                MatisseUtil.start(mContext, 1, 1);
            }
        });
        albumView.addItemDecoration(GridSpacingItemDecoration
                .newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(mContext, 8))
                .verticalSpacing(SystemUtil.dp2px(mContext, 8))
                .build());
        // Two columns, spaced 8dp both ways by the decoration above.
        albumView.setLayoutManager(new GridLayoutManager(mContext, 2));
        albumView.setAdapter(albumAdapter);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Closes the upload progress so a failure does not leave it on screen.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @OnClick({R.id.iv_album_back, R.id.tv_album_save, R.id.iv_album_empty_add,
            R.id.tv_album_add, R.id.tv_album_modify})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_album_back:
                //未保存时显示退出确认框
                if (hasSaved) {
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示消息");
                    builder.setMessage("是否放弃保存当前修改?");
                    builder.setPositiveButton("离开", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        finish();
                    });
                    builder.setNegativeButton("返回", (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                }
                break;
            case R.id.iv_album_empty_add:
                MatisseUtil.start(mContext, 1, 1);
                break;
            case R.id.tv_album_add:
                // Reset so the picked image is appended in uploadSuccess.
                currentPosition = -1;
                MatisseUtil.start(mContext, 1, 1);
                break;
            case R.id.tv_album_modify:
                // Modify only switches to edit mode: the tip shows and the save button takes the
                // modify button's place.
                tip.setVisibility(View.VISIBLE);
                btnModify.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_album_save:
                tip.setVisibility(View.GONE);
                StringBuilder builder = new StringBuilder();
                // Joins every entry except "add" with "|" and drops the trailing separator, e.g.
                // [a, b, "add"] becomes "a|b". If only "add" remains, the builder is empty and ""
                // is saved.
                Flowable.fromIterable(mData)
                        .filter(s -> !TextUtils.equals("add", s))
                        .subscribe(s -> {
                            builder.append(s);
                            builder.append("|");
                        }, throwable -> {
                        }, () -> {
                            if (!TextUtils.isEmpty(builder)) {
                                mPresenter.savePhotos(builder.substring(0, builder.length() - 1));
                            } else
                                mPresenter.savePhotos("");
                        });
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void showDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(mContext);
            dialog.setContentView(R.layout.dialog_album);
        }
        TextView title = dialog.findViewById(R.id.tv_album_dialog_title);
        TextView delete = dialog.findViewById(R.id.tv_album_dialog_delete);
        TextView modify = dialog.findViewById(R.id.tv_album_dialog_modify);
        TextView cancel = dialog.findViewById(R.id.tv_album_dialog_cancel);
        // Made visible again on each call because a delete hides it.
        modify.setVisibility(View.VISIBLE);
        // For a tapped photo, the sheet offers delete and replace; otherwise it hides delete and
        // offers only picking a photo.
        if (isModify) {
            title.setText("删除或替换");
            modify.setText("更换");
        } else {
            title.setText("添加照片");
            modify.setText("选择照片");
            delete.setVisibility(View.GONE);
        }

        RxView.clicks(delete)
                .subscribe(__ -> {
                    dialog.dismiss();
                    // Removes the entry at currentPosition, then shows save and hides add until
                    // the album is saved.
                    mData.remove(currentPosition);
                    btnSave.setVisibility(View.VISIBLE);
                    modify.setVisibility(View.GONE);
                    btnAdd.setVisibility(View.GONE);
                    albumAdapter.notifyDataSetChanged();
                    // Appends an "add" entry when fewer than six remain and none is present, e.g.
                    // deleting one of six photos leaves five plus "add".
                    if (mData.size() < 6 && !mData.contains("add"))
                        mData.add("add");
                });
        RxView.clicks(cancel)
                .subscribe(__ -> dialog.dismiss());
        RxView.clicks(modify)
                .subscribe(o -> {
                    // currentPosition still holds the tapped index, so the uploaded result
                    // replaces that entry.
                    MatisseUtil.start(mContext, 1, 1);
                    dialog.dismiss();
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks returned with request code 1 are handled.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Each picked path is compressed on a computation thread, because Luban's get()
            // blocks, and the first output file is taken. The file then returns to the main thread
            // for the OSS info request. Any compression error shows a toast and ends the stream.
            Flowable.fromIterable(Matisse.obtainPathResult(data))
                    .subscribeOn(Schedulers.computation())
                    .map(path -> Luban.with(mContext)
                            .load(new File(path))                     //传入要压缩的图片
                            .get()
                            .get(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> mPresenter.getOSSInfoData(file),
                            throwable -> ToastUtil.shortShow("图片压缩出错"));
        }
    }

    @Override
    public void updateOSSInfo(File file, OSSInfoBean data) {

        // Shows upload progress, then passes the compressed file and its OSS info to the presenter
        // to upload.
        if (progressDialog != null)
            progressDialog.show();

        mPresenter.uploadFile(file, data);

    }

    @Override
    public void updateSuccess(BaseBean bean) {
        // Code 200 means the album was saved. Save hides and either modify (at exactly four
        // entries) or add shows; hasSaved is set and a ModifyInfoEvent(true) is posted to RxBus
        // subscribers. Any other code shows the server's message.
        if (bean.getCode() == 200) {
            ToastUtil.shortShow("保存成功");
            btnSave.setVisibility(View.GONE);
            if (mData.size() == 4)
                btnModify.setVisibility(View.VISIBLE);
            else
                btnAdd.setVisibility(View.VISIBLE);
            hasSaved = true;
            RxBus.getDefault().post(new ModifyInfoEvent(true));
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    private void uploadFile(File file) {

        // The part's file name is the file name plus ".jpg", e.g. "x.png" becomes "x.png.jpg".
        String imageName = file.getName() + ".jpg";

        UploadRequest request = new UploadRequest(UploadRequest.TYPE_ALBUM);

        // The header carries the stored user id and token along with the request's own timestamp.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());

        MultipartBody.Part body = MultipartBody.Part.createFormData("fileData", imageName,
                RequestBody.create(MediaType.parse("image/*"), file));

        mPresenter.uploadPhoto(header.getSubscriber(), request.getPartBody(), body);

    }

    /**
     * 上传成功后更新相册列表
     * @param thumbnail 上传后的图片地址
     */
    @Override
    public void uploadSuccess(String thumbnail) {
        // Runs on the UI thread because it changes views and the list behind the adapter.
        runOnUiThread(() -> {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // An upload is not yet part of the saved album, so hasSaved turns false and save
            // appears.
            hasSaved = false;
            btnSave.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
            if (albumView.getVisibility() == View.GONE)
                albumView.setVisibility(View.VISIBLE);
            // currentPosition is reset to -1 when an add is started, so only replace picks use
            // that index.
            if (currentPosition != -1) {
                mData.remove(currentPosition);
                mData.add(currentPosition, thumbnail);
                albumAdapter.notifyItemChanged(currentPosition);
            } else {
                // Appending: below four entries the address goes just before the last entry, e.g.
                // [a, "add"] becomes [a, new, "add"]. Otherwise the last entry is dropped and the
                // address added at the end, e.g. [a, b, c, d] becomes [a, b, c, new].
                if (mData.size() < 4)
                    mData.add(mData.size() - 1, thumbnail);
                else {
                    mData.remove(mData.size() - 1);
                    mData.add(thumbnail);
                }
                albumAdapter.notifyDataSetChanged();
            }
        });
    }
}
