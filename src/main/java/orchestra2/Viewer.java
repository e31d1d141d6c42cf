/*
 * Base panel for views whose content is a string loaded from and saved to a named file in a
 * FileBasket; subclasses supply setData, getData and type. Export does nothing for read-only
 * viewers.
 */
package orchestra2;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.swing.JPanel;

import orchestra2.kernel.FileBasket;

abstract class Viewer extends JPanel
{	String filename;
	boolean readOnly;

	abstract void		setData		(String data);
	abstract String		getData		();
	abstract String		type		();

	void	importObject		(FileBasket fileBasket) throws IOException
	{	importObject (fileBasket, filename);
	}

	void	importObject		(FileBasket fileBasket, String name) throws IOException
	{	StringBuffer sb = new StringBuffer();

		Reader in = FileBasket.getFileReader (fileBasket, name);
		// A one-character buffer, so the loop appends one character per read until read returns
		// -1.
		char[] buf = new char[1];
		while (in.read(buf)!=-1) sb.append (buf);
		setData (sb.toString());
		in.close();
	}

	void	exportObject		(FileBasket fileBasket) throws IOException
	{	if (readOnly) return;
		// Writes the whole text from getData, then flushes and closes the writer.
		Writer out = FileBasket.getFileWriter (fileBasket, filename);
		out.write (getData());
		out.flush();
		out.close ();
	}
}
