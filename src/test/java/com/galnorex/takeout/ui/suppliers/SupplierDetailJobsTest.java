/*
 * Checks the supplier detail screen against the backend served by AppTest. Each test opens the
 * detail by supplier id and name, waits until the name is shown, then drives its rows or the
 * entries of the action bar's popup. The share and error-report entries open a sheet activity that
 * sheet returns. server.failOn makes matching backend paths fail until failOn(null) lifts it, so a
 * failure is set before the action and lifted before the retry. Shares are read back from the
 * request lists kept by the Weibo and WeChat SDK classes.
 */
package com.galnorex.takeout.ui.suppliers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.person.FavoriteActivity;
import com.galnorex.takeout.utils.Consts;
import com.sina.weibo.sdk.WeiboStandIn;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-22: the supplier detail, call, map, favourite, share and error report, against the stand-in backend. */
public class SupplierDetailJobsTest extends AppTest {
    /**
     * Prefix of the share link; the supplier id is appended, so supplier 101 shares LINK + "101"
     * on both Weibo and WeChat.
     */
    private static final String LINK = "http://www.takeout-share.example/takeout/newwechat/shopDish?supId=";

    /** The detail opened as the list opens it (IntentUtils.supplierToDetail), once the located city is saved. */
    private SupplierDetailActivity open(String id, String name) {
        // The located city must be saved before launch; job 22's error report carries its id as
        // cityId "1".
        waitForLocatedCity();
        Intent intent = new Intent().putExtra(Consts.EXTRA_SUPPLIER_ID, id).putExtra(Consts.EXTRA_SUPPLIER_NAME, name);
        return launch(SupplierDetailActivity.class, intent);
    }

    private SupplierDetailActivity loaded(String id, String name) {
        SupplierDetailActivity d = open(id, name);
        // The shown name equals the name passed in once the detail request has returned and filled
        // the screen.
        waitFor(() -> text(d, R.id.supplier_detail_name).equals(name));
        return d;
    }

    /** Taps an entry of the action bar's "more" menu. */
    private static void more(SupplierDetailActivity d, int item) {
        d.findViewById(R.id.my_actionbar_right).performClick();
        // Entries are looked up in the content view of the latest shown popup, which the right
        // action-bar button has just opened.
        latestPopup().getContentView().findViewById(item).performClick();
        // Idling the main looper runs what the entry's click posted, so the started screen, dialog
        // or toast is there when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SupplierShareActivity sheet(SupplierDetailActivity d, int item) {
        more(d, item);
        return next(d, SupplierShareActivity.class);
    }

    /** Job 17: a failed load shows the error view, its reload shows the detail; intros fold and unfold. */
    @Test
    public void job17ShowsTheDetailAfterAReload() {
        // Failing the detail request before launch makes the first load show the error view.
        server.failOn("supplierService/getSupplierById");
        SupplierDetailActivity d = open("102", "川味小厨");
        reloadAfterError(root(d));
        waitFor(() -> text(d, R.id.supplier_detail_name).equals("川味小厨"));
        assertEquals("正宗四川风味，麻辣鲜香。", text(d, R.id.supplier_detail_takeout_intro));
        assertEquals("10:00-14:00\n17:00-22:00", text(d, R.id.supplier_detail_open_close));
        assertEquals("￥5.0", text(d, R.id.supplier_detail_delivery_float));
        assertEquals("￥20.0", text(d, R.id.supplier_detail_leastprice));
        assertEquals("鼓楼区杨桥路18号", text(d, R.id.supplier_detail_location));
        // This supplier shows no notice arrow, and its single top image gives a pager of one page.
        assertEquals(View.GONE, d.findViewById(R.id.supplier_detail_notice_arrow).getVisibility());
        assertEquals("外卖简介:鼓楼区内配送", text(d, R.id.supplier_detail_takeout_desc));
        assertEquals(1, ((ViewPager) d.findViewById(R.id.supplier_detail_top_bg)).getAdapter().getCount());

        TextView intro = (TextView) d.findViewById(R.id.supplier_detail_intro);
        assertEquals("商家简介:正宗四川风味，麻辣鲜香。", intro.getText().toString());
        // The intro row toggles: the first tap folds the intro to one line and the second unfolds
        // it to unlimited lines.
        click(d, R.id.supplier_detail_intro_layout);
        assertEquals(1, intro.getMaxLines());
        click(d, R.id.supplier_detail_intro_layout);
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
    }

    /** Job 18: the phone row asks, then dials the supplier's number. */
    @Test
    public void job18CallsTheSupplier() {
        SupplierDetailActivity d = loaded("102", "川味小厨");
        click(d, R.id.supplier_detail_phone);
        assertEquals("tel:0591-87001102", dial(d, "是否立即拨打电话?"));
    }

    /** Job 19: the address row opens the map with the supplier's marker; one fix, then back to the supplier. */
    @Test
    public void job19ShowsTheSupplierOnTheMap() {
        SupplierDetailActivity d = loaded("102", "川味小厨");
        click(d, R.id.supplier_detail_location);
        SupplierMapActivity map = next(d, SupplierMapActivity.class);
        BaiduMap m = ((MapView) map.findViewById(R.id.supplier_map_mv)).getMap();
        // The first overlay is the supplier's marker, placed at its stored latitude and longitude.
        Marker marker = (Marker) m.getOverlays().get(0);
        assertEquals(26.0860, marker.getPosition().latitude, 1e-9);
        assertEquals(119.2890, marker.getPosition().longitude, 1e-9);
        // One location fix arrives after launch with AppTest's LAT, yet the camera's last update
        // still targets the supplier, not that fix.
        waitFor(() -> m.getLocationData() != null);
        assertEquals(LAT, m.getLocationData().latitude, 1e-9);
        assertTrue(m.isMyLocationEnabled());
        assertEquals(26.0860, m.getLastMapStatusUpdate().getTarget().latitude, 1e-9);
    }

    /** Job 20: a guest is asked to log in first; logged in, the supplier is saved and the favourites list shows it. */
    @Test
    public void job20FavouriteAsksToLogInThenSaves() {
        SupplierDetailActivity d = loaded("101", "老王牛肉面");
        more(d, R.id.supplier_detail_more_fav);
        // A guest gets a login prompt; the positive answer leads to the login screen, which
        // logInFrom completes.
        answer("登陆后可收藏店铺", DialogInterface.BUTTON_POSITIVE);
        logInFrom(d);

        // The second attempt saves the supplier on the backend under user 1001, and the favourites
        // screen then lists it.
        more(d, R.id.supplier_detail_more_fav);
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(server.favourites("1001").contains("101"));
        FavoriteActivity favourites = launch(FavoriteActivity.class, null);
        waitFor(() -> withText(root(favourites), "老王牛肉面") != null);
    }

    /** Job 21: Weibo gets the text with the share link; WeChat says when it is missing, else gets the page. */
    @Test
    public void job21SharesToWeiboAndWeChat() {
        SupplierDetailActivity d = loaded("101", "老王牛肉面");
        SupplierShareActivity sheet = sheet(d, R.id.supplier_detail_more_share);
        click(sheet, R.id.supplier_detail_share_sina);
        // The sheet finishes after a Weibo share, and the text joins the name, the address and
        // LINK plus the id.
        assertTrue(sheet.isFinishing());
        SendMessageToWeiboRequest weibo = (SendMessageToWeiboRequest) WeiboStandIn.getShareRequests().get(0);
        assertEquals("来看看我发现的新美食：“老王牛肉面”，点击下单：鼓楼区五四路88号。>>>" + LINK + "101（通过#快达#分享）",
                ((TextObject) weibo.message.mediaObject).text);
        waitFor(() -> "分享成功".equals(toast()));

        click(sheet(d, R.id.supplier_detail_more_share), R.id.supplier_detail_share_weixin);
        // Without WeChat installed only a toast shows; once it is marked installed, the
        // friend-circle entry sends a web page to the timeline, titled with the name and described
        // by the intro.
        assertEquals("未安装微信客户端", toast());
        WXAPIFactory.setStandInInstalled(true);
        click(sheet(d, R.id.supplier_detail_more_share), R.id.supplier_detail_share_weixin_friend);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getStandInRequests().get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("老王牛肉面", req.message.title);
        assertEquals("二十年老字号，牛骨汤头每天现熬。", req.message.description);
        assertEquals(LINK + "101", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /** Job 22: an error report (type E) is kept by the backend; a network failure says so and keeps the sheet. */
    @Test
    public void job22ReportsAnErrorAboutTheSupplier() {
        SupplierDetailActivity d = loaded("102", "川味小厨");
        SupplierShareActivity sheet = sheet(d, R.id.supplier_detail_more_error);
        // The error sheet hides the share layout and shows only the report choices.
        assertEquals(View.GONE, sheet.findViewById(R.id.supplier_detail_share_layout).getVisibility());
        server.failOn("supplierService/feedBack");
        click(sheet, R.id.supplier_detail_error_address);
        // With feedback failing, the address report shows a failure toast and leaves the sheet
        // open for a retry.
        waitFor(() -> "提交失败,请检查网络连接是否正常".equals(toast()));
        assertFalse(sheet.isFinishing());

        server.failOn(null);
        click(sheet, R.id.supplier_detail_error_address);
        // Once it succeeds the sheet finishes, and the backend keeps one report of type E with the
        // description, the supplier id and the city id.
        waitFor(sheet::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, String> report = server.feedback().get(0);
        assertEquals("E", report.get("type"));
        assertEquals("地址错误", report.get("desc"));
        assertEquals("102", report.get("supId"));
        assertEquals("1", report.get("cityId"));
    }
}
