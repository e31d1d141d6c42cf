package orchestra2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import orchestra2.kernel.FileBasket;
import orchestra2.kernel.IO;

/**
 * The start: a project file names, a line each, a viewer's type word and a file in the project's
 * folder; Database: lines name the database files of the chemical system.
 */
public class Main{
	FileBasket basket;
	File project;
	JTabbedPane tabs = new JTabbedPane();
	Vector viewers = new Vector();
	Vector names = new Vector();
	ArrayList databases = new ArrayList();

	/**
	 * Every viewer is made, given a tab and imported; the hidden file gets no tab.
	 */
	Main(File project) throws IOException{
		this.project = project;
		basket = new FileBasket(project.getParentFile());
		BufferedReader in = new BufferedReader(FileBasket.getFileReader(basket,project.getName()));
		for (String line; (line=in.readLine())!=null; ){
			// Splits at the first run of white space only, so a file name may hold spaces.
			String[] words = line.trim().split("\\s+",2);
			// Blank lines and lone words are skipped.
			if (words.length<2) continue;
			String name = words[1];
			JPanel tab = new JPanel(new BorderLayout());
			Viewer viewer = null;
			if (words[0].equals("File:")) viewer = new TextViewer(tab,name,12);
			if (words[0].equals("DataFile:")) viewer = new DataViewer(tab,name,0);
			if (words[0].equals("HTMLFile:")){
				// An HTML viewer gets the full path, not the bare name, and is never imported.
				viewer = new HTMLViewer(tab,basket,new File(project.getParentFile(),name).getPath(),0);
				viewer.readOnly = true;
			}
			// An HFile viewer gets no tab but is still imported and saved.
			if (words[0].equals("HFile:")) viewer = new HViewer(name);
			if (words[0].equals("IAFile:")) viewer = new IAViewer(tab,name);
			if (words[0].equals("PredomFile:")) viewer = new Predom(tab,name);
			// Database lines make no viewer; they are kept for the Chemical system tab and for
			// save.
			if (words[0].equals("Database:")) databases.add(name);
			// Lines with an unknown type word are dropped here and are not written back on save.
			if (viewer==null) continue;
			if (!(viewer instanceof HViewer)) tabs.addTab(name,tab);
			if (!(viewer instanceof HTMLViewer)) viewer.importObject(basket);
			viewers.add(viewer);
			names.add(name);
		}
		in.close();
		// Only when at least one Database: line was read.
		if (!databases.isEmpty()) tabs.addTab("Chemical system",new Finder2(new ReactionDatabase(databases,basket)));
	}

	/**
	 * Every viewer writes its file; the project file is written again, with the database list as
	 * it now stands.
	 */
	void save(){
		try{
			// The viewer files are written before the project file.
			for (Iterator i = viewers.iterator(); i.hasNext();) ((Viewer)i.next()).exportObject(basket);
			Writer out = FileBasket.getFileWriter(basket,project.getName());
			// viewers and names are parallel, as the constructor adds to both together.
			for (int i = 0; i<viewers.size(); i++) out.write(((Viewer)viewers.get(i)).type()+" "+names.get(i)+"\n");
			for (Iterator i = databases.iterator(); i.hasNext();) out.write("Database: "+i.next()+"\n");
			out.close();
		}catch (IOException e){
			IO.showMessage(e);
		}
	}

	public static void main(String[] args) throws IOException{
		// Absolute, so getParentFile is not null for a bare file name.
		final Main main = new Main(new File(args[0]).getAbsoluteFile());
		JFrame frame = new JFrame(args[0]);
		JButton save = new JButton("Save");
		save.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
			main.save();
		}});
		JPanel buttons = new JPanel();
		buttons.add(save);
		frame.add(buttons,BorderLayout.NORTH);
		frame.add(main.tabs,BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1200,900);
		frame.setVisible(true);
	}
}
