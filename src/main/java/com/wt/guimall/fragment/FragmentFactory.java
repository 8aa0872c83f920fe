/*
 * Turns an int key into a new Fragment for four groups of screens. The groups are the five main
 * tabs chosen by position, single screens chosen by the id of the clicked view or by a few fixed
 * numbers, the two consult tabs and the four coupon tabs. Every method builds a new instance on
 * each call and returns null when no case matches, so callers get no default screen. String
 * arguments are not inspected here; they only pass through to the chosen fragment's newInstance.
 */
package com.wt.guimall.fragment;

import android.support.v4.app.Fragment;

import com.wt.guimall.R;
import com.wt.guimall.fragment.car.CarFragment;
import com.wt.guimall.fragment.car.SettlementFragment;
import com.wt.guimall.fragment.classify.ClassifyFragment;
import com.wt.guimall.fragment.consult.AboutFragment;
import com.wt.guimall.fragment.consult.ConsultFragment;
import com.wt.guimall.fragment.consult.StrategyFragment;
import com.wt.guimall.fragment.consult.WebviewFragment;
import com.wt.guimall.fragment.main.AllGoodsFragment;
import com.wt.guimall.fragment.main.CityFragment;
import com.wt.guimall.fragment.main.DetailCommentFragment;
import com.wt.guimall.fragment.main.DetailFragment;
import com.wt.guimall.fragment.main.MainFragment;
import com.wt.guimall.fragment.main.SearchFragment;
import com.wt.guimall.fragment.person.AddAddressFragment;
import com.wt.guimall.fragment.person.AddCommentFragment;
import com.wt.guimall.fragment.person.AddressFragment;
import com.wt.guimall.fragment.person.AfterFragment;
import com.wt.guimall.fragment.person.BalanceFragment;
import com.wt.guimall.fragment.person.ChangeFragment;
import com.wt.guimall.fragment.person.CollectionFragment;
import com.wt.guimall.fragment.person.CommentFragment;
import com.wt.guimall.fragment.person.CouponFragment;
import com.wt.guimall.fragment.person.CouponListFragment;
import com.wt.guimall.fragment.person.FeedbackFragment;
import com.wt.guimall.fragment.person.ForgetFragment;
import com.wt.guimall.fragment.person.IntegralFragment;
import com.wt.guimall.fragment.person.MessageFragment;
import com.wt.guimall.fragment.person.MessageMsgFragment;
import com.wt.guimall.fragment.person.OrderDetailFragment;
import com.wt.guimall.fragment.person.OrderPayFragment;
import com.wt.guimall.fragment.person.PersonFragment;
import com.wt.guimall.fragment.person.RechargeFragment;
import com.wt.guimall.fragment.person.RecordFragment;
import com.wt.guimall.fragment.person.RefundDetailFragment;
import com.wt.guimall.fragment.person.RegisterFragment;
import com.wt.guimall.fragment.person.ReturnFragment;
import com.wt.guimall.fragment.person.SettingFragment;
import com.wt.guimall.fragment.person.UserDataFragment;
import com.wt.guimall.fragment.person.VoucherFragment;
import com.wt.guimall.fragment.person.XieyiFragment;

/**
 * 创建Fragment的工厂类
 */
public class FragmentFactory {

    /**
     * Positions 0 to 4 give the five main screens; any other position, including a negative one,
     * yields null.
     */
    public static Fragment createForMain(int position,String type) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new ClassifyFragment();
                break;
            case 2://生活资讯
                fragment = new ConsultFragment();
                break;
            case 3:
                fragment = new CarFragment();
                break;
            case 4:
                fragment = new PersonFragment();
                break;
        }

        return fragment;
    }
    /**
     * Most keys are R.id constants, so the screen follows which view was clicked; 994 to 999 are
     * plain numbers used as keys as well. Java rejects duplicate case labels, so each key reaches
     * exactly one screen. flag is the first argument of every newInstance here, flag2 goes only to
     * the two- and three-argument ones, and position only to SettlementFragment; screens built
     * with new read none of the three.
     */
    public static Fragment createByType(int type,String flag,int position,String flag2) {
        Fragment fragment = null;

        switch (type) {
            case R.id.image_person_setting:
                fragment = new SettingFragment();
                break;
            case R.id.linear_person_balance:
                fragment = BalanceFragment.newInstance(flag);
                break;
            case R.id.relative_balance_integral:
                fragment = new IntegralFragment();
                break;
            case R.id.linear_balance_recharge:
                fragment = new RechargeFragment();
                break;
            case R.id.text_integral_change:
                fragment = new ChangeFragment();
                break;
            case R.id.relative_person_collection:
                fragment = new CollectionFragment();
                break;
            case R.id.linear_record:
                fragment = new RecordFragment();
                break;
            case R.id.relative_person_address:
                fragment = AddressFragment.newInstance(flag);
                break;
            case R.id.relative_person_comment:
                fragment = new CommentFragment();
                break;
            case R.id.relative_person_after:
                fragment = new AfterFragment();
                break;
            case R.id.text_after_feedback:
                fragment = new FeedbackFragment();
                break;
            case R.id.image_person_message:
                fragment = new MessageFragment();
                break;
            case R.id.linear_person_setting:
                fragment = new UserDataFragment();
                break;
            // R.id.text_right is the id of the right-hand top-bar text in BasePagerFragment, whose
            // click passes this id to StartUtils.
            case R.id.text_right:
                fragment = new VoucherFragment();
                break;
            // Both ids fall through to the same ForgetFragment built from flag.
            case R.id.text_login_forget:
            case R.id.relative_setting_pay:
              fragment = ForgetFragment.newInstance(flag);
                break;
            case R.id.text_car_settlement:
                fragment = SettlementFragment.newInstance(flag,position,flag2);
                break;
            case R.id.relative_balance_coupon:
                fragment = CouponFragment.newInstance(flag);
                break;
            // The edit case passes flag to newInstance, while the add case below builds
            // AddAddressFragment with no arguments.
            case R.id.text_address_edit://地址列表编辑
                fragment = AddAddressFragment.newInstance(flag);
                break;
            case R.id.btn_address_add://地址列表新添加
                fragment = new AddAddressFragment();
                break;
            case R.id.text_login_register:
                fragment = new RegisterFragment();
                break;
            case R.id.relative_classify_search:
                fragment = SearchFragment.newInstance(flag);
                break;
            case R.id.text_detail_comment:
                fragment = DetailCommentFragment.newInstance(flag);
                break;
            // Example: createByType(995, someFlag, 0, null) returns
            // DetailFragment.newInstance(someFlag); position and flag2 are not read.
            case 995://商品详情
                fragment = DetailFragment.newInstance(flag);
                break;
            case 996://分类--充值协议+注册协议
                fragment = WebviewFragment.newInstance(flag);
                break;
            case R.id.text_recharge_xie:
                fragment = XieyiFragment.newInstance(flag);
                break;
            // 994 needs both strings and passes flag and flag2 to AllGoodsFragment in that order.
            case 994:
                fragment = AllGoodsFragment.newInstance(flag,flag2);
                break;
            case 999:
                fragment = MessageMsgFragment.newInstance(flag);
                break;
            case R.id.text_order_comment:
                fragment = AddCommentFragment.newInstance(flag,flag2);
                break;
            case R.id.text_order_pay:
                fragment = OrderPayFragment.newInstance(flag,flag2);
                break;
            case R.id.text_main_address:
                fragment = new CityFragment();
                break;
            case 997:
                fragment = OrderDetailFragment.newInstance(flag);
                break;
            case 998:
                fragment = RefundDetailFragment.newInstance(flag);
                break;
            case R.id.text_order_return:
                fragment = ReturnFragment.newInstance(flag,flag2);
                break;
        }
        // A key that no case lists reaches the caller as null, for example the id of a view that
        // has no screen here.
        return fragment;
    }

    /**
     * The local variable is typed as BaseFragment, so both tab screens must extend it; position 1
     * always passes the fixed argument "0", and any position other than 0 or 1 gives null.
     */
    public static Fragment createForConsult(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0://生活资讯
                fragment = new StrategyFragment();
                break;
            case 1://关于
                fragment = AboutFragment.newInstance("0");
                break;
        }
        return fragment;
    }
    /**
     * The tab position only chooses the first argument; flag is passed unchanged to every tab.
     * Example: position 2 calls CouponListFragment.newInstance("ysy", flag), and position 4
     * returns null.
     */
    public static Fragment createForCoupon(int position,String flag) {
        CouponListFragment fragment = null;
        switch (position) {
            case 0://全部
                // Position 0 passes an empty string where the other tabs pass a code.
                fragment = CouponListFragment.newInstance("",flag);
                break;
            case 1://未使用
                fragment = CouponListFragment.newInstance("wsy",flag);
                break;
            case 2://已使用
                fragment = CouponListFragment.newInstance("ysy",flag);
                break;
            case 3://已过期
                fragment = CouponListFragment.newInstance("ygq",flag);
                break;
        }
        return fragment;
    }
}
