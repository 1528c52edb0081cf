/*
 * Shared string and int constants: Y/N flags, order types and statuses, activity tags, outcome
 * strings, Intent extra keys, and request and result codes for activities started for a result. A
 * sender and a reader of an extra or code stay in step only by using the same constant, so
 * changing a value changes both ends at once; IntentUtils, for one, writes the supplier id and
 * name, dish id and web url and title under these keys. The class holds no state and no methods.
 */
package com.galnorex.takeout.utils;

public final class Consts {



    /**
     * Single-letter flag values; comparison is case-sensitive, so "y" matches neither.
     */
    public static final String NO = "N";
    public static final String YES = "Y";
    /**
     * 订单类型
     */
    public static final String ORDER_TYPE_ONLINE = "online";
    public static final String ORDER_TYPE_PREORDER = "preorder";
    public static final String ORDER_TYPE_TAKEOUT = "takeout";
    public static final String ORDER_TYPE_SELFGET = "selfget";
    /**
     * 订单状态
     */
    public static final String ORDER_STATUS_PENDING = "pending";//待支付
    /**
     * Status values mix lowercase-with-underscore and capitalised forms, such as "pending" beside
     * "InProgress", so each must be matched with its exact spelling.
     */
    public static final String ORDER_STATUS_INPROGRESS = "InProgress";//进行中
    public static final String ORDER_STATUS_VERIFIED = "Verified";//待核销
    public static final String ORDER_STATUS_COMPLETE = "Complete";//已完成
    public static final String ORDER_STATUS_CANCEL = "Cancel";//取消
    public static final String ORDER_STATUS_MEMBER_CONFIRM = "member_confirm";//会员确认收货
    public static final String ORDER_STATUS_MEMBER_REFUSE = "member_refuse";//会员拒绝收货

    /**
     * These tag values equal activity class simple names; EXTRA_FROM_TAG below is an extra key
     * named for such a tag.
     */
    public static final String TAG_MAIN_ACTIVITY = "MainActivity";
    public static final String TAG_SWITCH_CITY_ACTIVITY = "SwitchCityActivity";

    public static final String MSG_SUCCESS = "success";
    public static final String MSG_ERROR = "error";
    public static final String MSG_FAILURE = "failure";

    public static final String EXTRA_TAKEOUT_VALID_PHONE= "takeout_valid_phone";
    public static final String EXTRA_TAKEOUT_VALID_PHONE_STATUS= "takeout_valid_phone_status";
    public static final String EXTRA_CHARGE_TYPE = "charge_type";
    public static final String EXTRA_TAKEOUT_TIME = "takeout_time";

    /**
     * A key's text need not match its constant's name: EXTRA_LONGITUDE and EXTRA_LATUTIDE are
     * "lon" and "lat", and EXTRA_ADDRESS is "address_modify".
     */
    public static final String EXTRA_ORDER_ID= "order_id";
    public static final String EXTRA_AD_ID= "ad_id";
    public static final String EXTRA_PHONE= "phone";
    public static final String EXTRA_WEB_URL = "web_url";
    public static final String EXTRA_WEB_TITLE = "web_title";
    public static final String EXTRA_FROM_TAG = "activity_tag";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_LONGITUDE = "lon";
    public static final String EXTRA_LATUTIDE = "lat";
    public static final String EXTRA_ADDRESS = "address_modify";
    /**
     * The two constants after EXTRA_POPUP_TYPE are named as its values, error and share.
     */
    public static final String EXTRA_POPUP_TYPE = "popupWindowType";
    public static final String EXTRA_POPUP_TYPE_ERROR = "popup_error";
    public static final String EXTRA_POPUP_TYPE_SHARE = "popup_share";
    /**
     * 外卖
     */
    public static final String EXTRA_ADDRESS_CHECK = "address_check";
    public static final String EXTRA_ADDRESS_ADD = "address_add";

    /**
     * Result codes here run 100 to 103 and the request codes below 1 to 15, each distinct within
     * its group, so a new code must take an unused value to keep result and request checks
     * unambiguous.
     */
    public static final int RESULT_CONFIG_CODE = 100;
    public static final int RESULT_MENU_POP_SELECTED_CODE = 101;
    public static final int RESULT_MENU_POP_SELECTED_HAS_ATTR_CODE = 102;
    public static final int RESULT_CONFIG_DELETE_CODE = 103;

    /**
     * Request codes suit IntentUtils.openActivityForResult, whose requestCode comes back to the
     * caller's onActivityResult.
     */
    public static final int REQUEST_CONFIG_CODE = 1;
    public static final int REQUEST_CONFIG_DELETE_CODE = 2;
    public static final int REQUEST_MENU_POP_SELECTED_CODE = 3;
    public static final int REQUEST_LOGIN_FROM_GUIDE= 4;
    public static final int REQUEST_LOGIN_FROM_PERSON= 5;
    public static final int REQUEST_REG_FROM_LOGIN = 6;
    public static final int REQUEST_ADDRESS_CREATE = 7;
    public static final int REQUEST_ADDRESS_MODIFY = 8;
    public static final int REQUEST_ADDRESS_LSIT = 9;
    public static final int REQUEST_ACCOUNT_MGR = 10;//帐号信息管理
    public static final int REQUEST_LOGIN_FROM_ORDER = 11;
    public static final int REQUEST_CHARGETYPE_TIME = 12;//选择时间
    public static final int REQUEST_TAKEOUT_VALID_PHONE = 13;//验证手机
    public static final int REQUEST_FROM_ACCOUNT_MGR_CODE= 14;//帐号信息管理
    public static final int REQUEST_FROM_MAIN= 15;

    /**
     * A second block of result codes, 201 to 212, kept apart from the 100 to 103 block.
     */
    public static final int RESULT_LOGIN_SUCCESS= 201;
    public static final int RESULT_REG_SUCCESS= 202;
    public static final int RESULT_ADDRESS_EDIT_FINISH= 203;
    public static final int RESULT_ADDRESS_CHECK_FINISH= 204;
    public static final int RESULT_LOGOUT_SUCCESS = 205;
    public static final int RESULT_CHARGETYPE_TIME = 206;//选择时间
    public static final int RESULT_TAKEOUT_VALID_PHONE= 207;//验证手机
    public static final int RESULT_ACCOUNT_MODIFY_NAME= 208;
    public static final int RESULT_ACCOUNT_MODIFY_BINGPHONE= 209;
    public static final int RESULT_ACCOUNT_MODIFY_PWD= 210;
    public static final int RESULT_ACCOUNT_MODIFY_WEIBO= 211;
    public static final int RESULT_ORDER_DETAIL_CLOSE= 212;

    /**
     * PLUS_DISH is 1 and MINUS_DISH is 0; 1 is also REQUEST_CONFIG_CODE's value, so these must not
     * be mixed with request codes.
     */
    public static final int PLUS_DISH= 1;
    public static final int MINUS_DISH= 0;
    /**
     * 供应商搜索
     */
    public static final String EXTRA_SUPPLIER_SEARCH_CLASS= "supplier_search_map";
    public static final String EXTRA_SUPPLIER_BUNDLE_NAME= "supplier_search_bundle";
    /**
     * EXTRA_SEARCH_TYPE pairs with the values SEARCH_TYPE_SUPPLIER and SEARCH_TYPE_DISH;
     * IntentUtils.supplierToMenu writes its dish id under EXTRA_SEARCH_DISH_ID, key
     * "search_dish_id".
     */
    public static final String EXTRA_SEARCH_KEYWORD = "keyword";
    public static final String EXTRA_SEARCH_TYPE = "search_type";
    public static final String EXTRA_SEARCH_DISH_ID = "search_dish_id";
    public static final String SEARCH_TYPE_SUPPLIER = "supplier";
    public static final String SEARCH_TYPE_DISH = "dish";


    public static final String EXTRA_SUPPLIER_ICON = "supplier_icon";

    /**
     * IntentUtils writes the supplier id and name under these camel-case keys;
     * EXTRA_SUPPLIER_DISH_ID is "dish_id", a different key from "search_dish_id".
     */
    public static final String EXTRA_SUPPLIER_ID= "supplierId";
    public static final String EXTRA_SUPPLIER_NAME= "supplierName";
    public static final String EXTRA_SUPPLIER_DETAIL= "supplier_detail";
    public static final String EXTRA_SUPPLIER_DISH_ID = "dish_id";
    public static final String EXTRA_SUPPLIER_DISH_NUM = "dish_num";
    public static final String EXTRA_SUPPLIER_DISH_MONEY = "dish_money";

    /**
     * The attribute config key and its delete key differ only by the "_del" suffix.
     */
    public static final String EXTRA_SUPPLIER_DISH_ATTR = "dish_attr_config";
    public static final String EXTRA_SUPPLIER_DISH_ATTR_DELETE = "dish_attr_config_del";
    public static final String EXTRA_SUPPLIER_DISH_ITEM = "dish_item";

    public static final String EXTRA_SUPPLIER_DISH_TO_CART = "dish_to_cart";

}
