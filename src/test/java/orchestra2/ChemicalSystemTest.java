/*
 * Drives the chemical-system editor the way a user would. A small database is written to a
 * temporary folder, read into a ReactionDatabase and shown in a Finder2, which is rebuilt before
 * every test. Tests click entities in the tab lists, read and change the reaction table and its
 * filter widgets, and then check the selection, the table rows and the text that rdb.write
 * exports. Other tests cover the adsorption model editor, the table of database file names and
 * rewriting a reaction in terms of its components.
 */
package orchestra2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import orchestra2.kernel.FileBasket;

public class ChemicalSystemTest {
	/**
	 * The gas reaction goes through HCO3-, which makes it the case for rewriteInComponents. The
	 * surface model has one site and two surface species: wOH2+ needs only H+, while wOCa+ also
	 * needs Ca+2.
	 */
	static final String DATABASE = "// a small database\n"
			+ "@species(H2O, 0)\n@species(H+, 1)\n@species(Ca+2, 2)\n@species(CO3-2, -2)\n"
			+ "@species(OH-, -1)\n@reaction(OH-, -14.0, 1.0, H2O, -1.0, H+)\n"
			+ "@reaction(HCO3-, 10.33, 1.0, CO3-2, 1.0, H+)\n@species(HCO3-, -1)\n"
			+ "@gas(CO2(g))\n@reaction(CO2(g), 18.16, 1.0, HCO3-, 1.0, H+, -1.0, H2O)\n"
			+ "@solid_solution(Fe_ss, Fe_ss)\n"
			+ "@adsmodel(hfo, Fe_ss, 600, ddl)\n@surfplane(hfo, plane0)\n@surfsite(hfo, wOH, 1, 0.2)\n"
			+ "@surfspecies(hfo, wOH, wOH2+, 1)\n@surfreaction(hfo_wOH2+, 7.29, 1.0, hfo_wOH, 1.0, H+)\n"
			+ "@surfspecies(hfo, wOH, wOCa+, 1)\n@surfreaction(hfo_wOCa+, -5.85, 1.0, hfo_wOH, 1.0, Ca+2, -1.0, H+)\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Finder2 finder;
	ReactionDatabase rdb;

	/**
	 * Each call overwrites db.txt, so rereading exported text replaces the original database file
	 * on disk.
	 */
	ReactionDatabase read(String text) throws Exception {
		Files.write(new File(folder.getRoot(), "db.txt").toPath(), text.getBytes());
		return new ReactionDatabase(new ArrayList(Arrays.asList("db.txt")), new FileBasket(folder.getRoot()));
	}

	/**
	 * New objects before each test, so selections and renames from one test do not reach the next.
	 */
	@Before
	public void readDatabase() throws Exception {
		rdb = read(DATABASE);
		finder = new Finder2(rdb);
	}

	/**
	 * Selects the entity in its Tablist and clicks once, as the user does.
	 */
	void click(String name) {
		// Only the first entity with a matching name is clicked. Listeners are called directly
		// with a click count of 1, without going through the event queue. A name found in no tab
		// list fails the test.
		for (Object set : finder.tabs.tablistSets)
			for (Object list : ((TablistSet) set).tablists) {
				Tablist tablist = (Tablist) list;
				for (int i = 0; i < tablist.entities.size(); i++)
					if (((Entity) tablist.entities.get(i)).name.equals(name)) {
						tablist.setSelectedIndex(i);
						for (MouseListener listener : tablist.list.getMouseListeners())
							listener.mouseClicked(new MouseEvent(tablist.list, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
						return;
					}
			}
		throw new AssertionError(name + " is not in the tabs");
	}

	Entity entity(String name) {
		return (Entity) rdb.names.get(name);
	}

	/**
	 * Column 1 of the reaction table model holds the entity name, so the result lists the visible
	 * rows in table order.
	 */
	Vector<String> rows() {
		Vector<String> names = new Vector<>();
		TableModel model = finder.table.rtm;
		for (int i = 0; i < model.getRowCount(); i++) names.add((String) model.getValueAt(i, 1));
		return names;
	}

	String export() throws Exception {
		Writer out = new StringWriter();
		rdb.write(out);
		return out.toString();
	}

	/**
	 * Depth-first: each matching component is added before its children are searched. The same
	 * vector is returned, so callers can chain get(0) to take the first match.
	 */
	static Vector find(Container container, Class type, Vector found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) found.add(component);
			if (component instanceof Container) find((Container) component, type, found);
		}
		return found;
	}

	@Test
	public void pickedComponentsBringTheirDependentsIntoTheExportedSystem() throws Exception {
		// Picking H2O alone does not select OH-. Picking H+ as well does, because OH-'s reaction
		// uses only those two. HCO3- stays out because CO3-2 was never picked.
		click("H2O");
		assertFalse(entity("OH-").isSelected());
		click("H+");
		assertTrue(entity("OH-").isSelected());
		assertFalse(entity("HCO3-").isSelected());
		assertFalse(rdb.getUnselectedEntities().contains(entity("H+")));
		int row = rows().indexOf("OH-");
		TableModel model = finder.table.rtm;
		// Columns as checked here: 0 is the include flag, 2 is logK formatted as -1.400000E+01, 3
		// is the reaction type, and 4 to 7 are coefficient and entity pairs.
		assertEquals(36, model.getColumnCount());
		assertEquals(Boolean.TRUE, model.getValueAt(row, 0));
		assertEquals("-1.400000E+01", ((String) model.getValueAt(row, 2)).trim());
		assertEquals("diss", model.getValueAt(row, 3));
		assertEquals(Arrays.asList("1.0", "H2O", "-1.0", "H+"),
				Arrays.asList(model.getValueAt(row, 4), model.getValueAt(row, 5), model.getValueAt(row, 6), model.getValueAt(row, 7)));
		// The export holds only the selected entities and their reactions. Reading it back yields
		// exactly those three, with logK intact.
		String exported = export();
		assertEquals("@species(H2O, 0)\n@species(H+, 1)\n@species(OH-, -1)\n@reaction(OH-, -14.0, 1.0, H2O, -1.0, H+)\n", exported);
		ReactionDatabase again = read(exported);
		assertEquals("[H2O, H+, OH-]", again.entities.toString());
		assertEquals(-14.0, ((Entity) again.names.get("OH-")).getFormationReaction().logK, 0);
	}

	@Test
	public void filtersIncludeBoxAndSelectAllChangeTheRowsAndTheExport() throws Exception {
		click("H2O");
		click("H+");
		// In reactionPanel order, combo 0 filters by reaction type and combo 1 by an entity the
		// reaction uses. Checkbox 0 limits the rows to included entities, and checkbox 1 selects
		// everything shown.
		Vector combos = find(finder.table.reactionPanel, JComboBox.class, new Vector());
		Vector boxes = find(finder.table.reactionPanel, JCheckBox.class, new Vector());
		((JComboBox) combos.get(0)).setSelectedItem("gas");
		assertEquals(Arrays.asList("CO2(g)"), rows());
		((JComboBox) combos.get(0)).setSelectedItem("all");
		((JComboBox) combos.get(1)).setSelectedItem(entity("H2O"));
		// Filtering by H2O keeps H2O itself and the two reactions that consume it, OH- and CO2(g).
		assertEquals(Arrays.asList("H2O", "OH-", "CO2(g)"), rows());
		((JComboBox) combos.get(1)).setSelectedItem("all");
		((JCheckBox) boxes.get(0)).doClick();
		assertEquals(Arrays.asList("H2O", "H+", "OH-"), rows());
		// Clearing the include cell of OH- removes it from the included-only rows and from the
		// export.
		finder.table.rtm.setValueAt(Boolean.FALSE, rows().indexOf("OH-"), 0);
		assertEquals(Arrays.asList("H2O", "H+"), rows());
		assertFalse(export().contains("OH-"));
		((JCheckBox) boxes.get(0)).doClick();
		((JComboBox) combos.get(0)).setSelectedItem("diss");
		((JCheckBox) boxes.get(1)).doClick();
		// With the type filter on diss, ticking select-all brings OH- back into the export;
		// unticking it then leaves the export empty.
		assertTrue(export().contains("@species(OH-, -1)"));
		((JCheckBox) boxes.get(1)).doClick();
		assertEquals("", export());
	}

	@Test
	public void adsorptionModelWritesItsIncludedParts() throws Exception {
		AdsModel model = (AdsModel) rdb.adsModels.get(0);
		click("H+");
		click("Fe_ss");
		StringWriter out = new StringWriter();
		// Nothing is written until the model's own include box in its editor is ticked, even
		// though H+ and Fe_ss are picked.
		model.write(out, null);
		assertEquals("", out.toString());
		JPanel editor = model.getEditor();
		((JCheckBox) find(editor, JCheckBox.class, new Vector()).get(0)).doClick();
		model.write(out, null);
		// Only wOH2+ appears because wOCa+ needs Ca+2, which was not picked. The header's spacing
		// differs from the input line.
		assertEquals("@adsmodel(hfo, Fe_ss ,600, ddl)\n@surfplane(hfo, plane0)\n@surfsite(hfo, wOH, 1, 0.2)\n"
				+ "@surfspecies(hfo, wOH, wOH2+, 1)\n@surfreaction(hfo_wOH2+, 7.29, 1.0, hfo_wOH, 1.0, H+)\n", out.toString());
		assertEquals("[H+, Fe_ss, hfo_plane0, hfo_wOH, hfo_wOH2+]", read(export()).entities.toString());
		JTextField name = (JTextField) find(editor, JTextField.class, new Vector()).get(0);
		name.setText("goe");
		name.postActionEvent();
		// Renaming the model renames its surface entities from hfo_ to goe_, but rdb.names still
		// finds them under their old keys.
		assertEquals("goe_wOH", entity("hfo_wOH").name);
		assertEquals("goe_wOCa+", entity("hfo_wOCa+").name);
	}

	@Test
	public void databaseNamesAreShownAndEdited() {
		// The first JTable in the finder lists database file names; editing its cell writes
		// through to rdb.fileNames.
		TableModel names = ((JTable) find(finder, JTable.class, new Vector()).get(0)).getModel();
		assertEquals("db.txt", names.getValueAt(0, 0));
		names.setValueAt("other.txt", 0, 0);
		assertEquals("[other.txt]", rdb.fileNames.toString());
	}

	@Test
	public void reactionIsRewrittenInPrimaryEntities() {
		Reaction gas = entity("CO2(g)").getFormationReaction();
		gas.rewriteInComponents();
		// HCO3- is replaced by its own reaction, so logK becomes 18.16+10.33=28.49 and H+ becomes
		// 1+1=2. CO3-2 gets 1, HCO3- drops to 0 and H2O keeps -1.
		assertEquals(18.16 + 10.33, gas.logK, 1e-9);
		assertEquals(2.0, gas.dependsOn(entity("H+")), 0);
		assertEquals(1.0, gas.dependsOn(entity("CO3-2")), 0);
		assertEquals(0.0, gas.dependsOn(entity("HCO3-")), 0);
		assertEquals(-1.0, gas.dependsOn(entity("H2O")), 0);
	}
}
