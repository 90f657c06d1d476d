/*
 * Runs the invite screen. It shows the user's invite count, earnings and reward rates, and lets
 * them share the invite link, copy it, or view and save it as a QR code with the launcher icon in
 * the middle. initEventAndData wires the fixed buttons, builds the share sheet and asks the
 * presenter for data. The presenter answers through showContent, which stores the link and counts
 * in fields and only then subscribes the QR, rule and moments buttons. Shares go through Umeng's
 * ShareAction; saved QR images go to DCIM and are announced to the media scanner.
 */
package net.lornefen.qingse.ui.system.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding3.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.SharePresenter;
import net.lornefen.qingse.presenter.contract.ShareContract;
import net.lornefen.qingse.ui.personal.activity.MyRewardActivity;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;

@SuppressLint("CheckResult")
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View {
	@BindView(R.id.ib_share_back)
	ImageView btnBack;// 返回
	@BindView(R.id.tv_share_rule)
	TextView btnRule;// 分享规则
	@BindView(R.id.iv_share_qrcode)
	ImageView btnQRCode;// 生成二维码

	//我的分享信息
	@BindView(R.id.tv_share_count)
	TextView count;//招募人数
	@BindView(R.id.tv_share_money)
	TextView money;//我的收益

	@BindView(R.id.view_info)
	View shareInfo;
	@BindView(R.id.tv_share_now)
	TextView shareNow;// 立即分享
	@BindView(R.id.tv_share_reward)
	TextView shareReward;// 分享收益

	@BindView(R.id.reward1)
	TextView reward1;// 奖励1
	@BindView(R.id.info1)
	TextView info1;// 奖励1的描述
	@BindView(R.id.reward2)
	TextView reward2;// 奖励2
	@BindView(R.id.info2)
	TextView info2;// 奖励2的描述

	@BindView(R.id.bg1)
	ImageView bg1;// 规则背景
	@BindView(R.id.bg2)
	ImageView bg2;

	@BindView(R.id.tv_share_to_moments)
	TextView shareWXMoments;

	private String shareUrl;

	/**
	 * The share sheet's payload. It is null until showContent runs, and share(platform) passes it
	 * on as it stands.
	 */
	private UMWeb umWeb;
	/**
	 * number and reward keep the raw strings from the share data so that jumpToReward can forward
	 * them as the "number" and "reward" extras.
	 */
	private String number;// 邀请人数
	private String reward;// 分享奖励

	private BottomSheetDialog shareDialog;

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_share;
	}

	@Override
	public void back() {
		finish();
	}

	@Override
	public void showRule(ProtocolBean bean) {
		WebActivity.start(mContext,bean);
	}

	@Override
	public void share() {
		shareDialog.show();
	}

	/**
	 * Sends umWeb to one platform. Only failures are shown, through showError with the throwable's
	 * message; start, result and cancel do nothing.
	 */
	private void share(SHARE_MEDIA platform) {
		new ShareAction(mContext).setPlatform(platform).withMedia(umWeb).setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				showError(throwable.getMessage());
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}
		}).share();
	}

	@Override
	public void jumpToReward() {
		// Before showContent has run, both extras are null.
		startActivity(new Intent(mContext, MyRewardActivity.class)
				.putExtra("number", number)
				.putExtra("reward", reward));
	}

	@Override
	public void showContent(ShareBean bean) {
		// The QR, rule and moments buttons get their click handlers only in this method, so they
		// do nothing until the presenter delivers data. shareUrl is assigned before them because
		// showQRCode reads it.
		number = bean.getNum();
		reward = bean.getEarn();
		shareUrl = bean.getUrl();
		// 已邀请人数
		count.setText(bean.getNum());
		// 已获得的分享奖励
		money.setText(bean.getEarn());
		// 生成二维码
		RxView.clicks(btnQRCode).subscribe(click -> showQRCode());
		// 分享规则
		RxView.clicks(btnRule).subscribe(click -> mPresenter.getRuleUrl());
		// 友盟分享信息

		umWeb = new UMWeb(bean.getUrl());
		// This payload carries a title and a description but no thumbnail, unlike the one the
		// moments button builds below.
		umWeb.setTitle("青涩-分享有钱赚、寂寞有人爱");
		umWeb.setDescription("海量高颜值播主，只与你一对一聊天，只与你面对面服务，做播主，高收益，秒变现，迅速成为白富美");
		// 奖励信息
		reward1.setText(String.format("奖励1：播主邀请收入高达%s%%", bean.getReward1()));
		// "%s%%" prints the value followed by a literal percent sign, so a reward1 of "30" is
		// shown as 30%.
		info1.setText(String.format("播主邀请成功后获得高达%s%%的提成收入", bean.getReward1()));

		reward2.setText(String.format("奖励2：%s%%永久消费提成", bean.getReward2()));
		info2.setText(String.format("邀请聊友并成功消费将获得%s%%永久提成", bean.getReward2()));
		// 分享到微信朋友圈
		RxView.clicks(shareWXMoments)
				.compose(new RxPermissions(mContext).ensure(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				.map(isGranted -> {
					// On each tap, once the storage permission request has answered, a new UMWeb
					// is built with the launcher icon as its thumbnail.
					UMWeb web = new UMWeb(bean.getUrl());
					web.setTitle("青涩-分享有钱赚、寂寞有人爱");
					web.setDescription("海量高颜值播主，只与你一对一聊天，只与你面对面服务，做播主，高收益，秒变现，迅速成为白富美");
					UMImage imageUrl = new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
					web.setThumb(imageUrl);
					return web;
				})
				.map(web -> new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
						.setCallback(new UMShareListener() {
							@Override
							public void onStart(SHARE_MEDIA platform) {
								Log.d("onStart", platform.getName());
							}

							@Override
							public void onResult(SHARE_MEDIA platform) {
								// A moments share that succeeds is reported to the presenter.
								mPresenter.shareMoments();
							}

							@Override
							public void onError(SHARE_MEDIA platform, Throwable t) {
								Log.e("onError", platform.getName(), t);
							}

							@Override
							public void onCancel(SHARE_MEDIA platform) {
								Log.d("onCancel", platform.getName());
							}
						}))
				.subscribe(action -> {
					action.share();
					// The flag is set as soon as the share is launched, before the platform
					// reports any result.
					Preferences.saveBoolean("shareMoments", true);
				});
	}

	@Override
	protected void initEventAndData() {
		// The flag is reset on each start; on this screen it becomes true only after the moments
		// button launches a share.
		Preferences.saveBoolean("shareMoments", false);
		StatusBarUtil.setColor(this, Color.parseColor("#69E1C1"), 0);
		initDialog();
		// 返回
		RxView.clicks(btnBack).subscribe(click -> finish());
		// 立即分享
		RxView.clicks(shareNow).subscribe(click -> share());
		// 分享收益
		RxView.clicks(shareReward).subscribe(click -> jumpToReward());
		// bg2 forwards its taps to bg1, and bg1 forwards them to btnRule. btnRule's handler is
		// attached in showContent, so before data arrives these taps request nothing.
		RxView.clicks(bg1).subscribe(click -> btnRule.performClick());
		RxView.clicks(bg2).subscribe(click -> bg1.performClick());
		// Data is requested last, after the fixed buttons are wired; the rest of the screen is
		// filled when the presenter calls showContent.
		mPresenter.getShareData();
	}

	private void initDialog() {
		// The sheet is built once and reused by every share() call. requireNonNull makes a missing
		// button id fail right away, during setup.
		shareDialog = new BottomSheetDialog(mContext);
		shareDialog.setContentView(R.layout.dialog_share);
		// 微信好友
		RxView.clicks(Objects.requireNonNull(shareDialog.findViewById(R.id.btn_share_wchat))).subscribe(click -> {
			shareDialog.dismiss();
			share(SHARE_MEDIA.WEIXIN);
		});
		// QQ好友
		RxView.clicks(Objects.requireNonNull(shareDialog.findViewById(R.id.btn_share_qq)))
				.compose(new RxPermissions(mContext).ensure(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				.filter(granted -> granted)
				.map(granted -> SHARE_MEDIA.QQ)
				.map(platform -> {
					// Reached only after both storage permissions are granted; a refusal is
					// filtered out with no message.
					return UMShareAPI.get(mContext).isInstall(mContext, platform);
				})
				.filter(installed -> {
					// If the app is not installed, an error is shown and the sheet stays open so
					// the user can pick another target.
					if (!installed) showError("当前未安装QQ，请安装后重试或选择其他分享方式");
					return installed;
				})
				.subscribe(installed -> {
					shareDialog.dismiss();
					Log.d("imageInfo", String.valueOf(umWeb));
					share(SHARE_MEDIA.QQ);
				});
		// 朋友圈
		RxView.clicks(Objects.requireNonNull(shareDialog.findViewById(R.id.btn_share_moments))).subscribe(click -> {
			shareDialog.dismiss();
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
		});
		// 微信收藏
		RxView.clicks(Objects.requireNonNull(shareDialog.findViewById(R.id.btn_share_favorite))).subscribe(click -> {
			shareDialog.dismiss();
			share(SHARE_MEDIA.WEIXIN_FAVORITE);
		});
		// QQ空间
		RxView.clicks(Objects.requireNonNull(shareDialog.findViewById(R.id.btn_share_qzone)))
				.map(click -> SHARE_MEDIA.QZONE)
				.map(platform -> {
					// QQ Zone, unlike QQ, asks for no permission and goes straight to the install
					// check.
					return UMShareAPI.get(mContext).isInstall(mContext, platform);
				})
				.filter(installed -> {
					if (!installed) showError("当前未安装QQ或QQ空间，请安装后重试或选择其他分享方式");
					return installed;
				})
				.subscribe(installed -> {
					shareDialog.dismiss();
					share(SHARE_MEDIA.QZONE);
				});
		// 复制链接
		RxView.clicks(Objects.requireNonNull(shareDialog.findViewById(R.id.btn_share_copy))).subscribe(click -> {
			shareDialog.dismiss();
			// Copies shareUrl, which showContent sets from the share data.
			SystemUtil.copyToClipBoard(mContext, shareUrl);// 复制到剪贴板
			ToastUtil.shortShow("邀请链接已复制到剪贴板");
		});
	}

	/**
	 * 二维码
	 */
	private void showQRCode() {
		// Because map comes after observeOn, createQRCode runs on the main thread; subscribeOn
		// only moves the emission of the URL. If createQRCode returns null, map treats it as an
		// error, which ends in the failure toast.
		Flowable.just(shareUrl)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.map(this::createQRCode)
				.subscribe(bitmap -> {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					View view = LayoutInflater.from(mContext).inflate(R.layout.view_share_qrcode, null);
					ImageView imageView = view.findViewById(R.id.iv_share_dialog_qrcode);
					TextView tv_share_save = view.findViewById(R.id.tv_share_save);
					imageView.setImageBitmap(bitmap);
					builder.setView(view);
					AlertDialog dialog = builder.create();
					// 保存二维码到本地
					tv_share_save.setOnClickListener(v -> {
						// Saving renders the whole ll_qrcode_save container, not only the QR
						// image.
						dialog.dismiss();
						saveView(view.findViewById(R.id.ll_qrcode_save));
					});
					builder.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}, throwable -> {
					ToastUtil.shortShow("生成二维码失败");
				});
	}

	/**
	 * 保存View
	 *
	 * @param shareView 生成的View
	 */
	private void saveView(View shareView) {
		// Here too map follows observeOn, so drawing the view and writing the file happen on the
		// main thread.
		Flowable.just(shareView)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.computation())
				.map(view -> {
					// The view must already be laid out: a zero width or height makes createBitmap
					// throw, and that ends in the "save failed" toast.
					Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
					view.draw(new Canvas(bitmap));
					// The file name is built from the current time and avoids ':', which some
					// storage filesystems reject.
					File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), DateUtil.millisToDateString(System.currentTimeMillis(), "yyyyMMdd HHmmss") + ".png");
					// 生成目录
					if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
					boolean isExists = bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
					// The scan broadcast makes the new file appear in the gallery. If compress
					// returns false, no broadcast is sent and no toast is shown.
					if (isExists) {// 保存成功，更新媒体库
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intent.setData(Uri.fromFile(file));
						sendBroadcast(intent);
					}
					return isExists;
				})
				.subscribe(exists -> {
					if (exists) ToastUtil.shortShow("已保存到手机相册");
				}, throwable -> ToastUtil.shortShow("保存文件失败"));
	}

	/**
	 * Encodes content as an 800×800 QR code and overlays the launcher icon at a fifth of the side.
	 * Returns null if encoding throws WriterException. Error correction level H lets the code stay
	 * readable even though the icon covers its centre.
	 */
	private Bitmap createQRCode(String content) {
		Map<EncodeHintType, Object> qrcodeConfig = new HashMap<>(3);
		qrcodeConfig.put(EncodeHintType.CHARACTER_SET, "utf-8");// 字符编码格式
		qrcodeConfig.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 容错率L/M/Q/H，其中L为最低7%，H为最高30%
		qrcodeConfig.put(EncodeHintType.MARGIN, 2); // 空白边距
		// QRcode中间的图标
		Drawable icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher);
		// 图标生成Bitmap
		final int width = icon.getIntrinsicWidth();
		final int height = icon.getIntrinsicHeight();
		// An icon that is not fully opaque needs ARGB_8888 to keep its transparency; an opaque one
		// fits in RGB_565 at half the memory.
		Bitmap.Config config = icon.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap src = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(src);
		icon.setBounds(0, 0, width, height);
		icon.draw(canvas);
		try {
			int QRCODESIZE = 800;
			BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, QRCODESIZE, QRCODESIZE, qrcodeConfig);
			int mWidth = matrix.getWidth(), mHeight = matrix.getHeight();
			// 缩放图标
			Matrix matrix1 = new Matrix();
			// The scale factors bring the icon to 800 / 5 = 160 pixels per side whatever its own
			// size; a 192-pixel icon, for example, is scaled by 160 / 192 ≈ 0.83.
			float sx = (float) (QRCODESIZE / 5.0) / src.getWidth();
			float sy = (float) (QRCODESIZE / 5.0) / src.getHeight();
			matrix1.setScale(sx, sy);
			Bitmap logoBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, false);
			// 新建数组，渲染图片
			int[] pixels = new int[QRCODESIZE * QRCODESIZE];
			// 图标边长的一半，图标绘制在二维码中央
			int halfW = QRCODESIZE / 10;
			// halfW is 80. With an 800-pixel matrix the centre is 400, so the window runs from 321
			// to 479 on each axis and takes icon pixels at offsets 1 to 159. Every other pixel is
			// black for a set module and white otherwise.
			for (int y = 0; y < QRCODESIZE; y++) {
				for (int x = 0; x < QRCODESIZE; x++) {
					if ((x > mWidth / 2 - halfW) && (x < mWidth / 2 + halfW) && (y > mWidth / 2 - halfW) && (y < mHeight / 2 + halfW)) {
						pixels[y * mWidth + x] = logoBitmap.getPixel(x - mWidth / 2 + halfW, y - mHeight / 2 + halfW);
					} else {
						if (matrix.get(x, y)) pixels[y * QRCODESIZE + x] = 0xff000000;
						else pixels[y * QRCODESIZE + x] = 0xffffffff;
					}
				}
			}
			// setPixels reads the array row by row with a stride of 800 pixels.
			Bitmap bitmap = Bitmap.createBitmap(QRCODESIZE, QRCODESIZE, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QRCODESIZE, 0, 0, QRCODESIZE, QRCODESIZE);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
}
