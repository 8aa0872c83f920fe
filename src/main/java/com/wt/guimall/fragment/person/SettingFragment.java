/*
 * Settings screen that wires the forgotten-login-password row, the pay-password row and the logout
 * button, and shows the app's version name. getSuccessView inflates and binds the layout, then
 * setListener opens the writable database and installs the click handlers. onResume refreshes the
 * pay label from Share each time the screen returns. Logout goes through a confirmation dialog
 * whose positive branch clears the stored token and uid, opens LoginActivity and empties the
 * goodsinfo table. The database opened in setListener is the one deleteTable writes to and
 * onDestroyView closes.
 */
package com.wt.guimall.fragment.person;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.sqlite.DatabaseHelper;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.Share;

/**
 * 设置界面
 */

public class SettingFragment extends BaseFragment {

    @BindView(R.id.text_login_forget)
    RelativeLayout textLoginForget;
    @BindView(R.id.relative_setting_pay)
    RelativeLayout relativeSettingPay;
    @BindView(R.id.btn_setting_loginout)
    Button btnSettingLoginout;
    Unbinder unbinder;
    @BindView(R.id.text_setting_pay)
    TextView textSettingPay;

    private SQLiteDatabase db;
    private DatabaseHelper dbHelper;
    @BindView(R.id.text_setting_code)
    TextView textSettingCode;
    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_setting, null);
        ButterKnife.bind(this, view);
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        //忘记登录密码
        textLoginForget.setOnClickListener(v-> StartUtils.startActivityByIds(getActivity(), v.getId(),"2"));
        //支付密码
        relativeSettingPay.setOnClickListener(v->{
            // A Share.getPay value of "0" sends "3" to StartUtils along with this row's id, and
            // any other value sends "4". onResume uses the same test to choose the label text.
            if ((Share.getPay(getActivity())).equals("0")) {
                StartUtils.startActivityByIds(getActivity(), v.getId(),"3");
            }
            else {
                StartUtils.startActivityByIds(getActivity(), v.getId(),"4");
            }
        });
        //退出登录
        btnSettingLoginout.setOnClickListener(v-> show());
        textSettingCode.setText(getVerName(getActivity()));
    }
    //退出app时删除购物车所有信息
    public void deleteTable(){
        db.execSQL("delete from goodsinfo");
    }
    //获取版本号
    public static String getVerName(Context context) {
        // Starts empty, so a NameNotFoundException, which only prints its trace, makes the method
        // return an empty version text.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so the label follows any change to the
        // Share pay value made on another screen before returning here.
        if ((Share.getPay(getActivity())).equals("0")) {
            textSettingPay.setText("去设置");
        }else{
            textSettingPay.setText("去修改");

        }
    }

    //    友情提示
    private void show() {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否确定退出")
                .setTitle("提示")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Token and uid are overwritten with empty strings rather than removed.
                    // LoginActivity is started before this screen is backed out of and
                    // MainActivity is finished.
                    Share.setToken(getActivity(), "");
                    Share.setUid(getActivity(), "");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().onBackPressed();
                    MainActivity.finish_main();
                    // Runs last and uses the db field opened in setListener, so it needs that
                    // handle still open; onDestroyView is where the handle is closed.
                    deleteTable();
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();
    }

    /**
     * Casts the host to ClickButtonActivity to set its top title; any other host activity would
     * throw ClassCastException here.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("设置");
    }

    @Override
    public void onClick(View v) {
        StartUtils.startActivityById(getActivity(),v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is the one from onCreateView. An InnerUnbinder throws IllegalStateException on
        // a second unbind, so this must run only once per view.
        unbinder.unbind();
        db.close();
    }
}
