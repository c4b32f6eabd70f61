/*
 * Keeps a hotel search's room count, adult count, child count and up to three child ages as label
 * strings taken from the static selection lists in HotelSelectRoomAndCountDialogUtils, and
 * converts between those labels and numbers. Each setter takes a number and stores the list label
 * at the matching position, falling back to the first label when the number is out of range. Each
 * getter looks the stored label up in the same list and returns its position as a string. Rooms
 * and adults count from 1 (position plus one), while children and ages count from 0 (the position
 * itself). The lists must hold at least one entry before any setter runs, since every fallback
 * reads element 0.
 */
package com.taldator.bean;

import android.text.TextUtils;

import com.taldator.main.util.hotel.HotelSelectRoomAndCountDialogUtils;

import java.io.Serializable;

/*
 * 房间数、成人数、儿童数、儿童年龄等类型数据
 *
 * */
public class RoomsAndCountBean implements Serializable {
    /**
     * Holds either a label from mSelectRoomList or a bare value such as "3", which getRoomCount
     * also accepts.
     */
    public String mHotelRooms = "";
    public String mHotelAdults = "";
    public String mHotelChildren = "";
    /**
     * The three age fields hold labels from mSelectChildrenAgeList; their getters return "0" for
     * any value not in that list.
     */
    public String mFirstChildrenAge = "";
    public String mSecondChildrenAge = "";
    public String mThirdChildrenAge = "";

    /**
     * 获取间数
     * */
    public String getRoomCount() {
        String count = "0";
        // When the label is found, its position plus one is the count: the label at index 1 gives
        // "2".
        if (HotelSelectRoomAndCountDialogUtils.mSelectRoomList.contains(mHotelRooms))
            count = String.valueOf(HotelSelectRoomAndCountDialogUtils.mSelectRoomList.indexOf(mHotelRooms) + 1);
        else {
            // When the value is not a list label, a non-empty value is returned whole unless it
            // begins with 间 (indexOf returns 0 only for that first position): "3" gives "3", "3间"
            // gives "3间", and "间3" gives "0".
            if (!TextUtils.isEmpty(mHotelRooms) && mHotelRooms.indexOf("间") != 0) {
                count = mHotelRooms;
            }
        }

        return count;
    }

    /**
     *  设置间数
     * */
    public void setRoomCount(int count) {
        // Valid counts run from 1 to the list size, so count 2 stores the label at index 1; 0,
        // negatives and counts past the end store the first label.
        if (count <= HotelSelectRoomAndCountDialogUtils.mSelectRoomList.size() && count > 0)
            mHotelRooms = HotelSelectRoomAndCountDialogUtils.mSelectRoomList.get((count - 1));
        else
            mHotelRooms = HotelSelectRoomAndCountDialogUtils.mSelectRoomList.get(0);
    }

    /**
     * 获取成人数
     * */
    public String getAdultCount() {
        String count = "0";
        if (HotelSelectRoomAndCountDialogUtils.mSelectAdultList.contains(mHotelAdults))
            count = String.valueOf(HotelSelectRoomAndCountDialogUtils.mSelectAdultList.indexOf(mHotelAdults) + 1);
        else {
            // Uses the same fallback rule as rooms, but tests for a leading 人.
            if (!TextUtils.isEmpty(mHotelAdults) && mHotelAdults.indexOf("人") != 0) {
                count = mHotelAdults;
            }
        }

        return count;
    }

    /**
     * 设置成人数
     * */
	public void setAdultCount(int count) {
        if (count <= HotelSelectRoomAndCountDialogUtils.mSelectAdultList.size() && count > 0)
            mHotelAdults = HotelSelectRoomAndCountDialogUtils.mSelectAdultList.get(count - 1);
        else
            mHotelAdults = HotelSelectRoomAndCountDialogUtils.mSelectAdultList.get(0);
    }

    /**
     * 获取儿童数
     * */
    public String getChildrenCount() {
        String count = "0";
        if (HotelSelectRoomAndCountDialogUtils.mSelectChildrenList.contains(mHotelChildren))
            count = String.valueOf(HotelSelectRoomAndCountDialogUtils.mSelectChildrenList.indexOf(mHotelChildren));
        else {
            if (!TextUtils.isEmpty(mHotelChildren) && mHotelChildren.indexOf("人") != 0) {
                count = mHotelChildren;
            }
        }

        return count;
    }


    /**
     * 设置儿童数
     * */
    public void setChildrenCount(int count) {
        // Only the upper bound is checked here; count 0 stores the first label, which is also what
        // any count at or past the list size stores.
        if (count < HotelSelectRoomAndCountDialogUtils.mSelectChildrenList.size())
            mHotelChildren = HotelSelectRoomAndCountDialogUtils.mSelectChildrenList.get(count);
        else
            mHotelChildren = HotelSelectRoomAndCountDialogUtils.mSelectChildrenList.get(0);
    }

    /**
     * 获取第1个儿童年龄
     * */
    public String getFirstChildrenAge() {
        String age = "0";
        // Ages map straight to list positions with no raw-value fallback, so an unknown label
        // gives "0", the same result as the first entry.
        if (HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.contains(mFirstChildrenAge))
            age = String.valueOf(HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.indexOf(mFirstChildrenAge));

        return age;
    }

    /**
     * 设置第1个儿童年龄
     * */
    public void setFirstChildrenAge(int age) {
        // The age is used as a zero-based index; ages at or past the list size store the first
        // label.
        if (age < HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.size())
            mFirstChildrenAge = HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.get(age);
        else
            mFirstChildrenAge = HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.get(0);
    }

    /**
     * 获取第2个儿童年龄
     * */
    public String getSecondChildrenAge() {
        String age = "0";
        if (HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.contains(mSecondChildrenAge))
            age = String.valueOf(HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.indexOf(mSecondChildrenAge));

        return age;
    }

    /**
     * 设置第2个儿童年龄
     * */
    public void setSecondChildrenAge(int age) {
        if (age < HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.size())
            mSecondChildrenAge = HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.get(age);
        else
            mSecondChildrenAge = HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.get(0);
    }

    /**
     * 获取第3个儿童年龄
     * */
    public String getThirdChildrenAge() {
        String age = "0";
        if (HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.contains(mThirdChildrenAge))
            age = String.valueOf(HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.indexOf(mThirdChildrenAge));

        return age;
    }

    /**
     * 设置第3个儿童年龄
     * */
    public void setThirdChildrenAge(int age) {
        if (age < HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.size())
            mThirdChildrenAge = HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.get(age);
        else
            mThirdChildrenAge = HotelSelectRoomAndCountDialogUtils.mSelectChildrenAgeList.get(0);
    }
}
