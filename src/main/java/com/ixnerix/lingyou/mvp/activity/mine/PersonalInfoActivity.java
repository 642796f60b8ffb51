/*
 * Lets the user view and edit their profile: nickname and avatar, plus links to real-name
 * verification and password change. onCreate asks the presenter for the user-center data, and
 * getGetUserCenter fills the views from it. A new avatar comes from the camera or the gallery
 * through PhotoDialog, is encoded as Base64 and uploaded. The returned URL is kept in icon_url and
 * only stored with the profile when save is pressed. Saving sends the nickname and the other
 * fields, and on success the screen closes with RESULT_OK.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.apiview.mine.MineView;
import com.ixnerix.lingyou.mvp.dialog.PhotoDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.presenter.mine.MinePresenter;
import com.ixnerix.lingyou.permission.PermissionUtils;
import com.ixnerix.lingyou.permission.request.IRequestPermissions;
import com.ixnerix.lingyou.permission.request.RequestPermissions;
import com.ixnerix.lingyou.uri.FileProviderUtils;
import com.ixnerix.lingyou.uri.SystemProgramUtils;
import com.ixnerix.lingyou.utils.Base64BitmapUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends MvpActivity<MinePresenter> implements MineView, PhotoDialog.PhotoListener {
    TextView txt_title;
    TextView txt_right;
    //用户名
    TextView tv_userName;
    //昵称
    TextInputEditText tv_nickName;
    // 手机号码
    TextView tv_phone;
    //实名认证
    TextView tv_shiming;
    //头像
    CircleImageView iv_pic;
    private PhotoDialog photoDialog;

    private UserCenterModel userCenterModel;

    private static final String TAG = "PersonalInfoActivity";
    /**
     * These are the profile fields that save sends. Only nick_name and icon_url are assigned in
     * this class, so the rest go out as empty strings, and icon_url stays empty unless an upload
     * has succeeded first.
     */
    private String address = "";
    private String birth = "";
    private String desc = "";
    private String email = "";
    private String icon_url = "";
    private String nick_name = "";
    private String qq = "";
    private String sex = "";

    private AppParam appParam;
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        txt_title.setText("编辑资料");
        txt_right.setText("保存");
        initData();
    }

    /**
     * The dialog takes this activity as its listener, so its two choices come back to
     * onPhotoCamera and onPhotoPic.
     */
    private void initData() {
        mvpPresenter.loadUserCenter();
        photoDialog = new PhotoDialog(this, this);
    }

    private void setUserData() {
        // Nothing is shown until the presenter has delivered a model.
        if (userCenterModel != null) {
            ImageLoadUtils.loadNormalImg(this, userCenterModel.getIconUrl(), R.mipmap.weidenglu_touxiangkuang, R.mipmap.weidenglu_touxiangkuang, iv_pic);
            tv_userName.setText(userCenterModel.getUsername());
            tv_nickName.setText(userCenterModel.getNickName());
            tv_phone.setText(userCenterModel.getMobile());
            // An idcardVerify of "0" shows the not-verified label, and any other value shows
            // verified.
            tv_shiming.setText("0".equals(userCenterModel.getIdCardInfo().getIdcardVerify()) ? "未实名" : "已实名");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back also reports RESULT_OK, the same as a successful save, so the caller gets
                // OK even when nothing was saved.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.rl_photo:
                photoDialog.show();
                break;
            case R.id.ll_updatePwd:
                AppParam appParam = new AppParam();
                appParam.setUri("修改密码");
                // Passes the change-password mode, so ModifyPwdActivity shows the stored number
                // instead of a phone input.
                activityManager.toNextActivity(this, ModifyPwdActivity.class, appParam, false);
                break;
            case R.id.ll_atterstation:
                AppParam appParam1 = new AppParam();
                appParam1.setUserInfo(userCenterModel);
                // Started for a result: when the verification screen returns OK, onActivityResult
                // reloads the user data so the verification label updates.
                activityManager.toNextActivityForResult(this, AttestationActivity.class, appParam1, false);
                break;
            case R.id.ll_right:
                // The nickname is the only field checked, and an empty one (after trimming) stops
                // the save with a toast.
                nick_name = tv_nickName.getText().toString().trim();
                if (StringUtils.isEmpty(nick_name)) {
                    ToastUtils.showShortToast("请输入昵称");
                    return;
                }
                mvpPresenter.loadSetUserInfo(address, birth, desc, email, icon_url, nick_name, qq, sex);
                break;
        }
    }

    /**
     * The file onPhotoCamera asks the camera to write, read when the camera result comes back. Its
     * path is fixed, so a screen rebuilt while the camera was in front reads it too.
     */
    private File outputImage = new File(Environment.getExternalStorageDirectory(), "outputImag.jpg");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: 实名认证页返回
        if (requestCode == ActivityManager.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mvpPresenter.loadUserCenter();
            return;
        }
        // 1: 拍照，2: 相册
        if (requestCode == SystemProgramUtils.REQUEST_CODE_PAIZHAO && resultCode == Activity.RESULT_OK) {
            //拍照成功
            //使用拍照返回的方式：在启动相机前指定File输出路径得方式——改为这样可以解决 data 为null的时候。
            if (data != null && !outputImage.exists()) {
                // A thumbnail returned in "data" without the file is read but not uploaded; only
                // the file branch below uploads.
                if (data.hasExtra("data")) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                }
            } else {
                //照片写在指定位置（data 为空或另有返回），去指定位置查找
                Uri uri = FileProviderUtils.uriFromFile(this, outputImage);
                try {
                    // The file is read through the same content URI that was handed to the camera.
                    // A missing file raises FileNotFoundException, which is printed and ends the
                    // handling without an upload.
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                    if (bitmap != null) {
                        String base64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                        mvpPresenter.loadUpload(base64);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == SystemProgramUtils.REQUEST_CODE_ZHAOPIAN && resultCode == Activity.RESULT_OK) {
            // 本地图片
            if (data != null) {
                // From KitKat on, the picked item is resolved by handImage, and on older versions
                // by handImageLow. A null bitmap means nothing is uploaded.
                Bitmap bitmap = SystemProgramUtils.displayImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? SystemProgramUtils.handImage(data, this) : SystemProgramUtils.handImageLow(data, this));
                if (bitmap != null) {
                    String base64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                    mvpPresenter.loadUpload(base64);
                }
            }
        }
    }

    @Override
    public void getUnreadMsg(boolean hasNew) {
    }

    @Override
    public void getGetUserCenter(UserCenterModel user) {
        userCenterModel = user;
        setUserData();
    }

    @Override
    public void getIDCard() {

    }

    @Override
    public void getSetUserInfo() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void getUploadFile(String url) {
        // An upload alone doesn't change the profile. The avatar is shown at once, but the URL
        // reaches the server only with the next save.
        ImageLoadUtils.loadCircleImg(this, url, iv_pic);
        icon_url = url;
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onPhotoCamera() {
        //拍照
        if (!requestPermissions()) {
            // Without the permissions the dialog stays open and the camera isn't started.
            return;
        }
        //创建file对象，用于存储拍照后生成的图片
        outputImage = new File(Environment.getExternalStorageDirectory(), "outputImag.jpg");
        // Removing the previous photo means the exists check in onActivityResult can only find a
        // file that this capture wrote, so an older picture isn't read again.
        if (outputImage.exists()) {
            outputImage.delete();
        }
        // Makes sure the storage folder exists before the camera is asked to write into it.
        outputImage.getParentFile().mkdirs();
        Uri imageUri = FileProviderUtils.uriFromFile(this, outputImage);
        SystemProgramUtils.paizhao(this, imageUri);
        photoDialog.dismiss();
    }

    @Override
    public void onPhotoPic() {
        //相册
        if (!requestPermissions()) {
            return;
        }
        SystemProgramUtils.zhaopian(this);
        photoDialog.dismiss();
    }

    /**
     * Asks for read and write storage access under PermissionUtils.ResultCode1. Both photo paths
     * go on only when this returns true.
     */
    private boolean requestPermissions() {
        String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return requestPermissions.requestPermissions(this, per, PermissionUtils.ResultCode1);
    }
}
