/*
 * Drives the GTP engine through its command loop on in-memory or piped streams and compares the
 * raw reply text: = or ?, any numeric id, a space, the text and a blank line. The tests cover
 * identity, help, board size, moves, move generation, maps, undo, sleep and its interrupt,
 * comments, unknown commands, quit, and a crash in a child JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

/** The GTP jobs, through GoSumi's own mainLoop on streams. */
public class GoSumiTest {

	/**
	 * One row of the nine-point model_bwboard dump, with a space after each point.
	 */
	private static final String EMPTY_ROW = ". . . . . . . . . \n";

	/** Runs the engine on the calling thread until the input ends or quit is answered. */
	private static String session(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null log stream means no echo, and a finite input ends the session without quit.
		new GoSumi(in, out, null).mainLoop();
		return out.toString();
	}

	private static String session(String commands) throws Exception {
		return session(new ByteArrayInputStream(commands.getBytes()));
	}

	@Test
	public void identityAnswersWithIds() throws Exception {
		String out = session("1 name\nversion\n22 protocol_version\n");
		assertTrue(out, out.startsWith("=1 GoSumi: "));
		assertTrue(out, out.endsWith("\n\n= 0.1\n\n=22 1\n\n"));
	}

	@Test
	public void helpListsCommands() throws Exception {
		String out = session("help\n");
		assertTrue(out, out.startsWith("= black\nmodel_bwboard\n"));
		assertTrue(out, out.contains("\ngogui_interrupt\n"));
		assertTrue(out, out.endsWith("\nvar_test\n\n"));
	}

	@Test
	public void boardsizeMakesNewBoardOrFails() throws Exception {
		// Empty reply text still gives "= " with a trailing space, and size 3 reshapes the dump to
		// three rows.
		assertEquals("= \n\n= \n. . . \n. . . \n. . . \n\n? Missing argument\n\n? Invalid size\n\n? Invalid size\n\n",
				session("boardsize 3\nmodel_bwboard\nboardsize\nboardsize x\nboardsize 1001\n"));
	}

	@Test
	public void playPutsStonesOrFails() throws Exception {
		String out = session("black j9\nwhite A1\nwhite j9\nwhite pass\nblack\nblack e\nblack z1\nblack a10\nmodel_bwboard\n");
		// Coordinates ignore case, an occupied J9 is illegal and pass is accepted, and row 9 is
		// printed first, so J9 ends the first row and A1 starts the last.
		assertTrue(out, out.startsWith("= \n\n= \n\n? Illegal move.\n\n= \n\n? Missing argument\n\n? Invalid point or move.\n\n"
				+ "? Invalid coordinates.\n\n? Invalid coordinates.\n\n= \n. . . . . . . . B \n"));
		assertTrue(out, out.endsWith("W . . . . . . . . \n\n"));
	}

	@Test
	public void genmoveCapturesAndNamesColumnNineJ() throws Exception {
		String out = session("white a1\nblack b1\ngenmove_black\nmodel_bwboard\n"
				+ "boardsize 9\nwhite j1\nblack h1\n7 genmove_black\n");
		assertTrue(out, out.contains("\n= A2\n\n= \n"));
		assertTrue(out, out.contains("B . . . . . . . . \nW B . . . . . . . \n\n"));
		// After boardsize 9 clears the board, J2 captures White J1, which shows that the ninth
		// column is named J.
		assertTrue(out, out.endsWith("=7 J2\n\n"));
	}

	@Test
	public void influenceAndTerritoryMaps() throws Exception {
		String out = session("black e5\ninf_bwboard\nter_bwboard\n");
		assertTrue(out, out.startsWith("= \n\n= \nB B B B B B B B B \n"));
		assertTrue(out, out.contains("\n\n= \n. . . . B . . . . \n"));
		assertTrue(out, out.contains("B B B B B B B B B \n. . B B B B B . . \n"));
	}

	@Test
	public void undoTakesBackLastMove() throws Exception {
		String out = session("undo\nblack e5\nwhite d4\nundo\nmodel_bwboard\n");
		// Undo with no history fails with empty text, and after two moves one undo leaves only E5.
		assertTrue(out, out.startsWith("? \n\n"));
		assertTrue(out, out.contains("= \n\n= \n" + EMPTY_ROW + EMPTY_ROW + EMPTY_ROW + EMPTY_ROW
				+ ". . . . B . . . . \n" + EMPTY_ROW + EMPTY_ROW + EMPTY_ROW + EMPTY_ROW + "\n"));
	}

	@Test
	public void sleepWaitsOrFails() throws Exception {
		assertEquals("= \n\n? Invalid argument\n\n", session("dummy_sleep 0.1\ndummy_sleep x\n"));
	}

	@Test(timeout = 20000)
	public void interruptEndsRunningSleep() throws Exception {
		final PipedOutputStream commands = new PipedOutputStream();
		PipedInputStream in = new PipedInputStream(commands);
		commands.write("1 dummy_sleep 30\n".getBytes());
		Thread controller = new Thread() {
			public void run() {
				try {
					// Interrupts that come before the sleep starts reach no command.
					for (int i = 0; i < 20; i++) {
						Thread.sleep(100);
						commands.write("# interrupt\n".getBytes());
					}
					commands.close();
				} catch (Exception e) {
				}
			}
		};
		controller.start();
		// The 30-second sleep must end within 5 seconds, and closing the stream after about two
		// seconds lets mainLoop return.
		long start = System.currentTimeMillis();
		assertEquals("?1 Interrupted\n\n", session(in));
		assertTrue(System.currentTimeMillis() - start < 5000);
	}

	@Test
	public void varTestListsTwoPoints() throws Exception {
		assertEquals("= E5\nD4\n\n", session("var_test\n"));
	}

	@Test(timeout = 20000)
	public void commentsUnknownAndQuitWhileInputStaysOpen() throws Exception {
		PipedOutputStream commands = new PipedOutputStream();
		PipedInputStream in = new PipedInputStream(commands);
		// The comment line and the blank line get no reply, a trailing comment is cut off, and the
		// name after quit goes unanswered.
		commands.write("# a comment\n\n3 foo\nname # trailing comment\n4 quit\nname\n".getBytes());
		// The pipe is still open here, so returning shows that quit alone ends the loop.
		String out = session(in);
		assertTrue(out, out.startsWith("?3 unknown command\n\n= GoSumi: "));
		assertTrue(out, out.endsWith("\n\n=4 \n\n"));
		commands.close();
	}

	@Test(timeout = 60000)
	public void crashEndsProcessWithStatus255() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// A second JVM runs GoSumi's main with this test's class path, and its error output is
		// thrown away.
		Process engine = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "GoSumi")
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		OutputStream commands = engine.getOutputStream();
		commands.write("name\ndummy_crash\n".getBytes());
		commands.flush();
		// readAllBytes returns only once the child closes its output, and its input stays open, so
		// dummy_crash itself must end the process.
		String out = new String(engine.getInputStream().readAllBytes());
		assertEquals(255, engine.waitFor());
		assertTrue(out, out.startsWith("= GoSumi: "));
		assertTrue(out, out.endsWith("(Desiderata)\n\n"));
	}
}
