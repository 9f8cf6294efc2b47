/*
 * Visibility settings with int codes, plus helpers that convert between those codes and a
 * three-slot index (0 normal, 1 friend circle, 2 group list).
 */
package social.enums;

public enum VisibilityType {
	/// <summary>
	/// 公开
	/// </summary>
	tpye_normal(0),
	/// <summary>
	/// 私密
	/// </summary>
	tpye_privacy(1),
	/// <summary>
	/// 好友圈
	/// </summary>
	type_friend(6),
	/// <summary>
	/// 密语
	/// </summary>
	type_secret(4),
	/// <summary>
	/// 仅对分组中的人可见
	/// </summary>
	tpye_to_list(3);

	private int value;

	private VisibilityType(int value) {
		this.value = value;
	}

	public static VisibilityType fromValue(int value) {
		for (VisibilityType type : VisibilityType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return VisibilityType.tpye_normal;
	}

	/**
	 * Maps index 0, 1 and 2 to codes 0, 6 and 3; any other index gives code 0.
	 */
	public static int fromCode(int code) {
		int value = tpye_normal.getValue();
		switch (code) {
		case 0:
			value = tpye_normal.getValue();
			break;
		case 1:
			value = type_friend.getValue();
			break;
		case 2:
			value = tpye_to_list.getValue();
			break;
		default:
			value = tpye_normal.getValue();
			break;
		}
		return value;

	}
	
	/**
	 * Reverse of fromCode: code 6 gives 1 and code 3 gives 2, while private, secret and unknown
	 * codes leave the index at 0.
	 */
	public static int mapToIndex(int type){
		int index = 0;
		VisibilityType typetmp = VisibilityType.fromValue(type);
		switch (typetmp) {
		case tpye_normal:
			index=0;
			break;

		case type_friend:
			index=1;
			break;
			
		case tpye_to_list:
			index=2;
			break;
		}
		return index;
	}

	public int getValue() {
		return value;
	}

}
