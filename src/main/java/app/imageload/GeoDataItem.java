/*
 * Pairs a GetGeoData request with the min and max passed to RetryRange.
 */
package app.imageload;

import com.jalnenia.sharebean.GetGeoData;

public final class GeoDataItem extends RetryRange {
    public GeoDataItem(GetGeoData geoData, int min, int max) {
        super(min, max);
        this.geoData = geoData;
    }
    public GetGeoData geoData;
}
