/*
 * Looks up an address for a point with a GET that carries the auth parameter plus one coordinate
 * value, built from the public latitude and longitude strings; GeoParser turns the reply into a
 * Geo.
 */
package app.weibo.post;

import app.http.HttpMethod;

/**
 * 根据经纬度获取地址
 * 
 * 
 */
public final class GeoAddressRequest extends AuthorizedRequest {
	public String latitude;
	public String longitude;

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/location/geo/geo_to_address.json";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.GET;
	}

	@Override
	public final void initUrl() {
		parser = new GeoParser(this);
	}

	@Override
	public final void initHeaders() {
		super.initHeaders();
		// A null latitude or longitude is appended as the text null.
		StringBuffer builder = new StringBuffer();
		builder.append(longitude).append(",").append(latitude);
		// Sent as one value, longitude first, e.g. latitude "39.9" and longitude "116.4" give
		// "116.4,39.9".
		params.put("coordinate", builder.toString());
	}
}
