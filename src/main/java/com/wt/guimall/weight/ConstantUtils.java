/*
 * Shares app-wide constants; as interface fields they are all implicitly public, static and final.
 */
package com.wt.guimall.weight;

/**
 * 静态变量类
 */
public interface ConstantUtils {


    int PAGER_ROWS = 7;    //默认一页几个数据

    String STATE_LOADING = "zs";
    String STATE_SUCCESSED = "shanyao";
    /**
     * Being null, this state has to be compared with == or a null-safe check, not by calling
     * STATE_FAILED.equals.
     */
    String STATE_FAILED = null;

    String EXIT_APP = "exit_app";//退出APP

    int FIND_CARPORT_LIST = 1;//查询列表
    int PARKING_DETAIL = 2;//停车场详情
    int CARPORT_DETAIL = 3;//停车位详情
    int NAVI_FRAGMENT = 4;//导航界面
    int SEARCH_MAP = 5;//导航搜索

    int MAX_ITEM_LOAD_MORE = 5;

}
