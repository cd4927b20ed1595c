/*
 * Shows and changes the avatar. Tapping it opens a picker for any image; the chosen picture is
 * decoded, stored in preferences as Base64 text under a per-phone key, and shown at once. On start
 * the avatar is read from preferences under the key passed in the "userHeadKey" extra.
 */
package com.beldador.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.utils.Base64Utils;
import com.beldador.utils.SharedPreferencesHelper;

import java.io.InputStream;

public class UserInfoActivity extends BaseActivity {

    private ImageView mHead;

    @Override
    protected int setContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mHead = findViewById(R.id.img_head);
        mHead.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
    }

    @Override
    protected void initData() {
        String head = SharedPreferencesHelper.get(this, getIntent().getStringExtra("userHeadKey"), "").toString();
        // An empty value means nothing was saved under that key, so the view keeps the image the
        // layout gives it.
        if (!head.isEmpty()) {
            mHead.setImageBitmap(Base64Utils.stringtoBitmap(head));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (no data) or a bad image changes nothing.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // For userPhone "123" the key is "head_123"; that key is itself saved under
            // "userHeadKey" so it can be found later.
            String key = "head_" + SharedPreferencesHelper.get(this, "userPhone", "");
            SharedPreferencesHelper.put(this, key, Base64Utils.bitmapToString(bitmap));
            SharedPreferencesHelper.put(this, "userHeadKey", key);
            mHead.setImageBitmap(bitmap);
        } catch (Exception e) {
        }
    }
}
