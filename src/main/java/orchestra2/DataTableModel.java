/*
 * Exposes a DataSet to a JTable with one table row per data row and one column per variable name.
 * Every cell is shown as formatted text, and edits are parsed back into the stored double.
 */
package orchestra2;

import javax.swing.table.AbstractTableModel;

import orchestra2.kernel.IO;

class DataTableModel extends AbstractTableModel{
	
	DataSet dataSet;
	
	 DataTableModel(DataSet dataSet){
		 this.dataSet = dataSet;
	}
	
	public Object getValueAt(int i,int j){
		return(IO.format(dataSet.getValueAt(i,j),25,8,'.'));
	}
	
	/**
	 * Double.parseDouble throws NumberFormatException on text that is not a number, and nothing
	 * here catches it.
	 */
	public void setValueAt(Object value, int i, int j){
		dataSet.setValueAt(i, j, Double.parseDouble(value.toString()));
	}
	
	public boolean isCellEditable(int i, int j){
		return(true);
	}
	
	public int getRowCount(){
		return(dataSet.nrRows);
	}
	
	public int getColumnCount(){
		return(dataSet.nrColumns);
	}
	
	public String getColumnName(int i){
		return(dataSet.dataNames.get(i));
	}
	
	public Class getColumnClass(int c) {
		return(String.class);
	}
}
