/*
 * Central table of service endpoint strings used for HTTP requests. Every endpoint except
 * TUANGOU_URL is built by appending a service path to BASE_URL, so the host and context path
 * change in one place. Entries containing %s are templates for String.format, filled in argument
 * order. All values are compile-time constants, so callers hold inlined copies and must be
 * recompiled after a change.
 */
package com.galnorex.takeout.net;

public final class HttpUrls {
    /**
     * Stored as text, so numeric use needs parsing, e.g. Integer.parseInt gives 20.
     */
    public static final String MAX_PAGE_SIZE = "20";
    /**
     * The trailing slash is what every appended path relies on; without it the context path and
     * service name would run together, e.g. takeout followed directly by customerService.
     */
    public static final String BASE_URL = "http://www.takeout.example/takeout/";

    public final static String REGISTER_URL = BASE_URL + "customerService/createAccount";
    public final static String LOGIN_URL = BASE_URL + "customerService/login";
    /**
     * Has no sub-path, unlike its address siblings, so this request goes to the service root.
     */
    public final static String ADDRESS_LIST_URL = BASE_URL + "addressService";
    public final static String ADDRESS_ADD_URL = BASE_URL + "addressService/addAddress";
    public final static String ADDRESS_MODIFY_URL = BASE_URL + "addressService/EditAddress";
    public final static String ADDRESS_DEL_URL = BASE_URL + "addressService/DelAddress";
    public final static String PASSWORD_MODIFY_URL = BASE_URL + "customerService/correctPassword";//修改密码
    public final static String USERNAME_MODIFY_URL = BASE_URL + "customerService/correctUsername";//修改用户名
    public final static String MODIFY_WEIBO_URL = BASE_URL + "customerService/editWeiboAccount";
    public final static String MODIFY_BINDPHONE_URL = BASE_URL + "customerService/editTelephone";
    public final static String RESET_PWD_URL = BASE_URL + "customerService/resetPassword";//重置密码
    public final static String VALID_NUMBER_URL = BASE_URL + "customerService/validateNumber";//重置密码
    public final static String FAVORITE_SUPPLIER_SAVE_URL = BASE_URL + "customerService/collectionSupplier";//收藏商家
    public final static String FAVORITE_SUPPLIER_REMOVE_URL = BASE_URL + "customerService/removeCustomerFavorite";//移除商家
    public final static String VERIFY_CUSTOMER_INFO_URL = BASE_URL + "customerService/verifyCustomerInfo";//验证注册时用户帐号是否存在等信息
    public final static String VERIFY_IS_SET_PASSWORD_URL = BASE_URL + "customerService/verifyIsSetPassword";//验证用户是否设置第一次输入密码
    public final static String GET_AMOUNT_URL = BASE_URL + "customerService/getAmount"; //获取账户余额

    /**
     * Takes one argument, the city; the deviceType query value is fixed in the string.
     */
    public final static String HOME_ISSUSE_URL = BASE_URL + "issueService/getIssue?city=%s&deviceType=android";//获取首页问题调研
    /**
     * Has no placeholder and its issueId value is fixed in the string, so it is used as is rather
     * than formatted.
     */
    public final static String HOME_ISSUSE_DETAIL_URL = BASE_URL + "issueService/getIssueResult?issueId=3";//获取首页问题调研结果
    /**
     * This is the only endpoint not built from BASE_URL, so changing BASE_URL leaves it untouched;
     * its single %s is the city.
     */
    public final static String TUANGOU_URL = "http://m.lashou.com/list.php?cat=99&union-pid=YOUR_UNION_PID&union_sign=55&city=%s";//团购
    public final static String HOME_ADS_URL = BASE_URL + "adService/getAds";//首页广告
    public final static String AD_RECOMMEND_URL = BASE_URL + "adService/recommendedSupplierByIds";//首页广告

    /**
     * Takes one argument, the city id.
     */
    public final static String SUPPLIERS_RECOMMEND_URL = BASE_URL + "supplierService/recommendedSupplier?cityId=%s";//获取推荐商家
    /**
     * Takes two arguments in this order: type first, then city id; swapping them in the
     * String.format call swaps the query values.
     */
    public final static String SEARCH_HOT_KEYWORD = BASE_URL + "supplierService/topSearch?type=%s&cityId=%s";//搜索热词
    public final static String SEARCH_DISH_URL = BASE_URL + "dishService/searchDish";//获取菜品的接口
    public final static String SUPPLIERS_LIST_URL = BASE_URL + "supplierService/showSuppliers";//商家列表
    public final static String SUPPLIER_JOIN_URL = BASE_URL + "supplierService/apply";//商家入驻
    public final static String SUPPLIER_LIST_COND_URL = BASE_URL + "supplierService/getSortList";//商家查询条件
    public final static String SUPPLIER_DETAIL_URL = BASE_URL + "supplierService/getSupplierById";//商家信息
    public final static String SUPPLIER_DISH_URL = BASE_URL + "dishService/getAllBy";
    public final static String SUPPLIER_DISH_TO_CART = BASE_URL + "cartService";
    public final static String SUPPLIER_DISH_ATTR_URL = BASE_URL + "dishService/getDishAttr";

    public final static String TAKEOUT_ORDER_LIST_URL = BASE_URL + "orderService/orderList";//获取订单列表
    public final static String TAKEOUT_ORDER_INFO_URL = BASE_URL + "orderService/getOrderInfo";//获取订单详情
    /**
     * Takes one argument, the telephone number; String.format does no URL encoding, so the caller
     * passes the number in a form ready for the query.
     */
    public final static String TAKEOUT_FIRST_ORDER_URL = BASE_URL + "orderService/validatePhone?telephone=%s";//首次下单验证手机号码
    public final static String TAKEOUT_PLACE_ORDER_URL = BASE_URL + "orderService/placeOrder";
    /**
     * This is distinct from VALID_NUMBER_URL: the method name is the same, but it sits under the
     * order service rather than the customer service.
     */
    public final static String TAKEOUT_FIRST_ORDER_VALID_URL = BASE_URL + "orderService/validateNumber";
    public final static String FAVORITE_SUPPLIER_LIST_URL = BASE_URL + "customerService/getCustomerFavorite";

    public final static String FEEDBACK_URL = BASE_URL + "supplierService/feedBack";//反馈

    public final static String ORDER_DETAIL_CONFORIM_URL = BASE_URL + "orderService/verify";//确认收货
    public final static String ORDER_DETAIL_CANCEL = BASE_URL + "refundService/cancelOrder";//取消订单 1
    public final static String ORDER_DETAIL_COMPLETE_CANCEL = BASE_URL + "refundService/apply";//取消订单 2

    /**
     * Takes one argument, the date value for the query string.
     */
    public final static String CITY_URL = BASE_URL + "cityService?date=%s";
    public final static String GET_CITY_INFO_URL = BASE_URL + "cityService/getCityInfo";
    public final static String RECOMMEND_DISH_URL = BASE_URL + "dishService/recommendDishes";
}
