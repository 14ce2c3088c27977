/*
 * Static helpers move text, raw bytes and serialized objects between memory and files, and copy a
 * URL's content into a file. Each method opens and closes its own streams, so calls share no state
 * and need no order. Both public text writers route through one private writer whose flag chooses
 * append or overwrite.
 */
package files2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public class FileUtility {
	private static void writeIntoFile(String filename, String text, boolean append) throws IOException {
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(filename, append))) {
			// Each call adds a newline, so writing "a" then appending "b" leaves "a\nb\n".
			bw.write(text + "\n");
			bw.close();
		}
	}

	public static void appendIntoFile(String filename, String text) throws IOException {
		writeIntoFile(filename, text, true);
	}

	public static void writeIntoFile(String filename, String text) throws IOException {
		writeIntoFile(filename, text, false);
	}

	public static void writeBytes(String FileName, byte[] data) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(new File(FileName))) {
			fos.write(data);
		}
	}

	public static void writeObjectToFile(Serializable object, String name) throws Exception {
		try (FileOutputStream fout = new FileOutputStream(name)) {
			try (ObjectOutputStream oos = new ObjectOutputStream(fout)) {
				oos.writeObject(object);
			}
		}
	}

	public static String readString(String fileName) throws Exception {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)))) {
			String line;
			String result = "";
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with "\n" using the platform default charset, so "\r\n"
				// endings become "\n", a last line without a newline gains one, and an empty file
				// gives "".
				result += line + "\n";
			}
			return result;
		}
	}

	public static byte[] readBytesFromFile(String fileName) throws Exception {
		File file = new File(fileName);
		try (FileInputStream fileInputStream = new FileInputStream(file)) {
			// The buffer is sized from the file length at open time and cast to int; readNBytes
			// stops early only at end of stream, leaving unfilled slots zero.
			byte[] bytesArray = new byte[(int) file.length()];
			fileInputStream.readNBytes(bytesArray, 0, bytesArray.length); // read file into bytes[]
			return bytesArray;
		}
	}

	public static byte[] readBytesFromInputStream(InputStream inputStream) throws Exception {
		byte[] bytesArray = inputStream.readAllBytes(); // read stream into bytes[]
		// The caller's stream is closed only after a successful read; if reading throws, it stays
		// open.
		inputStream.close();
		return bytesArray;
	}

	public static Object readObjectToFileDESERIALIZABLE(String name) throws Exception {
		Object obj = null;
		try (FileInputStream fin = new FileInputStream(name); ObjectInputStream in = new ObjectInputStream(fin)) {
			obj = in.readObject();
		} catch (Throwable e) {
			// any failure yields null
		}
		return obj;
	}

	public static void method(String fromUrl, String toFile) throws Exception {
		URL url = new URL(fromUrl);
		URLConnection con = url.openConnection();
		// Timeouts are in milliseconds: 10 seconds to connect, 100 seconds per read.
		con.setConnectTimeout(10000);
		con.setReadTimeout(100000);
		InputStream in = con.getInputStream();
		try (ReadableByteChannel rbc = Channels.newChannel(in); FileOutputStream fos = new FileOutputStream(toFile)) {
			// Long.MAX_VALUE as the limit means the size need not be known beforehand; writing
			// starts at offset 0, and closing the channel also closes the URL stream.
			fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
		}
	}
}
