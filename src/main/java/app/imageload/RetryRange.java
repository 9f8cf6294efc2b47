/*
 * Holds a start and end value together with a retry counter that begins at zero.
 */
package app.imageload;

public class RetryRange {
    public int end;
    public int retryCount;
    public int start;

    public RetryRange(int paramInt1, int paramInt2) {
	start = paramInt1;
	end = paramInt2;
	retryCount = 0;
    }
}
