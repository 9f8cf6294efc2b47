package app.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 保证 skip 尽量跳过完整字节数的输入流。 底层流 skip 返回 0 时改为读取一个字节，直到跳够或流结束。 <P class="indent">
 * 用法是：<i><b>使用文件数据流，在其上绑定本流</b></i>。<br/>
 * 如常规的：new FullSkipInputStream(new FileInputStream())等。
 * 
 */
public final class FullSkipInputStream extends FilterInputStream
{

    /**
     * Instantiates a new full skip input stream.
     * 
     * @param in
     *            the in
     */
    public FullSkipInputStream(InputStream in)
    {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException
    {
        long read = 0;
        for (long s; read < n;)
        {
            // The wrapped stream's skip may return 0 before the end. Reading one byte either makes
            // progress or shows end of stream, so fewer than n bytes are skipped only at the end.
            // n <= 0 returns 0.
            if ((s = in.skip(n - read)) == 0)
            {
                if (read() < 0)
                {
                    break;
                }
                else
                {
                    s = 1;
                }
            }
            read += s;
        }
        return read;
    }
}
