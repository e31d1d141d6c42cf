/*
 * Rebuilds a two-level tab view of the unselected entities from finder.rdb. Each phase name gets
 * one top tab holding a left-placed tab pane managed by a TablistSet. Phase grouping ignores case,
 * and tabs appear in the order phases are first met. After rebuilding, selectType restores a
 * selection from finder.lastType and finder.lastString.
 */
package orchestra2;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTabbedPane;

class EntityTabPane2 extends JTabbedPane{
	Vector tablistSets=new Vector();
	Finder2 finder;
	
	EntityTabPane2(Finder2 f){
		this.finder=f;
		this.setTabPlacement(JTabbedPane.TOP);
		this.setVisible(true);
	}
	
	synchronized void refresh(){
		// The pane stays hidden while its tabs are removed and rebuilt, and is shown again at the
		// end.
		this.setVisible(false);
		tablistSets.removeAllElements();
		this.removeAll();
		Enumeration iter = finder.rdb.getUnselectedEntities().elements();
		while(iter.hasMoreElements()){
			Entity entity = (Entity)iter.nextElement();
			TablistSet tabset = null;
			Iterator tabsets = tablistSets.iterator();
			while(tabsets.hasNext()){
				TablistSet tset = (TablistSet)tabsets.next();
				if (entity.phase().equalsIgnoreCase(tset.type)){
					tabset = tset;
					break;
				}
			}
			if (tabset == null){
				JTabbedPane letterTabs = new JTabbedPane();
				letterTabs.setTabPlacement(JTabbedPane.LEFT);
				this.addTab(entity.phase(), letterTabs);
				tabset = new TablistSet(letterTabs,finder,entity.phase());
				tablistSets.add(tabset);
			}
			tabset.addEntity(entity);
		}
		selectType();
		this.setVisible(true);
	}
	
	void selectType(){
		int i = 0;
		Iterator iter = tablistSets.iterator();
		while(iter.hasNext()){
			TablistSet set = (TablistSet)iter.next();
			// Selects the first tab set whose type sorts at or below lastType (case-sensitive
			// compareTo); e.g. lastType "gas" with sets [aqueous, gas] picks index 0. lastString
			// must be non-empty because its first char is passed on.
			if (finder.lastType.compareTo(set.type)>=0){
				this.setSelectedIndex(i);
				set.setSelected(finder.lastString.charAt(0));
				break;
			}
			i++;
		}
	}
	
}
