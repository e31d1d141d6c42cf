/*
 * A Viewer that shows a data file as an editable, transposed table. setData parses the text into a
 * new DataSet and rebuilds the panel, and getData serialises that same DataSet, so table edits
 * appear in the returned text. getData needs setData to have run first.
 */
package orchestra2;

import java.awt.BorderLayout;
import java.io.StringReader;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import orchestra2.kernel.OrchestraReader;

class DataViewer extends Viewer {
	DataSet dataSet;
	JTable table;
	DataViewer(JPanel container,String filename, int type){
		setLayout(new BorderLayout());
		this.filename=filename;
		container.add(this);
	}
	
	String getData(){
		return(dataSet.toString());
	}
	
	void setData(String text){
		// Clears the previous table so that repeated calls don't stack scroll panes.
		removeAll();
		OrchestraReader in = new OrchestraReader(new StringReader(text));
		dataSet = new DataSet(in);
		DataTableModel2 tableModel = new DataTableModel2(dataSet);
		table = new JTable(tableModel);
		JScrollPane paneel = new JScrollPane(table);
		// With auto-resize off, each column keeps the 125-pixel width set below and the pane
		// scrolls horizontally.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.add(paneel,BorderLayout.CENTER);
		Enumeration columns = table.getColumnModel().getColumns();
		while(columns.hasMoreElements()){
			((TableColumn)columns.nextElement()).setPreferredWidth(125);
		}
		this.revalidate();
	}
	
	String type(){
		return("DataFile:");
	}
	
	
}
