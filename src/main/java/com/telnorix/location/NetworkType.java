/*
 * Maps network codes such as "gsm" and "cdma" to enum values; fromCode returns UNKNOWN for any
 * unmatched code, including null.
 */
package com.telnorix.location;

public enum NetworkType {
	GSM("gsm"),
	CDMA("cdma"),
	UNKNOWN("unknown ");

	private String code;

	private NetworkType (String code){
		this.code = code;
	}
	
	public static NetworkType fromCode(String code){
		for (NetworkType value : NetworkType.values()){
			if (value.code.equals(code)){
				return value;
			}
		}
		return UNKNOWN;
	}
	public final String getCode(){
		return code;
	}
}
