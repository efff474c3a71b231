// Stand-in for the platform framework's constants: the keys of the game's role and pay maps.
package com.torvato.sdk.m.model.constant;

public class MsdkConstant {
    public static final String SUBMIT_ROLE_ID = "role_id";
    public static final String SUBMIT_ROLE_NAME = "role_name";
    public static final String SUBMIT_ROLE_LEVEL = "role_level";
    public static final String SUBMIT_ROLE_VIP = "role_vip";
    public static final String SUBMIT_ROLE_BALANCE = "role_balance";
    public static final String SUBMIT_ROLE_PARTYNAME = "role_partyname";
    public static final String SUBMIT_ROLE_GENDER = "role_gender";
    public static final String SUBMIT_ROLE_FIGHTVALUE = "role_fightvalue";
    public static final String SUBMIT_ROLE_PROFESSION = "role_profession";
    public static final String SUBMIT_SERVER_ID = "server_id";
    public static final String SUBMIT_SERVER_NAME = "server_name";
    public static final String SUBMIT_TIME_CREATE = "time_create";
    public static final String SUBMIT_EXTRA = "extra";

    public static final String PAY_MONEY = "pay_money";
    public static final String PAY_ORDER_NO_M = "pay_order_no_m";
    public static final String PAY_ORDER_NAME = "pay_order_name";
    public static final String PAY_ORDER_CCH_DATA = "pay_order_cch_data";
    public static final String PAY_ROLE_ID = "pay_role_id";
    public static final String PAY_ROLE_NAME = "pay_role_name";
    public static final String PAY_ROLE_LEVEL = "pay_role_level";
    public static final String PAY_SERVER_ID = "pay_server_id";
    public static final String PAY_SERVER_NAME = "pay_server_name";

    public static final String CALLBACK_LOGIN_CANCEL = "login_cancel";
}
