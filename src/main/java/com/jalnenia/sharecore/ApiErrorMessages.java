/*
 * Holds a fixed table from API error code strings to message texts and answers lookups against it.
 * Each ApiErrorMessages object fills its table through buildErrorMessages while it is being
 * constructed. getInstance lazily creates one shared object under a lock, and getErrorMessage then
 * reads from that object's list. The texts added for codes 10007, 10016, 10017 and 10024 contain
 * %s placeholders, so a caller that shows them has to format them first. buildErrorMessages is
 * also public and static, so calling it directly gives a separate list built afresh.
 */
package com.jalnenia.sharecore;

/**
 * Maps Weibo API error codes to error messages.
 */
public final class ApiErrorMessages {
	/**
	 * Set only by getInstance and never replaced afterwards. It stays null until the first call,
	 * so nothing here builds a table until that moment.
	 */
	private static ApiErrorMessages instance;
	/**
	 * Filled by buildErrorMessages as a field initializer, so the whole table is built while the
	 * object is constructed. The implicit constructor is public, so each new ApiErrorMessages
	 * built outside getInstance runs all the add calls again and owns its own list.
	 */
	private final ShareUtility.KeyValueList messages = buildErrorMessages();

	/**
	 * Synchronized on the class, so two threads making the first call together cannot both see
	 * null and build two objects. Later calls still take the lock, but they only return the stored
	 * object.
	 */
	public static synchronized ApiErrorMessages getInstance() {
		// The first call takes this branch and builds the table. Every later call skips it and
		// returns the same object.
		if (instance == null) {
			instance = new ApiErrorMessages();
		}
		return instance;
	}

	/** The message for an error code, or null for an unknown code. */
	public String getErrorMessage(String code) {
		// Looks the code up as a string key. For example, getErrorMessage("20003") reads the entry
		// added under "20003", so a numeric code has to be turned into its decimal text before the
		// lookup. For "10017" the returned text still holds two %s markers, which the caller fills
		// with String.format.
		return messages.get(code);
	}

	/**
	 * Builds the error code to error message mapping.
	 *
	 * @return the error messages keyed by error code
	 */
	public static ShareUtility.KeyValueList buildErrorMessages() {
		// A fresh list is made on every call and nothing is cached here. Repeated calls therefore
		// run the full set of additions again and return lists that do not share state.
		ShareUtility.KeyValueList errorMessages = new ShareUtility.KeyValueList();
		// Codes 700, 900, 901 and 902 are the only three-digit keys in the table and form the
		// first group. Every other key has five digits.
		errorMessages.add("700",
				"\u56fe\u7247\u6587\u4ef6\u4e0d\u5b58\u5728,\u8bf7\u68c0\u67e5\u56fe\u7247\u662f\u5426\u5b58\u5728\u6216\u662fSdCard\u88ab\u6302\u8f7d\u5462?");
		errorMessages.add("900", "\u7f51\u7edc\u4e0d\u53ef\u7528,\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
		errorMessages.add("901", "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
		errorMessages.add("902", "\u7f51\u7edc\u5f02\u5e38,\u53d1\u9001\u8d85\u65f6");
		
		// Blank lines split the calls into groups by leading digits: 10xxx here, then 200xx,
		// 201xx, 202xx, 204xx, 205xx, 206xx, 207xx, 208xx, 210xx with 211xx, and 213xx. The
		// grouping is only layout, since each add call stands on its own.
		errorMessages.add("10001", "\u7cfb\u7edf\u9519\u8bef");
		errorMessages.add("10002", "\u670d\u52a1\u7aef\u8d44\u6e90\u4e0d\u53ef\u7528");
		errorMessages.add("10003", "\u8fdc\u7a0b\u670d\u52a1\u51fa\u9519");
		errorMessages.add("10005", "\u8be5\u8d44\u6e90\u9700\u8981appkey\u62e5\u6709\u66f4\u9ad8\u7ea7\u7684\u6388\u6743");
		errorMessages.add("10006", "\u7f3a\u5c11 source\u53c2\u6570(appkey)");
		// This template has one %s. String.format with one argument replaces it, and with no
		// argument String.format throws MissingFormatArgumentException.
		errorMessages.add("10007", "\u4e0d\u652f\u6301\u7684 MediaType (%s) ");
		errorMessages.add("10008", "\u9519\u8bef:\u53c2\u6570\u9519\u8bef\uff0c\u8bf7\u53c2\u8003API\u6587\u6863 ");
		errorMessages.add("10009", "\u4efb\u52a1\u8fc7\u591a\uff0c\u7cfb\u7edf\u7e41\u5fd9");
		errorMessages.add("10010", "\u4efb\u52a1\u8d85\u65f6");
		errorMessages.add("10011", "RPC\u9519\u8bef");
		errorMessages.add("10012", "\u975e\u6cd5\u8bf7\u6c42");
		errorMessages.add("10013", "\u4e0d\u5408\u6cd5\u7684\u5fae\u535a\u7528\u6237");
		errorMessages.add("10014", "\u7b2c\u4e09\u65b9\u5e94\u7528\u8bbf\u95eeapi\u63a5\u53e3\u6743\u9650\u53d7\u9650\u5236");
		// A single-%s template like 10007. It needs exactly one value when formatted.
		errorMessages.add("10016", "\u9519\u8bef:\u7f3a\u5931\u5fc5\u9009\u53c2\u6570:%s\uff0c\u8bf7\u53c2\u8003API\u6587\u6863 ");
		// Two %s placeholders here. String.format(text, a) with only one argument throws
		// MissingFormatArgumentException, so callers must supply two values in the order the
		// markers appear.
		errorMessages.add("10017",
				"\u9519\u8bef:\u53c2\u6570\u503c\u975e\u6cd5,\u5e0c\u671b\u5f97\u5230 (%s),\u5b9e\u9645\u5f97\u5230 (%s)\uff0c\u8bf7\u53c2\u8003API\u6587\u6863 ");
		errorMessages.add("10018", "\u8bf7\u6c42\u957f\u5ea6\u8d85\u8fc7\u9650\u5236");
		errorMessages.add("10020", "\u63a5\u53e3\u4e0d\u5b58\u5728");
		errorMessages.add("10021", "\u8bf7\u6c42\u7684HTTP METHOD\u4e0d\u652f\u6301");
		errorMessages.add("10022", "IP\u8bf7\u6c42\u8d85\u8fc7\u4e0a\u9650 ");
		errorMessages.add("10023", "\u7528\u6237\u8bf7\u6c42\u8d85\u8fc7\u4e0a\u9650");
		// The last template in the table. Codes 10007, 10016, 10017 and 10024 are the only entries
		// whose text contains a % sign, so every other message can be shown without formatting.
		errorMessages.add("10024", "\u7528\u6237\u8bf7\u6c42\u63a5\u53e3%s\u8d85\u8fc7\u4e0a\u9650");
		errorMessages.add("10025", "\u5185\u90e8\u63a5\u53e3\u53c2\u6570\u9519\u8bef");
		
		// Codes skipped inside a range, such as 20004 between 20003 and 20005, get no add call. A
		// lookup of them finds nothing in this table.
		errorMessages.add("20001", "IDS\u53c2\u6570\u4e3a\u7a7a");
		errorMessages.add("20002", "uid\u53c2\u6570\u4e3a\u7a7a");
		errorMessages.add("20003", "\u7528\u6237\u4e0d\u5b58\u5728");
		errorMessages.add("20005", "\u4e0d\u652f\u6301\u7684\u56fe\u7247\u7c7b\u578b,\u4ec5\u4ec5\u652f\u6301JPG,GIF,PNG ");
		errorMessages.add("20006", "\u56fe\u7247\u592a\u5927");
		errorMessages.add("20007", "\u8bf7\u786e\u4fdd\u4f7f\u7528multpart\u4e0a\u4f20\u4e86\u56fe\u7247");
		errorMessages.add("20008", "\u5185\u5bb9\u4e3a\u7a7a ");
		errorMessages.add("20009", "id\u5217\u8868\u592a\u957f\u4e86");
		errorMessages.add("20012", "\u5fae\u535a\u592a\u957f\uff0c\u8bf7\u786e\u8ba4\u4e0d\u8d85\u8fc7140\u4e2a\u5b57\u7b26");
		errorMessages.add("20013",
				"\u8f93\u5165\u6587\u5b57\u592a\u957f\uff0c\u8bf7\u786e\u8ba4\u4e0d\u8d85\u8fc7300\u4e2a\u5b57\u7b26");
		errorMessages.add("20014", "\u4f20\u5165\u53c2\u6570\u6709\u8bef\uff0c\u8bf7\u518d\u8c03\u7528\u4e00\u6b21");
		errorMessages.add("20016", "\u53d1\u5fae\u535a\u592a\u591a\u5566\uff0c\u4f11\u606f\u4e00\u4f1a\u513f\u5427 ");
		errorMessages.add("20017",
				"\u4f60\u521a\u521a\u5df2\u7ecf\u53d1\u9001\u8fc7\u76f8\u4f3c\u5185\u5bb9\u4e86\u54e6\uff0c\u5148\u4f11\u606f\u4e00\u4f1a\u5427 ");
		errorMessages.add("20019", "\u4e0d\u8981\u592a\u8d2a\u5fc3\u54e6\uff0c\u53d1\u4e00\u6b21\u5c31\u591f\u5566 ");
		errorMessages.add("20023", "\u5f88\u62b1\u6b49\uff0c\u6b64\u529f\u80fd\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528");
		errorMessages.add("20031", "\u9700\u8981\u5f39\u51fa\u9a8c\u8bc1\u7801");
		errorMessages.add("20032",
				"\u5fae\u535a\u53d1\u5e03\u6210\u529f\u3002\u76ee\u524d\u670d\u52a1\u5668\u6570\u636e\u540c\u6b65\u53ef\u80fd\u4f1a\u6709\u5ef6\u8fdf");
		errorMessages.add("20033", "\u767b\u9646\u72b6\u6001\u5f02\u5e38");
		
		// The 201xx group runs from 20101 to 20129, with one 4xxxx code placed inside it.
		errorMessages.add("20101", "\u4e0d\u5b58\u5728\u7684\u5fae\u535a ");
		errorMessages.add("20102", "\u4e0d\u662f\u4f60\u53d1\u5e03\u7684\u5fae\u535a ");
		errorMessages.add("20103", "\u4e0d\u80fd\u8f6c\u53d1\u81ea\u5df1\u7684\u5fae\u535a");
		errorMessages.add("20109", "\u5fae\u535a id\u4e3a\u7a7a");
		errorMessages.add("20111", "\u4e0d\u80fd\u53d1\u5e03\u76f8\u540c\u7684\u5fae\u535a");
		errorMessages.add("20112",
				"\u7531\u4e8e\u4f5c\u8005\u9690\u79c1\u8bbe\u7f6e\uff0c\u4f60\u6ca1\u6709\u6743\u9650\u67e5\u770b\u6b64\u5fae\u535a");
		errorMessages.add("20114", "\u6807\u7b7e\u540d\u592a\u957f ");
		errorMessages.add("20115", "\u6807\u7b7e\u4e0d\u5b58\u5728");
		errorMessages.add("20116", "\u6807\u7b7e\u5df2\u5b58\u5728 ");
		errorMessages.add("20117", "\u6700\u591a200\u4e2a\u6807\u7b7e ");
		errorMessages.add("20118", "\u6700\u591a5\u4e2a\u6807\u7b7e");
		errorMessages.add("20119", "\u6807\u7b7e\u641c\u7d22\u5931\u8d25");
		errorMessages.add("20120",
				"\u7531\u4e8e\u4f5c\u8005\u8bbe\u7f6e\u4e86\u53ef\u89c1\u6027\uff0c\u4f60\u6ca1\u6709\u6743\u9650\u8f6c\u53d1\u6b64\u5fae\u535a ");
		errorMessages.add("20121", "trend_id\u662f\u7a7a\u503c");
		// Code 40069 sits among the 201xx entries even though it is numerically far from them. It
		// is the only key in the table outside the 7xx, 9xx, 1xxxx and 2xxxx ranges.
		errorMessages.add("40069", "visible\u53c2\u6570\u975e\u6cd5 ");
		errorMessages.add("20122", "\u5e94\u7528\u4e0d\u5b58\u5728 ");
		errorMessages.add("20123", "\u6700\u591a\u5c4f\u853d200\u4e2a\u5e94\u7528");
		errorMessages.add("20124", "\u6700\u591a\u5c4f\u853d500\u6761\u5fae\u535a ");
		errorMessages.add("20125", "\u6ca1\u6709\u5c4f\u853d\u8fc7\u6b64\u5e94\u7528 ");
		errorMessages.add("20126", "\u4e0d\u80fd\u5c4f\u853d\u65b0\u6d6a\u5e94\u7528");
		errorMessages.add("20127", "\u5df2\u6dfb\u52a0\u4e86\u6b64\u5c4f\u853d ");
		errorMessages.add("20128", "\u5220\u9664\u5c4f\u853d\u5931\u8d25");
		errorMessages.add("20129", "\u6ca1\u6709\u5c4f\u853d\u4efb\u4f55\u5e94\u7528 ");
		
		errorMessages.add("20201", "\u4e0d\u5b58\u5728\u7684\u5fae\u535a\u8bc4\u8bba ");
		errorMessages.add("20203", "\u4e0d\u662f\u4f60\u53d1\u5e03\u7684\u8bc4\u8bba ");
		errorMessages.add("20204", "\u8bc4\u8bbaID\u4e3a\u7a7a");
		errorMessages.add("20206", "\u4f5c\u8005\u53ea\u5141\u8bb8\u5173\u6ce8\u7528\u6237\u8bc4\u8bba ");
		errorMessages.add("20207", "\u4f5c\u8005\u53ea\u5141\u8bb8\u53ef\u4fe1\u7528\u6237\u8bc4\u8bba ");
		
		// 20402 carries the verifier text. 21104 further down carries similar text with different
		// trailing spaces, and the two are independent keys.
		errorMessages.add("20401", "\u57df\u540d\u4e0d\u5b58\u5728 ");
		errorMessages.add("20402", "verifier\u9519\u8bef");
		errorMessages.add("20403", "\u5c4f\u853d\u7528\u6237\u5217\u8868\u4e2d\u5b58\u5728\u6b64uid");
		errorMessages.add("20404", "\u5c4f\u853d\u7528\u6237\u5217\u8868\u4e2d\u4e0d\u5b58\u5728\u6b64uid");
		errorMessages.add("20405", "uid\u5bf9\u5e94\u7528\u6237\u4e0d\u662f\u767b\u5f55\u7528\u6237\u7684\u597d\u53cb ");
		errorMessages.add("20406", "\u5c4f\u853d\u7528\u6237\u4e2a\u6570\u8d85\u51fa\u4e0a\u9650 ");
		errorMessages.add("20407", "\u6ca1\u6709\u5408\u9002\u7684uid");
		errorMessages.add("20408", "\u4ecefeed\u5c4f\u853d\u5217\u8868\u4e2d\uff0c\u5904\u7406\u7528\u6237\u5931\u8d25");
		
		// Several texts in this group end with a trailing space. The strings are passed to add as
		// written, so any trimming for display happens outside this class.
		errorMessages.add("20501", "\u9519\u8bef:source_user \u6216\u8005target_user\u7528\u6237\u4e0d\u5b58\u5728");
		errorMessages.add("20502", "\u5fc5\u987b\u8f93\u5165\u76ee\u6807\u7528\u6237id\u6216\u8005 screen_name ");
		errorMessages.add("20503", "\u5173\u7cfb\u9519\u8bef\uff0cuser_id\u5fc5\u987b\u662f\u4f60\u5173\u6ce8\u7684\u7528\u6237");
		errorMessages.add("20504", "\u4f60\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1");
		errorMessages.add("20505", "\u52a0\u5173\u6ce8\u8bf7\u6c42\u8d85\u8fc7\u4e0a\u9650");
		errorMessages.add("20506", "\u5df2\u7ecf\u5173\u6ce8\u6b64\u7528\u6237");
		errorMessages.add("20507", "\u9700\u8981\u8f93\u5165\u9a8c\u8bc1\u7801 ");
		errorMessages.add("20508",
				"\u6839\u636e\u5bf9\u65b9\u7684\u8bbe\u7f6e\uff0c\u4f60\u4e0d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c ");
		errorMessages.add("20509", "\u6084\u6084\u5173\u6ce8\u4e2a\u6570\u5230\u8fbe\u4e0a\u9650 ");
		errorMessages.add("20510", "\u4e0d\u662f\u6084\u6084\u5173\u6ce8\u4eba ");
		errorMessages.add("20511", "\u5df2\u7ecf\u6084\u6084\u5173\u6ce8\u6b64\u7528\u6237");
		errorMessages.add("20512",
				"\u4f60\u5df2\u7ecf\u628a\u6b64\u7528\u6237\u52a0\u5165\u9ed1\u540d\u5355\uff0c\u52a0\u5173\u6ce8\u524d\u8bf7\u5148\u89e3\u9664 ");
		errorMessages.add("20513", "\u4f60\u7684\u5173\u6ce8\u4eba\u6570\u5df2\u8fbe\u4e0a\u9650 ");
		errorMessages.add("20522", "\u8fd8\u672a\u5173\u6ce8\u6b64\u7528\u6237");
		errorMessages.add("20523", "\u8fd8\u4e0d\u662f\u7c89\u4e1d");
		
		// 20601 and 20602 state their character limits inside the text itself. Changing a limit
		// means editing the string, since no number is kept separately.
		errorMessages.add("20601",
				"\u5217\u8868\u540d\u592a\u957f\uff0c\u8bf7\u786e\u4fdd\u8f93\u5165\u7684\u6587\u672c\u4e0d\u8d85\u8fc710\u4e2a\u5b57\u7b26 ");
		errorMessages.add("20602",
				"\u5217\u8868\u63cf\u53d9\u592a\u957f\uff0c\u8bf7\u786e\u4fdd\u8f93\u5165\u7684\u6587\u672c\u4e0d\u8d85\u8fc770\u4e2a\u5b57\u7b26 ");
		errorMessages.add("20603", "\u5217\u8868\u4e0d\u5b58\u5728 ");
		errorMessages.add("20604", "\u4e0d\u662f\u5bf9\u8c61\u6240\u5c5e\u8005");
		errorMessages.add("20605", "\u5217\u8868\u540d\u6216\u63cf\u53d9\u4e0d\u5408\u6cd5 ");
		errorMessages.add("20606", "\u8bb0\u5f55\u5df2\u5b58\u5728 ");
		errorMessages.add("20607",
				"\u9519\u8bef:\u6570\u636e\u5e93\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7cfb\u7edf\u7ba1\u7406\u5458");
		errorMessages.add("20608", "\u5217\u8868\u540d\u51b2\u7a81");
		errorMessages.add("20610", "\u76ee\u524d\u4e0d\u652f\u6301\u79c1\u6709\u5206\u7ec4 ");
		errorMessages.add("20611", "\u521b\u5efalist\u5931\u8d25  ");
		// 20612 repeats the text given for 20603, and each code is added under its own key.
		errorMessages.add("20612", "\u5217\u8868\u4e0d\u5b58\u5728 ");
		// Code 20609 is added out of numeric order, after 20612. Each code here has its own
		// entry, so moving this call does not change the result.
		errorMessages.add("20609", "\u76ee\u524d\u53ea\u652f\u6301\u79c1\u6709\u5206\u7ec4 ");
		errorMessages.add("20613", "\u9519\u8bef:\u4e0d\u80fd\u521b\u5efa\u66f4\u591a\u7684\u5217\u8868 ");
		errorMessages.add("20614", "\u5df2\u62e5\u6709\u5217\u8868\u4e0a\u4e0b\uff0c\u8bf7\u53c2\u8003API\u6587\u6863  ");
		errorMessages.add("20615", "\u6210\u5458\u4e0a\u7ebf\uff0c\u8bf7\u53c2\u8003API\u6587\u6863");
		errorMessages.add("20616", "\u4e0d\u652f\u6301\u7684\u5206\u7ec4\u7c7b\u578b");
		errorMessages.add("20617", "\u6700\u5927\u8fd4\u56de300\u6761  ");
		errorMessages.add("20618", "uid \u4e0d\u5728\u5217\u8868\u4e2d  ");
		
		errorMessages.add("20701", "\u4e0d\u80fd\u63d0\u4ea4\u76f8\u540c\u7684\u6807\u7b7e ");
		errorMessages.add("20702", "\u6700\u591a\u4e24\u4e2a\u6807\u7b7e");
		errorMessages.add("20704", "\u60a8\u5df2\u7ecf\u6536\u85cf\u4e86\u6b64\u5fae\u535a ");
		errorMessages.add("20705", "\u6b64\u5fae\u535a\u4e0d\u662f\u60a8\u7684\u6536\u85cf   ");
		errorMessages.add("20706", "\u64cd\u4f5c\u5931\u8d25 ");
		
		// 20801 and 20802 share the 208xx group. 20802 begins with trend_id, as 20121 in the 201xx
		// group does, so a change to that wording has to be made in both places.
		errorMessages.add("20801", "trend_name\u662f\u7a7a\u503c  ");
		errorMessages.add("20802", "trend_id\u662f\u7a7a\u503c ");
		
		// The 210xx and 211xx codes form one group with no blank line between 21002 and 21103.
		errorMessages.add("21001", "\u6807\u7b7e\u53c2\u6570\u4e3a\u7a7a ");
		errorMessages.add("21002",
				"\u6807\u7b7e\u540d\u592a\u957f\uff0c\u8bf7\u786e\u4fdd\u6bcf\u4e2a\u6807\u7b7e\u540d\u4e0d\u8d85\u8fc714\u4e2a\u5b57\u7b26");
		errorMessages.add("21103", "\u8be5\u7528\u6237\u5df2\u7ecf\u7ed1\u5b9a\u624b\u673a");
		// This text repeats the verifier message of 20402 apart from its trailing spaces. Editing
		// one entry does not affect the other.
		errorMessages.add("21104", "verifier\u9519\u8bef   ");
		errorMessages.add("21105",
				"\u4f60\u7684\u624b\u673a\u53f7\u8fd1\u671f\u9891\u7e41\u7ed1\u5b9a\u8fc7\u591a\u4e2a\u5e10\u53f7\uff0c\u5982\u679c\u60f3\u8981\u7ee7\u7eed\u7ed1\u5b9a\u6b64\u5e10\u53f7");
		errorMessages.add("21108", "\u539f\u59cb\u5bc6\u7801\u9519\u8bef  ");
		errorMessages.add("21109", "\u65b0\u5bc6\u7801\u9519\u8bef");
		errorMessages.add("21110", "\u6b64\u7528\u6237\u6682\u65f6\u6ca1\u6709\u7ed1\u5b9a\u624b\u673a  ");
		errorMessages.add("21113", "\u6559\u80b2\u4fe1\u606f\u4e0d\u5b58\u5728    ");
		errorMessages.add("21115", "\u804c\u4e1a\u4fe1\u606f\u4e0d\u5b58\u5728 ");
		errorMessages.add("21117", "\u6b64\u7528\u6237\u6ca1\u6709qq\u4fe1\u606f ");
		errorMessages.add("21120", "\u6b64\u7528\u6237\u6ca1\u6709\u5fae\u53f7\u4fe1\u606f ");
		
		errorMessages.add("21301", "\u8ba4\u8bc1\u5931\u8d25  ");
		errorMessages.add("21302", "\u7528\u6237\u540d\u6216\u5bc6\u7801\u4e0d\u6b63\u786e ");
		// Code 21303 is distinct from code 21103 above, which keeps its own text. Neither entry
		// depends on the order of the calls.
		errorMessages.add("21303", "\u7528\u6237\u540d\u5bc6\u7801\u8ba4\u8bc1\u8d85\u8fc7\u8bf7\u6c42\u9650\u5236 ");
		errorMessages.add("21304", "\u7248\u672c\u53f7\u9519\u8bef ");
		errorMessages.add("21305", "\u7f3a\u5c11\u5fc5\u8981\u7684\u53c2\u6570 ");
		errorMessages.add("21306", "Oauth\u53c2\u6570\u88ab\u62d2\u7edd   ");
		errorMessages.add("21307", "\u65f6\u95f4\u6233\u4e0d\u6b63\u786e");
		errorMessages.add("21308", "nonce\u53c2\u6570\u5df2\u7ecf\u88ab\u4f7f\u7528 ");
		errorMessages.add("21309", "\u7b7e\u540d\u7b97\u6cd5\u4e0d\u652f\u6301");
		errorMessages.add("21310", "\u7b7e\u540d\u503c\u4e0d\u5408\u6cd5 ");
		errorMessages.add("21311", "consumer_key\u4e0d\u5b58\u5728 ");
		errorMessages.add("21312", "consumer_key\u4e0d\u5408\u6cd5 ");
		errorMessages.add("21313", "consumer_key\u7f3a\u5931  ");
		errorMessages.add("21314", "Token\u5df2\u7ecf\u88ab\u4f7f\u7528  ");
		errorMessages.add("21315", "Token\u5df2\u7ecf\u8fc7\u671f  ");
		// The text of 21316 starts with a space and the text of 21317 does not. Callers comparing
		// or displaying these strings see that difference unless they trim.
		errorMessages.add("21316", " Token\u4e0d\u5408\u6cd5 ");
		errorMessages.add("21317", "Token\u4e0d\u5408\u6cd5  ");
		// Adds code 21306 a second time with exactly the same text as the earlier 21306 call.
		// Whichever entry a lookup reaches, it yields that same string.
		errorMessages.add("21306", "Oauth\u53c2\u6570\u88ab\u62d2\u7edd   ");
		errorMessages.add("21318", "Pin\u7801\u8ba4\u8bc1\u5931\u8d25 ");
		errorMessages.add("21319", "\u6388\u6743\u5173\u7cfb\u5df2\u7ecf\u88ab\u89e3\u9664  ");
		errorMessages.add("21320", "\u4e0d\u652f\u6301\u7684\u534f\u8bae ");
		errorMessages.add("21321", "\u672a\u5ba1\u6838\u7684\u5e94\u7528\u4f7f\u7528\u4eba\u6570\u8d85\u8fc7\u9650\u5236  ");
		errorMessages.add("21322", "\u91cd\u5b9a\u5411\u5730\u5740\u4e0d\u5339\u914d ");
		errorMessages.add("21323", "\u8bf7\u6c42\u4e0d\u5408\u6cd5  ");
		errorMessages.add("21324", "client_id\u6216client_secret\u53c2\u6570\u65e0\u6548   ");
		errorMessages.add("21325",
				"\u63d0\u4f9b\u7684Access Grant\u662f\u65e0\u6548\u7684\u3001\u8fc7\u671f\u7684\u6216\u5df2\u64a4\u9500\u7684 ");
		errorMessages.add("21326", "\u5ba2\u6237\u7aef\u6ca1\u6709\u6743\u9650");
		errorMessages.add("21328", "\u4e0d\u652f\u6301\u7684 GrantType  ");
		errorMessages.add("21329", "\u4e0d\u652f\u6301\u7684 ResponseType");
		errorMessages.add("21330",
				"\u7528\u6237\u6216\u6388\u6743\u670d\u52a1\u5668\u62d2\u7edd\u6388\u4e88\u6570\u636e\u8bbf\u95ee\u6743\u9650  ");
		errorMessages.add("21331", "\u670d\u52a1\u6682\u65f6\u65e0\u6cd5\u8bbf\u95ee ");
		errorMessages.add("21332", "access_token \u65e0\u6548 ");
		// 21333 uses the same text as 21320 under a different key.
		errorMessages.add("21333", "\u4e0d\u652f\u6301\u7684\u534f\u8bae ");
		// Code 21327 is added out of numeric order, after 21333; 21321 above keeps its own text.
		errorMessages.add("21327", " \u7981\u6b62\u4f7f\u7528\u6b64\u8ba4\u8bc1\u65b9\u5f0f  ");
		
		// The returned list holds the results of every add call above, run in source order.
		// getInstance keeps one such list inside the shared object, and each direct call here
		// produces another list.
		return errorMessages;
	}

}
