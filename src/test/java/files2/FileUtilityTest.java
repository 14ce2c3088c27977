/*
 * Checks FileUtility's text, byte, object and URL helpers against files in a per-test temporary
 * directory. Tests fix edge cases: newline handling, empty and missing files, streams whose
 * available() is short, unreadable objects giving null, and an HTTP error. The object test also
 * scans the process's open descriptors.
 */
package files2;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.HashMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilityTest {
	/**
	 * JUnit injects a fresh directory for each test, so the names used by file() never collide
	 * between tests.
	 */
	@TempDir
	Path dir;

	String file(String name) {
		return dir.resolve(name).toString();
	}

	@Test
	void writeReplacesAndAppendAdds() throws Exception {
		FileUtility.writeIntoFile(file("w"), "old");
		FileUtility.writeIntoFile(file("w"), "new");
		// Writing replaces the old content, and each call ends its text with a newline.
		assertEquals("new\n", FileUtility.readString(file("w")));
		FileUtility.appendIntoFile(file("a"), "a");
		FileUtility.appendIntoFile(file("a"), "b");
		assertEquals("a\nb\n", FileUtility.readString(file("a")));
	}

	@Test
	void readStringGivesLinesEmptyOrThrows() throws Exception {
		// Raw bytes with a CRLF ending come back as LF lines, each followed by a newline.
		FileUtility.writeBytes(file("t"), "x\r\ny".getBytes());
		assertEquals("x\ny\n", FileUtility.readString(file("t")));
		FileUtility.writeBytes(file("e"), new byte[0]);
		assertEquals("", FileUtility.readString(file("e")));
		assertThrows(Exception.class, () -> FileUtility.readString(file("missing")));
	}

	@Test
	void bytesComeBackTheSame() throws Exception {
		byte[] data = { 0, -1, -128, 127, 10 };
		FileUtility.writeBytes(file("b"), data);
		assertArrayEquals(data, FileUtility.readBytesFromFile(file("b")));
	}

	@Test
	void readsBytesOfAStream() throws Exception {
		byte[] data = { 3, 0, -7 };
		assertArrayEquals(data, FileUtility.readBytesFromInputStream(new ByteArrayInputStream(data)));
		// available() counts only the first part of a sequence.
		assertArrayEquals(new byte[] { 1, 2 }, FileUtility.readBytesFromInputStream(new SequenceInputStream(
				new ByteArrayInputStream(new byte[] { 1 }), new ByteArrayInputStream(new byte[] { 2 }))));
	}

	@Test
	void objectComesBackEqualOrNull() throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("k", "v");
		FileUtility.writeObjectToFile(map, file("o"));
		assertEquals(map, FileUtility.readObjectToFileDESERIALIZABLE(file("o")));
		assertNull(FileUtility.readObjectToFileDESERIALIZABLE(file("missing")));
		FileUtility.writeIntoFile(file("text"), "not an object");
		assertNull(FileUtility.readObjectToFileDESERIALIZABLE(file("text")));
		// On Linux each entry here is a descriptor this JVM holds open; its canonical path
		// resolves to the opened file, so a match means a stream was not closed.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			String target = fd.getCanonicalPath();
			assertFalse(target.equals(file("o")) || target.equals(file("text")), "left open: " + target);
		}
	}

	@Test
	void downloadsBodyAndThrowsOn404() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/body", ex -> {
			byte[] body = "served".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.createContext("/gone", ex -> {
			// A length of -1 sends the 404 with no body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The existing text is longer than "served", so the equality check below also shows
			// that leftover bytes are cut off, not kept.
			FileUtility.writeIntoFile(file("d"), "a much longer text than the body");
			FileUtility.method(base + "/body", file("d"));
			assertEquals("served", new String(FileUtility.readBytesFromFile(file("d"))));
			assertThrows(Exception.class, () -> FileUtility.method(base + "/gone", file("g")));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
