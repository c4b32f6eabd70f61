package com.taldator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自由行酒店方案: one hotel of the package and its room types (the first room type is the booked one).
 */
public class HolidayHotelInfoBean implements Serializable {

    private String hotelID;// 酒店编号
    private String hotelName;
    private String hotelAddress;
    private String hotelStar;// 星级, an integer as text
    private String thumb;// 图片地址
    private List<RoomTypeInfoBean> roomTypeInfo;// 房型

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelStar() {
        return hotelStar;
    }

    public void setHotelStar(String hotelStar) {
        this.hotelStar = hotelStar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<RoomTypeInfoBean> getRoomTypeInfo() {
        return roomTypeInfo;
    }

    public void setRoomTypeInfo(List<RoomTypeInfoBean> roomTypeInfo) {
        this.roomTypeInfo = roomTypeInfo;
    }

    public static class RoomTypeInfoBean implements Serializable {

        private String roomID;// 房型编号
        private String roomName;
        private String bedName;
        private String breakfast;
        private String wifiStatus;

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getBedName() {
            return bedName;
        }

        public void setBedName(String bedName) {
            this.bedName = bedName;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public String getWifiStatus() {
            return wifiStatus;
        }

        public void setWifiStatus(String wifiStatus) {
            this.wifiStatus = wifiStatus;
        }
    }
}
