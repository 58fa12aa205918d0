/*
 * Checks ConsoleUtils prompts by replacing System.in with one typed line per call and capturing
 * System.out. An empty or unparsable answer keeps the default, and yes or n answers become
 * booleans. The original streams are saved per instance and put back after each test, so other
 * tests see the real console again.
 */
package koal.urm.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * 控制台输入：空行保留缺省值
 */
public class ConsoleUtilsTest {

	private final InputStream in = System.in;
	private final PrintStream out = System.out;

	@After
	public void restore() {
		System.setIn(in);
		System.setOut(out);
	}

	/**
	 * Appends a newline so a line-based read returns at once. A fresh stream per call means
	 * ConsoleUtils must read the current System.in on each call.
	 */
	private static void type(String line) {
		System.setIn(new ByteArrayInputStream((line + "\n").getBytes()));
	}

	@Test
	public void inputParamAndReadBoolean() {
		ByteArrayOutputStream prompt = new ByteArrayOutputStream();
		System.setOut(new PrintStream(prompt));
		type("42");
		assertEquals(42, ConsoleUtils.inputParam("端口", 8080));
		// The prompt is the label, a colon, the default value and a question mark, with no
		// newline.
		assertEquals("端口: 8080? ", prompt.toString());
		type("");
		assertEquals(8080, ConsoleUtils.inputParam("端口", 8080));
		type("abc");
		// Text that is not a number falls back to the default, 8080, just as an empty line does.
		assertEquals(8080, ConsoleUtils.inputParam("端口", 8080));
		type("");
		assertEquals("localhost", ConsoleUtils.inputParam("主机", "localhost"));
		type("example.org");
		assertEquals("example.org", ConsoleUtils.inputParam("主机", "localhost"));

		type("yes");
		assertTrue(ConsoleUtils.readBoolean("继续", false));
		type("");
		// An empty line returns the given default, so the result is true here and false in the
		// next case.
		assertTrue(ConsoleUtils.readBoolean("继续", true));
		type("");
		assertFalse(ConsoleUtils.readBoolean("继续", false));
		type("n");
		assertFalse(ConsoleUtils.readBoolean("继续", true));
	}
}
