/*
 * Pairs a name with a value string in package-visible fields.
 */
package app.editor;

public final class FontEntry
{
	String name;
	String value;
	
	public FontEntry(String name, String value){
		this.name = name;
		this.value = value;
	}
}
