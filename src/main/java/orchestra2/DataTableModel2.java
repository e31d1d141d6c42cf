/*
 * Shows a DataSet transposed: each table row is a variable, column 0 holds the variable names and
 * each later column is one data row.
 */
package orchestra2;

import javax.swing.table.AbstractTableModel;

import orchestra2.kernel.IO;

class DataTableModel2 extends AbstractTableModel{
	
	DataSet dataSet;
	
	 DataTableModel2(DataSet dataSet){
		 this.dataSet = dataSet;
	}
	
	/**
	 * Table column j maps to data row j-1 and table row i to variable i; e.g. cell (2,1) shows
	 * variable 2 of the first data row.
	 */
	public Object getValueAt(int i,int j){
		if (j == 0)
			return(dataSet.dataNames.get(i));
		else
			return(IO.format(dataSet.getValueAt(j-1,i),25,8,'.'));
	}
	
	/**
	 * The name column ignores edits; unparsable input shows a message and leaves the stored value
	 * unchanged.
	 */
	public void setValueAt(Object value, int i, int j){
		if (j==0)return;
		try{
			dataSet.setValueAt(j-1, i, Double.parseDouble(value.toString()));
		}catch (NumberFormatException e){
			IO.showMessage(e);
		}
	}
	
	public boolean isCellEditable(int i, int j){
		if (j==0)return(false);
		return(true);
	}
	
	public int getRowCount(){
		return(dataSet.nrColumns);
	}
	
	public int getColumnCount(){
		return(dataSet.nrRows+1);
	}
	
	public String getColumnName(int i){
		return("row "+i);
	}
	
	public Class getColumnClass(int c) {
		return(String.class);
	}
}
