/*
 * Models a visa group detail reply: the ResponseVo envelope holds one DataBean, which carries
 * group fields, one product, a list of products and a list of provinces. ProductBean and
 * ProductsBean declare the same nine fields with the same accessors, so the single product and
 * each list entry hold data of the same shape but are distinct types. Each province carries its
 * own product id plus a list of product id strings. All accessors store and return values
 * unchanged.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class VisaGrouopDetailResponseVo extends ResponseVo {


    /**
     * Null until set; callers reading getData().getProducts() must check both levels for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing VisaGrouopDetailResponseVo
     * instance.
     */
    public static class DataBean {
        /**
         * Fields use capitalized names, and the setters name their parameters the same way, so
         * this. is needed to reach the field; without it the parameter would be assigned to
         * itself.
         */
        private String GroupID;
        private String Title;
        private String CountryCode;
        /**
         * MinPrice is text, so comparing or summing prices means parsing it first; as strings,
         * "100" sorts before "99".
         */
        private String MinPrice;
        private String CoverImg;
        /**
         * Product holds one ProductBean while Products holds ProductsBean entries; because the
         * types differ, a list entry cannot be stored in Product without copying its fields
         * across.
         */
        private ProductBean Product;
        private List<ProductsBean> Products;
        private List<ProvincesBean> Provinces;

        public String getGroupID() {
            return GroupID;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public void setCountryCode(String CountryCode) {
            this.CountryCode = CountryCode;
        }

        public String getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(String MinPrice) {
            this.MinPrice = MinPrice;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public void setCoverImg(String CoverImg) {
            this.CoverImg = CoverImg;
        }

        public ProductBean getProduct() {
            return Product;
        }

        public void setProduct(ProductBean Product) {
            this.Product = Product;
        }

        public List<ProductsBean> getProducts() {
            return Products;
        }

        /**
         * Stores the caller's list itself, not a copy, so later adds or removes on that list show
         * up here.
         */
        public void setProducts(List<ProductsBean> Products) {
            this.Products = Products;
        }

        public List<ProvincesBean> getProvinces() {
            return Provinces;
        }

        public void setProvinces(List<ProvincesBean> Provinces) {
            this.Provinces = Provinces;
        }

        /**
         * RefundAll, VisaLevel, Urgent and Default are ints, so each reads 0 when never set and 0
         * cannot be told apart from an absent value.
         */
        public static class ProductBean {
            private String ProductID;
            private String ProductName;
            private String Price;
            private int RefundAll;
            private int VisaLevel;
            private int Urgent;
            private String BranchID;
            /**
             * Sort is a string while the flag fields are ints; ordering by it as text puts "10"
             * before "2".
             */
            private String Sort;
            private int Default;

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getRefundAll() {
                return RefundAll;
            }

            public void setRefundAll(int RefundAll) {
                this.RefundAll = RefundAll;
            }

            public int getVisaLevel() {
                return VisaLevel;
            }

            public void setVisaLevel(int VisaLevel) {
                this.VisaLevel = VisaLevel;
            }

            public int getUrgent() {
                return Urgent;
            }

            public void setUrgent(int Urgent) {
                this.Urgent = Urgent;
            }

            public String getBranchID() {
                return BranchID;
            }

            public void setBranchID(String BranchID) {
                this.BranchID = BranchID;
            }

            public String getSort() {
                return Sort;
            }

            public void setSort(String Sort) {
                this.Sort = Sort;
            }

            /**
             * An ordinary bean getter; the capitalized field Default is not the lower-case Java
             * keyword default, so it compiles as a name.
             */
            public int getDefault() {
                return Default;
            }

            public void setDefault(int Default) {
                this.Default = Default;
            }
        }

        /**
         * Has the same fields and behavior as ProductBean, but the two classes are independent, so
         * an edit meant for both must be made in each.
         */
        public static class ProductsBean {
            private String ProductID;
            private String ProductName;
            private String Price;
            private int RefundAll;
            private int VisaLevel;
            private int Urgent;
            private String BranchID;
            private String Sort;
            /**
             * Like the other int fields here, this reads 0 when unset.
             */
            private int Default;

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getRefundAll() {
                return RefundAll;
            }

            public void setRefundAll(int RefundAll) {
                this.RefundAll = RefundAll;
            }

            public int getVisaLevel() {
                return VisaLevel;
            }

            public void setVisaLevel(int VisaLevel) {
                this.VisaLevel = VisaLevel;
            }

            public int getUrgent() {
                return Urgent;
            }

            public void setUrgent(int Urgent) {
                this.Urgent = Urgent;
            }

            public String getBranchID() {
                return BranchID;
            }

            public void setBranchID(String BranchID) {
                this.BranchID = BranchID;
            }

            public String getSort() {
                return Sort;
            }

            public void setSort(String Sort) {
                this.Sort = Sort;
            }

            public int getDefault() {
                return Default;
            }

            public void setDefault(int Default) {
                this.Default = Default;
            }
        }

        /**
         * Holds a single ProductID alongside a ProductIDs list; the two are stored separately and
         * nothing here keeps them consistent with each other.
         */
        public static class ProvincesBean {

            private String ProvinceID;
            private String Name;
            /**
             * PinYin is held as given; nothing in this class derives it from Name.
             */
            private String PinYin;
            private String ProductID;
            private String Sort;
            private List<String> ProductIDs;

            public String getProvinceID() {
                return ProvinceID;
            }

            public void setProvinceID(String ProvinceID) {
                this.ProvinceID = ProvinceID;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPinYin() {
                return PinYin;
            }

            public void setPinYin(String PinYin) {
                this.PinYin = PinYin;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getSort() {
                return Sort;
            }

            public void setSort(String Sort) {
                this.Sort = Sort;
            }

            public List<String> getProductIDs() {
                return ProductIDs;
            }

            /**
             * Keeps the caller's list reference unchanged; a null list stays null.
             */
            public void setProductIDs(List<String> ProductIDs) {
                this.ProductIDs = ProductIDs;
            }
        }
    }
}
