/*
 * Panel listing database file names in a single-column editable table on a pale yellow background.
 */
package orchestra2;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class FileNameSet extends JPanel{
	
	FileNameTableModel tablemodel;
	
	FileNameSet(ArrayList lijst){
		// The list is shared with the model, so table edits change the caller's list.
		FileNameTableModel tmodel = new FileNameTableModel(lijst);
		JTable tabel = new JTable(tmodel);
		tabel.setBackground(new Color(255,255,204));
		JScrollPane scrollpane=new JScrollPane(tabel);
		add(scrollpane);
	}
	
}
