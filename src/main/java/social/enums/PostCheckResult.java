package social.enums;

/**
 * Each result carries a number from 0 to 5 in declaration order. No accessor for it is declared
 * here.
 */
public enum PostCheckResult {
	/// <summary>
	/// 微博合法
	/// </summary>
	valid(0),
	/// <summary>
	/// 微博不能为空
	/// </summary>
	empty(1),
	/// <summary>
	/// 微博重复
	/// </summary>
	contentRepeat(2),
	/// <summary>
	/// 图片超过最大限制个数
	/// </summary>
	picModeOverCounts(3),
	/// <summary>
	/// 微博超过限制
	/// </summary>
	contentOver560(4),
	/// <summary>
	/// 图片过大
	/// </summary>
	imageTooLarge(5);

	private int value;

	private PostCheckResult(int value) {
		this.value = value;
	}

}
