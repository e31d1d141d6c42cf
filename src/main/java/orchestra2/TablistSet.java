/*
 * Groups entities into tabs by the first character of their name, creating a Tablist the first
 * time a character is seen. It also selects the tab and list entry that match the finder's last
 * string. Both methods use the tablist field as their working result.
 */
package orchestra2;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTabbedPane;

class TablistSet
{	Vector tablists = new Vector ();
	Tablist tablist = null;
	JTabbedPane tabpane;
	Finder2 finder;
	String type = "def2";

	TablistSet (JTabbedPane tabpane, Finder2 finder, String type)
	{	this.tabpane = tabpane;
		this.finder = finder;
		this.type = type;
	}

	void	addEntity (Entity entity)
	{	char start = entity.name.charAt (0);
		for (Enumeration e = tablists.elements(); e.hasMoreElements(); )
		{	tablist = (Tablist) e.nextElement();
			if (tablist.start == start) break;
			// Clearing the field after each mismatch leaves tablist null when no existing tab
			// matches.
			tablist = null;
		}
		if (tablist == null)
		{	tablist = new Tablist (start, tabpane, finder);
			tablists.addElement (tablist);
		}
		tablist.entities.addElement (entity);
	}

	void	setSelected (char start)
	{	int i = 0;
		for (Enumeration e = tablists.elements(); e.hasMoreElements(); )
		{	tablist = (Tablist) e.nextElement();
			// Tabs are checked in creation order, and the first whose character is at or after
			// start by char code is shown; if none qualifies, tablist is left at the last tab.
			if (tablist.start >= start) { tabpane.setSelectedIndex (i); break; }
			i++;
		}
		i = 0;
		if (tablist == null) return;
		for (Enumeration e = tablist.entities.elements(); e.hasMoreElements(); )
		{	Entity entity = (Entity) e.nextElement();
			// Selects the first entity, in insertion order, whose name does not sort before
			// lastString; for example, "Ca" picks "Ca+2" ahead of "Cl-".
			if (finder.lastString.compareTo (entity.name) <= 0) { tablist.setSelectedIndex (i); break;}
			i++;
		}
	}
}
