/*
 * Resolves each name against the one folder given at construction and opens it there. Readers and
 * writers handle UTF-8 text, while the streams handle raw bytes. Every method is static and takes
 * the basket as an argument. Each call opens a new handle, which the caller must close.
 */
package orchestra2.kernel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The folder of a project's files, read and written by name.
 */
public class FileBasket{
	File folder;

	public FileBasket(File folder){
		this.folder=folder;
	}

	public static Reader getFileReader(FileBasket basket, String name) throws IOException{
		return(new FileReader(new File(basket.folder,name),StandardCharsets.UTF_8));
	}

	public static Writer getFileWriter(FileBasket basket, String name) throws IOException{
		// FileWriter replaces the contents of an existing file rather than appending to it.
		return(new FileWriter(new File(basket.folder,name),StandardCharsets.UTF_8));
	}

	public static InputStream getFileInputStream(FileBasket basket, String name) throws IOException{
		return(new FileInputStream(new File(basket.folder,name)));
	}

	public static OutputStream getFileOutputStream(FileBasket basket, String name) throws IOException{
		return(new FileOutputStream(new File(basket.folder,name)));
	}
}
