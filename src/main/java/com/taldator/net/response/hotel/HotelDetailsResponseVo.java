/*
 * Models the hotel detail response. The ResponseVo envelope carries one DataBean, which holds the
 * hotel's identity, location, contact, rating and price fields as strings, together with nested
 * beans. FacilitiesBean is reused both for single items (check-in, check-out, extra beds) and for
 * the facilities and policy lists. PoliciesBean groups four lists of description pairs, and
 * ImageListBean describes each picture. All nested types are static and Serializable, so they can
 * be built without an enclosing instance. Accessors store and return fields exactly as given,
 * except getScore.
 */
package com.taldator.net.response.hotel;

import com.taldator.main.util.StringUtils;
import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsResponseVo extends ResponseVo{
    /**
     * Stays null until setData runs, so getData returns null for a response whose payload was
     * never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance needs no HotelDetailsResponseVo. Java serialization of
     * it succeeds only when every list and nested bean it holds is itself serializable, because
     * List is only an interface.
     */
    public static class DataBean implements Serializable {

        /**
         * Field spellings mix cases, for example CountryID beside hotelID. The accessors use
         * bean-style names, so getCountryID reads CountryID and getRating reads Rating.
         */
        private String CountryID;
        private String hotelID;
        private String hotelNameCn;
        private String hotelNameEn;
        /**
         * The reference price is kept as text and nothing here parses it. Any arithmetic needs a
         * conversion by the caller, and that conversion must handle null or non-numeric text.
         */
        private String refPrice;
        private String CountryCode;
        private String CountryName;
        private String CityCode;
        private String CityName;
        private String address;
        private String Telephone;
        private String ZipCode;
        /**
         * Star level, coordinates, rating and review count are all strings. For example, a
         * latitude comes in and goes out as the same text, with no range check.
         */
        private String star;
        private String longitude;
        private String latitude;
        private String Rating;
        private String ReviewCount;
        /**
         * Check-in, check-out and extra-bed details reuse the FacilitiesBean shape. Each one
         * carries a type, English and Chinese names and a description, not a time value.
         */
        private FacilitiesBean checkIn;
        private FacilitiesBean checkOut;
        private FacilitiesBean extraBeds;
        /**
         * Holds the grouped payment, check-in/out, pets and general rule lists. It is separate
         * from the flat policy list below.
         */
        private PoliciesBean Policies;
        private String hotelOuterID;
        private String cityId;
        private String addressEn;
        /**
         * Raw score as set. getScore does not return this field directly but a value derived
         * through StringUtils.getCutString.
         */
        private String score;
        private String  hotelDesc;
        /**
         * Facility and policy entries share FacilitiesBean, so one element type serves both lists.
         * A consumer tells the entries apart only by which list they came from.
         */
        private List<FacilitiesBean> facilities;
        private List<FacilitiesBean> policy;
        /**
         * Images are kept in the order received. Each ImageListBean carries its own Sort string
         * and IsFirst flag, and nothing here reorders the list by them.
         */
        private List<ImageListBean> imageList;

        public String getCountryID() {
            return CountryID;
        }

        /**
         * The parameter is spelled countryID, so the bare name CountryID on the left resolves to
         * the field. Renaming the parameter to CountryID would assign the parameter to itself and
         * leave the field unchanged.
         */
        public void setCountryID(String countryID) {
            CountryID = countryID;
        }

        public String getHotelID() {
            return hotelID;
        }

        public void setHotelID(String hotelID) {
            this.hotelID = hotelID;
        }

        public String getHotelNameCn() {
            return hotelNameCn;
        }

        public void setHotelNameCn(String hotelNameCn) {
            this.hotelNameCn = hotelNameCn;
        }

        public String getHotelNameEn() {
            return hotelNameEn;
        }

        public void setHotelNameEn(String hotelNameEn) {
            this.hotelNameEn = hotelNameEn;
        }

        public String getRefPrice() {
            return refPrice;
        }

        public void setRefPrice(String refPrice) {
            this.refPrice = refPrice;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        /**
         * Here the parameter has the same spelling as the field, so the this. prefix is required;
         * without it the field would never be written.
         */
        public void setCountryCode(String CountryCode) {
            this.CountryCode = CountryCode;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String CountryName) {
            this.CountryName = CountryName;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String Longitude) {
            this.longitude = Longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String Latitude) {
            this.latitude = Latitude;
        }

        public String getRating() {
            return Rating;
        }

        public void setRating(String Rating) {
            this.Rating = Rating;
        }

        public String getReviewCount() {
            return ReviewCount;
        }

        public void setReviewCount(String ReviewCount) {
            this.ReviewCount = ReviewCount;
        }

        /**
         * Returns the stored list itself, not a copy. Additions made by a caller show up in this
         * bean and in anything else holding the list.
         */
        public List<FacilitiesBean> getFacilities() {
            return facilities;
        }

        public void setFacilities(List<FacilitiesBean> facilities) {
            this.facilities = facilities;
        }

        public FacilitiesBean getCheckIn() {
            return checkIn;
        }

        public void setCheckIn(FacilitiesBean checkIn) {
            this.checkIn = checkIn;
        }

        public FacilitiesBean getCheckOut() {
            return checkOut;
        }

        public void setCheckOut(FacilitiesBean checkOut) {
            this.checkOut = checkOut;
        }

        public List<FacilitiesBean> getPolicy() {
            return policy;
        }

        public void setPolicy(List<FacilitiesBean> policy) {
            this.policy = policy;
        }

        public FacilitiesBean getExtraBeds() {
            return extraBeds;
        }

        public void setExtraBeds(FacilitiesBean extraBeds) {
            this.extraBeds = extraBeds;
        }

        public PoliciesBean getPolicies() {
            return Policies;
        }

        public void setPolicies(PoliciesBean Policies) {
            this.Policies = Policies;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public String getHotelOuterID() {
            return hotelOuterID;
        }

        public void setHotelOuterID(String hotelOuterID) {
            this.hotelOuterID = hotelOuterID;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAddressEn() {
            return addressEn;
        }

        public void setAddressEn(String addressEn) {
            this.addressEn = addressEn;
        }

        /**
         * Unlike every other getter in these beans, this returns StringUtils.getCutString(score)
         * rather than the field, and it recomputes the value on each call. The raw value stored by
         * setScore is readable only inside this class.
         */
        public String getScore() {
            return StringUtils.getCutString(score);
        }

        public void setScore(String score) {
            this.score = score;
        }
        /**
         * Stores the description as one plain string, not as the two-part HotelDescBean.
         */
        public void setHotelDesc(String  hotelDesc) {
            this.hotelDesc = hotelDesc;
        }

        public String getHotelDesc() {
            return  hotelDesc;
        }
       /**
        * Shared shape for a single facility or rule: FacType, English and Chinese names, and
        * FacDesc. All four are strings and stay null until set.
        */
       public static class FacilitiesBean implements Serializable {

            private String FacType;
            private String NameEng; // 设施
            private String NameChn; // 设施
            private String FacDesc;


           public String getNameChn() {
               return NameChn;
           }

           /**
            * The parameter nameChn differs from the field NameChn only in case, which lets the
            * unqualified assignment reach the field. setFacDesc, setNameEng and setFacType rely on
            * the same pattern.
            */
           public void setNameChn(String nameChn) {
               NameChn = nameChn;
           }

           public String getFacDesc() {
                return FacDesc;
            }

            public void setFacDesc(String facDesc) {
                FacDesc = facDesc;
            }

            public String getNameEng() {
                return NameEng;
            }

            public void setNameEng(String nameEng) {
                NameEng = nameEng;
            }

            public String getFacType() {
                return FacType;
            }

            public void setFacType(String facType) {
                FacType = facType;
            }
        }

        /**
         * Groups hotel rules into four lists whose element classes each hold an identical
         * Description and Description_CN pair. The classes are kept as separate types so that each
         * list is typed by its category.
         */
        public static class PoliciesBean implements Serializable {

            /**
             * Each list stays null until set and is handed out by reference. To a reader, an empty
             * list and a missing list are different states.
             */
            private List<PaymentBean> Payment;
            private List<CheckInOutBean> CheckInOut;
            private List<PetsBean> Pets;
            private List<GeneralBean> General;

            public List<PaymentBean> getPayment() {
                return Payment;
            }

            public void setPayment(List<PaymentBean> Payment) {
                this.Payment = Payment;
            }

            public List<CheckInOutBean> getCheckInOut() {
                return CheckInOut;
            }

            public void setCheckInOut(List<CheckInOutBean> CheckInOut) {
                this.CheckInOut = CheckInOut;
            }

            public List<PetsBean> getPets() {
                return Pets;
            }

            public void setPets(List<PetsBean> Pets) {
                this.Pets = Pets;
            }

            public List<GeneralBean> getGeneral() {
                return General;
            }

            public void setGeneral(List<GeneralBean> General) {
                this.General = General;
            }

            /**
             * One payment rule, stored as a Description and a Chinese Description_CN.
             * CheckInOutBean, PetsBean and GeneralBean below repeat this exact pair.
             */
            public static class PaymentBean implements Serializable {

                private String Description;
                private String Description_CN;

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getDescription_CN() {
                    return Description_CN;
                }

                public void setDescription_CN(String Description_CN) {
                    this.Description_CN = Description_CN;
                }
            }

            public static class CheckInOutBean implements Serializable {

                private String Description;
                private String Description_CN;

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getDescription_CN() {
                    return Description_CN;
                }

                public void setDescription_CN(String Description_CN) {
                    this.Description_CN = Description_CN;
                }
            }

            public static class PetsBean implements Serializable {

                private String Description;
                private String Description_CN;

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getDescription_CN() {
                    return Description_CN;
                }

                public void setDescription_CN(String Description_CN) {
                    this.Description_CN = Description_CN;
                }
            }

            public static class GeneralBean implements Serializable {

                private String Description;
                private String Description_CN;

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getDescription_CN() {
                    return Description_CN;
                }

                public void setDescription_CN(String Description_CN) {
                    this.Description_CN = Description_CN;
                }
            }
        }

        /**
         * Static nested pair of Chinese and English description strings, separate from DataBean's
         * single-string hotelDesc field.
         */
        public static class HotelDescBean implements Serializable {
            private String DescChn;
            private String DescEn;

            public String getDescChn() {
                return DescChn;
            }

            public void setDescChn(String DescChn) {
                this.DescChn = DescChn;
            }

            public String getDescEn() {
                return DescEn;
            }

            public void setDescEn(String DescEn) {
                this.DescEn = DescEn;
            }


        }

        /**
         * One hotel image: strings for source, ID, type, URL, sort key and title, plus an IsFirst
         * flag.
         */
        public static class ImageListBean implements Serializable {
            private String ImageSource;
            private String ImageID;
            private String ImageType;
            private String ImgURL;
            /**
             * The sort order arrives as text, so ordering images by it needs parsing. A plain
             * string comparison would place "10" before "2".
             */
            private String Sort;
            /**
             * Primitive boolean, so an image whose flag is never set reads as false rather than
             * null.
             */
            private boolean IsFirst;
            private String ImgTitle;

            public String getImageSource() {
                return ImageSource;
            }

            /**
             * Returns ImageListBean.this, which is the same object as this, so calls can be
             * chained. The other setters in this class return void.
             */
            public ImageListBean setImageSource(String imageSource) {
                ImageSource = imageSource;
                return ImageListBean.this;
            }

            /**
             * Bean-style getter for IsFirst. The doubled name comes from putting the is prefix in
             * front of a field already named IsFirst.
             */
            public boolean isIsFirst() {
                return IsFirst;
            }

            public void setIsFirst(boolean IsFirst) {
                this.IsFirst = IsFirst;
            }

            public String getImageID() {
                return ImageID;
            }

            public void setImageID(String ImageID) {
                this.ImageID = ImageID;
            }

            public String getImageType() {
                return ImageType;
            }

            public void setImageType(String ImageType) {
                this.ImageType = ImageType;
            }

            public String getImgURL() {
                return ImgURL;
            }

            public void setImgURL(String imgURL) {
                this.ImgURL = imgURL;
            }

            public String getSort() {
                return Sort;
            }

            public void setSort(String Sort) {
                this.Sort = Sort;
            }
        }
    }
}
