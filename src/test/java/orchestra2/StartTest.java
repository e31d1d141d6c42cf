/*
 * Covers the input panel, whose concentration fields convert between shown values and @Class
 * values in both directions. It also covers a full example project opened through Main: the viewer
 * made for each file kind, the tab titles, and what save writes back to disk.
 */
package orchestra2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void inputPanelReadsBackWhatItWrites() {
		IAViewer viewer = new IAViewer(new JPanel(), "input.ia");
		viewer.setData("@concentration (\"Calcium, mg/l\", 0, 0, Ca+2.tot, 0.001, lin)\n@Class: Ca+2.tot(){ 0.5}\n"
				+ "@concentration (\"Carbonate\", 0, 0, CO3-2.tot, 0.001, log)\n@logo (\"missing.png\", 18 )\n");
		IAConcentration calcium = (IAConcentration) viewer.elements.get(0);
		IAConcentration carbonate = (IAConcentration) viewer.elements.get(1);
		// Shown value is the class value divided by the factor: 0.5/0.001=500.
		assertEquals(500, Double.parseDouble(calcium.value.getText()), 0);
		calcium.value.setText("250");
		carbonate.value.setText("-2");
		String data = viewer.getData();
		// lin: 250*0.001=0.25. log: 10^-2*0.001=1e-5.
		assertTrue(data, data.matches("(?s).*@Class: Ca\\+2\\.tot\\(\\)\\{ +2\\.50000E-01}\n.*"));
		assertTrue(data, data.matches("(?s).*@Class: CO3-2\\.tot\\(\\)\\{ +1\\.00000E-05}\n.*"));
		// The logo line is kept even though its image file does not exist.
		assertTrue(data, data.endsWith("@logo (\"missing.png\", 18 )\n"));
		IAViewer again = new IAViewer(new JPanel(), "input.ia");
		again.setData(data);
		assertEquals("250", ((IAConcentration) again.elements.get(0)).value.getText());
		assertEquals("-2", ((IAConcentration) again.elements.get(1)).value.getText());
		assertEquals(data, again.getData());
		IAConcentration mass = (IAConcentration) again.elements.get(0);
		assertEquals(mass, mass.molweight.getParent());
		mass.molweight.setText("40");
		// A molecular weight of 40 turns the factor into 0.001/40=2.5E-5, so the class value
		// becomes 250*2.5E-5=6.25E-3.
		mass.molweight.postActionEvent();
		assertTrue(again.getData(), again.getData().contains("Ca+2.tot, 2.5E-5, lin)"));
		assertTrue(again.getData(), again.getData().contains("6.25000E-03}"));
	}

	@Test
	public void exampleProjectGivesAViewerOfEachKindAndSaves() throws Exception {
		// Reads the example folder relative to the working directory, so the test must run from
		// the project root.
		for (File file : new File("example").listFiles())
			Files.copy(file.toPath(), new File(folder.getRoot(), file.getName()).toPath());
		Main main = new Main(new File(folder.getRoot(), "project.txt"));
		// Returns only after every task already queued on the event dispatch thread has run.
		SwingUtilities.invokeAndWait(() -> {});
		List<String> kinds = new ArrayList<>();
		for (Object viewer : main.viewers) kinds.add(((Viewer) viewer).type() + " " + new File(((Viewer) viewer).filename).getName());
		assertEquals("[File: notes.txt, DataFile: data.dat, HTMLFile: index.html, HFile: hidden.txt, IAFile: input.ia, PredomFile: model.txt]", kinds.toString());
		assertEquals(6, main.tabs.getTabCount());
		// Six viewers but six tabs with Chemical system at index 5, so only five viewers own tabs.
		assertEquals("Chemical system", main.tabs.getTitleAt(5));
		TextViewer text = (TextViewer) main.viewers.get(0);
		assertTrue(text.getData().startsWith("Notes on the example project."));
		assertEquals(3, ((DataViewer) main.viewers.get(1)).dataSet.nrRows);
		assertEquals(3, ((IAViewer) main.viewers.get(4)).elements.size());
		assertEquals(3, ((Predom) main.viewers.get(5)).areas.size());
		Finder2 finder = (Finder2) main.tabs.getComponentAt(5);
		assertTrue(finder.rdb.names.containsKey("hfo_wOCa+"));
		text.ta.setText("saved");
		File hidden = new File(folder.getRoot(), "hidden.txt");
		byte[] bytes = Files.readAllBytes(hidden.toPath());
		// Deleting hidden.txt makes save rewrite it from memory; the bytes must match and
		// project.txt must come back line for line.
		hidden.delete();
		File project = new File(folder.getRoot(), "project.txt");
		List<String> lines = Files.readAllLines(project.toPath());
		main.save();
		assertEquals("saved", new String(Files.readAllBytes(new File(folder.getRoot(), "notes.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals(new String(bytes, StandardCharsets.UTF_8), new String(Files.readAllBytes(hidden.toPath()), StandardCharsets.UTF_8));
		assertEquals(lines, Files.readAllLines(project.toPath()));
		((JTable) ChemicalSystemTest.find(finder, JTable.class, new Vector()).get(0)).getModel().setValueAt("other.txt", 0, 0);
		main.save();
		// Line index 6 of project.txt holds the database name, and a new Main reads the changed
		// name back.
		assertEquals("Database: other.txt", Files.readAllLines(project.toPath()).get(6));
		assertEquals("[other.txt]", ((Finder2) new Main(project).tabs.getComponentAt(5)).rdb.fileNames.toString());
	}
}
