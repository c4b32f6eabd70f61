package com.taldator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldator.library.AsymmetricGridView.model.AsymmetricItem;
import com.taldator.net.response.CountryInfo;

/**
 * One country tile of the visa grid: how many columns and rows it spans, its place in the grid and
 * the country it shows. Parcelable so the grid can keep its items in saved state.
 */
public class DemoItem implements AsymmetricItem {

    private int columnSpan;
    private int rowSpan;
    private int position;
    private CountryInfo countryInfo;

    public DemoItem(int columnSpan, int rowSpan, int position, CountryInfo countryInfo) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.countryInfo = countryInfo;
    }

    protected DemoItem(Parcel in) {
        columnSpan = in.readInt();
        rowSpan = in.readInt();
        position = in.readInt();
        countryInfo = (CountryInfo) in.readSerializable();
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeInt(position);
        dest.writeSerializable(countryInfo);
    }

    public static final Creator<DemoItem> CREATOR = new Creator<DemoItem>() {
        @Override
        public DemoItem createFromParcel(Parcel in) {
            return new DemoItem(in);
        }

        @Override
        public DemoItem[] newArray(int size) {
            return new DemoItem[size];
        }
    };
}
