/*
 * Authorization modes keyed by int code; fromValue scans the constants for a matching code and
 * returns oauth_web for any code not listed.
 */
package social.enums;

public enum OauthType {

	oauth_web(0), // 网页授权
	oauth_password(1), // 密码授权
	oauth_sso(2), // SSO授权
	oauth_unkown(3);

	private int value;

	private OauthType(int value) {
		this.value = value;
	}

	public static OauthType fromValue(int value) {

		for (OauthType type : OauthType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return OauthType.oauth_web;

	}

	public int getValue() {
		return value;
	}

}
