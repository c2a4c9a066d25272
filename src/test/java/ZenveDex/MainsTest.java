package ZenveDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cytoscape.Cytoscape;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import testutil.Dialogs;

public class MainsTest {
	/** What the main prints on standard output and error together. */
	private static String printed(Runnable main) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		System.setErr(System.out);
		try {
			main.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString().replace("\r", "");
	}

	@Test
	public void theStandAloneMainsPrintOpenOrReturn() throws Exception {
		// the header's number of fields and its index among the non-blank lines
		assertEquals("6\n0\nSSS", printed(() -> testRegex.main(new String[] { "examples/expression.txt" })));
		assertEquals("error:  No such an missing.txt File\nSSS", printed(() -> testRegex.main(new String[] {
			"missing.txt" })));
		// equal buffers, and codes of different dataset sets that differ
		assertTrue(printed(() -> OmicsDataStringBuffer.main(new String[0])).endsWith(
			"\nequal\nthe CODE  non equal\nnot contain the CODE\n"));
		// and buffers of equal strings made at run time, as condition names read from files
		assertEquals(new OmicsDataStringBuffer(new java.util.ArrayList<>(java.util.Arrays.asList(new String("t0")))),
			new OmicsDataStringBuffer(new java.util.ArrayList<>(java.util.Arrays.asList(new String("t0")))));
		ExpressionChartFactory.main(new String[0]);

		Dialogs.start();
		VisFrame.main(new String[0]);
		Dialogs.settle();
		VisFrame window = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof VisFrame && f.isShowing()) {
				window = (VisFrame) f;
			}
		}
		assertTrue(window != null && Cytoscape.getDesktop().isShowing());
	}
}
