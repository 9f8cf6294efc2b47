package evrodor.history;

/**
 * One device image. time is in seconds; source is its album; selected is the gallery's check mark.
 */
public final class Record {
	public String path;
	public String key;
	public long time;
	public String source;
	public boolean selected;
}
