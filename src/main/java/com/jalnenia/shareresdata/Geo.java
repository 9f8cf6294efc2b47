/*
 * Describes a location: coordinates, administrative names and codes, an address and optional place
 * details. It is built from a server JSON string, from an AMapLocation fix, or from a Parcel. The
 * string constructor accepts two shapes: an object whose geos array supplies the fields of its
 * first entry, or a Point object whose coordinates array supplies only the two coordinates.
 * getDisplayAddress and getCoordinatesString turn the stored strings into display text. Two Geo
 * objects are equal when their latitude and longitude strings match, whatever the other fields
 * hold.
 */
package com.jalnenia.shareresdata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.json.JsonChecker;
import app.json.JsonType;

import com.amap.api.location.AMapLocation;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Geo implements Parcelable {
    /**
     * Input that detectJsonTypeFast does not report as an object, or that fails to parse, yields a
     * Geo with every field null.
     */
    public Geo(String str) {
        JsonType type = JsonChecker.detectJsonTypeFast(str);
        if (type == JsonType.JSON_TYPE_OBJECT) {
            try {
                JSONObject obj = new JSONObject(str);
                if (obj.has("geos")) {
                    try {
                        // Only element 0 is read and later entries in geos are ignored. An empty
                        // or missing array leaves the fields null.
                        JSONArray jsonArr = obj.optJSONArray("geos");
                        if (jsonArr != null && jsonArr.length() > 0) {
                            JSONObject geoJO = null;
                            geoJO = jsonArr.getJSONObject(0);
                            this.longitude = geoJO.optString("longitude");
                            this.latitude = geoJO.optString("latitude");
                            this.cityCode = geoJO.optString("city");
                            this.provinceCode = geoJO.optString("province");
                            this.cityName = geoJO.optString("city_name");
                            this.provinceName = geoJO.optString("province_name");
                            this.address = geoJO.optString("address");

                            // isNull is true for an absent key or a JSON null, so in those cases
                            // pinyin and more stay null instead of taking the fallback text from
                            // optString.
                            if (!geoJO.isNull("pinyin")) {
                                this.pinyin = geoJO.optString("pinyin");
                            }

                            if (!geoJO.isNull("more")) {
                                this.more = geoJO.optString("more");
                            }

                            this.districtName = geoJO.optString("district_name");
                            this.name = geoJO.optString("name");
                            this.street = geoJO.optString("street");
                            this.tel = geoJO.optString("tel");
                            this.distance = geoJO.optString("distance");
                            this.direction = geoJO.optString("direction");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without geos, only a type of exactly Point is handled. Any other type leaves
                    // every field null.
                    String georeps = obj.optString("type");
                    if (!TextUtils.isEmpty(georeps)) {
                        if ("Point".equals(georeps)) {
                            JSONArray jsonArr = obj.optJSONArray("coordinates");
                            try {
                                // Element 0 is stored as latitude and element 1 as longitude, each
                                // through toString, so a number such as 39.9 becomes the text
                                // 39.9.
                                latitude = jsonArr.get(0).toString();
                                longitude = jsonArr.get(1).toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null location gives an empty Geo. Otherwise the coordinates are stored as String.valueOf
     * of the doubles, and address starts as the province, city and district joined with no
     * separator.
     */
    public Geo(AMapLocation loc) {
        if (loc != null) {
            this.latitude = String.valueOf(loc.getLatitude());
            this.longitude = String.valueOf(loc.getLongitude());
            this.cityName = loc.getCity();
            this.provinceName = loc.getProvince();
            this.districtName = loc.getDistrict();
            this.address = this.provinceName + this.cityName + this.districtName;
            Bundle bundle = loc.getExtras();
            if (bundle != null) {
                this.cityCode = bundle.getString("citycode");
                // A non-empty desc extra replaces the joined address. Its spaces are stripped and
                // the province name is removed, so a desc of P C D Road with province P becomes
                // CDRoad.
                String desc = bundle.getString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    this.address = desc.replace(" ", "");
                    if (this.provinceName != null) {
                        this.address = this.address.replace(this.provinceName, "");
                    }
                }
            }
            // Concatenating three null names gives the text nullnullnull. In that case the address
            // falls back to latitude,longitude, for example 39.9,116.4.
            if ("nullnullnull".equalsIgnoreCase(this.address)) {
                this.address = this.latitude + "," + this.longitude;
            }
        }
    }

    public Geo() {
    }

    /**
     * Appends the place name in parentheses when there is one, so address Main St with name Park
     * gives Main St(Park). An empty or null name returns address unchanged, and address may itself
     * be null.
     */
    public final String getDisplayAddress() {
        String displayAddr;

        if (TextUtils.isEmpty(name)) {
            displayAddr = this.address;
        } else {
            displayAddr = this.address + "(" + this.name + ")";
        }

        return displayAddr;
    }

    /**
     * Returns null unless both coordinates are non-empty. Otherwise Arrays.toString puts longitude
     * first, so longitude 116.4 and latitude 39.9 yield [116.4, 39.9].
     */
    public final String getCoordinatesString() {
        String ret = null;

        if (!TextUtils.isEmpty(this.longitude) && !TextUtils.isEmpty(this.latitude)) {
            String[] arr = {this.longitude, this.latitude};
            ret = Arrays.toString(arr);
        }

        return ret;
    }

    // Fields
    // longitude 经度。
    // latitude 纬度。
    // city 城市编码。
    // province 省份编码。
    // city_name 城市名称。
    // province_name 省份名称。
    // address 实际地址。
    public String longitude;
    public String latitude;
    public String cityCode;
    public String provinceCode;
    public String cityName;
    public String provinceName;
    public String address;
    public String pinyin;
    public String more;
    public String districtName;
    public String name;
    public String street;
    public String tel;
    public String distance;
    public String direction;

    public int describeContents() {
        return 0;
    }

    /**
     * The fifteen strings are written in a fixed order, and createFromParcel must read them back
     * in exactly the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(cityCode);
        dest.writeString(provinceCode);
        dest.writeString(cityName);
        dest.writeString(provinceName);
        dest.writeString(address);
        dest.writeString(pinyin);
        dest.writeString(more);
        dest.writeString(districtName);
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(tel);
        dest.writeString(distance);
        dest.writeString(direction);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
        public Geo createFromParcel(Parcel in) {
            Geo geo = new Geo();
            geo.longitude = in.readString();
            geo.latitude = in.readString();
            geo.cityCode = in.readString();
            geo.provinceCode = in.readString();
            geo.cityName = in.readString();
            geo.provinceName = in.readString();
            geo.address = in.readString();
            geo.pinyin = in.readString();
            geo.more = in.readString();
            geo.districtName = in.readString();
            geo.name = in.readString();
            geo.street = in.readString();
            geo.tel = in.readString();
            geo.distance = in.readString();
            geo.direction = in.readString();
            return geo;
        }

        public Geo[] newArray(int size) {
            return new Geo[size];
        }
    };

    /**
     * Hashes latitude and then longitude, the same two fields that equals compares, so equal Geo
     * objects share a hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
        result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Geo other = (Geo) obj;
        if (latitude == null) {
            if (other.latitude != null) {
                return false;
            }
        } else if (!latitude.equals(other.latitude)) {
            return false;
        }
        if (longitude == null) {
            if (other.longitude != null) {
                return false;
            }
        } else if (!longitude.equals(other.longitude)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Geo [m_longitude=" + longitude + ", m_latitude=" + latitude + ", m_city=" + cityCode + ", m_province=" + provinceCode + ", m_city_name=" + cityName
                + ", m_province_name=" + provinceName + ", m_address=" + address + ", m_pinyin=" + pinyin + ", m_more=" + more + ", m_district_name=" + districtName
                + ", m_name=" + name + ", m_street=" + street + ", m_tel=" + tel + ", m_distance=" + distance + ", m_direction="
                + direction + "]";
    }

}
