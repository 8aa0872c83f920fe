package com.wt.guimall.model;

/**
 * A coupon (mine, to claim, to exchange for points), and the same shape for the feedback types and the points list:
 * Gson fills the fields named after the JSON keys. score1 is the user's points, set by the app.
 */
public class CouponModel {
    private String id;
    private String coupon_name;
    private String max_money;
    private String money;
    private int score;
    /**
     * score1 is set by the app with setScore1 rather than read from the coupon JSON.
     */
    private int score1;
    /**
     * This is a long; it stays 0 when the JSON has no end_time key.
     */
    private long end_time;
    private String status;
    private int ydh;
    private String type;
    private String title;
    private long create_time;

    public String getId() { return id; }
    public String getCoupon_name() { return coupon_name; }
    public String getMax_money() { return max_money; }
    public String getMoney() { return money; }
    public int getScore() { return score; }
    public int getScore1() { return score1; }
    public void setScore1(int score1) { this.score1 = score1; }
    public long getEnd_time() { return end_time; }
    public String getStatus() { return status; }
    /**
     * setStatus lets the app change a coupon's status after it has been loaded.
     */
    public void setStatus(String status) { this.status = status; }
    public int getYdh() { return ydh; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public long getCreate_time() { return create_time; }
}
