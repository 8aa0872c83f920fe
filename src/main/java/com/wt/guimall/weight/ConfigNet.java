/*
 * Holds the app's server endpoints as full URLs, each built by appending a path to one base
 * address, plus one integer request code per endpoint. Each code is named after its URL constant
 * with a _CODE suffix, so a caller can send a request to a URL and tag the reply with the matching
 * code to tell responses apart. All members are static constants; the class holds no state and
 * needs no instance.
 */
package com.wt.guimall.weight;

/**
 * Every URL here joins IP and a path that starts with a slash, so IP must not end with a slash or
 * every URL would get a double one.
 */
public class ConfigNet {
    /**
     * IP and all the URLs are compile-time String constants, so javac copies their values into
     * every class that reads them; changing the base address means recompiling those callers, not
     * just this class.
     */
    public static final String IP = "https://mall.example";

    //首页商城
    public static final String GET_MAIN = IP + "/app/index/index";
    //注册登录忘记密码获取验证码接口
    public static final String GET_CODE = IP + "/app/public/yzm";
    //注册接口
    public static final String GET_REGISTER = IP + "/app/public/resgin";
    //登录接口
    public static final String GET_LOGIN = IP + "/app/public/login";
    //获取用户信息
    public static final String GET_USER = IP + "/app/user/user";
    //修改头像昵称
    public static final String GET_EDIT_USER = IP + "/app/user/edit_user";
    //忘记密码
    public static final String GET_FORGET = IP + "/app/public/forget";
    //图片上传
    public static final String UPDATE_PIC = IP + "/app/public/uploads";
    //获取余额信息接口
    public static final String GET_BALANCE = IP + "/app/user/user_money";
    //积分获取规则
    public static final String GET_INTEGRAL = IP + "/app/user/score";
    //抵用券兑换规则
    public static final String GET_INTEGRAL_CHANGE = IP + "/app/coupon/coupon";
    //我的抵用券接口
    public static final String GET_COUPON = IP + "/app/coupon/user_coupon";
    //激活优惠券
    public static final String GET_COUPON_LING = IP + "/app/coupon/coupon_lq";
    //券码兑换接口
    public static final String GET_COUPON_CHANGE = IP + "/app/coupon/coupon_dh";
    //优惠活动接口
    public static final String GET_COUPON_MF = IP + "/app/coupon/coupon_mf";
    //修改密码
    public static final String GET_EDIT = IP + "/app/user/edit_pwd";
    //意见类型接口
    public static final String GET_TYPE = IP + "/app/user/opinion_type";
    //意见反馈接口
    public static final String GET_FEEDBACK = IP + "/app/user/opinion";
    //发布商品
    public static final String GET_GOODS = IP + "/app/shop/sell";
    //首页品类信息接口
    public static final String GET_GOODS_TYPE = IP + "/app/shop/index";
    //获取所有滚动地址
    public static final String GET_CITY = IP + "/app/public/city_id";
    //获取我的收藏接口
    public static final String GET_COLLECTION = IP + "/app/user/collection";
    //获取商品详情
    public static final String GET_GOODS_DETAIL = IP + "/app/shop/shop";
    //添加收藏接口
    public static final String GET_GOODS_COLLECTION = IP + "/app/user/add_collection";
    //取消收藏接口
    public static final String GET_NOT_COLLECTION = IP + "/app/user/del_collection";
    //添加购物车接口
    public static final String GET_ADD_CAR = IP + "/app/cart/add_cart";
    //获取购物车接口
    public static final String GET_CAR = IP + "/app/cart/cart";
    //删除购物车接口
    public static final String GET_CAR_DELETE = IP + "/app/cart/del_cart";
    //获取收货地址列表
    public static final String GET_ADDRESS = IP + "/app/address/address";
    //添加收货地址列表
    public static final String GET_ADDRESS_ADD = IP + "/app/address/add";
    //修改编辑收货地址
    public static final String GET_ADDRESS_EDIT = IP + "/app/address/edit";
    //删除收货地址列表
    public static final String GET_ADDRESS_DELETE = IP + "/app/address/del";
    //去结账接口
    public static final String GET_BUY = IP + "/app/order/add_order";
    //设置默认地址
    public static final String GET_DEFAULT = IP + "/app/address/def";
    //我的订单
    public static final String GET_ORDER = IP + "/app/order/order";
    //支付密码验证
    public static final String GET_PAY = IP + "/app/order/pay";
    //订单删除/订单取消
    public static final String GET_ORDER_CANCEL = IP + "/app/order/cancel";
    //退货原因
    public static final String GET_ORDER_RETURN = IP + "/app/order/cause";
    //评价接口
    public static final String GET_ORDER_COMMENT = IP + "/app/order/comment";
    //评论列表
    public static final String GET_COMMENT = IP + "/app/order/user_comment";
    //订单已签收
    public static final String GET_SURE = IP + "/app/order/confim";
    //获取省信息接口
    public static final String GET_CITY_PROVINCE = IP + "/app/address/province";
    //获取市区信息
    public static final String GET_CITY_ADDRESS = IP + "/app/public/city";
    //获取商品评论
    public static final String GET_GOODS_COMMENT = IP + "/app/shop/pl";
    //设置支付密码
    public static final String GET_PAY_PWD = IP + "/app/user/set_zfpwd";
    //修改支付密码
    public static final String GET_PAY_EDIT = IP + "/app/user/edit_pay";
    //充值说明
    public static final String GET_EXPLAIN = IP + "/app/user/pay_explanin";
    //充值接口
    public static final String GET_RECHARGE = IP + "/app/user/pay";
    //充值记录
    public static final String GET_RECHARGE_RECORD = IP + "/app/user/pay_log";
    //新闻列表
    public static final String GET_NEWS_LIST = IP + "/app/news/news_list";
    //新闻详情
    public static final String GET_NEWS_MSG = IP + "/app/news/news_detile";
    //转账协议
    public static final String GET_GOODS_XIE = IP + "/app/public/agreement";
    //一键再来一单
    public static final String GET_GOODS_AGAIN = IP + "/app/order/again";
    //修改用户信息
    public static final String GET_MESSAGE_CHANGE = IP + "/app/user/edit_mes";
    //获取商品信息,可能下架
    public static final String GET_GOODS_MESSAGE = IP + "/app/user/message";

    /**
     * The 55 codes take each value from 1 to 55 exactly once, but they are not declared in numeric
     * order (7 comes first, then 1, 3, 2), so check the whole block before picking a value; the
     * next unused one is 56.
     */
    public static final int UPDATE_PIC_CODE = 7;//图片上传
    /**
     * Codes are plain ints, not an enum, so the compiler catches neither a duplicate value nor a
     * code passed with the wrong URL; a code only tells replies apart while no other constant
     * shares its value.
     */
    public static final int GET_REGISTER_CODE =1 ;//注册接口
    public static final int GET_LOGIN_CODE = 3;//登录接口
    public static final int GET_CODE_CODE = 2;//验证码
    public static final int GET_USER_CODE = 4;//获取用户信息
    /**
     * Pairs with GET_EDIT_USER (value 5); GET_MESSAGE_CHANGE_CODE (55) is a separate code for the
     * separate GET_MESSAGE_CHANGE URL.
     */
    public static final int GET_EDIT_USER_CODE = 5;//修改用户信息
    public static final int GET_FORGET_CODE = 6;//忘记密码
    public static final int GET_BALANCE_CODE=8;//余额查询接口
    public static final int GET_INTEGRAL_CODE=9;//积分获取规则
    public static final int GET_INTEGRAL_CHANGE_CODE=10;//抵用券兑换规则
    /**
     * Codes pair with URLs by name, not position: GET_COUPON_CHANGE_CODE (11) is declared before
     * GET_COUPON_CODE (12), although their URLs appear in the opposite order.
     */
    public static final int GET_COUPON_CHANGE_CODE=11;//抵用券兑换接口
    public static final int GET_COUPON_CODE=12;//我的抵用券列表
    public static final int GET_EDIT_CODE=13;//编辑密码
    public static final int GET_TYPE_CODE=14;//意见类型接口
    public static final int GET_FEEDBACK_CODE=15;//意见反馈
    public static final int GET_COUPON_MF_CODE=16;//优惠活动接口
    /**
     * Pairs with GET_CITY only; the province and city-area URLs use their own codes, 49 and 40.
     */
    public static final int GET_CITY_CODE =17;//获取所有滚动地址
    public static final int GET_COUPON_LING_CODE =18;//激活优惠券
    public static final int GET_GOODS_TYPE_CODE =19;//首页品类信息接口
    /**
     * GET_MAIN is the first URL declared but gets 20, so code values follow no URL order.
     */
    public static final int GET_MAIN_CODE =20;//首页商城
    public static final int GET_COLLECTION_CODE =21;//获取我的收藏接口
    public static final int GET_GOODS_DETAIL_CODE =22;//获取商品详情
    public static final int GET_GOODS_COLLECTION_CODE =23;//添加收藏接口
    public static final int GET_NOT_COLLECTION_CODE =24;//取消收藏接口
    public static final int GET_ADD_CAR_CODE= 25;//添加购物车接口
    public static final int GET_CAR_CODE= 26;//获取购物车列表
    public static final int GET_CAR_DELETE_CODE= 27;//删除购物车列表
    /**
     * GET_ADDRESS_ADD_CODE (28) comes before GET_ADDRESS_CODE (29), the reverse of their URL
     * order.
     */
    public static final int GET_ADDRESS_ADD_CODE= 28;//添加收货地址
    public static final int GET_ADDRESS_CODE= 29;//获取收货地址
    public static final int GET_BUY_CODE= 30;//去结账接口
    /**
     * Pairs with GET_PAY, not with GET_PAY_PWD or GET_PAY_EDIT, which have codes 42 and 43.
     */
    public static final int GET_PAY_CODE= 31;//支付密码
    public static final int GET_ORDER_CODE= 32;//我的订单
    public static final int GET_DEFAULT_CODE= 33;//设置默认地址
    public static final int GET_ADDRESS_DELETE_CODE= 34;//删除地址
    public static final int GET_ORDER_CANCEL_CODE= 35;//订单删除/订单取消
    public static final int GET_ORDER_RETURN_CODE= 36;//退货原因
    public static final int GET_ORDER_COMMENT_CODE= 37;//评价接口
    public static final int GET_COMMENT_CODE= 38;//评论列表
    public static final int GET_SURE_CODE= 39;//确认收货
    public static final int GET_CITY_ADDRESS_CODE= 40;//获取市区信息
    public static final int GET_GOODS_CODE= 41;//发布商品
    public static final int GET_PAY_PWD_CODE= 42;//设置支付密码
    public static final int GET_PAY_EDIT_CODE= 43;//修改支付密码
    public static final int GET_EXPLAIN_CODE= 44;//充值说明
    public static final int GET_RECHARGE_CODE= 45;//充值接口
    public static final int GET_RECHARGE_RECORD_CODE= 46;//充值记录
    public static final int GET_NEWS_LIST_CODE= 47;//新闻列表
    public static final int GET_NEWS_MSG_CODE= 48;//新闻详情
    public static final int GET_CITY_PROVINCE_CODE= 49;//获取省份列表
    /**
     * Address codes are spread out (28, 29, 33, 34 and 50 here), so they are not grouped by
     * feature.
     */
    public static final int GET_ADDRESS_EDIT_CODE= 50;//编辑收货地址
    public static final int GET_GOODS_COMMENT_CODE= 51;//获取商品评论
    public static final int GET_GOODS_AGAIN_CODE= 52;//再来一单
    public static final int GET_GOODS_XIE_CODE= 53;//转账协议
    public static final int GET_GOODS_MESSAGE_CODE= 54;//重新获取商品信息
    /**
     * 55 is the highest value in use; GET_GOODS_MESSAGE_CODE, declared just above, holds 54.
     */
    public static final int GET_MESSAGE_CHANGE_CODE= 55;//修改用户信息
}
