/*
 * Turns a text of directive lines into a column of element panels, and turns those panels back
 * into text. setData rebuilds everything from scratch. @concentration and @logo lines each create
 * an element. An @Class line passes its body to the elements already created with that name, so it
 * must come after their definition line. getData joins each element's own text in creation order.
 */
package orchestra2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import orchestra2.kernel.IO;
import orchestra2.kernel.ParameterList;

/**
 * The interactive input panel: a concentration or a logo a line, and the values saved after them.
 */
class IAViewer extends Viewer{
	/**
	 * Holds the elements in line order, the same order as their panels.
	 */
	Vector elements = new Vector();

	IAViewer(JPanel container, String filename){
		this.filename=filename;
		container.add(this);
	}

	/**
	 * A line "@Class: name(){ value}" gives the value to the element of that name.
	 */
	void setData(String text){
		// Both are cleared so that a second setData does not keep the old panels.
		removeAll();
		elements.removeAllElements();
		BufferedReader in = new BufferedReader(new StringReader(text));
		try{
			for (String line; (line=in.readLine())!=null; ){
				line = line.trim();
				IAElement element = null;
				if (line.startsWith("@concentration")){
					ParameterList pl = new ParameterList(line);
					// Any parameter count other than 4 is read as six parameters.
					if (pl.size()==4) element = new IAConcentration(pl.get(0),pl.get(1),pl.get(2),pl.get(3));
					else element = new IAConcentration(pl.get(0),pl.get(1),pl.get(2),pl.get(3),pl.get(4),pl.get(5));
				}
				if (line.startsWith("@logo")){
					ParameterList pl = new ParameterList(line);
					element = new IALogo(pl.get(0),pl.get(1));
				}
				if (line.startsWith("@Class:")){
					// Offset 7 skips "@Class:". For "@Class: c1(){ 0.5}" the name is "c1" and the
					// data passed on is " 0.5".
					String name = line.substring(7,line.indexOf("(){")).trim();
					for (Iterator i = elements.iterator(); i.hasNext();){
						IAElement named = (IAElement)i.next();
						// Every element with that name receives the data, not just the first.
						if (name.equals(named.getName())) named.setData(line.substring(line.indexOf("(){")+3,line.lastIndexOf('}')));
					}
				}
				if (element!=null){
					elements.add(element);
					// The cast requires every IAElement here to also be a JPanel.
					add((JPanel)element);
				}
			}
		}catch (IOException e){
			IO.showMessage(e);
		}
		// Without this, the newly added panels would not be laid out.
		revalidate();
	}

	String getData(){
		StringBuffer sb = new StringBuffer();
		for (Iterator i = elements.iterator(); i.hasNext();) sb.append(((IAElement)i.next()).getData());
		return(sb.toString());
	}

	String type(){
		// This is the same type word that Main matches when it reads a project line.
		return("IAFile:");
	}
}
