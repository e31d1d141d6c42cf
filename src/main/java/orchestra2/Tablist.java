/*
 * One tab of an entity finder, listing in a JList the entities whose names start with one
 * character. The constructor adds the tab, labelled with that character, to the tab pane, with two
 * empty spacer panels beside the list. A single click makes the clicked entity primary in the
 * finder's rdb and selects each dependent entity among the selectable "diss" entities. It then
 * records the entity's name and phase in the finder and refreshes it.
 */
package orchestra2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

class Tablist
{	char start;
	Vector entities = new Vector();
	/**
	 * The list reads this vector directly, so TablistSet fills the list by adding to entities.
	 */
	final JList list = new JList (entities);

	Tablist (char start, JTabbedPane tabpane, final Finder2 finder)
	{	this.start = start;
		list.setForeground (Color.black);
		list.setFont (finder.font);
		JPanel tpanel = new JPanel();
		// A GridLayout with no arguments places the list and the two spacers side by side in equal
		// cells.
		tpanel.setLayout (new GridLayout());
		JScrollPane listscroller = new JScrollPane (list);
		tpanel.add (listscroller);
		JPanel dummypanel = new JPanel();
		dummypanel.setPreferredSize (new Dimension (200,450));
		tpanel.add (dummypanel);
		dummypanel = new JPanel();
		dummypanel.setPreferredSize (new Dimension (200,450));
		tpanel.add (dummypanel);
		tabpane.add (tpanel, String.valueOf (start));
		listscroller.setPreferredSize (new Dimension (200,450));

		list.addMouseListener (new MouseAdapter ()
		{	public void mouseClicked (MouseEvent e)
			{	if (e.getClickCount() == 1)
				{
					Entity entity = (Entity) list.getSelectedValue();

					finder.rdb.selectPrimaryEntity(entity);

					// Dependents are looked up only among the entities selectable in the "diss"
					// phase.
					for (Entity derived: (Vector<Entity>) finder.rdb.getDependentEntities(entity, finder.rdb.getSelectableEntities("diss")))
						derived.select();
					finder.lastString = entity.name;
					finder.lastType = entity.phase();
					
					finder.refresh();
				}
			}
		});
	}

	void	setSelectedIndex (int i) { list.setSelectedIndex (i); }
}
