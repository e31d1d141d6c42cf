/*
 * Exercises each kind of file viewer against real files in a temporary folder. The data table is
 * edited, saved and read back, and rules for reading data lines are checked. A text file is shown,
 * edited and saved, an HTML page is loaded and a link followed, and an opaque file is written back
 * byte for byte.
 */
package orchestra2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import orchestra2.kernel.FileBasket;
import orchestra2.kernel.OrchestraReader;

public class ViewerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void dataFileCellIsEditedSavedAndReadBack() throws Exception {
		write("data.dat", "Var:\tpH\tCa\r\nData:\t7.0\t1.0E-3\r\nData:\t8.0\t2.0E-3\r\n");
		FileBasket basket = new FileBasket(folder.getRoot());
		DataViewer viewer = new DataViewer(new JPanel(), "data.dat", 0);
		viewer.importObject(basket);
		// Columns are a name column plus one per data row, so the table shows each variable as a
		// row.
		assertEquals(3, viewer.table.getModel().getColumnCount());
		// Row 0 is pH and column 2 is the second data row, so this sets dataset cell (1,0), read
		// back as 8.5.
		viewer.table.getModel().setValueAt("8.5", 0, 2);
		viewer.exportObject(basket);
		DataSet read = new DataSet(new OrchestraReader(FileBasket.getFileReader(basket, "data.dat")));
		assertEquals(2, read.nrRows);
		assertEquals("Ca", read.dataNames.get(1));
		assertEquals(7.0, read.getValueAt(0, 0), 0);
		assertEquals(8.5, read.getValueAt(1, 0), 0);
		assertEquals(2.0E-3, read.getValueAt(1, 1), 0);
	}

	@Test
	public void dataLineWithAWordThatIsNoNumberEndsTheReading() {
		// At the word x, reading stops, so only the first row survives.
		DataSet read = new DataSet(new OrchestraReader(new StringReader("Var: a b\nData: 1 2\nData: 3 x\nData: 5 6\n")));
		assertEquals(1, read.nrRows);
		assertEquals(2, read.getValueAt(0, 1), 0);
		// A surplus third value on a line is dropped; the next line is still read.
		read = new DataSet(new OrchestraReader(new StringReader("Var: a b\nData: 1 2 3\nData: 5 6\n")));
		assertEquals(2, read.nrRows);
		assertEquals(5, read.getValueAt(1, 0), 0);
	}

	@Test
	public void textFileIsShownEditedAndSaved() throws Exception {
		File file = write("notes.txt", "first line\r\nsecond line\r\n");
		FileBasket basket = new FileBasket(folder.getRoot());
		TextViewer viewer = new TextViewer(new JPanel(), "notes.txt", 12);
		viewer.importObject(basket);
		// Waits for queued event-thread work so the loaded text is in the area before it is read.
		SwingUtilities.invokeAndWait(() -> {});
		// CRLF line ends come back as LF.
		assertEquals("first line\nsecond line\n", viewer.getData());
		viewer.ta.setText("edited");
		viewer.exportObject(basket);
		// The saved file holds exactly the text, with no line end added.
		assertEquals("edited", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	JEditorPane pane(HTMLViewer viewer) {
		return (JEditorPane) ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
	}

	/**
	 * A page loads in the background, so its text is read under the document's read lock.
	 */
	String text(JEditorPane pane) {
		String[] text = new String[1];
		// render runs the lambda while holding the document's read lock.
		pane.getDocument().render(() -> text[0] = pane.getText());
		return text[0];
	}

	void assertShows(JEditorPane pane, String text) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, before the assertion fails.
		for (int i = 0; i < 100 && !text(pane).contains(text); i++)
			Thread.sleep(50);
		assertTrue(text(pane), text(pane).contains(text));
	}

	@Test
	public void htmlPageIsShownAndALinkFollowed() throws Exception {
		write("second.html", "<html><body>Second page</body></html>");
		File first = write("first.html", "<html><body>First page <a href=\"second.html\">next</a></body></html>");
		JEditorPane pane = pane(new HTMLViewer(new JPanel(), null, first.getPath(), 0));
		assertShows(pane, "First page");
		// The link is resolved against the first page's URL and sent straight to the listeners as
		// ACTIVATED.
		URL link = new URL(first.toURI().toURL(), "second.html");
		for (HyperlinkListener listener : pane.getHyperlinkListeners())
			listener.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link));
		assertShows(pane, "Second page");
		// A missing page shows an error text instead of throwing.
		assertShows(pane(new HTMLViewer(new JPanel(), null, folder.getRoot() + "/none.html", 0)), "Something seems to go wrong");
	}

	@Test
	public void hiddenFileIsSavedBackUnchanged() throws Exception {
		// Includes zero, bytes above 127 and a newline, so any character decoding or line-end
		// change would alter the file.
		byte[] bytes = { 0, 65, (byte) 200, (byte) 255, 10, (byte) 128 };
		File file = new File(folder.getRoot(), "hidden.bin");
		Files.write(file.toPath(), bytes);
		FileBasket basket = new FileBasket(folder.getRoot());
		HViewer viewer = new HViewer("hidden.bin");
		viewer.importObject(basket);
		file.delete();
		viewer.exportObject(basket);
		assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
	}
}
