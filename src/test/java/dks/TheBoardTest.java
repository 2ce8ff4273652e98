/*
 * Runs this package's TheBoard.main and checks that its standard output is only a potential
 * liberty line with 3.
 */
package dks;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TheBoardTest {

	@Test
	public void mainPrintsPotentialLiberty() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			TheBoard.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// trim drops the surrounding white space, such as a final line break.
		assertEquals("Potential liberty: 3", printed.toString().trim());
	}
}
