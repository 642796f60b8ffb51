/*
 * Customer-service screen with a back button and a contact row that tries to open a chat with a
 * fixed number in the app whose package startQQ checks for, falling back to a group link or a
 * toast.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.utils.ApkUtils;

public class CserviceActivity extends MvpActivity {

    TextView txt_title;

    LinearLayout ll_qq;

    /**
     * No presenter is used here, so createPresenter returns null; nothing in this class calls
     * mvpPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cservice);
        txt_title.setText("客服");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_qq:
                // The group argument is empty, so when the app is missing, this call always ends
                // in the toast branch.
                startQQ("12345678", "");
                break;
        }
    }

    private void startQQ(String qqNum, String qqGroup) {

        // The package check comes before building the chat URI, and the try block still catches a
        // launch failure, such as no activity handling that scheme, by showing the same toast.
        if (ApkUtils.checkAppExist(CserviceActivity.this, "com.tencent.mobileqq")) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(CserviceActivity.this, "请检查是否安装了QQ客户端", Toast.LENGTH_SHORT).show();
            }

        } else if (!TextUtils.isEmpty(qqGroup)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(qqGroup));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } else {
            Toast.makeText(CserviceActivity.this, "请检查是否安装了QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }
}
