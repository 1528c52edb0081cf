/*
 * XStream model of a supplier's detail page: name, intro, image, opening hours, phone, delivery
 * terms, address, notice, coordinates and nested photos. All scalars stay as text, and the object
 * is read-only after parsing. Because the class is Serializable, its nested SupplierDetailPhotos
 * must be serializable too, or serializing it fails.
 */
package com.galnorex.takeout.models.supplierdetails;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * supplierService/getSupplierById 的返回：商家详情；会放入 Bundle 传给分享页面
 */
@XStreamAlias("SupplierDetail")
public class SupplierDetail implements Serializable {

    @XStreamAlias("SupName")
    private String supName;

    @XStreamAlias("SupIntro")
    private String supIntro;

    @XStreamAlias("ImgUrl")
    private String imgUrl;

    /** 营业开始/结束时间，整点数字 */
    @XStreamAlias("StartTime")
    private String startTime;

    @XStreamAlias("EndTime")
    private String endTime;

    /** "Y" 时有第二个营业时段 */
    @XStreamAlias("IsNeedSecondPeriod")
    private String isNeedSecondPeriod;

    /**
     * Meaningful only when isNeedSecondPeriod is "Y"; without a second period these elements may
     * be missing, which leaves null.
     */
    @XStreamAlias("StartTime2")
    private String startTime2;

    @XStreamAlias("EndTime2")
    private String endTime2;

    @XStreamAlias("SupplierPhone")
    private String supplierPhone;

    /**
     * Delivery terms kept as text; leastPrice must be parsed before any numeric comparison with a
     * cart total.
     */
    @XStreamAlias("DeliveryFloat")
    private String deliveryFloat;

    @XStreamAlias("LeastPrice")
    private String leastPrice;

    @XStreamAlias("Address")
    private String address;

    /** 公告 */
    @XStreamAlias("PostContent")
    private String postContent;

    @XStreamAlias("DeliveryDesc")
    private String deliveryDesc;

    /**
     * Coordinates arrive as text and must be parsed to numbers before any map or distance use.
     */
    @XStreamAlias("Latitude")
    private String latitude;

    @XStreamAlias("Longtitude")
    private String longtitude;

    /**
     * The nested Photos element; null when absent.
     */
    @XStreamAlias("Photos")
    private SupplierDetailPhotos photos;

    public String getSupName() {
        return supName;
    }

    public String getSupIntro() {
        return supIntro;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsNeedSecondPeriod() {
        return isNeedSecondPeriod;
    }

    public String getStartTime2() {
        return startTime2;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public String getDeliveryFloat() {
        return deliveryFloat;
    }

    public String getLeastPrice() {
        return leastPrice;
    }

    public String getAddress() {
        return address;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getDeliveryDesc() {
        return deliveryDesc;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public SupplierDetailPhotos getPhotos() {
        return photos;
    }
}
