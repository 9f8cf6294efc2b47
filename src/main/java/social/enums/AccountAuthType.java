package social.enums;

/**
 * Numbers 0 to 3 follow declaration order. No accessor or lookup is declared.
 */
public enum AccountAuthType {
		/// <summary>
		/// 无
		/// </summary>
		auth_none(0),

		/// <summary>
		/// 个人认证
		/// </summary>
		auth_personal(1),

		/// <summary>
		/// 企业认证
		/// </summary>
		auth_enterprise(2),

		/// <summary>
		/// 草根认证
		/// </summary>
		auth_grassroot(3);
		
		private int value;
		
		private AccountAuthType(int value) {
			this.value = value;
		}
	    
}
