/*
 * Exercises each FileUtility helper in order against files in the working directory: text write
 * then append, a byte round trip read two ways, a serialized map, and a copy from a URL into a
 * local file.
 */
import files2.FileUtility;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;

public class Example {
	public static void main(String[] args) throws Exception {
		FileUtility.writeIntoFile("example.txt", "first line");
		FileUtility.appendIntoFile("example.txt", "second line");
		// print rather than println, since the returned text already ends each line with a
		// newline.
		System.out.print("readString: " + FileUtility.readString("example.txt"));

		FileUtility.writeBytes("example.bin", new byte[] { 1, 0, -1, 42 });
		System.out.println("readBytesFromFile: " + Arrays.toString(FileUtility.readBytesFromFile("example.bin")));
		System.out.println("readBytesFromInputStream: "
				+ Arrays.toString(FileUtility.readBytesFromInputStream(new FileInputStream("example.bin"))));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", "value");
		FileUtility.writeObjectToFile(map, "example.ser");
		System.out.println("readObjectToFileDESERIALIZABLE: " + FileUtility.readObjectToFileDESERIALIZABLE("example.ser"));

		// With no argument, the local file's URI is used, so the copy step needs no network.
		String url = args.length > 0 ? args[0] : new File("example.txt").toURI().toString();
		FileUtility.method(url, "example.copy");
		System.out.print("method(" + url + "): " + FileUtility.readString("example.copy"));
	}
}
