package orchestra2;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * "all" followed by the primary entities of the database's own Vector, so later selections show
 * up once the database tells of them.
 */
class ComponentComboBoxModel extends AbstractListModel implements ComboBoxModel, ChangeListener{
	Vector entities;
	Object selected = "all";

	ComponentComboBoxModel(Vector entities){
		this.entities=entities;
	}

	public int getSize(){
		// One more than the entities, for the leading "all" entry, so an empty Vector still lists
		// "all".
		return(entities.size()+1);
	}

	public Object getElementAt(int i){
		if (i==0) return("all");
		return(entities.get(i-1));
	}

	public void setSelectedItem(Object item){
		selected=item;
		// Indices -1, -1 tell a Swing combo box that the selection, not the list, changed.
		fireContentsChanged(this,-1,-1);
	}

	public Object getSelectedItem(){
		return(selected);
	}

	public void stateChanged(ChangeEvent e){
		// Fired on every database notice, so the list reads the shared Vector again.
		fireContentsChanged(this,0,getSize()-1);
	}
}
