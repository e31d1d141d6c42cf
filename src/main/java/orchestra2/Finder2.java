/*
 * Builds one screen around a single ReactionDatabase. The top row holds the database file names
 * with an Export button on the left and the entity tabs in the centre. The reaction table fills
 * the middle, and one editor per adsorption model runs along the bottom. The tabs and the table
 * receive this panel itself. refresh recomputes the database's current entities before either of
 * them redraws.
 */
package orchestra2;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import orchestra2.kernel.IO;

/**
 * The chemical-system screen: the database names, the tabs of unselected entities, the reaction
 * table, the editors of the adsorption models and an Export button.
 */
class Finder2 extends JPanel{
	Font font = new Font("Dialog",Font.PLAIN,12);
	ReactionDatabase rdb;
	/**
	 * Where the tabs stand; EntityTabPane2.selectType reads the first character of lastString.
	 */
	String lastString = "A";
	String lastType = "diss";
	EntityTabPane2 tabs;
	AReactionTable table;

	Finder2(ReactionDatabase rdb){
		this.rdb=rdb;
		setLayout(new BorderLayout());
		JPanel files = new JPanel(new BorderLayout());
		files.add(new FileNameSet(rdb.fileNames),BorderLayout.CENTER);
		JButton export = new JButton("Export");
		export.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
			JFileChooser chooser = new JFileChooser();
			// Cancelling or closing the dialog writes nothing.
			if (chooser.showSaveDialog(Finder2.this)!=JFileChooser.APPROVE_OPTION) return;
			try{
				// The export is always UTF-8, the same encoding FileBasket uses for project files.
				Writer out = new FileWriter(chooser.getSelectedFile(),StandardCharsets.UTF_8);
				Finder2.this.rdb.write(out);
				out.close();
			}catch (IOException ex){
				IO.showMessage(ex);
			}
		}});
		files.add(export,BorderLayout.SOUTH);
		JPanel top = new JPanel(new BorderLayout());
		top.add(files,BorderLayout.WEST);
		tabs = new EntityTabPane2(this);
		top.add(tabs,BorderLayout.CENTER);
		add(top,BorderLayout.NORTH);
		JPanel panel = new JPanel(new BorderLayout());
		// The table gets panel and is not added here itself; panel alone fills the centre.
		table = new AReactionTable("all",this,panel,rdb);
		add(panel,BorderLayout.CENTER);
		JPanel models = new JPanel();
		// The editors appear in the order the database read the adsmodel lines.
		for (Iterator i = rdb.adsModels.iterator(); i.hasNext();) models.add(((AdsModel)i.next()).getEditor());
		add(models,BorderLayout.SOUTH);
		// Called last, because refresh needs both tabs and table to exist.
		refresh();
	}

	void refresh(){
		// This must come first: it refills the shared current-entities Vector, which the tabs and
		// table then redraw from.
		rdb.getCurrentEntities();
		tabs.refresh();
		table.refresh();
	}
}
