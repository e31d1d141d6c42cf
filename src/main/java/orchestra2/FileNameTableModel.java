/*
 * Table model over a list of database file names, one per row in a single "Databases" column;
 * every cell is editable, and each edit replaces the list entry in place.
 */
package orchestra2;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import orchestra2.kernel.IO;

class FileNameTableModel extends AbstractTableModel{
	
	ArrayList lijst;
	
	FileNameTableModel(ArrayList al){
		this.lijst = al;
	}
	
	public Object getValueAt(int i,int j){
		return(lijst.get(i));
	}
	
	public int getRowCount(){
		return(lijst.size());
	}
	
	public int getColumnCount(){
		return(1);
	}
	
	public String getColumnName(int i){
		return("Databases");
	}
	
	public Class getColumnClass(int c) {
		if (c==0){
			return(String.class);
		}else{
			return(super.getColumnClass(c));
		}
	}
	
	public boolean isCellEditable(int i, int j){
	      return true;
	}
	
	public void setValueAt(Object obj, int i, int j){
		// The value must be a String. After it is stored, the cell is repainted and the user is
		// told the change only applies after export and re-import.
		lijst.set(i, (String)obj);
	    fireTableCellUpdated(i, j);
	    IO.showMessage("A change in database file is only effective after exporting and then importing the chemical system!");
	}
}
