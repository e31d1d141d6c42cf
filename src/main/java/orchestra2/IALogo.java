/*
 * Form element showing a button whose icon is loaded from the title as an image path; getData
 * writes an @logo line with the title and size.
 */
package orchestra2;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class IALogo extends JPanel implements IAElement{
	
	String title;
	int size=18;

	public String getData() {
		return("@logo (\""+title+"\", "+size+" )\n");
	}

	/**
	 * Only the title changes here; the button keeps the icon loaded in the constructor.
	 */
	public void setData(String s) {
			title=s;
			this.invalidate();
	}
	
	IALogo(String title, String s){
		this.title=title;
		// Integer.parseInt throws NumberFormatException on size text that is not an integer.
		size = Integer.parseInt(s);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setPreferredSize(new Dimension(250, 320));
		JButton button = new JButton(new ImageIcon(title));
   
		button.setHorizontalAlignment(SwingConstants.RIGHT);
		add(button);
		this.invalidate();
	}

}
