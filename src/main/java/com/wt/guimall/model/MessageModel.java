/*
 * Gson turns each JSON object of a reply into one MessageModel by matching keys to field names. A
 * key the reply lacks leaves its field at null or 0, and a key with no field is ignored. Nested
 * arrays become lists: order_shop rows become OrderShopBean items, and strings becomes further
 * MessageModel objects of the same shape. The setters let screens build or change rows in code as
 * well as read them from replies.
 */
package com.wt.guimall.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The one general model of the app's replies (goods, cart rows, addresses, orders, reviews, messages, news, cities,
 * categories, search history): Gson fills the fields named after the JSON keys; each screen reads the keys it gets.
 */
public class MessageModel {
    private String id;
    /**
     * default is a Java keyword, so the key is bound to defaultX by this annotation. The field can
     * be renamed freely while the annotation stays; without the annotation the key would no longer
     * be read.
     */
    @SerializedName("default")
    private String defaultX;
    private String user_name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;
    private String province_name;
    private String city_name;
    private String area_name;
    private String street_name;
    private String address;
    private String shop_id;
    private String shopname;
    private String icon;
    private String money;
    private String shop_money;
    /**
     * An int, so Gson needs a JSON number or a numeric string here and throws on other text.
     * Inside OrderShopBean the same key is kept as a String.
     */
    private int shop_num;
    private String yx;
    private String type;
    private String status;
    private String title;
    private String content;
    private String url;
    private String hot_name;
    private int picInt;
    private String mobile;
    private int stars;
    /**
     * A JSON array of strings. It stays null when the reply has no such key, so check it before
     * looping.
     */
    private List<String> imgarr;
    /**
     * create_time, order_time and cause_time are longs, so these keys must hold whole numbers.
     * pay_time and ps_time are Strings and keep the value as text.
     */
    private long create_time;
    private String shop_img;
    private String order_id;
    private String order_money;
    private String order_status;
    private long order_time;
    private String order_user;
    private String pay_time;
    private String ps_time;
    private String ps_user;
    private String ps_phone;
    private String cause;
    private String cause_content;
    private long cause_time;
    /**
     * Each element of the order_shop array becomes an OrderShopBean. It is null when the reply has
     * no such key.
     */
    private List<OrderShopBean> order_shop;
    /**
     * Each element is a full MessageModel, so one object can carry a nested group of rows that are
     * read with the same getters.
     */
    private List<MessageModel> strings;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDefaultX() { return defaultX; }
    public void setDefaultX(String defaultX) { this.defaultX = defaultX; }
    public String getUser_name() { return user_name; }
    public String getPhone() { return phone; }
    public String getCity() { return city; }
    public String getProvince_name() { return province_name; }
    public String getCity_name() { return city_name; }
    public String getArea_name() { return area_name; }
    public String getStreet_name() { return street_name; }
    public String getAddress() { return address; }
    public String getShop_id() { return shop_id; }
    public void setShop_id(String shop_id) { this.shop_id = shop_id; }
    public String getShopname() { return shopname; }
    public void setShopname(String shopname) { this.shopname = shopname; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getMoney() { return money; }
    public String getShop_money() { return shop_money; }
    public void setShop_money(String shop_money) { this.shop_money = shop_money; }
    public int getShop_num() { return shop_num; }
    public void setShop_num(int shop_num) { this.shop_num = shop_num; }
    public String getYx() { return yx; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public String getHot_name() { return hot_name; }
    public void setHot_name(String hot_name) { this.hot_name = hot_name; }
    public void setPicInt(int picInt) { this.picInt = picInt; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public int getStars() { return stars; }
    public void setStars(int stars) { this.stars = stars; }
    public List<String> getImgarr() { return imgarr; }
    public void setImgarr(List<String> imgarr) { this.imgarr = imgarr; }
    public long getCreate_time() { return create_time; }
    public void setCreate_time(long create_time) { this.create_time = create_time; }
    public String getShop_img() { return shop_img; }
    public void setShop_img(String shop_img) { this.shop_img = shop_img; }
    public String getOrder_id() { return order_id; }
    public String getOrder_money() { return order_money; }
    public String getOrder_status() { return order_status; }
    public long getOrder_time() { return order_time; }
    public String getOrder_user() { return order_user; }
    public String getPay_time() { return pay_time; }
    public String getPs_time() { return ps_time; }
    public String getPs_user() { return ps_user; }
    public String getPs_phone() { return ps_phone; }
    public String getCause() { return cause; }
    public String getCause_content() { return cause_content; }
    public long getCause_time() { return cause_time; }
    public List<OrderShopBean> getOrder_shop() { return order_shop; }
    public void setOrder_shop(List<OrderShopBean> order_shop) { this.order_shop = order_shop; }
    public List<MessageModel> getStrings() { return strings; }
    public void setStrings(List<MessageModel> strings) { this.strings = strings; }

    /** One line of an order ("order_shop"); the X getters avoid the outer class's names. */
    public static class OrderShopBean {
        /**
         * The annotations bind these fields to the same keys the outer class reads. Each order
         * line therefore carries its own shop_id, shopname, icon, shop_money and shop_num.
         */
        @SerializedName("shop_id")
        private String shop_idX;
        @SerializedName("shopname")
        private String shopnameX;
        @SerializedName("icon")
        private String iconX;
        @SerializedName("shop_money")
        private String shop_moneyX;
        /**
         * Unlike the outer shop_num, the count is kept as a String here, so a caller that needs a
         * number must parse it.
         */
        @SerializedName("shop_num")
        private String shop_numX;

        public String getShop_idX() { return shop_idX; }
        public String getShopnameX() { return shopnameX; }
        public String getIconX() { return iconX; }
        public String getShop_moneyX() { return shop_moneyX; }
        public String getShop_numX() { return shop_numX; }
    }
}
