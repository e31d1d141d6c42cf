/*
 * A labelled check box panel whose setSelected and isSelected pass straight through to the inner
 * JCheckBox.
 */
package orchestra2;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class EBox extends JPanel{
	JCheckBox box;
	
	EBox(String title,boolean val){
		JLabel label = new JLabel(title);
		box = new JCheckBox("",val);
		add(label);
		add(box);
	}
	
	void setSelected(boolean val){
		box.setSelected(val);
	}
	boolean isSelected(){
		return(box.isSelected());
	}
}
