package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {

	@Test
	public void writesTheCrashLogThenHandsTheExceptionToTheEarlierHandler() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An earlier default handler: CrashHandler hands on to it instead of ending the JVM.
		AtomicReference<Throwable> handedOn = new AtomicReference<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
		CrashHandler.getInstance().init(app);
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("broken <list> & more");
		});
		thread.start();
		thread.join();

		assertEquals("broken <list> & more", handedOn.get().getMessage());
		File dir = new File(Environment.getExternalStorageDirectory(), CrashHandler.logDir);
		File[] logs = dir.listFiles();
		if (logs == null || logs.length == 0) {
			logs = app.getDir("error_log", 0).listFiles();
		}
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().matches("\\d{14}_\\d+\\.xml"));
		String xml = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<crachinfo><device "));
		assertTrue(xml, xml.contains("java.lang.IllegalStateException: broken [list] _ more"));
		assertTrue(xml, xml.contains("at app.crash.CrashHandlerTest"));
	}
}
