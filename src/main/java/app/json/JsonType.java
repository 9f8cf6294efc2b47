/*
 * The three results JsonChecker returns for a string.
 */
package app.json;

public enum JsonType {
	JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
}
