/*
 * Lets the user file a report against another user, given by the uid extra, with text and up to
 * two images. Tapping the add cell opens the picker for as many images as remain (request 1);
 * tapping an existing image opens it for one replacement at that position (request 2). Submit
 * compresses the images, then either submits at once when there are none or fetches upload
 * credentials. updateOSSInfo starts one upload per image, and updateUploadResult collects the
 * returned paths until all are back, then submits. showResult reports the outcome and closes the
 * screen.
 */
package net.lornefen.qingse.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.R;
import com.jakewharton.rxbinding3.view.RxView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.SpaceItemDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.presenter.ReportPresenter;
import net.lornefen.qingse.presenter.contract.ReportContract;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.ui.user.adapter.ImageSelectorAdapter;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

import top.zibin.luban.Luban;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {

    private CommonToolbar mToolbar;
    private EditText mText;
    private RecyclerView mRecyclerView;
    private ImageSelectorAdapter mAdapter;

    private TextView submit;

    /**
     * Id of the reported user, read from the starting intent; null when the extra is absent.
     */
    private String uid;

    public static void start(Context context, String uid) {
        context.startActivity(new Intent(context, ReportActivity.class)
                .putExtra("uid", uid));
    }

    @Override
    protected void initEventAndData() {
        uid = getIntent().getStringExtra("uid");
        mToolbar = findViewById(R.id.toolbar);
        mText = findViewById(net.lornefen.qingse.R.id.content);
        mRecyclerView = findViewById(net.lornefen.qingse.R.id.recycler);
        submit = findViewById(net.lornefen.qingse.R.id.submit);
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // setMax(2) caps the selectable images; the adapter holds "add" as a placeholder entry,
        // which the listener tells apart from real image paths.
        mAdapter = new ImageSelectorAdapter(mContext)
                .setMax(2)
                .setSpanCount(3)
                .setListener(position -> {
                    if ("add".equals(mAdapter.getData().get(position))) {
                        // getAvailableCount is the number of free slots, so the picker cannot go
                        // past the cap.
                        MatisseUtil.start(mContext, mAdapter.getAvailableCount(), 1);
                    } else {
                        // The position is remembered so that the result for request code 2
                        // replaces the tapped image.
                        current = position;
                        MatisseUtil.start(mContext, 1, 2);
                    }
                });
        // The decoration's span count matches the adapter's span count of 3, so the gaps line up
        // with the grid columns.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration.Builder()
                .setIncludeEdge(true)
                .setSpanCount(3)
                .setSpacing(8)
                .build());
        mRecyclerView.setAdapter(mAdapter);

        // Each click compresses every selected image with Luban off the main thread, before the
        // empty-text check runs; the compressed files are the ones uploaded. A failed compression
        // is shown and the button keeps listening.
        RxView.clicks(submit)
                .map(o -> Luban.with(mContext).load(mAdapter.getAllData()))
                .observeOn(Schedulers.io())
                .map(luban -> luban.get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtil.shortShow("图片压缩出错"))
                .retry()
                .subscribe(list -> {
                    // Kept for updateOSSInfo, which reads the files by the same index as the
                    // adapter's images.
                    compressedFiles = list;
                    if (TextUtils.isEmpty(mText.getText().toString().trim())) {
                        ToastUtil.show("请先填写投诉内容");
                    } else {
                        // With images, submission waits for credentials and uploads; without them,
                        // ossPathList is passed as it stands.
                        if (mAdapter.getAllData().size() > 0) {
                            mPresenter.getOSSInfoData();
                        } else {
                            // 没有图片
                            mPresenter.submit(uid, mText.getText().toString().trim(), ossPathList);
                        }
                    }
                });
    }

    /**
     * Adapter position of the image being replaced; it only has meaning between a replace click
     * and its result.
     */
    private int current;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and other request codes fall through the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mAdapter.addAll(Matisse.obtainPathResult(data));
                    break;
                case 2:
                    List<String> selectList = Matisse.obtainPathResult(data);
                    // Only the first picked path is used, because the picker was opened for one
                    // image.
                    mAdapter.replace(current, selectList.get(0));
                    break;
            }
        }
    }

    @Override
    public void showResult(BaseBean result) {
        // Code 200 counts as success; any other code shows the server's message. The screen closes
        // in both cases.
        if (result.getCode() == 200) {
            ToastUtil.shortShow("举报成功");
        } else {
            ToastUtil.shortShow(result.getMsg());
        }
        finish();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_report;
    }


    /**
     * Upload paths in the order updateUploadResult is called; the list is cleared at the start of
     * each upload round.
     */
    private ArrayList<String> ossPathList = new ArrayList<>();
    private List<File> compressedFiles = new ArrayList<>();

    @Override
    public void updateOSSInfo(OSSInfoBean bean) {
        // 逐个上传已选图片
        ossPathList.clear();
        // Starts every upload without waiting for the previous one to finish.
        for (int i = 0; i < mAdapter.getAllData().size(); i++) {
            mPresenter.uploadFile(compressedFiles.get(i).getPath(), i, bean);
        }
    }

    @Override
    public void updateUploadResult(int index, String path) {
        ossPathList.add(path);
        // 防止循环中多次请求
        if (ossPathList.size() == mAdapter.getAllData().size()) {
            mPresenter.submit(uid,
                    mText.getText().toString().trim(),
                    ossPathList);
        }
    }
}
