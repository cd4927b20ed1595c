/*
 * Profile page fragment. initView wires each menu row to its screen, to a dial intent, to logout
 * or to the account cancellation dialog. onResume refreshes the shown phone number and avatar from
 * SharedPreferencesHelper each time the page comes back. The avatar is stored indirectly: the
 * preference "userHeadKey" holds another key, and the image text lives under that key. Logout and
 * cancellation both clear "isLogin", open LoginActivity and finish the host activity; cancellation
 * also empties the stored phone and avatar entries first.
 */
package com.beldador.fragment.yule2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.beldador.R;
import com.beldador.activity.AboutActivity;
import com.beldador.activity.LoginActivity;
import com.beldador.activity.OpinionActivity;
import com.beldador.activity.UserAgreementActivity;
import com.beldador.activity.UserAgreementActivity1;
import com.beldador.activity.UserInfoActivity;
import com.beldador.base.BaseFragment;
import com.beldador.utils.Base64Utils;
import com.beldador.utils.SharedPreferencesHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment extends BaseFragment {

    private CircleImageView mUserHead;
    /**
     * Key under which the avatar text is stored; it is read in onResume and passed to
     * UserInfoActivity and to the cancellation dialog.
     */
    private String mUserHeadKey;
    private TextView mTv_name;
    /**
     * Phone number read in onResume; the cancellation dialog uses it as a preference key.
     */
    private String mUserPhone;
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mTv_name = rootView.findViewById(R.id.tv_name);
        rootView.findViewById(R.id.tv_clear_cache).setOnClickListener(view -> ToastUtils.showShort("清理成功"));
        rootView.findViewById(R.id.tv_about_us).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        });
        rootView.findViewById(R.id.tv_report).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), OpinionActivity.class);
            startActivity(intent);
        });
        rootView.findViewById(R.id.tv_call_service).setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:0000-00000000");
            intent.setData(data);
            startActivity(intent);
        });
        rootView.findViewById(R.id.tv_user_agreement).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
            startActivity(intent);
        });
        rootView.findViewById(R.id.tv_user_agreement1).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), UserAgreementActivity1.class);
            startActivity(intent);
        });

        rootView.findViewById(R.id.tv_exit).setOnClickListener(view -> {
            // isLogin is set to false before LoginActivity starts; finishing the host activity
            // removes the current screen, so Back does not return to it.
            SharedPreferencesHelper.put(getActivity(),"isLogin",false);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
           startActivity(intent);
            getActivity().finish();
        });
        rootView.findViewById(R.id.tv_cancellation_account).setOnClickListener(view -> {
                showNormalDialog();
        });

        mUserHead = rootView.findViewById(R.id.img_head);
        mUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                // Passes the avatar key read in the latest onResume.
                intent.putExtra("userHeadKey",mUserHeadKey);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values are read again on every resume, so changes saved while another screen was open
        // appear when the user returns.
        String userPhone =  SharedPreferencesHelper.get(getActivity(),"userPhone","").toString();
        mUserHeadKey =  SharedPreferencesHelper.get(getActivity(),"userHeadKey","").toString();
        mUserPhone = userPhone;
        if (userPhone != null){
            mTv_name.setText(userPhone);
        }
        // Second lookup: the value stored under mUserHeadKey is the avatar text, which
        // Base64Utils.stringtoBitmap turns into a Bitmap; with no stored text the bundled
        // default_head image is shown.
        String headValue = SharedPreferencesHelper.get(getActivity(), mUserHeadKey, "").toString();
        if (!headValue.isEmpty()){
            Bitmap bitmap = Base64Utils.stringtoBitmap(headValue);
            mUserHead.setImageBitmap(bitmap);
        }else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_head);
            mUserHead.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    /**
     * 弹出注销提示框
     */
    private void showNormalDialog(){
        // Builds a confirmation dialog; nothing is cleared unless the positive button is pressed.
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("注销账户");
        normalDialog.setMessage("注销后将清除该账号的一切数据，且该账户要重新注册才能登陆使用！"+"\n"+"是否确认注销？");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    // Stores false under the phone number as key, empties the stored phone and
                    // avatar, then clears isLogin and leaves just as logout does.
                    SharedPreferencesHelper.put(getActivity(), mUserPhone,false);
                    SharedPreferencesHelper.put(getActivity(), "userPhone", "");
                    SharedPreferencesHelper.put(getActivity(), mUserHeadKey, "");
                    SharedPreferencesHelper.put(getActivity(), "userHeadKey", "");
                    SharedPreferencesHelper.put(getActivity(), "isLogin",false);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                });
        // The negative button has an empty handler; AlertDialog dismisses itself when a button is
        // tapped, so this just closes the dialog.
        normalDialog.setNegativeButton("关闭",
                (dialog, which) -> {
                });
        // 显示
        normalDialog.show();
    }



}
