/*
 * Carries a holiday booking selection from one step to the next: travel date and party size, the
 * chosen flight scheme and its prices, the chosen hotel room and its prices, selected extra
 * products, and a total. Each field is set and read through plain accessors that store references
 * as given, with no checks and no derived values, so the total is whatever a caller stored. Extra
 * products appear in three lists: two of RExtBean, each nesting ExtBookingInfoBean entries with
 * per-SKU count, date and price, and one flat list of ExtBean. The outer and nested types
 * implement Serializable, so the tree serializes when every list element type does too.
 */
package com.taldator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the nested classes, so each one's serialized identity
 * is derived from its structure and shifts when fields change.
 */
public class HolidayNextItemClickBean implements Serializable {

    private String useDate;         //使用日期
    /**
     * Counts are kept as strings, so a caller that adds adults and children must parse them; both
     * are null until set.
     */
    private String adultCount;      //成人数
    private String childrenCount;   //儿童数量
    /**
     * The list reference is stored and returned directly, so edits made through
     * getTransSchemeInfo() change this bean's contents.
     */
    private List<HolidayTransSchemeInfoBean> transSchemeInfo; //交通方案

    /**
     * Flight prices and baseVoyageID are independent strings; nothing here links them, so a caller
     * that changes the scheme must set all three.
     */
    private String planeAdultPrice;     //机票成人价格
    private String planeChildrenPrice;  //机票儿童价格
    private String baseVoyageID;        //机票方案编号

    /**
     * Holds HolidayHotelInfoBean entries; serializing this bean succeeds only if that type is
     * serializable too.
     */
    private List<HolidayHotelInfoBean> hotelInfo;       //酒店方案
    /**
     * hotelID, roomID and the room prices are separate from hotelInfo, so changing the selected
     * room means updating each of them; none is checked against the list.
     */
    private String hotelID;     //酒店方案编号
    private String roomID;      //酒店房型编号
    private String roomPrice;       //酒店房型价格
    private String singleRoomPrice; //房间单房差
    /**
     * Room count is also a string, like the passenger counts.
     */
    private String roomCount;       //所定房间数量

    /**
     * Both RExtBean lists share one element type but are separate references, so filling one
     * leaves the other null until it is set.
     */
    private List<RExtBean> extProductsList; //附加产品
    private List<RExtBean> extProductsListForSubmit; //附加产品
    /**
     * Flat extra-product list of ExtBean, each carrying its own single id, count, date and price
     * instead of a nested booking-info list.
     */
    private List<ExtBean> ext;
    /**
     * Stored as given; no method sums the flight, room and extra prices into it.
     */
    private String totalPrice;

    public List<RExtBean> getExtProductsListForSubmit() {
        return extProductsListForSubmit;
    }

    public void setExtProductsListForSubmit(List<RExtBean> extProductsListForSubmit) {
        this.extProductsListForSubmit = extProductsListForSubmit;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    public String getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(String childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getPlaneAdultPrice() {
        return planeAdultPrice;
    }

    public void setPlaneAdultPrice(String planeAdultPrice) {
        this.planeAdultPrice = planeAdultPrice;
    }

    public String getPlaneChildrenPrice() {
        return planeChildrenPrice;
    }

    public void setPlaneChildrenPrice(String planeChildrenPrice) {
        this.planeChildrenPrice = planeChildrenPrice;
    }

    public String getBaseVoyageID() {
        return baseVoyageID;
    }

    public void setBaseVoyageID(String baseVoyageID) {
        this.baseVoyageID = baseVoyageID;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getSingleRoomPrice() {
        return singleRoomPrice;
    }

    public void setSingleRoomPrice(String singleRoomPrice) {
        this.singleRoomPrice = singleRoomPrice;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public List<ExtBean> getExt() {
        return ext;
    }

    public void setExt(List<ExtBean> ext) {
        this.ext = ext;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<RExtBean> getExtProductsList() {
        return extProductsList;
    }

    public void setExtProductsList(List<RExtBean> extProductsList) {
        this.extProductsList = extProductsList;
    }

    public List<HolidayHotelInfoBean> getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(List<HolidayHotelInfoBean> hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public List<HolidayTransSchemeInfoBean> getTransSchemeInfo() {
        return transSchemeInfo;
    }

    public void setTransSchemeInfo(List<HolidayTransSchemeInfoBean> transSchemeInfo) {
        this.transSchemeInfo = transSchemeInfo;
    }

    /**
     * Flat description of one extra product, used by the ext list; all eight values are strings
     * with no defaults, so unset ones read back null.
     */
    public static class ExtBean implements Serializable {
        private String extProductID;
        private String extProductType;
        private String extSingleId;
        private String extProductCount;
        private String extProductUseDate;
        private String productName;
        private String skuName;
        private String extSinglePrice;


        public String getExtProductID() {
            return extProductID;
        }

        public void setExtProductID(String extProductID) {
            this.extProductID = extProductID;
        }

        /**
         * Price is held as a string; the getter returns it unparsed, so formatting and arithmetic
         * belong to the caller.
         */
        public String getExtSinglePrice() {
            return extSinglePrice;
        }

        public void setExtSinglePrice(String extSinglePrice) {
            this.extSinglePrice = extSinglePrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getExtProductType() {
            return extProductType;
        }

        public void setExtProductType(String extProductType) {
            this.extProductType = extProductType;
        }

        public String getExtProductUseDate() {
            return extProductUseDate;
        }

        public void setExtProductUseDate(String extProductUseDate) {
            this.extProductUseDate = extProductUseDate;
        }

        /**
         * Count is also a string; a caller computing a line total must parse both it and
         * extSinglePrice.
         */
        public String getExtProductCount() {
            return extProductCount;
        }

        public void setExtProductCount(String extProductCount) {
            this.extProductCount = extProductCount;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getExtSingleId() {
            return extSingleId;
        }

        public void setExtSingleId(String extSingleId) {
            this.extSingleId = extSingleId;
        }
    }

    /**
     * One selectable extra product with grouping ids and a list of booking entries; it is the
     * element type of both RExtBean lists in the outer bean.
     */
    public static class RExtBean  implements Serializable{
        private String extProductClassId;   //单项ID
        private String packageId;   //打包ID
        private String extProductID;    //产品ID
        private String extProductType;     //产品Type
        /**
         * The selection flag is a string rather than a boolean, so checks must compare text
         * values; it is null when never set.
         */
        private String isChoose;    //是否选择
        /**
         * diyType is a string, so the codes in its comment must be compared as strings, not ints.
         */
        private String diyType;     //自定义产品分类：1合订本服务 2加急服务
        private String visaForm;    //签证表格
        private String extProductName;      //产品名稱
        private String productTypeName;     //产品类型名称

        /**
         * Per-SKU booking details for this product; one product may hold several entries, each
         * with its own count, date and price.
         */
        private List<ExtBookingInfoBean> extBookingInfo;


        public String getExtProductName() {
            return extProductName;
        }

        public void setExtProductName(String extProductName) {
            this.extProductName = extProductName;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getExtProductClassId() {
            return extProductClassId;
        }

        public void setExtProductClassId(String extProductClassId) {
            this.extProductClassId = extProductClassId;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getExtProductID() {
            return extProductID;
        }

        public void setExtProductID(String extProductID) {
            this.extProductID = extProductID;
        }

        public String getExtProductType() {
            return extProductType;
        }

        public void setExtProductType(String extProductType) {
            this.extProductType = extProductType;
        }


        /**
         * Returns the raw string flag; no conversion to boolean happens here.
         */
        public String getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public String getDiyType() {
            return diyType;
        }

        public void setDiyType(String diyType) {
            this.diyType = diyType;
        }

        public String getVisaForm() {
            return visaForm;
        }

        public void setVisaForm(String visaForm) {
            this.visaForm = visaForm;
        }

        public List<ExtBookingInfoBean> getExtBookingInfo() {
            return extBookingInfo;
        }

        public void setExtBookingInfo(List<ExtBookingInfoBean> extBookingInfo) {
            this.extBookingInfo = extBookingInfo;
        }

        /**
         * One booked SKU of an extra product; it carries two price fields, extProductPrice and
         * extSinglePrice, which are stored separately and never derived from each other here.
         */
        public static class ExtBookingInfoBean implements Serializable {
            private String skuID;   //SKUID
            /**
             * Count and price are strings: for a count of 2 and a price of 150, a caller would
             * parse both to get 300, since no method here does it.
             */
            private String extProductCount;     //购买数量
            private String extProductUseDate;   //产品使用时间
            private String extProductPrice;     //产品单价
            private String skuName;     //SKU名稱
            private String extSingleId; //单项ID
            private String extSinglePrice; //单项价格
            private String extPickUpType;

            public String getExtPickUpType() {
                return extPickUpType;
            }

            public void setExtPickUpType(String extPickUpType) {
                this.extPickUpType = extPickUpType;
            }

            public String getSkuID() {
                return skuID;
            }

            public void setSkuID(String skuID) {
                this.skuID = skuID;
            }

            public String getExtProductPrice() {
                return extProductPrice;
            }

            public void setExtProductPrice(String extProductPrice) {
                this.extProductPrice = extProductPrice;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getExtSinglePrice() {
                return extSinglePrice;
            }

            public void setExtSinglePrice(String extSinglePrice) {
                this.extSinglePrice = extSinglePrice;
            }

            public String getExtProductUseDate() {
                return extProductUseDate;
            }

            public void setExtProductUseDate(String extProductUseDate) {
                this.extProductUseDate = extProductUseDate;
            }

            public String getExtSingleId() {
                return extSingleId;
            }

            public void setExtSingleId(String extSingleId) {
                this.extSingleId = extSingleId;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getExtProductCount() {
                return extProductCount;
            }

            public void setExtProductCount(String extProductCount) {
                this.extProductCount = extProductCount;
            }
        }
    }
}
